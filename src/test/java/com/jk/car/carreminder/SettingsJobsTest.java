/*
 * Robolectric tests for the settings area reached from the drawer or the home menu. They cover the
 * hub and its three pages, general settings saved to both the database and the CarRmd preferences,
 * password-guarded backup and restore on external storage, the about page's intents, and account
 * sync against StubServer. Helpers walk screens through AppRun and read the intents each screen
 * starts. Dialogs are answered through Robolectric's latest-dialog shadows, so each answer must
 * follow the call that opened its dialog.
 */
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
import com.jk.car.carreminder.vo.CarMldgVO;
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
    // Sending android.R.id.home through onOptionsItemSelected stands in for pressing Up; the class
    // of the next started intent names the parent screen.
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
    // The intent is started by hand so its extra can be checked first. With callFm "GEN", Up from
    // UsrConf goes back to the hub; the generalSettings test shows that without the extra it goes
    // to MainActivity.
    Intent gen = AppRun.nextIntent(hub);
    assertEquals("GEN", gen.getStringExtra("callFm"));
    assertEquals(UsrConfGen.class.getName(), up(AppRun.start(gen)));
    hub.goUsrData(null);
    assertEquals(UsrConfGen.class.getName(), up(AppRun.next(hub)));
    hub.goGenAbout(null);
    assertEquals(UsrConfGen.class.getName(), up(AppRun.next(hub)));
    ((ListView) hub.findViewById(R.id.left_drawer)).performItemClick(null, 0, 0);
    // Drawer position 0 goes home.
    assertEquals(MainActivity.class.getName(), AppRun.nextIntent(hub).getComponent().getClassName());
  }

  @Test
  public void generalSettingsSavedAndScreensFollow() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    // Before any change, the default currency shows as a dollar amount with no decimals.
    assertEquals("$0", ((Map<?, ?>) ((ListView) home.findViewById(R.id.car_list)).getAdapter().getItem(0)).get("exp_amt"));
    home.onOptionsItemSelected(new RoboMenuItem(R.id.act_go_config));
    UsrConf conf = AppRun.next(home);
    int[] spinners = {R.id.dt_fmt, R.id.dp_crncy_cd, R.id.dp_vol_cd, R.id.dp_len_cd, R.id.dp_len_noti, R.id.dp_len_rss};
    // Each pick is a list position in the spinner at the same index. The saved row below shows
    // what they map to: 0 gives yyyy-MM-dd, 1 gives EUR, 0 gives L, 0 gives K, 1 gives a notice
    // term of 7, and 3 gives a search period of -6.
    int[] picks = {0, 1, 0, 0, 1, 3};
    for (int i = 0; i < picks.length; i++) AppRun.select(conf, spinners[i], picks[i]);
    // action_add saves and starts UsrConf again, so the reopened screen shows what was stored.
    conf.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    UsrConf again = AppRun.next(conf);
    for (int i = 0; i < picks.length; i++) assertEquals(picks[i], ((android.widget.Spinner) again.findViewById(spinners[i])).getSelectedItemPosition());
    UsrVO saved = new CarInfoBiz(new CarRgstDAO(conf)).searchUsrConf(AppRun.PHONE);
    assertEquals("yyyy-MM-dd EUR L K 7 -6", saved.getDt_fmt() + " " + saved.getCur_cd() + " " + saved.getVol_cd() + " "
        + saved.getLen_cd() + " " + saved.getNoti_term() + " " + saved.getFnd_prd());
    Map<String, ?> prefs = conf.getSharedPreferences("CarRmd", 0).getAll();
    // The preferences hold display forms instead of codes: km for K, Litre for L, and € for EUR,
    // plus mpg_tp K derived from the length code.
    assertEquals("yyyy-MM-dd km Litre € -6 K", prefs.get("dt_fmt") + " " + prefs.get("len_cd") + " " + prefs.get("vol_cd") + " "
        + prefs.get("cur_cd") + " " + prefs.get("fnd_prd") + " " + prefs.get("mpg_tp"));
    // This UsrConf was opened from home without callFm, so Up goes to MainActivity.
    assertEquals(MainActivity.class.getName(), up(again));
    home = AppRun.start(MainActivity.class);
    String today = com.jk.car.carreminder.util.DateUtil.getCurrentDate("yyyy-MM-dd");
    // The search range runs from fnd_prd months back to today: -6 gives six months before today,
    // then "~", then today.
    assertEquals(com.jk.car.carreminder.util.DateUtil.addDateByMonth("yyyy-MM-dd", -6) + "~" + today, AppRun.text(home, R.id.dp_sear_cond));
    // Once saved, amounts on the home list use the euro symbol.
    assertEquals("€0", ((Map<?, ?>) ((ListView) home.findViewById(R.id.car_list)).getAdapter().getItem(0)).get("exp_amt"));
  }

  /** Fills the latest ID/password dialog and presses its apply button. */
  private static void answer(String id, String pwd) {
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    // Children 0 and 1 of the dialog view are the ID and password fields.
    ViewGroup fields = (ViewGroup) shadowOf(ask).getView();
    ((EditText) fields.getChildAt(0)).setText(id);
    ((EditText) fields.getChildAt(1)).setText(pwd);
    ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Idling runs the work posted by the click, so the caller can read the resulting toast.
    AppRun.idle();
  }

  private static String firstPlate(MainActivity home) {
    // The first car row's plate shows whose data is live after a backup or restore.
    return (String) ((Map<?, ?>) ((ListView) home.findViewById(R.id.car_list)).getAdapter().getItem(0)).get("plt_no");
  }

  private static UsrConf settings(MainActivity home) throws Exception {
    home.onOptionsItemSelected(new RoboMenuItem(R.id.act_go_config));
    return AppRun.next(home);
  }

  @Test
  public void backUpThenRestoreWithRightAndWrongPassword() throws Exception {
    UsrConf conf = settings(AppRun.firstRun("7ABC123", "12,000", false));
    conf.doBackUp(null);
    answer("myid", "");
    // An empty password is refused before any file is written.
    assertEquals("Please enter an ID and a password.", ShadowToast.getTextOfLatestToast());
    java.io.File folder = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "carreminder");
    assertTrue(folder.createNewFile()); // a file stands where the backup folder goes
    conf.doBackUp(null);
    answer("myid", "secret");
    // The backup cannot create its folder where a plain file stands, so it reports failure.
    assertEquals("Backup failed.", ShadowToast.getTextOfLatestToast());
    folder.delete();
    conf.doBackUp(null);
    answer("myid", "secret");
    assertEquals("Backup completed.", ShadowToast.getTextOfLatestToast());
    java.io.File backup = new java.io.File(folder, "CAR_BACK_DATA.db");
    // A successful backup writes a non-empty CAR_BACK_DATA.db in the carreminder folder.
    assertTrue(backup.length() > 0);

    // A new install: the database and session go, a new car is registered.
    conf.deleteDatabase("JKCAR.db");
    conf.getSharedPreferences("CarRmd", 0).edit().clear().commit();
    // A first run after the wipe registers a different car, NEW1, so a restore shows up as a
    // change of plate.
    conf = settings(AppRun.firstRun("NEW1", "500", false));
    conf.doRecover(null);
    answer("myid", "wrong");
    assertEquals("The ID or password does not match the backup.", ShadowToast.getTextOfLatestToast());
    // A wrong password leaves the live data, with NEW1, in place.
    assertEquals("NEW1", firstPlate(AppRun.start(MainActivity.class)));
    // The refused restore puts the live copy back and asks again, against that copy: close it.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    conf.doRecover(null);
    // The right password restores the backup; the app then sends the user to the CarReminder
    // launcher.
    answer("myid", "secret");
    assertEquals("Restore completed.", ShadowToast.getTextOfLatestToast());
    assertEquals(CarReminder.class.getName(), AppRun.nextIntent(conf).getComponent().getClassName());
    AppRun.launch();
    // After a relaunch, the car from before the backup, 7ABC123, is first again.
    assertEquals("7ABC123", firstPlate(AppRun.start(MainActivity.class)));
  }

  @Test
  public void aboutRatesInStoreAndMailsTheAddressNamed() throws Exception {
    UsrConfGen hub = settingsHub(AppRun.firstRun("7ABC123", "12,000", false));
    hub.goGenAbout(null);
    UsrAbout about = AppRun.next(hub);
    about.goMarketRating(null);
    Intent rate = AppRun.nextIntent(about);
    assertEquals(Intent.ACTION_VIEW, rate.getAction());
    // The rating link uses the market scheme with the app's package id.
    assertEquals("market://details?id=com.jk.car.carreminder", rate.getDataString());
    about.goEmail(null);
    // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does, so the fields
    // are read from the inner intent.
    Intent mail = AppRun.nextIntent(about).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    assertEquals("Car Reminder Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
  }

  /** Runs UserConn's sign-in from UsrConf's sync button; waits for its threads and handler. */
  private static UserConn sync(UsrConf conf, String email, String pin) throws Exception {
    conf.doSync(null);
    UserConn conn = AppRun.next(conf);
    AppRun.type(conn, R.id.email_edit, email);
    AppRun.type(conn, R.id.pin_edit, pin);
    conn.goConnWeb(null);
    // Threads are matched by their enclosing class, UserConn, and each join waits up to 10 s. Two
    // rounds of join then idle let a thread started by a handler during the first round also
    // finish.
    for (int round = 0; round < 2; round++) {
      for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getClass().getEnclosingClass() == UserConn.class) t.join(10000);
      AppRun.idle();
    }
    return conn;
  }

  @Test
  public void syncSignsInAndSendsUnsyncedRows() throws Exception {
    server = StubServer.start(8001);
    UsrConf conf = settings(AppRun.firstRun("7ABC123", "12,000", false));
    UserConn conn = sync(conf, "", "");
    // Empty credentials leave UserConn open with the message "Error".
    assertEquals("Error", AppRun.text(conn, R.id.message));
    conn = sync(conf, "me@mail.example", "1234");
    assertTrue(conn.isFinishing());
    // A good sign-in finishes UserConn and adds exactly one account of type accTpNm.
    assertEquals(1, android.accounts.AccountManager.get(conf).getAccountsByType(UserConn.accTpNm).length);
    java.util.List<String> lists = server.syncLists("me@mail.example");
    // The server keeps every list sent for this email, twelve in a fixed order; the next checks
    // read the user row, the car plate, the mileage and the config lists by index.
    assertEquals(12, lists.size());
    assertTrue(lists.get(0), lists.get(0).contains("\"usr_eml\":\"temp@mail.example\",\"usr_rol\":\"U\""));
    assertTrue(lists.get(2).contains("\"plt_no\":\"7ABC123\""));
    assertTrue(lists.get(3).contains("\"mldg\":12000"));
    // The config list carries noti_term 1 and rss_term -3, the values firstRun leaves.
    assertTrue(lists.get(7), lists.get(7).contains("\"noti_term\":1,\"rss_term\":-3"));
    Thread.sleep(1000); // odometer readings are keyed by the second they are saved
    CarMldgVO mldg = new CarMldgVO();
    mldg.setUsr_id(AppRun.PHONE);
    mldg.setProp_seq(1);
    mldg.setMldg(12345);
    mldg.setIn_tp("UI");
    // A new odometer reading of 12345 is added through the biz layer, the same way the app's own
    // entry stores one.
    new CarInfoBiz(new CarRgstDAO(conf)).addCurMldg(mldg);
    conn = sync(conf, "me@mail.example", "1234");
    assertTrue(conn.isFinishing());
    // The next sync sends a mileage list that carries the new reading.
    assertTrue(server.syncLists("me@mail.example").get(3).contains("\"mldg\":12345"));
    conn = sync(conf, "me@mail.example", "999");
    // A wrong PIN keeps UserConn open and shows "Error".
    assertFalse(conn.isFinishing());
    assertEquals("Error", AppRun.text(conn, R.id.message));
  }
}
