/*
 * Launch screen that identifies the device by its phone number, subscriber id or the value
 * "nosim", looks up a stored login with it, and sends the user onward. onCreate either reads this
 * configuration at once or, when the phone permission is missing, requests permissions and reads
 * it in onRequestPermissionsResult. onStart then chooses the route. A known user with a default
 * entry gets the saved session, a repeating reminder alarm and a move to MainActivity, while one
 * without a default entry goes to MdlYear. A stored user whose id differs from the device id must
 * confirm an email, and no user at all shows a register button. Registration in goToRegister and
 * goNext fills regional unit, date and currency defaults from the SIM country, saves the user and
 * writes the session preferences through setSessionVal.
 */
package com.jk.car.carreminder;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.view.StsTblBinder;
import com.jk.car.carreminder.vo.NewsFdVO;
import com.jk.car.carreminder.vo.UsrVO;
import com.jk.car.util.ui.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CarReminder extends Activity {
	
	/**
	 * User found by initConfig's login search, or the one being registered when the language must
	 * be chosen by hand; onStart, doValidEmail and the language list listener all read this field.
	 */
	UsrVO usrVO = null;
	DispUtils dispUtil = null;
	AlarmManager mAlarmMgr = null;
    /**
     * Device identity set by initConfig; it is both the user id and, with "39" appended, the
     * password used for lookup and registration.
     */
    String phnNo = null;
    /**
     * Screen density as text, stored under disp_resol; it keeps "1f" only if initConfig fails
     * before measuring the density.
     */
    String denFix = "1f";
    /**
     * ISO country code of the SIM, read in initConfig and used by goNext to pick regional
     * defaults; null or empty leads to the no-SIM defaults.
     */
    String simCountry = null;
    
    /**
     * Client for the App Indexing API.
     */
    private GoogleApiClient client;
	
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The action bar feature is requested before setContentView, as the window requires, and
		// the bar is then hidden at once.
		this.getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		this.getActionBar().hide();
		setContentView(R.layout.activity_car_reminder);
		
	    // When the phone permission is denied, the configuration is not read here; the request
	    // result callback reads it instead, so until then usrVO stays null.
	    if (ContextCompat.checkSelfPermission(this,
	                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED) {
	    	
			ActivityCompat.requestPermissions(this,
	                new String[]{
		    				Manifest.permission.READ_PHONE_STATE,
		    				Manifest.permission.ACCESS_FINE_LOCATION, 
		    				Manifest.permission.READ_EXTERNAL_STORAGE},
	                MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
	    }else{
	    	initConfig();	
	    }
	    
	    // Built here and connected in onStart, so the indexing calls in onStart and onStop have a
	    // client to use.
	    client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}
	
	@Override
	protected void onStart() {
		try{
		super.onStart();
		client.connect();
		
        // A null usrVO means no stored login matched or the configuration has not been read yet;
        // both cases end by showing the register button.
        if(usrVO != null){
        	// Only a user whose stored id equals the current device id continues without the email
        	// check.
        	if( usrVO.getUsr_id().equals( phnNo )   ){
        		 
        	// Maps the stored language code to a locale, ignoring case: "KO" to Korean, "ES" to
        	// Spanish, anything else to the value "en-us". The resources are updated so the
        	// following screens use it.
        	String locNm = "en-us";
			if( usrVO.getLang_cd().equalsIgnoreCase("KO") ){
				locNm = "ko";
			}else if( usrVO.getLang_cd().equalsIgnoreCase("ES") ){
				locNm = "es";
			}
			
			Locale locale = new Locale(locNm); 
			Locale.setDefault(locale);
		    Configuration config = new Configuration();
		    config.locale = locale;
		    getResources().updateConfiguration(config, getResources().getDisplayMetrics());
			
        	//Already Registed
        	if(usrVO.getDflt_prop_seq() != null && !usrVO.getDflt_prop_seq().isEmpty() ){
        		// The session is written before any navigation, so the preferences hold this
        		// user's values when the next activity starts.
        		setSessionVal(usrVO);
        		//Set Service 
                Calendar calendar = Calendar.getInstance();
                // First alarm fires 5 seconds from now, then every 600000 ms, that is 10 minutes;
                // RTC does not wake the device, so a firing while it sleeps waits until it wakes.
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.add(Calendar.SECOND,  5 );
                
                mAlarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(this, MtncNotiService.class);
                // Request code 0 with the same intent yields the same PendingIntent on every
                // start, so setRepeating replaces the earlier schedule instead of adding another.
                PendingIntent pIntent = PendingIntent.getBroadcast(this, 0 , intent, 0);
                // Repeat every 10 minutes
                mAlarmMgr.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(),
                		600000L,pIntent);
                
        		// Color code "O" makes the start ask the rating question; either answer opens
        		// MainActivity and finishes this screen, and "yes" also passes the extra CAL with
        		// value "Y".
        		if(usrVO.getColor_cd() != null && usrVO.getColor_cd().equals("O")){
			        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PROG_DIALOG );
			        builder.setMessage( getString(R.string.lbl_rat_ask) )
			                        .setPositiveButton( getString(R.string.lbl_yes), 
			                        new DialogInterface.OnClickListener() {
			                                        public void onClick(DialogInterface dialog, int whichButton) 
			                                        {
			 						    			    Intent mnItnt =  new Intent(getApplicationContext(), MainActivity.class);
			 						    			    mnItnt.putExtra("CAL", "Y");
			 						    			    startActivity(mnItnt);
			 						    			    finish();
			                                        }
			                        }).setNegativeButton( getString(R.string.lbl_no), new DialogInterface.OnClickListener() {
			                                                        public void onClick(DialogInterface dialog, int whichButton)
			                                                        {
			                                                        	Intent mnItnt =  new Intent(getApplicationContext(), MainActivity.class);
			                                                        	startActivity(mnItnt);
			                                                        	finish();
			                                                        }
			                                        }).show();
        		
        		}else{
		            //Splash 
		    		Thread timer = new Thread()
		    		{
		    			// Splash: a background thread waits 2000 ms, then opens MainActivity with
		    			// a fade and finishes; an interrupt during the wait skips the move and
		    			// leaves this screen open.
		    			public void run(){
		    				try{
		    					sleep(2000);
		    					Intent mnItnt =  new Intent(getApplicationContext(), MainActivity.class);
		    					startActivity(mnItnt);
		    					
		    					overridePendingTransition (android.R.anim.fade_in, android.R.anim.fade_out);
		    					finish();
		    				}catch(InterruptedException e){
		    					e.printStackTrace();
		    				}
		    			}	    					    			
		    		};
		    		timer.start();
		    		//Splash End
        		}
            	
            	
            	
        	}else{
        		// A registered user with no default entry is sent to MdlYear to continue setup,
        		// and this screen is finished.
        		setSessionVal(usrVO);
        		Intent usrItnd =  new Intent(getApplicationContext(), MdlYear.class);
        		startActivity(usrItnd);
        		finish();
        	}
        	
        	}else{
                //Need to Check More
            	doValidEmail();
        	}	
        	
        }else{
        	((Button) this.findViewById(R.id.button1)).setVisibility(View.VISIBLE);
        }
		}catch(Exception e){
			// An exception anywhere in the routing above opens ErrLogSender; this screen is not
			// finished and the indexing start below still runs.
			Intent err =  new Intent(this, ErrLogSender.class);
			startActivity(err);
		}
		
	    // Marks the start of the view for App Indexing; onStop ends the same action, so both build
	    // it with identical values.
	    Action viewAction = Action.newAction(
	        Action.TYPE_VIEW,
	        "CarReminder Page",
	        Uri.parse("http://host/path"),
	        Uri.parse("android-app://com.jk.car.carreminder/http/host/path")
	    );
	    AppIndex.AppIndexApi.start(client, viewAction);
	}
	
	/**
	 * Reads the device identity, SIM country and screen density, looks up the stored login and
	 * loads the banner ad. It is called from onCreate when the permission is already granted,
	 * otherwise from the permission result.
	 */
	private void initConfig() {
		try{
		//Config Area
		dispUtil = new DispUtils(this);
		TelephonyManager tMgr =(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		CarInfoBiz carBiz = new CarInfoBiz( new CarRgstDAO( this ) );
		
	    // Without the phone permission the device is registered as one without a SIM.
	    phnNo = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
	    		? tMgr.getLine1Number() : "nosim";
	    // getSimCountryIso is read regardless of the permission check above, so simCountry is set
	    // even when phnNo falls back to "nosim".
	    simCountry = tMgr.getSimCountryIso();
	    System.out.println("=======================================");
	    System.out.println("GOOD::"+simCountry);
	    System.out.println("=======================================");
	    // Fallback order is line number, then subscriber id, then "nosim"; e.g. with the
	    // permission granted but no line number on the SIM, the subscriber id becomes the
	    // identity.
	    if(phnNo == null || phnNo.isEmpty())
	    	phnNo = tMgr.getSubscriberId();
	    if(phnNo == null || phnNo.isEmpty())
	    	phnNo = "nosim";

	    denFix = Float.toString(this.getApplicationContext().getResources().getDisplayMetrics().density);
	    
	    // The password is the identity plus "39", the same rule goToRegister uses, so a device
	    // finds the record it registered under the same identity.
	    usrVO = carBiz.searchLogin( phnNo, phnNo + "39" );
		}catch(Exception e){
			// A failure anywhere above leaves usrVO null, which makes onStart show the register
			// button; the ad below still loads.
			e.printStackTrace();
		}
		
		AdView adView = (AdView)findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.car_reminder, menu);
		return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Register handler: builds a new user from the device identity with placeholder name, email
	 * and keys and role "U", then settles its language before goNext saves it.
	 */
	public void goToRegister(View view) {
		// Do something in response to button
		try{
			// This DispUtils and the usrVO below are locals that shadow the fields; the progress
			// runs on the local instance.
			DispUtils dispUtil = new DispUtils(this);
			dispUtil.runProgress();
			String tmpVal = "temp";
			UsrVO usrVO = new UsrVO();
			usrVO.setUsr_id(phnNo);
			usrVO.setUsr_eml("temp@mail.example");
			usrVO.setPwd(phnNo + "39");
			usrVO.setUsr_nm(tmpVal);
			usrVO.setUsr_lst_nm(tmpVal);
			usrVO.setUsr_addr("");
			usrVO.setUsr_rol("U");
			usrVO.setSsn_key(tmpVal);
			usrVO.setCur_ip(tmpVal);
		    // Device languages starting with "ko", "es" or "en" register straight away; e.g. "de"
		    // matches none, so the user is kept in the field and the language list asks.
		    String langCd = Locale.getDefault().getLanguage();
		    if(langCd != null && langCd.startsWith("ko") ){
		    	usrVO.setLang_cd("KO");
		    	goNext(usrVO);
		    }else if(langCd != null && langCd.startsWith("es") ){
		    	usrVO.setLang_cd("ES");
		    	goNext(usrVO);
		    }else if(langCd != null && langCd.startsWith("en") ){
		    	usrVO.setLang_cd("EN");
		    	goNext(usrVO);
		    }else{
		    	// Stored in the field because the language list listener reads this.usrVO, not the
		    	// local variable.
		    	this.usrVO = usrVO;
		    	
		    	doSelectLang();
		    }
		    
		    
	    
		}catch(Exception e){
			Intent err =  new Intent(getApplicationContext(), ErrLogSender.class);
			startActivity(err);
		}
	}
	

	/**
	 * Fills regional defaults from the SIM country, sets notification term and find period, saves
	 * the user and its news feed data, writes the session and opens MdlYear without finishing this
	 * screen. Exceptions are only printed.
	 */
	private void goNext(UsrVO usrVO){
		
		try{	
			    // Initial unit, date format and currency settings by SIM country
			    if(simCountry != null && !simCountry.isEmpty() ){
			    	// Uppercased so the pipe-separated lists, which hold uppercase codes, can
			    	// match; the equalsIgnoreCase checks would match either way.
			    	simCountry = simCountry.toUpperCase();
			        
			        // indexOf looks for the code as a substring of the list, and the branches are
			        // tried in order, first match wins; e.g. "jp" becomes "JP", is found at index
			        // 9, and gets km, litres, yyyy-MM-dd and JPY.
			        if( "KR|CN|TW|JP|IR|CA".indexOf(simCountry) != -1 ){
			        	usrVO.setLen_cd("K"); //KiloMeter
			        	usrVO.setVol_cd("L"); //Liter
			        	usrVO.setDt_fmt("yyyy-MM-dd");
			        	if( simCountry.equalsIgnoreCase("KR") ){
			        		usrVO.setCur_cd("KRW");
			        	}else if( simCountry.equalsIgnoreCase("CN") ){
			        		usrVO.setCur_cd("CNY");
			        	}else if( simCountry.equalsIgnoreCase("TW") ){
			        		usrVO .setCur_cd("USD"); //USD
			        	}else if( simCountry.equalsIgnoreCase("JP") ){
			        		usrVO.setCur_cd("JPY");
			        	}else if( simCountry.equalsIgnoreCase("IR") ){
			        		usrVO.setCur_cd("IRR"); //IRR
			        	}else if( simCountry.equalsIgnoreCase("CA") ){
			        		usrVO.setCur_cd("USD");	
			        	}
			        }else if( simCountry.equalsIgnoreCase("US") ){
			        	usrVO.setLen_cd("M"); //Mile
			        	usrVO.setVol_cd("G"); //Galon
			        	usrVO.setDt_fmt("MM/dd/yyyy");
			        	usrVO.setCur_cd("USD");
			        }else if( simCountry.equalsIgnoreCase("MY") ){ //Malayasia
			        	usrVO.setLen_cd("K"); //KiloMeter
			        	usrVO.setVol_cd("L"); //Liter
			        	usrVO.setDt_fmt("dd/MM/yyy");
			        	usrVO.setCur_cd("MYR"); //MYR : Ringgit
			        }else if( simCountry.equalsIgnoreCase("NZ") ){ //new Zealand
			        	usrVO.setLen_cd("K"); //KiloMeter
			        	usrVO.setVol_cd("L"); //Liter
			        	usrVO.setDt_fmt("dd/MM/yyy");
			        	usrVO.setCur_cd("USD");
			        }else if( simCountry.equalsIgnoreCase("ID") ){
			        	usrVO.setLen_cd("K"); //KiloMeter
			        	usrVO.setVol_cd("L"); //Liter
			        	usrVO.setDt_fmt("dd/MM/yyy");
			        	usrVO.setCur_cd("IDR");
			        }else if( simCountry.equalsIgnoreCase("PH") ){
			        	usrVO.setLen_cd("K"); //KiloMeter
			        	usrVO.setVol_cd("L"); //Liter
			        	usrVO.setDt_fmt("dd/MM/yyy");
			        	usrVO.setCur_cd("PHP");
			        }else if( simCountry.equalsIgnoreCase("EG") ){
			        	usrVO.setLen_cd("K"); //KiloMeter
			        	usrVO.setVol_cd("L"); //Liter
			        	usrVO.setDt_fmt("dd/MM/yyy");
			        	usrVO.setCur_cd("USD");
			        }else if( simCountry.equalsIgnoreCase("MX") ){
			        	usrVO.setLen_cd("K"); //KiloMeter
			        	usrVO.setVol_cd("L"); //Liter
			        	usrVO.setDt_fmt("dd/MM/yyy");
			        	usrVO.setCur_cd("MXN");
			        }else if( simCountry.equalsIgnoreCase("IN") ){
			        	usrVO.setLen_cd("K"); //KiloMeter
			        	usrVO.setVol_cd("L"); //Liter
			        	usrVO.setDt_fmt("dd-MM-yyyy");
			        	usrVO.setCur_cd("INR");
			        }else if( "BE|BG|CZ|DK|DE|EE|IE|EL|ES|FR|HR|IT|CY|LV|LT|LU|HU|MT|NL|AT|PL|PT|RO|SI|SK|FI|SE|GB|RU".indexOf(simCountry) != -1 ){
			        	usrVO.setLen_cd("K"); //KiloMeter
			        	usrVO.setVol_cd("L"); //Liter
			        	usrVO.setDt_fmt("dd.MM.yyy");
			        	if( simCountry.equalsIgnoreCase("GB") ){
			        		usrVO.setCur_cd("GBP");
			        	}else if ( simCountry.equalsIgnoreCase("RU") ){
			        		usrVO.setCur_cd("RUB");
			        	}else{
			        		usrVO.setCur_cd("EUR");	
			        	}
			        	
			        }else{
			        	
			        	// Any other country code falls back to km, litres, dd.MM.yyy and USD.
			        	usrVO.setLen_cd("K"); //KiloMeter
			        	usrVO.setVol_cd("L"); //Liter
			        	usrVO.setDt_fmt("dd.MM.yyy");
			        	usrVO.setCur_cd("USD");
			        	
			        }	
			    }else{
			    	
			    	//No Sim  
			    	usrVO.setLen_cd("K"); //KiloMeter
		        	usrVO.setVol_cd("L"); //Liter
		        	usrVO.setDt_fmt("dd/MM/yyy");
		        	usrVO.setCur_cd("USD");
			    }	

		    // Every new user starts with notification term 1 and find period "-3"; setSessionVal
		    // stores them as noti_dt and fnd_prd.
		    usrVO.setNoti_term(1);
		    usrVO.setFnd_prd("-3");
		    
		    NewsFdVO fdVO = new NewsFdVO();
		    fdVO.setUsr_id( usrVO.getUsr_id() );
		    CarInfoBiz biz = new CarInfoBiz( new CarRgstDAO(this.getApplicationContext()) );
		    // Both saves run before setSessionVal and before MdlYear opens; an exception in either
		    // skips the rest and leaves the user on this screen.
		    biz.addUsrInfo(usrVO);
		    new CarRgstDAO(this.getApplicationContext()).addNewsFeedData(usrVO);
		    setSessionVal(usrVO);
    		Intent usrItnd =  new Intent(getApplicationContext(), MdlYear.class);
    		startActivity(usrItnd);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	 
	}
	/**
	 * Asks for the email of the stored user when its id differs from the device identity; only an
	 * exact match with usr_eml writes the session and opens CarMain, which starts without this
	 * screen being finished.
	 */
	public void doValidEmail(){
	    final EditText input = new EditText(this);
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setView(input).setTitle("Email").setMessage( 
	                    getString(R.string.lbl_rmd_warn_1) )
	                                                    .setPositiveButton( getString(R.string.lbl_ok), 
	                                                    new DialogInterface.OnClickListener() {
	                                                                    public void onClick(DialogInterface dialog, int whichButton) 
	                                                                    {
	                                                                            Editable value = input.getText();
	                                                                            // Empty input shows warning 3, while an invalid
	                                                                            // address or a valid one that differs from the
	                                                                            // stored email shows warning 2; the dialog closes in
	                                                                            // each case, as the button dismisses it.
	                                                                            if(value != null && !value.toString().isEmpty() ){
	                                                                                 if( !StringUtil.isValidEmailAddress(value.toString())){
	                                                                                	 Toast.makeText(getApplicationContext(), 
		     	                                 		                                getString(R.string.lbl_rmd_warn_2), 
		     	                                 		                                Toast.LENGTH_LONG).show();	
	                                                                                 }else{
	                                                                                	 try{
	                                                                                		 // The comparison is case-sensitive, so an address
	                                                                                		 // differing only in letter case is rejected.
	                                                                                		 if ( usrVO.getUsr_eml().equals(value.toString() )){
		                                                                                		 setSessionVal(usrVO);
			   		 						    							    Intent mnItnt =  new Intent(getApplicationContext(), CarMain.class);
			   		 						    							    startActivity(mnItnt);	
		                                                                                	 }else{
		                                                                                		 Toast.makeText(getApplicationContext(), 
			     	           	                                 		                                getString(R.string.lbl_rmd_warn_2), 
			     	           	                                 		                                Toast.LENGTH_LONG).show();
		                                                                                	 }
	                                                                                	 }catch(Exception e){
	                                                                                		
		     													    			    Intent err =  new Intent(getApplicationContext(), ErrLogSender.class);
		     													    			    startActivity(err);
	                                                                                	 }
	                                                                                	 
	                                                                                	
	                                                                                 }
	                                                                            }else{
	                                                                            	Toast.makeText(getApplicationContext(), 
	     		                                                                          getString(R.string.lbl_rmd_warn_3), 
	     		                                                                          Toast.LENGTH_LONG).show();		 
	                                                                            }
	                                                                    }
	                                                    }).show();
	  
	}
	
	/**
	 * Writes the user's settings as strings into the private preferences file "CarRmd", replacing
	 * any earlier values under the same keys.
	 */
	private void setSessionVal(UsrVO usrVO){
	    SharedPreferences shp = this.getSharedPreferences(
	 		"CarRmd" , MODE_PRIVATE);
	    SharedPreferences.Editor editor = shp.edit();
	    editor.putString("usr_id" , usrVO.getUsr_id() ); 
	    editor.putString("prop_seq", usrVO.getDflt_prop_seq() ); //Prop_Seq
	    // Today's date is formatted with the user's own date format, so dt_fmt must already be set
	    // by goNext or by the stored login.
	    editor.putString("today_dt" , DateUtil.getCurrentDate( usrVO.getDt_fmt() ) );
	    editor.putString("cur_plt_no" , usrVO.getCur_plt_no() );
	    editor.putString("dt_fmt" , usrVO.getDt_fmt() );
	    editor.putString("lang_cd" , usrVO.getLang_cd() );
	    // Length, volume and currency are stored through StringUtil's mapping, not as the raw
	    // codes kept in usrVO.
	    editor.putString("len_cd" , StringUtil.getCodeVal("len_cd", usrVO.getLen_cd()) );
	    editor.putString("vol_cd" , StringUtil.getCodeVal("vol_cd", usrVO.getVol_cd()) );
	    editor.putString("cur_cd" , StringUtil.getCurrVal(usrVO.getCur_cd()));
	   
	    editor.putString( "SYN_USE" , usrVO.getSyn_use()); //SYN Use
	    editor.putString( "SYN_DT" , usrVO.getSyn_dt()); //SYN Date
	   
	    editor.putString("noti_dt", Integer.toString(usrVO.getNoti_term() ) );
	    editor.putString("fnd_prd", usrVO.getFnd_prd() ); //fnd_prd day Gap
	    editor.putString("rss_call_dt", usrVO.getRss_call_dt());
	    // Density measured by initConfig, or "1f" if it was not measured.
	    editor.putString("disp_resol", denFix);
	    // Type "K" only for the pair litres and km; e.g. the US defaults, gallons and miles, store
	    // "D", as does any mixed pair.
	    if( usrVO.getVol_cd().equals("L") &&  usrVO.getLen_cd().equals("K") ){
	    	editor.putString("mpg_tp", "K");
	    }else{
	    	editor.putString("mpg_tp", "D");	
	    }
	    
	    // commit writes synchronously, so the values are stored before the callers start the next
	    // activity.
	    editor.commit();
	}
	
	
	/**
	 * Shared between doSelectLang, which creates and shows it, and the list listener and close
	 * button, which dismiss it.
	 */
	Dialog dialog = null;
	/**
	 * Shows a dialog listing English, español and Korean with codes EN, ES and KO; picking one
	 * continues registration, while closing it leaves the user on this screen with nothing saved.
	 */
	public void doSelectLang(){
		 try{
			 List<HashMap<String, String>> mtncList = new ArrayList<HashMap<String, String>>();
			 
			 HashMap<String, String> mtncParm = new HashMap<String, String>();
			 mtncParm.put("mtnc_tp_lbl", "English");
			 mtncParm.put("mtnc_tp_cd", "EN");
			 mtncList.add(mtncParm);
			 
			 HashMap<String, String> mtncParm1 = new HashMap<String, String>();
			 mtncParm1.put("mtnc_tp_lbl", "español");
			 mtncParm1.put("mtnc_tp_cd", "ES");
			 mtncList.add(mtncParm1);
			 
			 HashMap<String, String> mtncParm2 = new HashMap<String, String>();
			 mtncParm2.put("mtnc_tp_lbl", "Korean");
			 mtncParm2.put("mtnc_tp_cd", "KO");
			 mtncList.add(mtncParm2);

			 
			 dialog = new Dialog(this, android.R.style.Theme_Dialog);
			 dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 dialog.setContentView(R.layout.select_layout);
			 
			 TextView txtView = (TextView) dialog.findViewById(R.id.lbl_mtnc_ttl);
			 txtView.setText( getString(R.string.lbl_lang_select));
			 
			 ListView lstView = (ListView) dialog.findViewById(R.id.sts_list);
			 setMtncListEvent(lstView);
			 // Only the label key is bound to the row text; the code stays in the map for the
			 // click listener to read.
			 SimpleAdapter adapter = new SimpleAdapter(this, mtncList, R.layout.mtnc_select_entry,
						      new String[] { "mtnc_tp_lbl" }, new int[] {R.id.txt_lbl } );
			 adapter.setViewBinder(new StsTblBinder());
			 lstView.setAdapter(adapter);
			 dialog.show();
			 
			 // The close button is looked up after show, from the dialog's own content view.
			 Button clsButton = (Button) dialog.findViewById(R.id.btn_cls);
			 clsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});	 
			 
		 }catch(Exception e1){
			 // Errors are only logged, so a failure here leaves the screen without a dialog and
			 // the user unsaved.
			 Log.e("ERROR",e1.toString());
		 }
	}
	
	/**
	 * On a click, reads the chosen code, applies it as the locale and calls goNext with the usrVO
	 * field, which goToRegister must have set before showing the list.
	 */
	private void setMtncListEvent(ListView lstView) throws Exception {
		AdapterView.OnItemClickListener listener = new ListView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				SimpleAdapter adapter = (SimpleAdapter)( parent.getAdapter() );
				// getItem returns the map at the clicked position; e.g. position 1 gives the ES
				// entry.
				HashMap<String, String> paramMap = (HashMap<String, String>) adapter.getItem(position);
				usrVO.setLang_cd( paramMap.get("mtnc_tp_cd"));
				
				// The Locale constructor lowercases the language, so "ES" becomes "es".
				Locale locale = new Locale(usrVO.getLang_cd() ); 
				Locale.setDefault(locale);
			    Configuration config = new Configuration();
			    config.locale = locale;
			    getResources().updateConfiguration(config, getResources().getDisplayMetrics());
				goNext(usrVO);
			}
		};
		lstView.setOnItemClickListener(listener);
	}
	
    /**
     * Ends the App Indexing view started in onStart and disconnects the client connected there.
     */
    @Override
    public void onStop() {
        super.onStop();
        
	    Action viewAction = Action.newAction(
	        Action.TYPE_VIEW,
	        "CarReminder Page",
	        Uri.parse("http://host/path"),
	        Uri.parse("android-app://com.jk.car.carreminder/http/host/path")
	    );
	    AppIndex.AppIndexApi.end(client, viewAction);
	    client.disconnect();
    }
    
    
    /**
     * Request code shared by the permission request in onCreate and the result switch below.
     */
    final static int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        // Results for any other request code are ignored.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE: {
                // Granted, denied or cancelled, the configuration is read: without the phone
                // permission initConfig registers the device as one without a SIM.
                initConfig();
                return;
            }
        }
    }

}
