package com.jk.car.carreminder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.vo.UsrVO;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

  private StubServer server;

  @After
  public void stopServer() {
    if (server != null) server.stop();
  }

  /** The screen that Up (the action bar's home) starts. */
  private static String up(Activity act) {
    act.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    return AppRun.nextIntent(act).getComponent().getClassName();
  }

  private static UsrConfGen settingsHub(Activity drawerScreen) throws Exception {
    ((ListView) drawerScreen.findViewById(R.id.left_drawer)).performItemClick(null, 7, 7);
    return AppRun.next(drawerScreen);
  }

  @Test
  public void settingsHubOpensItsThreePagesAndUpReturns() throws Exception {
    UsrConfGen hub = settingsHub(AppRun.firstRun("7ABC123", "12,000", false));
    assertTrue(hub.getTitle().toString().startsWith("Settings"));
    hub.goGenInfo(null);
    Intent gen = AppRun.nextIntent(hub);
    assertEquals("GEN", gen.getStringExtra("callFm"));
    assertEquals(UsrConfGen.class.getName(), up(AppRun.start(gen)));
    hub.goUsrData(null);
    assertEquals(UsrConfGen.class.getName(), up(AppRun.next(hub)));
    hub.goGenAbout(null);
    assertEquals(UsrConfGen.class.getName(), up(AppRun.next(hub)));
    ((ListView) hub.findViewById(R.id.left_drawer)).performItemClick(null, 0, 0);
    assertEquals(MainActivity.class.getName(), AppRun.nextIntent(hub).getComponent().getClassName());
  }
}
