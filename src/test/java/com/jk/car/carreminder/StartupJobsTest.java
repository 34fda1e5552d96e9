/*
 * Robolectric tests for the launcher, CarReminder, and what it sets up. They cover first-run
 * registration chosen by device language and SIM country, permission requests, later logins that
 * fill the CarRmd preferences and open home after a splash, the rate prompt after enough
 * maintenance records, the reminder alarm and its notifications, and the error report after a
 * failed launch. AppRun.device and AppRun.launch prepare the simulated phone and start the
 * launcher, and records go in through CarMtncAdd as the app adds them. Tests change the default
 * Locale, so the after-hook restores the one captured when the class loaded.
 */
package com.jk.car.carreminder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.ListView;

import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.vo.UsrVO;

import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

  /**
   * Captured when the class loads, before any test changes the default.
   */
  private static final Locale START_LOCALE = Locale.getDefault();

  @After
  public void restoreLocale() {
    Locale.setDefault(START_LOCALE);
  }

  private static CarInfoBiz biz() {
    // Each call builds a new biz over the application context, so it reads the same database the
    // activities write.
    return new CarInfoBiz(new CarRgstDAO(RuntimeEnvironment.getApplication()));
  }

  private static SharedPreferences prefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("CarRmd", Context.MODE_PRIVATE);
  }

  /** Adds a maintenance record the way CarMain's "add" reaches CarMtncAdd. */
  private static void addMtnc(String tp, int monthsAgo, String mileage) throws Exception {
    // tb_car_mldg is keyed by the second a row is saved: each save starts in a new second.
    long now = System.currentTimeMillis() / 1000;
    while (System.currentTimeMillis() / 1000 == now) Thread.sleep(20);
    // The record date is monthsAgo months before now, formatted with the user's current dt_fmt so
    // CarMtncAdd can parse it. The preference must already be set by a first run, since
    // SimpleDateFormat(null) throws NullPointerException.
    Calendar cal = Calendar.getInstance();
    cal.add(Calendar.MONTH, -monthsAgo);
    String dt = new java.text.SimpleDateFormat(prefs().getString("dt_fmt", null)).format(cal.getTime());
    // These extras match what the home screen's "add" passes, so the record is saved as a normal
    // entry.
    Intent add = new Intent(RuntimeEnvironment.getApplication(), CarMtncAdd.class)
        .putExtra("mtncTp", tp).putExtra("curMldgDt", dt).putExtra("fmPage", "CarMain");
    CarMtncAdd act = AppRun.start(add);
    AppRun.type(act, R.id.wrk_mldg, mileage);
    AppRun.type(act, R.id.wrk_dt, dt);
    act.doAddMtnc(null);
    // Idling lets the save's posted work finish before the next record or launch.
    AppRun.idle();
  }

  @Test
  public void firstRunOnGermanDeviceChoosesLanguageAndSimCountrySettings() throws Exception {
    Locale.setDefault(new Locale("de"));
    // Both the JVM default and the simulated device are German, so the SIM country settings apply.
    AppRun.device("de");
    CarReminder launcher = (CarReminder) AppRun.launch();
    // The first-run button opens a language dialog with three choices.
    AppRun.click(launcher, R.id.button1);
    Dialog langDlg = ShadowDialog.getLatestDialog();
    assertTrue(langDlg.isShowing());
    ListView langs = (ListView) langDlg.findViewById(R.id.sts_list);
    assertEquals(3, langs.getAdapter().getCount());
    // Position 1 is picked. The user is then registered in Spanish, while units, date format and
    // currency still come from the German SIM: K, L, dd.MM.yyy and EUR.
    shadowOf(langs).performItemClick(1); // español
    AppRun.idle();

    assertEquals(MdlYear.class.getName(), AppRun.nextIntent(launcher).getComponent().getClassName());
    // The user is looked up with the login pair that registration creates for the test phone.
    UsrVO usr = biz().searchLogin(AppRun.PHONE, AppRun.PHONE + "39");
    assertEquals("ES", usr.getLang_cd());
    assertEquals("K", usr.getLen_cd());
    assertEquals("L", usr.getVol_cd());
    assertEquals("dd.MM.yyy", usr.getDt_fmt());
    assertEquals("EUR", usr.getCur_cd());
    // The chosen language also becomes the JVM default, which the after-hook restores.
    assertEquals("es", Locale.getDefault().getLanguage());
    assertEquals("K", prefs().getString("mpg_tp", null));
  }

  @Test
  public void firstRunAsksPermissionsAndRegistersOnceGranted() throws Exception {
    AppRun.device("kr");
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
    CarReminder launcher = (CarReminder) AppRun.launch();
    // With phone state denied, the launcher asks for three permissions at once, in this order.
    assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_EXTERNAL_STORAGE}, shadowOf(launcher).getLastRequestedPermission().requestedPermissions);

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    // The grant is delivered through the callback with request code 1, after which registration
    // can read the phone's number.
    launcher.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE},
        new int[] {PackageManager.PERMISSION_GRANTED});
    AppRun.click(launcher, R.id.button1);
    assertEquals(MdlYear.class.getName(), AppRun.nextIntent(launcher).getComponent().getClassName());
    UsrVO usr = biz().searchLogin(AppRun.PHONE, AppRun.PHONE + "39");
    assertEquals("yyyy-MM-dd", usr.getDt_fmt());
    assertEquals("KRW", usr.getCur_cd());
    // No language dialog follows on a Korean device, which leaves EN with the Korean date format
    // and currency.
    assertEquals("EN", usr.getLang_cd());
  }

  @Test
  public void firstRunWithPhonePermissionDeniedRegistersAsDeviceWithoutSim() throws Exception {
    AppRun.device("kr");
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
    CarReminder launcher = (CarReminder) AppRun.launch();
    launcher.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_PHONE_STATE},
        new int[] {PackageManager.PERMISSION_DENIED});
    AppRun.click(launcher, R.id.button1);
    assertEquals(MdlYear.class.getName(), AppRun.nextIntent(launcher).getComponent().getClassName());
    // With the phone permission refused, the user is registered under the nosim login, and the
    // currency still comes from the device country.
    assertEquals("KRW", biz().searchLogin("nosim", "nosim39").getCur_cd());
  }

  /** Waits out the launcher's 2 s splash thread, then returns what it started. */
  private static Intent afterSplash(Activity launcher) throws Exception {
    // 2300 ms covers the 2 s splash with a 300 ms margin; a real sleep is needed because the
    // splash runs on its own thread, not the looper.
    Thread.sleep(2300);
    return AppRun.nextIntent(launcher);
  }

  @Test
  public void laterLaunchLogsInAndOpensHomeAfterSplash() throws Exception {
    AppRun.firstRun("7ABC123", "12,000", false);
    // The preferences are cleared so the launch must rebuild them from the database; resetting the
    // dialog shadow keeps a dialog from the first run from counting.
    prefs().edit().clear().commit();
    ShadowAlertDialog.reset();
    CarReminder launcher = (CarReminder) AppRun.launch();
    assertEquals(AppRun.PHONE, prefs().getString("usr_id", null));
    assertEquals("MM/dd/yyyy", prefs().getString("dt_fmt", null));
    assertEquals("7ABC123", prefs().getString("cur_plt_no", null));
    assertNotNull(prefs().getString("prop_seq", null));
    // The login stores today's date in the user's date format.
    assertEquals(DateUtil.getCurrentDate("MM/dd/yyyy"), prefs().getString("today_dt", null));
    // With no maintenance records, no rate prompt appears.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals(MainActivity.class.getName(), afterSplash(launcher).getComponent().getClassName());
    // The launcher finishes itself after starting home.
    assertTrue(launcher.isFinishing()); // Back from home leaves the app
  }

  @Test
  public void laterLaunchWithoutCarOpensModelYear() throws Exception {
    AppRun.device("us");
    CarReminder first = (CarReminder) AppRun.launch();
    AppRun.click(first, R.id.button1);
    // The first run is clicked but no car is registered; nextIntent takes the MdlYear intent so
    // the relaunch's intent is the next one read.
    AppRun.nextIntent(first);
    CarReminder launcher = (CarReminder) AppRun.launch();
    // On a later launch, the first-run button is hidden and the user is logged in straight away.
    assertFalse(AppRun.shown(launcher, R.id.button1));
    assertEquals(MdlYear.class.getName(), AppRun.nextIntent(launcher).getComponent().getClassName());
    assertEquals(AppRun.PHONE, prefs().getString("usr_id", null));
  }

  @Test
  public void ratePromptOnceAfterSixRecordsYesOpensStore() throws Exception {
    AppRun.firstRun("7ABC123", "12,000", false);
    // Six records are added, with mileages from 12100 to 12600 in steps of 100.
    for (int i = 1; i <= 6; i++) addMtnc("EO", 1, Integer.toString(12000 + i * 100));

    CarReminder launcher = (CarReminder) AppRun.launch();
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(launcher.getString(R.string.lbl_rat_ask), shadowOf(ask).getMessage().toString());
    ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Intent main = AppRun.nextIntent(launcher);
    // Yes sends home with CAL set to "Y", and home then opens the store page.
    assertEquals("Y", main.getStringExtra("CAL"));
    MainActivity home = AppRun.start(main);
    Intent store = AppRun.nextIntent(home);
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.jk.car.carreminder", store.getDataString());

    ShadowAlertDialog.reset();
    CarReminder again = (CarReminder) AppRun.launch();
    // The prompt comes only once: a later launch shows none and opens home after the splash.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals(MainActivity.class.getName(), afterSplash(again).getComponent().getClassName());
  }

  @Test
  public void ratePromptOnlyAfterMoreThanFiveRecordsNoOpensHome() throws Exception {
    AppRun.firstRun("7ABC123", "12,000", false);
    for (int i = 1; i <= 5; i++) addMtnc("EO", 1, Integer.toString(12000 + i * 100));
    ShadowAlertDialog.reset();
    AppRun.launch();
    // Five records are not enough for a prompt.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    // The mileage is typed with a comma separator, as in firstRun's "12,000"; the sixth record
    // brings the prompt.
    addMtnc("EO", 1, "12,600");
    CarReminder launcher = (CarReminder) AppRun.launch();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    Intent main = AppRun.nextIntent(launcher);
    assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    // No leaves CAL unset, so home does not open the store.
    assertNull(main.getStringExtra("CAL"));
  }

  @Test
  public void storeLinkFallsBackToWebPageWithoutStoreApp() throws Exception {
    AppRun.firstRun("7ABC123", "12,000", false);
    android.app.Application app = RuntimeEnvironment.getApplication();
    // With activity checking on, starting an intent that no activity resolves throws. The market
    // link therefore fails, and only the http store page, given a fake browser here, can open.
    shadowOf(app).checkActivities(true);
    Intent web = new Intent(Intent.ACTION_VIEW,
        android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.jk.car.carreminder"));
    android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
    browser.activityInfo = new android.content.pm.ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "Browser";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
    // CAL "Y" makes home open the store link as soon as it starts.
    MainActivity home = AppRun.start(new Intent(app, MainActivity.class).putExtra("CAL", "Y"));
    assertEquals(web.getDataString(), AppRun.nextIntent(home).getDataString());
  }

  @Test
  public void reminderAlarmPostsDueItemsOncePerTerm() throws Exception {
    AppRun.firstRun("7ABC123", "12,000", false);
    addMtnc("EO", 5, "12,100"); // 6-month interval: under 30% left
    addMtnc("CF", 1, "12,200"); // 12-month interval: not due
    CarReminder launcher = (CarReminder) AppRun.launch();
    AlarmManager am = (AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE);
    ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
    // The reminder alarm repeats every 600000 ms, ten minutes, and its PendingIntent targets
    // MtncNotiService.
    assertEquals(600000L, alarm.getIntervalMs());
    assertEquals(MtncNotiService.class.getName(),
        shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

    NotificationManager nm = (NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE);
    // Firing the alarm once posts one notification; its text starts with the plate and lists only
    // the due item.
    alarm.operation.send();
    AppRun.idle();
    assertEquals(1, shadowOf(nm).getAllNotifications().size());
    String text = shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText().toString();
    System.out.println("Reminder: " + text);
    assertTrue(text.startsWith("7ABC123:"));
    assertTrue(text.contains("Engine Oil"));
    assertFalse(text.contains("Cabin Filter"));

    nm.cancelAll();
    // Within the same term, firing again after the notice was cleared posts nothing new.
    alarm.operation.send();
    AppRun.idle();
    assertEquals(0, shadowOf(nm).getAllNotifications().size());

    // monthly term: reminded two months ago, so due again
    prefs().edit().putString("noti_dt", "30").commit();
    android.database.sqlite.SQLiteDatabase db = new com.jk.car.util.db.DbHelper(launcher).getWritableDatabase();
    // Every item's last-notice time is moved back two months in the raw database, so a 30-day term
    // finds them due again.
    db.execSQL("UPDATE tb_car_mtnc SET lst_noti_dt = datetime('now', '-2 month')");
    db.close();
    alarm.operation.send();
    AppRun.idle();
    assertEquals(1, shadowOf(nm).getAllNotifications().size());
  }

  @Test
  public void failedLaunchOpensErrorReportThatMailsSupport() throws Exception {
    AppRun.firstRun("7ABC123", "12,000", false);
    android.database.sqlite.SQLiteDatabase db =
        new com.jk.car.util.db.DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    db.execSQL("UPDATE tb_usr_conf SET dt_fmt = 'bad'"); // a date format the launcher cannot use
    db.close();
    CarReminder launcher = (CarReminder) AppRun.launch();
    Intent err = AppRun.nextIntent(launcher);
    // The launch fails on the bad format and starts ErrLogSender instead of home.
    assertEquals(ErrLogSender.class.getName(), err.getComponent().getClassName());

    ErrLogSender sender = AppRun.start(err);
    AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(sender.getString(R.string.lbl_err_rpt_ask), shadowOf(ask).getMessage().toString());
    // Yes starts a mail to the support address from the app's strings, then finishes the screen.
    ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    Intent mail = AppRun.nextIntent(sender).getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, mail.getAction());
    assertArrayEquals(new String[] {sender.getString(R.string.lbl_contact_eml)},
        mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    assertTrue(sender.isFinishing());

    ErrLogSender closed = AppRun.start(err);
    // No starts nothing and only finishes the screen.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    assertNull(AppRun.nextIntent(closed));
    assertTrue(closed.isFinishing());
  }
}
