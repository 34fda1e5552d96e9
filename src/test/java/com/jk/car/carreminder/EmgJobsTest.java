/*
 * Robolectric tests for the accident guide and the emergency help screens, reached through drawer
 * taps after a first run. Emergency phone numbers are saved on screen, then read back both through
 * CarInfoBiz and by reopening the screen. The police map is opened against a local stub server,
 * with a faked GPS position, and its markers are checked. Screens are chained, each started from
 * the one before, so back navigation is checked on the screens as they were opened.
 */
package com.jk.car.carreminder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EmgJobsTest {

  /** Picks a drawer row the way a user taps it. */
  private static <T extends Activity> T drawer(Activity from, int pos) throws Exception {
    ListView list = (ListView) from.findViewById(R.id.left_drawer);
    // The shadow's performItemClick(pos) finds the row at that position and fires the list's item
    // click, as a tap would.
    shadowOf(list).performItemClick(pos);
    return AppRun.next(from);
  }

  private static String[] savedNumbers() throws Exception {
    // The result has four slots, one per number field, with "" for each one left empty.
    return new CarInfoBiz(new CarRgstDAO(RuntimeEnvironment.getApplication())).searchPhoneList(AppRun.PHONE);
  }

  @Test
  public void accidentGuideFromDrawerOpensEmergencyHelp() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    CarAcdnt guide = drawer(home, 5);
    WebView web = (WebView) guide.findViewById(R.id.webViewList);
    // The guide is loaded as HTML data with a base URL, and only its text is checked for the
    // expected heading.
    assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("If You Have an Accident"));

    guide.onOptionsItemSelected(new RoboMenuItem(R.id.action_new_page));
    EmgHelp help = AppRun.next(guide);
    // Back finishes only the help screen; the guide under it keeps running.
    help.onBackPressed();
    assertTrue(help.isFinishing());
    assertFalse(guide.isFinishing());
  }

  @Test
  public void emergencyNumbersSavedFromDrawerAndShownAgain() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    // Drawer position 5 opens the guide and position 6 the help screen, here picked from the
    // guide's own drawer.
    EmgHelp help = drawer(drawer(home, 5), 6);
    AppRun.type(help, R.id.phn_no_1, "911");
    // Surrounding spaces are trimmed before saving, as the stored "555-0100" shows.
    AppRun.type(help, R.id.phn_no_2, " 555-0100 ");
    help.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
    AppRun.idle();
    assertEquals(help.getString(R.string.lbl_emg_phn_saved), ShadowToast.getTextOfLatestToast());
    assertArrayEquals(new String[] {"911", "555-0100", "", ""}, savedNumbers());

    // Reopening from the drawer loads the saved numbers into the fields.
    EmgHelp again = drawer(help, 6);
    assertEquals("911", AppRun.text(again, R.id.phn_no_1));
    assertEquals("555-0100", AppRun.text(again, R.id.phn_no_2));
  }

  @Test
  public void emergencyHelpRefusesEmptyFirstNumber() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    EmgHelp help = drawer(home, 6);
    AppRun.type(help, R.id.phn_no_1, "911");
    help.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
    // A first number of spaces only counts as empty, so the save is refused with its message; the
    // stored numbers stay those of the first save, and "555-0100" is not kept.
    AppRun.type(help, R.id.phn_no_1, "  ");
    AppRun.type(help, R.id.phn_no_2, "555-0100");
    help.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
    AppRun.idle();
    assertEquals(help.getString(R.string.lbl_emg_phn_req), ShadowToast.getTextOfLatestToast());
    assertArrayEquals(new String[] {"911", "", "", ""}, savedNumbers());
  }

  @Test
  public void emergencyHelpOpensPoliceMap() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    // The stub server is started before the map opens and stopped in the finally block, even when
    // an assertion fails, so its port is free for other tests.
    StubServer server = StubServer.start(8001);
    try {
      Location here = new Location(LocationManager.GPS_PROVIDER);
      here.setLatitude(37.40);
      here.setLongitude(-122.08);
      // The faked last known GPS fix is set before the help screen opens, so it is already in
      // place when the screens read the location.
      shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE))
          .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
      EmgHelp help = drawer(home, 6);
      help.onOptionsItemSelected(new RoboMenuItem(R.id.action_new_page));
      Intent mapItnt = AppRun.nextIntent(help);
      assertEquals("POLICE", mapItnt.getStringExtra("MAP_TP"));
      ViewMap map = AppRun.start(mapItnt);
      assertEquals("Map", map.getActionBar().getTitle().toString());
      GoogleMap gmap = ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
      List<String> names = new ArrayList<String>();
      // Markers arrive after the screen starts, so the loop waits up to 50 rounds of 100 ms, about
      // five seconds, and stops as soon as any marker title is seen.
      for (int i = 0; i < 50 && names.isEmpty(); i++) {
        Thread.sleep(100);
        AppRun.idle();
        for (Marker m : gmap.getMarkers()) names.add(m.getTitle());
      }
      // The "POLICE" map type keeps the police place and leaves out the fuel one.
      assertTrue(names.toString(), names.contains("Central Police Station"));
      assertFalse(names.toString(), names.contains("Shoreline Fuel"));
    } finally {
      server.stop();
    }
  }
}
