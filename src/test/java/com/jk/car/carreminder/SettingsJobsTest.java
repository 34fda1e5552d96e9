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

  @Test
  public void generalSettingsSavedAndScreensFollow() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    assertEquals("$0", ((Map<?, ?>) ((ListView) home.findViewById(R.id.car_list)).getAdapter().getItem(0)).get("exp_amt"));
    home.onOptionsItemSelected(new RoboMenuItem(R.id.act_go_config));
    UsrConf conf = AppRun.next(home);
    int[] spinners = {R.id.dt_fmt, R.id.dp_crncy_cd, R.id.dp_vol_cd, R.id.dp_len_cd, R.id.dp_len_noti, R.id.dp_len_rss};
    int[] picks = {0, 1, 0, 0, 1, 3};
    for (int i = 0; i < picks.length; i++) AppRun.select(conf, spinners[i], picks[i]);
    conf.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    UsrConf again = AppRun.next(conf);
    for (int i = 0; i < picks.length; i++) assertEquals(picks[i], ((android.widget.Spinner) again.findViewById(spinners[i])).getSelectedItemPosition());
    UsrVO saved = new CarInfoBiz(new CarRgstDAO(conf)).searchUsrConf(AppRun.PHONE);
    assertEquals("yyyy-MM-dd EUR L K 7 -6", saved.getDt_fmt() + " " + saved.getCur_cd() + " " + saved.getVol_cd() + " "
        + saved.getLen_cd() + " " + saved.getNoti_term() + " " + saved.getFnd_prd());
    Map<String, ?> prefs = conf.getSharedPreferences("CarRmd", 0).getAll();
    assertEquals("yyyy-MM-dd km Litre € -6 K", prefs.get("dt_fmt") + " " + prefs.get("len_cd") + " " + prefs.get("vol_cd") + " "
        + prefs.get("cur_cd") + " " + prefs.get("fnd_prd") + " " + prefs.get("mpg_tp"));
    assertEquals(MainActivity.class.getName(), up(again));
    home = AppRun.start(MainActivity.class);
    String today = com.jk.car.carreminder.util.DateUtil.getCurrentDate("yyyy-MM-dd");
    assertEquals(com.jk.car.carreminder.util.DateUtil.addDateByMonth("yyyy-MM-dd", -6) + "~" + today, AppRun.text(home, R.id.dp_sear_cond));
    assertEquals("€0", ((Map<?, ?>) ((ListView) home.findViewById(R.id.car_list)).getAdapter().getItem(0)).get("exp_amt"));
  }
}
