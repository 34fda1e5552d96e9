/*
 * Robolectric tests that walk the car features through the app's screens. Each starts from
 * AppRun.firstRun, which registers car 1 for the test phone number, then moves on by menu items,
 * drawer clicks and direct handler calls, checking toasts, the "CarRmd" shared preferences and
 * rows read back through a new CarInfoBiz over a CarRgstDAO. Some tests write expenses, fill-ups
 * and an oil change straight through the biz layer to build home-screen totals. Photo picks are
 * answered by Gallery, a content provider registered under the authority media.
 */
package com.jk.car.carreminder;

import static org.junit.Assert.*;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.vo.CarInfoVO;
import com.jk.car.carreminder.vo.CarMtncVO;
import com.jk.car.carreminder.vo.MdlVO;
import com.jk.car.carreminder.vo.TbGasLogVO;
import com.jk.car.util.ui.LabelVO;
import com.jk.car.util.ui.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The car jobs: register a car, its photo, the home screen, switch, edit and delete a car, help. */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

  /** Lets the progress dialogs' 300 ms threads finish in this test, not in the next one. */
  @After
  public void settle() throws Exception {
    // 500 ms leaves a margin over the 300 ms threads, and the idle then runs whatever they posted
    // to the main looper.
    Thread.sleep(500);
    AppRun.idle();
  }

  @Test
  public void registerSecondCarWithTypedMakerFromHomeMenu() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    // The home screen's add-car menu item opens the maker/model screen again.
    home.onOptionsItemSelected(new RoboMenuItem(R.id.act_add_car));
    MdlYear mdl = AppRun.next(home);
    // Maker code "NB" shows the txt_mkr field for a typed maker name.
    AppRun.select(mdl, R.id.mkr_cd, makerPos(mdl, "NB"));
    assertTrue(AppRun.shown(mdl, R.id.txt_mkr));
    AppRun.type(mdl, R.id.txt_mkr, "Kit Cars Ltd");
    AppRun.type(mdl, R.id.mdlSpin, "Roadster");
    mdl.goToRegister(null);
    CarRecord rec = AppRun.next(mdl);
    AppRun.type(rec, R.id.txt_plt, "KIT-01");
    AppRun.type(rec, R.id.txt_mldg, "3,500");
    AppRun.type(rec, R.id.txt_vin, "1HGCM82633A004352");
    AppRun.type(rec, R.id.txt_per_mldg, "800");
    AppRun.type(rec, R.id.txt_buy_mldg, "10");
    AppRun.click(rec, R.id.txt_buy_date);
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // DatePicker months count from 0, so month 4 is May and the field reads 2020-05-01.
    picker.updateDate(2020, 4, 1);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppRun.idle();
    assertEquals("2020-05-01", AppRun.text(rec, R.id.txt_buy_date));
    rec.doSave(null);
    MainActivity home2 = AppRun.next(rec);

    // The second car registered gets sequence 2 and becomes the current car in the preferences.
    assertEquals("2", pref("prop_seq"));
    assertEquals("KIT-01", pref("cur_plt_no"));
    MdlVO mdlVO = biz().searchCarMdl(param("2"));
    assertEquals("Kit Cars Ltd", mdlVO.getMkr_nm());
    assertEquals("Roadster", mdlVO.getMdl_nm());
    CarInfoVO car = biz().searchCarInfo(param("2"));
    assertEquals("1HGCM82633A004352", car.getVin_no());
    assertTrue(car.getBuy_dt().startsWith("2020-05-01"));
    assertEquals("10", car.getBuy_mldg());
    // The current car is the first row on the home screen.
    assertEquals("KIT-01", row(home2, 0).get("plt_no"));
    assertEquals("3,500", row(home2, 0).get("cur_mldg"));
    assertEquals(2, ((ListView) home2.findViewById(R.id.car_list)).getAdapter().getCount());
  }

  @Test
  public void registerCarChecksMakerModelAndPlate() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    home.onOptionsItemSelected(new RoboMenuItem(R.id.act_add_car));
    MdlYear mdl = AppRun.next(home);
    // Nothing is chosen in the maker spinner yet, so the first check fails on the maker.
    mdl.goToRegister(null);
    assertEquals("Error[Register Car]: please select one.", ShadowToast.getTextOfLatestToast());
    // With "NB" chosen but txt_mkr left empty, the error names the Register Car field, not the
    // model.
    AppRun.select(mdl, R.id.mkr_cd, makerPos(mdl, "NB"));
    AppRun.type(mdl, R.id.mdlSpin, "Roadster");
    mdl.goToRegister(null);
    assertEquals("Error[Register Car]: a value is required.", ShadowToast.getTextOfLatestToast());
    AppRun.select(mdl, R.id.mkr_cd, 1);
    // A model of only spaces counts as empty.
    AppRun.type(mdl, R.id.mdlSpin, "  ");
    mdl.goToRegister(null);
    assertEquals("Error[Model]: a value is required.", ShadowToast.getTextOfLatestToast());
    // None of the three failed attempts started the record screen.
    assertNull(AppRun.nextIntent(mdl));

    AppRun.type(mdl, R.id.mdlSpin, "Civic");
    mdl.goToRegister(null);
    CarRecord rec = AppRun.next(mdl);
    // Mileage is given but the plate is not, so the plate is reported first.
    AppRun.type(rec, R.id.txt_mldg, "100");
    rec.doSave(null);
    assertEquals("Error[Plate No.]: a value is required.", ShadowToast.getTextOfLatestToast());
    AppRun.type(rec, R.id.txt_plt, "X1");
    // 2,000,000 fails the length or size check; only the end of the message is checked.
    AppRun.type(rec, R.id.txt_mldg, "2,000,000");
    rec.doSave(null);
    assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(": too long or too large."));
    assertNull(AppRun.nextIntent(rec));
    // Both save attempts failed, so only the first car is listed.
    assertEquals(1, biz().searchMainDisp(param("1")).size());
  }

  @Test
  public void carPhotoFromGalleryShowsOnTheCar() throws Exception {
    Robolectric.setupContentProvider(Gallery.class, "media");
    // Each id maps to the path of a 300x400 JPEG written to the cache directory.
    Gallery.FILES.put("5", picture("front.jpg"));
    Gallery.FILES.put("6", picture("side.jpg"));
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    home.onOptionsItemSelected(new RoboMenuItem(R.id.act_add_car));
    MdlYear mdl = AppRun.next(home);
    AppRun.select(mdl, R.id.mkr_cd, 1);
    AppRun.type(mdl, R.id.mdlSpin, "Golf");
    mdl.goToRegister(null);
    CarRecord rec = AppRun.next(mdl);
    // The last segment of this URI, "5", is the id Gallery looks up when no selection arguments
    // are passed.
    pick(rec, Uri.parse("content://media/external/images/media/5"));
    AppRun.type(rec, R.id.txt_plt, "PIC-1");
    AppRun.type(rec, R.id.txt_mldg, "500");
    AppRun.type(rec, R.id.txt_per_mldg, "500");
    rec.doSave(null);
    home = AppRun.next(rec);
    String saved = biz().searchCarInfo(param("2")).getImg_src();
    // The picked image is copied into the app's files directory, and that path is what gets saved.
    assertTrue(saved, saved.startsWith(rec.getFilesDir() + "/") && saved.endsWith(".jpg"));
    ListView cars = (ListView) home.findViewById(R.id.car_list);
    ImageView icon = (ImageView) cars.getAdapter().getView(0, null, cars).findViewById(R.id.icon_car_img);
    // The list icon is a scaled bitmap, 106 px wide, not the 300 px source.
    assertEquals(106, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

    UsrConfData conf = carSettings(home);
    Thread.sleep(1000); // the saved copy is named by the second it is made
    // A documents-style URI with encoded id 6; Gallery can serve it only through the id it
    // receives in selection arguments or as the last path segment.
    pick(conf, Uri.parse("content://com.android.providers.media.documents/document/image%3A6"));
    assertTrue(new File(saved).exists()); // kept until the new one is saved
    // Saving the settings stores the new path and then the old copy is deleted, as the next
    // assertions show.
    conf.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    String changed = biz().searchCarInfo(param("2")).getImg_src();
    assertNotEquals(saved, changed);
    assertTrue(new File(changed).exists());
    assertFalse(new File(saved).exists());
  }

  @Test
  public void homeScreenForEachPeriodAndACustomRange() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    LocalDate today = LocalDate.now();
    // Expenses of 10, 20, 40, 80, 160 and 320 (10 shifted left by the index), dated 0, 1, 3, 6, 12
    // and 60 months back.
    int[] monthsBack = { 0, 1, 3, 6, 12, 60 };
    for (int i = 0; i < monthsBack.length; i++) expense(today.minusMonths(monthsBack[i]), 10 << i);
    Thread.sleep(1000); // odometer readings are keyed by the second they are saved
    // A fuel cost of 5, one month back.
    fillUp(today.minusMonths(1), 12500, "5");
    Thread.sleep(1000);
    // The oil change costs nothing, so it adds nothing to the totals below.
    oilChange(today.minusMonths(2), 11000);
    // Drawer position 0 opens the home screen again, so it reloads with the new records.
    drawer(home, 0);
    home = AppRun.next(home);
    Map<?, ?> oil = (Map<?, ?>) ((List<?>) row(home, 0).get("stsList")).get(0);
    assertTrue(oil.get("mtnc_tp_lbl").toString().startsWith("Engine Oil ("));
    // Status image code "O" for an oil change done two months ago.
    assertEquals("O", oil.get("sts_img"));
    assertEquals("Last done: " + us(today.minusMonths(2)) + "  /  11,000mile", oil.get("mtnc_sts"));
    // spinner position (the saved -3 first) and the expenses and fuel counted from its first day
    int[][] periods = { { 2, 75 }, { 0, 635 }, { 1, 35 }, { 3, 155 }, { 4, 315 } };
    for (int[] period : periods) {
      AppRun.select(home, R.id.fnd_prd_cnd, period[0]);
      // Position 2 is already selected, so choosing it starts no new screen; every other period
      // reopens home.
      if (period[0] != 2) home = AppRun.next(home);
      assertEquals("$" + period[1], row(home, 0).get("exp_amt"));
    }
    // The last period selected, 12 months, shows its range as start~end in US format.
    assertEquals(us(today.minusMonths(12)) + "~" + us(today), AppRun.text(home, R.id.dp_sear_cond));

    while (shadowOf(home).getNextStartedActivity() != null) continue; // the screens started so far
    // Position 5 opens the custom range dialog instead of starting a screen.
    AppRun.select(home, R.id.fnd_prd_cnd, 5);
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Start today and end a month ago: rejected with a toast, and no screen is started.
    customRange(dialog, today, today.minusMonths(1));
    assertEquals("[Error] The start date is after the end date.", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(home).getNextStartedActivity());
    // From 6 to 3 months back only the 80 and 40 expenses fall in range, giving $120; the fuel one
    // month back does not.
    customRange(dialog, today.minusMonths(6), today.minusMonths(3));
    home = AppRun.next(home);
    assertEquals("$120", row(home, 0).get("exp_amt"));
    // The last-work line shows the 3-month expense, which carries no odometer, hence 0mile.
    assertEquals(us(today.minusMonths(3)) + "  at 0mile", row(home, 0).get("dp_mtnc_dt"));
  }

  @Test
  public void homeTotalOfACarWithOnlyFillUpsIsItsFuelTotal() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    // Keeps the fill-up's reading in a different second from the first-run reading.
    Thread.sleep(1000);
    fillUp(LocalDate.now(), 12500, "50");
    drawer(home, 0);
    home = AppRun.next(home);
    assertEquals("$50", row(home, 0).get("exp_amt"));
    // With no expenses, the total equals the fuel line.
    assertEquals("   - Fuel:  $50", row(home, 0).get("dp_amt"));
  }

  @Test
  public void switchCurrentCarThenJumpToItsScreensAndDrawerEntries() throws Exception {
    // addCar makes SEC-2 the current car, so it takes row 0 and car 1 moves to row 1.
    MainActivity home = addCar(AppRun.firstRun("7ABC123", "12,000", false), "SEC-2", "");
    assertEquals("SEC-2", row(home, 0).get("plt_no"));
    View other = rowView(home, 1);
    // Only the current car's row shows its navigation buttons.
    assertEquals(View.GONE, other.findViewById(R.id.row_navi).getVisibility());
    // Choosing car 1 as current restarts the home screen.
    other.findViewById(R.id.btn_use_chk).performClick();
    home = AppRun.next(home);
    assertEquals("1", pref("prop_seq"));
    // The switch is also stored as the default car in the login record, not only in the
    // preferences.
    assertEquals("1", biz().searchLogin(AppRun.PHONE, AppRun.PHONE + "39").getDflt_prop_seq());
    assertEquals("7ABC123", row(home, 0).get("plt_no"));
    assertEquals("Home (7ABC123)", home.getActionBar().getTitle());

    ViewGroup navi = (ViewGroup) rowView(home, 0).findViewById(R.id.row_navi);
    assertEquals(View.VISIBLE, navi.getVisibility());
    // The navigation row's children in order lead to these three screens, each titled with the
    // current plate.
    Class<?>[] jumps = { CarMain.class, GasMng.class, ExpRpt.class };
    for (int i = 0; i < jumps.length; i++) {
      navi.getChildAt(i).performClick();
      Activity screen = AppRun.next(home);
      assertEquals(jumps[i], screen.getClass());
      assertTrue(screen.getActionBar().getTitle().toString().contains("7ABC123"));
    }

    // Drawer positions 0 to 7 in order; position 7 is the settings screen that carSettings uses.
    Class<?>[] entries = { MainActivity.class, CarMain.class, GasMng.class, ExpRpt.class, ChkList.class,
        CarAcdnt.class, EmgHelp.class, UsrConfGen.class };
    for (int pos = 0; pos < entries.length; pos++) {
      drawer(home, pos);
      Activity screen = AppRun.next(home);
      assertEquals(entries[pos], screen.getClass());
      assertFalse(screen.isFinishing());
    }
  }

  @Test
  public void editCarInCarSettings() throws Exception {
    UsrConfData conf = carSettings(addCar(AppRun.firstRun("7ABC123", "12,000", false), "SEC-2", "1HGCM82633A004352"));
    assertEquals("SEC-2", AppRun.text(conf, R.id.txt_plt));
    assertTrue(AppRun.shown(conf, R.id.txt_vin));
    // An empty plate is rejected and the stored plate stays SEC-2.
    AppRun.type(conf, R.id.txt_plt, "");
    conf.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    assertEquals("Error[Plate No.]: a value is required.", ShadowToast.getTextOfLatestToast());
    assertEquals("SEC-2", biz().searchCarInfo(param("2")).getPlt_no());
    AppRun.type(conf, R.id.txt_plt, "NEW-777");
    AppRun.type(conf, R.id.txt_vin, "JH4KA7561PC008269");
    AppRun.type(conf, R.id.txt_memo, "Winter tyres");
    AppRun.type(conf, R.id.txt_mldg, "40,450");
    // Without the pause the new reading could fall in the same second as the one saved at
    // registration.
    Thread.sleep(1000); // odometer readings are keyed by the second they are saved
    conf.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    // The field may show the mileage with grouping commas, so they are stripped before comparing.
    assertEquals("40450", AppRun.text(conf, R.id.txt_mldg).replace(",", ""));
    CarInfoVO car = biz().searchCarInfo(param("2"));
    assertEquals(40450, car.getCur_mldg());
    assertEquals("NEW-777", car.getPlt_no());
    assertEquals("JH4KA7561PC008269", car.getVin_no());
    assertEquals("Winter tyres", car.getMemo());
    // After the save the car spinner's label shows the new plate.
    assertEquals("NEW-777", ((LabelVO) ((Spinner) conf.findViewById(R.id.wrk_opt_cd)).getSelectedItem()).getTxtLabel());

    // Selecting another car in the spinner restarts the settings screen with that car.
    AppRun.select(conf, R.id.wrk_opt_cd, carPos(conf, "1"));
    conf = AppRun.next(conf);
    assertEquals("1", pref("prop_seq"));
    assertEquals("7ABC123", AppRun.text(conf, R.id.txt_plt));
    assertEquals("12000", AppRun.text(conf, R.id.txt_mldg).replace(",", ""));
    // Car 1 was registered without a VIN, and its VIN field is hidden, while SEC-2, which has one,
    // shows the field.
    assertFalse(AppRun.shown(conf, R.id.txt_vin));
  }

  @Test
  public void deleteCarsThenTheOtherIsCurrentOnNextLaunchAndAfterTheLastRegisterAnew() throws Exception {
    UsrConfData conf = carSettings(addCar(AppRun.firstRun("7ABC123", "12,000", false), "SEC-2", ""));
    // Switches to car 1 first so that deleting the shown car removes car 1.
    AppRun.select(conf, R.id.wrk_opt_cd, carPos(conf, "1"));
    conf = AppRun.next(conf);
    deleteShownCar(conf);
    conf = AppRun.next(conf);
    // After the delete the remaining car, SEC-2, becomes current.
    assertEquals("SEC-2", AppRun.text(conf, R.id.txt_plt));
    assertEquals("2", pref("prop_seq"));
    // Car 1's model row is gone, so its model name reads back as null.
    assertNull(biz().searchCarMdl(param("1")).getMdl_nm());

    CarReminder launcher = (CarReminder) AppRun.launch();
    // The launcher waits on a splash before starting the next screen; with a car left it goes to
    // home.
    Thread.sleep(2500); // the splash
    MainActivity home = AppRun.next(launcher);
    assertEquals(1, ((ListView) home.findViewById(R.id.car_list)).getAdapter().getCount());
    assertEquals("SEC-2", row(home, 0).get("plt_no"));
    assertEquals("Home (SEC-2)", home.getActionBar().getTitle());

    conf = carSettings(home);
    deleteShownCar(conf);
    // Deleting the last car leaves the list empty and starts the maker/model screen for a new
    // registration.
    assertTrue(biz().searchMainDisp(param("2")).isEmpty());
    MdlYear mdl = AppRun.next(conf);
    AppRun.select(mdl, R.id.mkr_cd, 3);
    AppRun.type(mdl, R.id.mdlSpin, "Corolla");
    mdl.goToRegister(null);
    CarRecord rec = AppRun.next(mdl);
    AppRun.type(rec, R.id.txt_plt, "NEW-1");
    AppRun.type(rec, R.id.txt_mldg, "5");
    AppRun.type(rec, R.id.txt_per_mldg, "700");
    rec.doSave(null);
    home = AppRun.next(rec);
    assertEquals("NEW-1", row(home, 0).get("plt_no"));
    // The newly registered car is both the current car and the login's default car.
    assertEquals(pref("prop_seq"), biz().searchLogin(AppRun.PHONE, AppRun.PHONE + "39").getDflt_prop_seq());
  }

  @Test
  public void helpManualShowsItsFivePages() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    home.onOptionsItemSelected(new RoboMenuItem(R.id.icon_front_help));
    HelpManualActivity help = AppRun.next(home);
    ViewPager pager = (ViewPager) help.findViewById(R.id.pager);
    // Titles and raw HTML resources for pages 0 to 4, in pager order.
    String[] titles = { "Home", "Maintenance- 1", "Maintenance- 2", "Fuel", "Emergency" };
    int[] pages = { R.raw.mnl_home, R.raw.mnl_mtnc_1, R.raw.mnl_mtnc_2, R.raw.mnl_gas, R.raw.mnl_emg_1 };
    assertEquals(5, pager.getAdapter().getCount());
    for (int i = 0; i < pages.length; i++) {
      // false turns off smooth scrolling; the idle lets the pager create the page's fragment.
      pager.setCurrentItem(i, false);
      AppRun.idle();
      assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
      WebView web = null;
      for (Fragment page : help.getSupportFragmentManager().getFragments())
        if (page != null && page.getArguments().getInt("object") == i + 1) web = (WebView) page.getView().findViewById(R.id.view_manual);
      String html = StringUtil.readTextFromResource(help.getResources(), pages[i]);
      assertTrue(html.contains("<title>"));
      // The web view is given the raw resource's HTML unchanged.
      assertEquals(html, shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
  }

  @Test
  public void estimatedMileageOfATodaysOrMissingReading() throws Exception {
    CarInfoVO car = new CarInfoVO();
    car.setCur_mldg(12000);
    car.setDt_fmt("MM/dd/yyyy");
    car.setCur_mldg_dt(us(LocalDate.now()));
    // The reading is dated today in the car's MM/dd/yyyy format, so the estimate is the reading
    // itself, 12000.
    assertEquals(12000, com.jk.car.carreminder.util.CarUtil.getCarEstMldg(false, car));
    // A car with no reading: the DAO's null date comes through dtFmtChanger as "".
    car.setCur_mldg_dt("");
    // With no reading date the estimate is 0, not the stored 12000.
    assertEquals(0, com.jk.car.carreminder.util.CarUtil.getCarEstMldg(false, car));
  }

  /**
   * The pattern the app uses on a US device, matched by the expected labels.
   */
  private static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy");

  private static String us(LocalDate day) {
    return day.format(US);
  }

  /**
   * A new DAO on the application context each call, so reads see what the screens wrote to the
   * database.
   */
  private static CarInfoBiz biz() {
    return new CarInfoBiz(new CarRgstDAO(RuntimeEnvironment.getApplication()));
  }

  private static String pref(String key) {
    // null if the key was never written.
    return RuntimeEnvironment.getApplication().getSharedPreferences("CarRmd", Context.MODE_PRIVATE).getString(key, null);
  }

  /**
   * The lookup keys the biz methods take for one car of the test user; "C" and "Y" are passed as
   * given.
   */
  private static HashMap<String, String> param(String propSeq) {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("usr_id", AppRun.PHONE);
    map.put("prop_tp", "C");
    map.put("prop_seq", propSeq);
    map.put("cur_flg", "Y");
    return map;
  }

  /**
   * Sets both date pickers, with months converted to the picker's 0-based months, then clicks
   * apply.
   */
  private static void customRange(Dialog dialog, LocalDate from, LocalDate to) {
    ((DatePicker) dialog.findViewById(R.id.dpStartDate)).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
    ((DatePicker) dialog.findViewById(R.id.dpEndDate)).updateDate(to.getYear(), to.getMonthValue() - 1, to.getDayOfMonth());
    dialog.findViewById(R.id.dt_aply).performClick();
    AppRun.idle();
  }

  /** Adds a car from the home screen's menu; returns the home screen it opens. */
  private static MainActivity addCar(MainActivity home, String plate, String vin) throws Exception {
    home.onOptionsItemSelected(new RoboMenuItem(R.id.act_add_car));
    MdlYear mdl = AppRun.next(home);
    // Maker position 2 and model "Accord"; plate and VIN come from the caller, an empty VIN
    // meaning none.
    AppRun.select(mdl, R.id.mkr_cd, 2);
    AppRun.type(mdl, R.id.mdlSpin, "Accord");
    mdl.goToRegister(null);
    CarRecord rec = AppRun.next(mdl);
    AppRun.type(rec, R.id.txt_plt, plate);
    AppRun.type(rec, R.id.txt_vin, vin);
    AppRun.type(rec, R.id.txt_mldg, "40,000");
    AppRun.type(rec, R.id.txt_per_mldg, "900");
    rec.doSave(null);
    return AppRun.next(rec);
  }

  private static View rowView(MainActivity home, int pos) {
    ListView cars = (ListView) home.findViewById(R.id.car_list);
    // getView builds a new row from the adapter, so clicks on it run the adapter's listeners
    // without a layout pass.
    return cars.getAdapter().getView(pos, null, cars);
  }

  /** Settings from the drawer, then the car settings button. */
  private static UsrConfData carSettings(MainActivity home) throws Exception {
    drawer(home, 7);
    UsrConfGen gen = AppRun.next(home);
    gen.goUsrData(null);
    return AppRun.next(gen);
  }

  private static void deleteShownCar(UsrConfData conf) {
    conf.onOptionsItemSelected(new RoboMenuItem(R.id.action_del_btn));
    // Confirms the delete dialog the delete menu item opens.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppRun.idle();
  }

  /**
   * Returns the spinner position whose code value equals the car's sequence, or -1 if none does.
   */
  private static int carPos(UsrConfData conf, String propSeq) {
    Spinner spin = (Spinner) conf.findViewById(R.id.wrk_opt_cd);
    for (int i = 0; i < spin.getAdapter().getCount(); i++)
      if (propSeq.equals(((LabelVO) spin.getAdapter().getItem(i)).getCodeValue())) return i;
    return -1;
  }

  /**
   * Row data as the home adapter holds it, a map keyed by names such as plt_no and exp_amt.
   */
  private static Map<?, ?> row(MainActivity home, int pos) {
    return (Map<?, ?>) ((ListView) home.findViewById(R.id.car_list)).getAdapter().getItem(pos);
  }

  /** A parking expense of the first car, as ExpRptAdd saves it. */
  private static void expense(LocalDate day, double amount) throws Exception {
    CarMtncVO exp = new CarMtncVO();
    exp.setUsr_id(AppRun.PHONE);
    // Car 1 is the car firstRun registers.
    exp.setProp_seq(1);
    exp.setMtnc_tp("XP");
    exp.setWrk_dt(day.toString());
    exp.setWrk_tp("3");
    exp.setWrk_nm("Parking");
    exp.setWrk_prc(amount);
    exp.setMtnc_memo("");
    exp.setPay_tp("1");
    biz().addExpRpt(exp);
  }

  /** An oil change of the first car at no cost, as CarMtncAdd saves it. */
  private static void oilChange(LocalDate day, int odometer) throws Exception {
    CarMtncVO oil = new CarMtncVO();
    oil.setUsr_id(AppRun.PHONE);
    oil.setProp_seq(1);
    oil.setMtnc_tp("EO");
    oil.setWrk_dt(day.toString());
    oil.setWrk_mldg(odometer);
    oil.setWrk_nm("Oil change");
    oil.setMtnc_memo("");
    oil.setWrk_opt_cd("");
    oil.setPay_tp("1");
    // Next oil change due 5000 miles and 6 months after this one.
    oil.setDue_mldg(odometer + 5000);
    oil.setDue_dt(day.plusMonths(6).toString());
    oil.setWrk_tp("1");
    oil.setSvrc_tp("P");
    biz().addUsrMtncPop(oil);
  }

  /** A fill-up of the first car, as GasMngAdd saves it. */
  private static void fillUp(LocalDate day, int odometer, String amount) throws Exception {
    TbGasLogVO gas = new TbGasLogVO();
    gas.setUsr_id(AppRun.PHONE);
    gas.setProp_seq(1);
    gas.setGas_dt(day.toString());
    gas.setGas_vol("2");
    gas.setGas_rate("2.5");
    // The amount is a string; with vol 2 and rate 2.5 it need not equal their product.
    gas.setGas_amt(amount);
    gas.setGas_mldg(odometer);
    gas.setGas_tp("");
    gas.setGas_memo("");
    gas.setPay_tp("1");
    biz().addGasLog(gas);
  }

  private static int makerPos(MdlYear mdl, String code) {
    Spinner spin = (Spinner) mdl.findViewById(R.id.mkr_cd);
    for (int i = 0; i < spin.getAdapter().getCount(); i++)
      if (code.equals(((LabelVO) spin.getAdapter().getItem(i)).getCodeValue())) return i;
    return -1;
  }

  /** What a gallery answers: the file path of each picked image id (MediaStore DATA). */
  public static class Gallery extends ContentProvider {
    /**
     * Static, so entries put by one test stay for later tests in the same JVM.
     */
    static final Map<String, String> FILES = new HashMap<String, String>();
    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] cols, String sel, String[] args, String order) {
      MatrixCursor csr = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
      // Uses the first selection argument when one is passed, otherwise the URI's last segment.
      String id = args != null ? args[0] : uri.getLastPathSegment();
      // An unknown id gives an empty cursor with just the DATA column.
      if (FILES.containsKey(id)) csr.addRow(new Object[] { FILES.get(id) });
      return csr;
    }
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String sel, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
  }

  private static String picture(String name) throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    FileOutputStream out = new FileOutputStream(file);
    // A 300x400 bitmap saved as a JPEG at quality 90.
    Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    out.close();
    return file.getPath();
  }

  /** Clicks the car image, then answers the picker it started with the given image. */
  private static void pick(Activity act, Uri image) {
    AppRun.click(act, R.id.view_car_img);
    // Clicking the image starts a picker for a result; that request is answered with RESULT_OK and
    // the image URI as data.
    Intent request = shadowOf(act).getNextStartedActivityForResult().intent;
    shadowOf(act).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
    AppRun.idle();
  }

  private static void drawer(Activity act, int pos) {
    ((ListView) act.findViewById(R.id.left_drawer)).performItemClick(null, pos, pos);
    AppRun.idle();
  }
}
