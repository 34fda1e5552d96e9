/*
 * Helpers that drive the app under Robolectric. device prepares the shadow telephony and
 * permissions, launch and start build an activity and drain the main looper, and next follows the
 * intent a screen started into the next activity. click, select, start and nextIntent idle the
 * main looper, so posted handlers and listeners have run before the caller reads the screen.
 * firstRun calls device before launch, then chains the helpers through the launcher, maker/model
 * and car record screens to the home screen.
 */
package com.jk.car.carreminder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the app as a user does: from the launcher, screen by screen. */
public class AppRun {

  /**
   * The line number given to the shadow TelephonyManager; the tests also use it as the usr_id when
   * they read the database.
   */
  public static final String PHONE = "5550001";

  /** A device with this phone number and SIM country, the runtime permissions granted. */
  public static void device(String simCountry) {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
    TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
    shadowOf(tm).setLine1Number(PHONE);
    shadowOf(tm).setSimCountryIso(simCountry);
  }

  /** Starts the activity that the manifest names for MAIN/LAUNCHER. */
  public static Activity launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    // Takes the first activity that resolves; get(0) throws if the package declares no
    // MAIN/LAUNCHER activity.
    ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
    main.setClassName(app, info.activityInfo.name);
    return start(main);
  }

  /**
   * The intent must name an explicit component, as the ones from launch and from started screens
   * do; its class name is loaded and cast unchecked to the caller's type.
   */
  @SuppressWarnings("unchecked")
  public static <T extends Activity> T start(Intent intent) throws Exception {
    Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
    // setup() takes the activity through create, start, resume and visible before the looper is
    // drained.
    T act = Robolectric.buildActivity(cls, intent).setup().get();
    idle();
    return act;
  }

  public static <T extends Activity> T start(Class<T> cls) throws Exception {
    return start(new Intent(RuntimeEnvironment.getApplication(), cls));
  }

  /** The intent the screen (or anything in the app) started last. */
  public static Intent nextIntent(Activity from) {
    idle();
    Intent intent = shadowOf(from).getNextStartedActivity();
    // Falls back to the application's record when the activity itself started nothing; null if
    // neither started an activity.
    if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return intent;
  }

  /** Opens the screen that the given one started. */
  public static <T extends Activity> T next(Activity from) throws Exception {
    // Throws if nothing was started, because start dereferences the intent's component.
    return start(nextIntent(from));
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Performs the click, then idles so whatever the click posted has run before the next step.
   */
  public static void click(Activity act, int id) {
    act.findViewById(id).performClick();
    idle();
  }

  /**
   * Unlike click and select, this sets the text without idling the looper.
   */
  public static void type(Activity act, int id, String text) {
    ((EditText) act.findViewById(id)).setText(text);
  }

  public static String text(Activity act, int id) {
    return ((TextView) act.findViewById(id)).getText().toString();
  }

  /**
   * Idles after selecting, so the spinner's selection listener runs before the caller continues.
   */
  public static void select(Activity act, int id, int pos) {
    ((Spinner) act.findViewById(id)).setSelection(pos);
    idle();
  }

  public static boolean shown(Activity act, int id) {
    return act.findViewById(id).getVisibility() == View.VISIBLE;
  }

  /** A first run on a US device: register, enter one car, reach the home screen. */
  public static MainActivity firstRun(String plate, String mileage, boolean print) throws Exception {
    // A US SIM country; the dates and currency the tests expect are in US formats.
    device("us");
    CarReminder launcher = (CarReminder) launch();
    if (print) System.out.println("CarReminder: button '" + text(launcher, R.id.button1) + "' shown=" + shown(launcher, R.id.button1));
    // button1 on the launcher screen leads to the maker/model screen.
    click(launcher, R.id.button1);
    MdlYear mdlYear = next(launcher);
    // Position 1 is used because with nothing chosen the register handler shows "please select
    // one".
    select(mdlYear, R.id.mkr_cd, 1);
    type(mdlYear, R.id.mdlSpin, "Civic");
    if (print) System.out.println("MdlYear: maker=" + ((com.jk.car.util.ui.LabelVO) ((Spinner) mdlYear.findViewById(R.id.mkr_cd)).getSelectedItem()).getTxtLabel()
        + " year=" + ((Spinner) mdlYear.findViewById(R.id.yearSpin)).getSelectedItem() + " model=" + text(mdlYear, R.id.mdlSpin));
    // Calls the click handler directly with a null view instead of clicking a button.
    mdlYear.goToRegister(null);
    CarRecord record = next(mdlYear);
    type(record, R.id.txt_plt, plate);
    type(record, R.id.txt_mldg, mileage);
    // The car record screen needs this value as well as plate and mileage before it saves.
    type(record, R.id.txt_per_mldg, "1000");
    if (print) System.out.println("CarRecord: plate=" + text(record, R.id.txt_plt) + " odometer=" + text(record, R.id.txt_mldg));
    record.doSave(null);
    return next(record);
  }
}
