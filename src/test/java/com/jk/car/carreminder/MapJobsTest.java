/*
 * Robolectric tests of the map screen, opened the way a user reaches it (first run, then a
 * screen's map menu), with a stub places server answering on the port the app's place URL uses. A
 * new server starts before each test and stops after it. deviceAt sets the emulated GPS fix first,
 * so the map centres on it. awaitMarkers polls the main looper while background searches add
 * markers, then returns the sorted titles. The tests cover marker searches, a server that does not
 * answer, marker taps leading to directions, and Up navigation back to the opening screen.
 */
package com.jk.car.carreminder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

  /** The id ViewMap gives its floating "navi" button. */
  private static final int NAVI = 345698761;

  /**
   * Reassigned in the server-down test, so stopServer always stops a running instance.
   */
  private StubServer server;

  /** The app's place_url names port 8001. */
  @Before
  public void startServer() throws Exception {
    server = StubServer.start(8001);
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * Sets the last known GPS location on the shadow LocationManager of the application, which
   * gasMap does before any activity starts.
   */
  private static void deviceAt(double lat, double lng) {
    Location loc = new Location(LocationManager.GPS_PROVIDER);
    loc.setLatitude(lat);
    loc.setLongitude(lng);
    loc.setTime(System.currentTimeMillis());
    LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
  }

  /**
   * The map fragment's map, where the tests read markers and the camera position.
   */
  private static GoogleMap map(ViewMap act) {
    return ((SupportMapFragment) act.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
  }

  /** Opens the map from GasMng's map menu, with the device at lat,lng. */
  private static ViewMap gasMap(double lat, double lng) throws Exception {
    deviceAt(lat, lng);
    // AppRun.next returns the activity each step started: MainActivity, then GasMng, then ViewMap.
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    home.goGas(null);
    GasMng gas = AppRun.next(home);
    gas.onOptionsItemSelected(new RoboMenuItem(R.id.action_map));
    return AppRun.next(gas);
  }

  /** Idles the main looper until the map holds n markers (the search runs on background threads). */
  private static List<String> awaitMarkers(ViewMap act, int n) throws Exception {
    GoogleMap map = map(act);
    // Bounded to 100 rounds of 50 ms, about five seconds; it ends early once the count equals n,
    // otherwise it returns whatever markers exist when time runs out.
    for (int i = 0; i < 100 && map.getMarkers().size() != n; i++) {
      Thread.sleep(50);
      AppRun.idle();
    }
    List<String> titles = new ArrayList<String>();
    for (Marker m : map.getMarkers()) titles.add(m.getTitle());
    // Sorted so assertions do not depend on the order in which search results arrived.
    Collections.sort(titles);
    return titles;
  }

  @Test
  public void nearbyGasStationsAndRepairShopsWithinRadiusAreMarked() throws Exception {
    ViewMap vm = gasMap(37.40, -122.08);
    assertEquals("Gas Stations", vm.getActionBar().getTitle());
    // 5 of the 7 stations lie within the 4827 m radius; the stub answers 3 a page, so the
    // next-page token is followed once.
    assertEquals(Arrays.asList("Castro Street Petrol", "El Camino Gas & Go", "Moffett Fuel Stop", "Rengstorff Gas",
        "Shoreline Fuel"), awaitMarkers(vm, 5));
    // The camera is centred on the device latitude set by gasMap.
    assertEquals(37.40, map(vm).getCameraPosition().target.latitude, 1e-9);

    // Switching to repair shops replaces the markers: exactly four shop titles remain and no gas
    // station titles.
    vm.onOptionsItemSelected(new RoboMenuItem(R.id.btn_reqpair));
    assertEquals("Repair Shops", vm.getActionBar().getTitle());
    assertEquals(Arrays.asList("Hilltop Auto Care", "Precision Brake & Tire", "Quick Lube Auto", "Valley Body Shop"),
        awaitMarkers(vm, 4));
    vm.onOptionsItemSelected(new RoboMenuItem(R.id.btn_gas));
    assertEquals(5, awaitMarkers(vm, 5).size());
  }

  @Test
  public void placesServerDownLeavesTheMapWithoutMarkers() throws Exception {
    // Moving the stub to 8002 leaves the app's port without an answer; awaitMarkers(vm, 1) then
    // waits its full time and finds no markers.
    server.stop();
    server = StubServer.start(8002); // for stopServer
    ViewMap vm = gasMap(37.40, -122.08);
    assertEquals(0, awaitMarkers(vm, 1).size());
    assertEquals(37.40, map(vm).getCameraPosition().target.latitude, 1e-9);
  }

  @Test
  public void tappedMarkerGivesDirectionsAndMapTapClearsIt() throws Exception {
    ViewMap vm = gasMap(37.40, -122.08);
    awaitMarkers(vm, 5);
    GoogleMap map = map(vm);
    Marker shoreline = null;
    for (Marker m : map.getMarkers()) if (m.getTitle().equals("Shoreline Fuel")) shoreline = m;
    map.tapMarker(shoreline);
    // The info window's tv_lng view holds the station address.
    assertEquals("120 Shoreline Ave, Mountain View", ((TextView) shoreline.getInfoWindow().findViewById(R.id.tv_lng)).getText().toString());
    // With a marker selected, the navi button starts an ACTION_VIEW intent whose daddr is that
    // marker's position.
    AppRun.click(vm, NAVI);
    Intent directions = AppRun.nextIntent(vm);
    assertEquals(Intent.ACTION_VIEW, directions.getAction());
    assertEquals("http://maps.google.com/maps?daddr=37.405,-122.075", directions.getDataString());

    // A tap on empty map clears the selection, so the navi button then starts nothing.
    map.tapMap(new LatLng(37.41, -122.07));
    AppRun.click(vm, NAVI);
    assertNull(AppRun.nextIntent(vm));
  }

  @Test
  public void upReturnsToTheScreenTheMapWasOpenedFrom() throws Exception {
    ViewMap vm = gasMap(37.40, -122.08);
    vm.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    assertEquals(GasMng.class.getName(), AppRun.nextIntent(vm).getComponent().getClassName());

    CarMain main = AppRun.start(CarMain.class);
    main.onOptionsItemSelected(new RoboMenuItem(R.id.action_map));
    vm = AppRun.next(main);
    assertEquals("Repair Shops", vm.getActionBar().getTitle());
    vm.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    assertEquals(CarMain.class.getName(), AppRun.nextIntent(vm).getComponent().getClassName());

    // CarMtnc opened as CarMain's list opens it for Engine Oil
    CarMtnc mtnc = AppRun.start(new Intent(main, CarMtnc.class).putExtra("mtncTp", "EO").putExtra("cur_mldg", "12,000"));
    mtnc.onOptionsItemSelected(new RoboMenuItem(R.id.action_map));
    vm = AppRun.next(mtnc);
    vm.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    CarMtnc back = AppRun.next(vm);
    assertEquals("Engine Oil", back.getActionBar().getTitle());
  }
}
