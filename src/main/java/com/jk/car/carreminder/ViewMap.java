package com.jk.car.carreminder;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jk.car.carreminder.util.PlaceJSONParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ViewMap extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener,
   GoogleMap.OnMyLocationButtonClickListener  {

  /**
   * Updates every 5000 ms, accepting them as often as every 16 ms. These are used by
   * requestLocationUpdates in onConnected, and onLocationChanged ignores them.
   */
  private static final LocationRequest REQUEST = LocationRequest.create().setInterval(5000).setFastestInterval(16).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

  LocationRequest mLocationRequest;
  /**
   * Note that this may be null if the Google Play services APK is not available.
   */
  private GoogleMap mMap;
  private GoogleApiClient mLocationClient;
  
  Button btnNavi = null;
  String mapTp = null;
  String callFm = null;
  
  /**
   * A fixed view id for the code-built navigation button.
   */
  int naviBtnId = 345698761;
  /**
   * Opens Google Maps directions to the marker last shown in an info window. With -1 in both
   * fields no destination is selected, and the click is ignored.
   */
  private View.OnClickListener mtncRowClick = new View.OnClickListener()  {
    
    public void onClick(View v) {
      if( latVal != -1 && longVal != -1){
        StringBuffer toAddr = new StringBuffer("http://maps.google.com/maps?");
        toAddr.append("daddr=");
        toAddr.append(latVal);
        toAddr.append(",");
        toAddr.append(longVal);
        // Create a Uri from an intent string. Use the result to create an Intent.
        Intent rowClkInt = new Intent(android.content.Intent.ACTION_VIEW,
        Uri.parse(toAddr.toString()));
  
        // Use the Intent to start Google Maps application using Activity.startActivity().
        startActivity(rowClkInt);
      } // END IF CLICK
     } // END onClick
  }; // END CLICK ADJ       
  
  /**
   * A value of -1 means no destination. Set by getInfoContents, reset by doBtnStyle(false).
   */
  double latVal = -1;
  double longVal = -1;
  /**
   * The button tag must be "lat:lng". It is split on ':' and the halves become the destination.
   */
  private View.OnClickListener goNaviClick = new View.OnClickListener()  {
    
    public void onClick(View v) {
      doBtnStyle(false);
      ImageButton naviBtn = (ImageButton)v;
      String curTag = (String)naviBtn.getTag();
      String [] arr = curTag.split("\\:");
      StringBuffer toAddr = new StringBuffer("http://maps.google.com/maps?");
      toAddr.append("daddr=");
      toAddr.append(arr[0]);
      toAddr.append(",");
      toAddr.append(arr[1]);
      // Create a Uri from an intent string. Use the result to create an Intent.
      Intent rowClkInt = new Intent(android.content.Intent.ACTION_VIEW,
      Uri.parse(toAddr.toString()));

      // Use the Intent to start Google Maps application using Activity.startActivity().
      startActivity(rowClkInt);      
    } // END onClick
  }; // END NAVI CLICK     
  
  /**
   * The Places next-page token. Non-null while more pages are being fetched for the current
   * search.
   */
  public String nxtPgStr = null;
  /**
   * Places gathered across all pages of one search. Each entry is one place keyed by lat, lng,
   * place_name and vicinity.
   */
  List<HashMap<String, String>> stkList = null;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_view_map);
    
    getActionBar().setDisplayHomeAsUpEnabled(true); 
    getActionBar().setHomeButtonEnabled(true);  
    
    Intent mtncItnd = getIntent();    
    mapTp = mtncItnd.getStringExtra("MAP_TP");
    callFm = mtncItnd.getStringExtra("CALL_FM");
    // Picks the title from the MAP_TP extra: GAS, REPAIR, or a plain "Map" for anything else.
    if(mapTp.equals("GAS"))
      getActionBar().setTitle(getString(R.string.title_map_gas));       
    else if(mapTp.equals("REPAIR"))
      getActionBar().setTitle(getString(R.string.title_map_autoshop));     
    else
      getActionBar().setTitle("Map");
    
    //***********************************
    //* ADD BANNER
    //***********************************
    AdView mAdView = (AdView) findViewById(R.id.adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest); 
    
    //***********************************
    //* LOAD MAP & OTHER TASKS
    //***********************************
    // Create the LocationRequest object
    mLocationRequest = LocationRequest.create();
    // Use high accuracy
    mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    
    // A full-screen container added over the layout, so the navigation button floats above the
    // map.
    RelativeLayout lContainerLayout = new RelativeLayout(this);
    lContainerLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    
    //*************************************
    //* GO NAVIGATION BUTTON
    //*************************************
    btnNavi = new Button(this);
    btnNavi.setId(naviBtnId);
    btnNavi.setOnClickListener(mtncRowClick);
    btnNavi.setText(getString(R.string.lbl_navi));
    // White at alpha 64 of 255 is the dimmed "no destination" look. It matches doBtnStyle(false).
    btnNavi.setBackgroundColor(0xFFFFFFFF);
    btnNavi.setTextColor(0xFFFFFFFF);
    btnNavi.getBackground().setAlpha(64);   
    RelativeLayout.LayoutParams btnLayOut = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    btnLayOut.bottomMargin = 80;
    btnLayOut.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    btnLayOut.addRule(RelativeLayout.CENTER_HORIZONTAL);    
    btnNavi.setLayoutParams(btnLayOut);
    lContainerLayout.addView(btnNavi);    
    
    // Lay the navigation button over the map
    addContentView(lContainerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  /**
   * With true, the button shows a chosen destination in solid blue. With false, the destination is
   * cleared and the button goes back to the dimmed look.
   */
  private void doBtnStyle(boolean isWrk){
    if(isWrk){
      btnNavi.setBackground(getResources().getDrawable(R.drawable.btn_blue_shape));
      btnNavi.getBackground().setAlpha(0xFF);      
      btnNavi.setTextColor(0xFFFFFFFF);
    } else {
      latVal = -1;
      longVal = -1;
      btnNavi.setBackgroundColor(0xFFFFFFFF);
      btnNavi.getBackground().setAlpha(64);    
      btnNavi.setTextColor(0xFFFFFFFF);
    }
    
  }
  
  /**
   * Draws a Configuration for a given point to map.
   */  
  private void doLatConf() {
    // Draw a Configuration for a given point to map.
    try {      
      LatLng lot = new LatLng(0, 0);
      
      BitmapDescriptor image = BitmapDescriptorFactory.fromResource(R.drawable.ic_launcher);
      // Instantiates a new GroundOverlayOptions object 500M wide
      GroundOverlayOptions groundOverlay = new GroundOverlayOptions()
              .image(image)
              .position(lot, 500)
              .transparency(0.1f);
  
      // Add the ground overlay on map
      mMap.addGroundOverlay(groundOverlay);
    } // END try
    catch (Exception e) {
      e.printStackTrace();
    } // END catch
  }
  
  /**
   * Configure Map Content
   */
  private void doSetConf() {
    
    // Opening a marker's info window is what picks the navigation destination. getInfoContents
    // stores that marker's position in latVal/longVal and turns the button blue.
    mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            
      // This defines the contents within the info window based on the marker
      @Override
      public View getInfoContents(Marker arg0) {                
        // Using another view, layout to set information
        View v = getLayoutInflater().inflate(R.layout.map_ctnt, null);
        
        //DISP CUR MARKER POSITION
        LatLng latLng = arg0.getPosition();        
        
        TextView tvLat = (TextView) v.findViewById(R.id.tv_lat);
        TextView tvLng = (TextView) v.findViewById(R.id.tv_lng);        
        tvLat.setText(arg0.getTitle());
        tvLng.setText(arg0.getSnippet());
        latVal = latLng.latitude;
        longVal = latLng.longitude;
        doBtnStyle(true);
        
        // Handle Info Window Click 
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {                
          @Override
          public void onInfoWindowClick(Marker marker) {
          } // END onInfoWindowClick
        }); // END setOnInfoWindowClickListener
        return v;
      } // END getInfoContents
                
      // This changes the Frame of the content
      @Override
      public View getInfoWindow(Marker arg0) {          
        // Returning null keeps the default window frame, so only getInfoContents supplies the
        // content.
        return null;
      } // END getInfoWindow
    }); // END InfoWindowAdapter
    
    // Handle Click on Map
    mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {      
      @Override
      public void onMapClick(LatLng arg0) {
        // Tapping empty map clears the chosen destination, so the navigation button does nothing
        // until another marker is opened.
        doBtnStyle(false);
      }
    }); // END setOnMapClickListener

  }; // END doSetConf
 
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.view_map, menu);
      return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    boolean doAct = false;
    
    // HOME INIT UNIT
    if (item.getItemId() == android.R.id.home) {
      Intent mtncItnd;
      if(callFm.equals("GAS"))
        mtncItnd = new Intent(this, GasMng.class); 
      else if(callFm.equals("MTNC")) {
        mtncItnd = new Intent(this, CarMtnc.class); 
        mtncItnd.putExtra("mtncTp", getIntent().getStringExtra("mtncTp"));
      }
      else
        mtncItnd = new Intent(this, CarMain.class); 
      startActivity(mtncItnd);
      doAct = true;
    }
    else if (item.getItemId() == R.id.btn_gas) {
      // Switching category reruns the nearby search around the current fix.
      mapTp = "GAS";
      getActionBar().setTitle(getString(R.string.title_map_gas));
      moveMapToMyLocation();
      doAct = true;
    } else if(item.getItemId() == R.id.btn_reqpair) {
      mapTp = "REPAIR";
      getActionBar().setTitle(getString(R.string.title_map_autoshop));
      moveMapToMyLocation();
      doAct = true;
    } else
      return super.onOptionsItemSelected(item);

    return doAct;
  }

  /**
   * The map is set up before the client connects. The connection finishes asynchronously, and
   * onConnected then starts the search.
   */
  @Override
  protected void onResume() {
    try {
      super.onResume();
      //#STEP 1. SET UP MAP IF UNAVAILABLE
      setUpMapIfNeeded();
      
      //#STEP 2. SET LOCATION & CONNECT CLIENT
      setUpLocationClientIfNeeded();
      mLocationClient.connect();
      // Check that mMap is not null
      if (mMap != null) {
          LocationServices.FusedLocationApi.getLastLocation(mLocationClient);
      }
    }
    catch(Exception e) {
      Log.e("ERROR", e.toString());
    }
  }

  /**
   * Disconnects to pair with connect in onResume, so every resume reconnects and reloads the
   * places.
   */
  @Override
  public void onPause() {
    try {
      super.onPause();
      if (mLocationClient != null) {
        mLocationClient.disconnect();
      }
    }
    catch(Exception e) {
      Log.e("ERROR", e.toString());
    }
  }

  /**
   * Sets up the map if it has not already been instantiated, and configures it
   * once it is available. Called from {@link #onResume()}.
   */
  private void setUpMapIfNeeded() {
    try {  
      // Do a null check to confirm that we have not already instantiated the map.
      if (mMap == null) {
        // getMap can return null, for example without Google Play services. mMap then stays null
        // and the next onResume tries again.
        mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        // Check if we were successful in obtaining the map.
        if (mMap != null) {
          mMap.setMyLocationEnabled(true);
          mMap.setOnMyLocationButtonClickListener(this);
          doSetConf();
        } // END IF
      } // END IF
    } // END try    
    catch(Exception e) {
      Log.e("ERROR", e.toString());
    }
  } // END setUpMapIfNeeded()

  /**
   * Sets up the location client if not already instantiated.
   */
  private void setUpLocationClientIfNeeded() {
    // The client is built once and reused across pause and resume cycles.
    if (mLocationClient == null) {
      try {
        mLocationClient = new GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build();
      } // END try
      catch (Exception e) {
        e.printStackTrace();
      } // END catch
    } // END IF
  } // END setUpLocationClientIfNeeded
  
  
  /**
   * Button to get current Location
   * @param view
   */
  public void showMyLocation(View view) {
    moveMapToMyLocation();
  }
  
  /**
   * Check for an active network
   */
  private boolean isNetworkConnected(){
    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo ni = cm.getActiveNetworkInfo();
    if (ni == null) {
        // There are no active networks.
        return false;
    } 
     
    return true;
  }
  
  /**
   * NAVIGATE TO MY CURRENT LOCATION
   */
  private void moveMapToMyLocation() {
    try {
      doBtnStyle(false);
      Location loc = LocationServices.FusedLocationApi.getLastLocation(mLocationClient);
      if (loc != null && isNetworkConnected()) {
 
        // A null token means a fresh search: the list is reset and the camera is recentred. A
        // non-null token continues paging into the same list.
        if(nxtPgStr == null)
          stkList = new ArrayList<HashMap<String,String>>();
        
        if(nxtPgStr == null) {
          // The zoom of 12.8 is set only on the first page, so later pages do not jump the view.
          CameraPosition camPos = new CameraPosition.Builder()
          .target(new LatLng(loc.getLatitude(), loc.getLongitude()))   // Sets the center of the map to my current location
          .zoom(12.8f)                   // Sets the zoom 
          .build();            // Creates a CameraPosition from the builder                 
          CameraUpdate camUpdate = CameraUpdateFactory.newCameraPosition(camPos);
          mMap.moveCamera(camUpdate); // Moves the camera   
        } // END IF 
  
        // MAKES THE PLACES NEAR LOCATION FEATURE
        StringBuffer urlSb = new StringBuffer(getString(R.string.place_url));
        urlSb.append("json?location=");
        urlSb.append(loc.getLatitude());
        urlSb.append(",");
        urlSb.append(loc.getLongitude());
        if(nxtPgStr != null) {
          urlSb.append("&next_page_token="); 
          urlSb.append(nxtPgStr);
        }
        // The Places radius is given in metres, here 4827.
        urlSb.append("&radius=4827&sensor=true");
        urlSb.append("&types=");
        // Any mapTp other than GAS or REPAIR searches the "police" type.
        if(mapTp.equals("GAS"))
          urlSb.append("gas_station");
        else if(mapTp.equals("REPAIR"))
          urlSb.append("car_repair");
        else
          urlSb.append("police");
        urlSb.append("&key=YOUR_API_KEY");
        // Creating a new non-ui thread task to download json data
        PlacesTask placesTask = new PlacesTask();
        // The download runs off the UI thread. PlacesTask then hands the JSON to ParserTask, which
        // draws the markers or requests the next page.
        placesTask.execute(urlSb.toString());
      } // END IF
      
    } // END try
    catch(Exception e) {
      Log.e("ERROR", e.toString());
    }
  } // END moveMapToMyLocation()

  /**
   * Implementation of {@link LocationListener}.
   */
  @Override
  public void onLocationChanged(Location location) {
  }

  /**
   * Callback called when connected to GCore. Implementation of {@link GoogleApiClient.ConnectionCallbacks}.
   */
  @Override
  public void onConnected(Bundle connectionHint) {
    // Connection is the first point where getLastLocation can work, so the first search starts
    // here.
    try {
      LocationServices.FusedLocationApi.
      requestLocationUpdates(mLocationClient, REQUEST, this);  // LocationListener
      //Update Map Location to Current Location
      moveMapToMyLocation();
    } // END try 
    catch(Exception e) {
      Log.e("ERROR", e.toString());
    }
  }

  /**
   * Implementation of {@link GoogleApiClient.OnConnectionFailedListener}.
   */
  @Override
  public void onConnectionFailed(ConnectionResult result) {
    // Do nothing
  }
  
  @Override
  public boolean onMyLocationButtonClick() {
      // Returning false keeps the default behaviour of centring the camera on the user.
      return false;
  }
  
  /** A method to download json data from url */
  private String downloadUrl(String strUrl) throws IOException{
    String data = "";
    InputStream iStream = null;
    HttpURLConnection urlConnection = null;
    
    try{
      URL url = new URL(strUrl);

      // Creating an http connection to communcate with url 
      urlConnection = (HttpURLConnection) url.openConnection();
      // Connecting to url 
      urlConnection.connect();
      // Reading data from url 
      iStream = urlConnection.getInputStream();
      BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
      StringBuffer sb  = new StringBuffer();
      String line = "";
      while( ( line = br.readLine())  != null){
        sb.append(line);
      }
      data = sb.toString();
      br.close();
    }catch(Exception e){
      Log.d("Exception while downloading url", e.toString());
    }finally{
      if(iStream != null)
        iStream.close();
      urlConnection.disconnect();
    }
    return data;
  }

  /**
   * Callback called when the connection is suspended.
   */
  @Override
  public void onConnectionSuspended(int arg0) {
    // Do nothing
  }
  
  // Fetches data from url passed
  private class PlacesTask extends AsyncTask<String, Integer, String>{
    String data = null;
    
    // Invoked by execute() method of this object
    @Override
    protected String doInBackground(String... url) {
      try{
        data = downloadUrl(url[0]);
      }catch(Exception e){
        Log.d("Background Task",e.toString());
      }
      return data;
    } // END doInBackground
    
    // Executed after the complete execution of doInBackground() method
    @Override
    protected void onPostExecute(String result){
      ParserTask parserTask = new ParserTask();
      // Invokes the thead for parsing the JSON data
      parserTask.execute(result);
    }    
  } // END class PlacesTask
  
  /** A class to parse the Google Places in JSON format */
  private class ParserTask extends AsyncTask<String, Integer, List<HashMap<String,String>>>{
    JSONObject jObject;

    @Override
    protected List<HashMap<String, String>> doInBackground(String... jsonData) {
      List<HashMap<String, String>> places = new ArrayList<HashMap<String, String>>();
      PlaceJSONParser placeJsonParser = new PlaceJSONParser();
      try{
        jObject = new JSONObject(jsonData[0]);
        // Records the token for onPostExecute to decide whether to fetch another page. places
        // stays empty and paging stops if the download or parsing fails.
        if(jObject.has("next_page_token")) {
          nxtPgStr = (String)jObject.get("next_page_token"); 
        }
        else
          nxtPgStr = null;
        
        // Start parsing data
        places = placeJsonParser.parse(jObject);
      }
      catch(Exception e){
        Log.d("Exception", e.toString());
        nxtPgStr = null;
      }
      return places;
    }
    
    @Override
    protected void onPostExecute(List<HashMap<String, String>> list){
      // Paging stops once more than 59 places have accumulated. With pages of 20 results, that
      // happens after three pages give 60, and this page's list is then dropped.
      if(stkList.size() > 59) {
        nxtPgStr = null;
        doDispMap();
      } else if(nxtPgStr != null) {
        // The first page replaces the empty list and later pages are appended.
        if(stkList.size() == 0)
          stkList = list;
        else {
          for(HashMap<String, String> curMap : list)
            stkList.add(curMap);
        }
        // The next page is fetched with the stored token. The camera stays put because nxtPgStr is
        // now non-null.
        moveMapToMyLocation();
      }
      else {
        if(stkList.size() == 0)
          stkList = list;
        else {
          for(HashMap<String, String> curMap : list)
            stkList.add(curMap);
        }
        doDispMap();
      }
    }    
       
    /**
     * Clears every marker and overlay, then adds one marker per accumulated place. The name and
     * vicinity become the info window title and snippet.
     */
    public void doDispMap() {
       // Clears all the existing markers
      mMap.clear();
      
      String latStr = "lat";
      String lngStr = "lng";
      String placeNm = "place_name";
      String vicStr = "vicinity";
      for(int i=0;i<stkList.size();i++){
        // Creating a marker
        MarkerOptions markerOptions = new MarkerOptions();
        // Getting a place from the places list
        HashMap<String, String> hmPlace = stkList.get(i);
        // Getting latitude of the place
        double lat = Double.parseDouble(hmPlace.get(latStr));
        // Getting longitude of the place
        double lng = Double.parseDouble(hmPlace.get(lngStr));
        
        
        LatLng latLng = new LatLng(lat, lng);
        // Setting the position for the marker
        markerOptions.position(latLng);
        // Setting the title for the marker.
        //This will be displayed on taping the marker
        markerOptions.title(hmPlace.get(placeNm));
        markerOptions.snippet(hmPlace.get(vicStr));
        // Placing a marker at the place position
        mMap.addMarker(markerOptions);

      } // END for
    }    
  } // END ParserTask()
}
