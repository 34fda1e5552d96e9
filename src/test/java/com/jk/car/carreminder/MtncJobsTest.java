/*
 * Robolectric tests of the maintenance screens: the CarMain status list, adding, editing and
 * deleting records in CarMtncAdd, the CarMtnc item detail, custom item types in MngMtnc, and CSV
 * export. Helpers chain the steps a user takes. carMain runs the first setup and opens CarMain.
 * pickType and itemScreen click list entries. addRecord fills and saves a record and returns to
 * CarMain. records reads the stored rows back through CarInfoBiz. The static lastMileageSecond is
 * shared by carMain and saveMileage. Each save that logs an odometer reading goes through
 * saveMileage, so no two such saves fall in the same wall-clock second.
 */
package com.jk.car.carreminder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.vo.CarMtncVO;
import com.jk.car.util.ui.LabelVO;
import com.jk.car.util.ui.StringUtil;

import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MtncJobsTest {

  /**
   * Formatted once, when the class loads, in the month/day/year form the screens display.
   */
  private static final String TODAY = new SimpleDateFormat("MM/dd/yyyy").format(new Date());

  /**
   * Wall-clock second of the latest mileage-logging save; static, so each test resets it through
   * carMain.
   */
  private static long lastMileageSecond;

  /**
   * Runs a save that logs a mileage: tb_car_mldg's key is (modi_dt = datetime('now'), car), so two
   * entries in one second are refused; a user never saves that fast, a test waits for the next second.
   */
  private static void saveMileage(Runnable save) throws Exception {
    while (System.currentTimeMillis() / 1000 <= lastMileageSecond) Thread.sleep(20);
    // Example: if the last save was at second 1000, the loop sleeps in 20 ms steps until the clock
    // reads 1001.
    save.run();
    lastMileageSecond = System.currentTimeMillis() / 1000;
  }

  /** First run with one car at this odometer, then the home screen's maintenance button. */
  private static CarMain carMain(String odometer) throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", odometer, false);
    // The first run logs the starting odometer, so it counts as the latest mileage save.
    lastMileageSecond = System.currentTimeMillis() / 1000;
    home.goMtnc(null);
    return AppRun.next(home);
  }

  /** CarMain menu "Add", then the entry with this code in the item type dialog. */
  private static <T extends android.app.Activity> T pickType(CarMain main, String code) throws Exception {
    main.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    // Lets the dialog show before ShadowDialog.getLatestDialog looks it up.
    AppRun.idle();
    ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.sts_list);
    for (int i = 0; i < types.getAdapter().getCount(); i++)
      if (code.equals(((Map<?, ?>) types.getAdapter().getItem(i)).get("mtnc_tp_cd"))) shadowOf(types).performItemClick(i);
    return AppRun.next(main);
  }

  /** Adds a record of this item type from CarMain and returns the CarMain it goes back to. */
  private static CarMain addRecord(CarMain main, String tp, String mileage, String work, String price) throws Exception {
    CarMtncAdd add = pickType(main, tp);
    AppRun.type(add, R.id.wrk_mldg, mileage);
    AppRun.type(add, R.id.wrk_nm, work);
    AppRun.type(add, R.id.wrk_prc, price);
    // Adding a record logs its mileage, so it goes through saveMileage.
    saveMileage(() -> add.doAddMtnc(null));
    return AppRun.next(add);
  }

  /** CarMain's status list entry for this item type opens CarMtnc. */
  private static CarMtnc itemScreen(CarMain main, String tp) throws Exception {
    ListView sts = (ListView) main.findViewById(R.id.sts_list);
    for (int i = 0; i < sts.getAdapter().getCount(); i++)
      if (tp.equals(((Map<?, ?>) sts.getAdapter().getItem(i)).get("mtnc_tp"))) shadowOf(sts).performItemClick(i);
    return AppRun.next(main);
  }

  /** The CarMtnc history row whose mileage cell shows this text. */
  private static TableRow historyRow(CarMtnc mtnc, String mileage) {
    TableLayout tbl = (TableLayout) mtnc.findViewById(R.id.tbl_mtnc_disp);
    for (int i = 0; i < tbl.getChildCount(); i++) {
      View row = tbl.getChildAt(i);
      // Matches a TableRow whose second child is a TextView showing the grouped mileage, such as
      // "12,000"; the first match is returned, and null lets tests assert a row is gone.
      if (row instanceof TableRow && ((TableRow) row).getChildCount() > 1 && ((TableRow) row).getChildAt(1) instanceof TextView
          && mileage.equals(((TextView) ((TableRow) row).getChildAt(1)).getText().toString())) return (TableRow) row;
    }
    return null;
  }

  /** The car's maintenance records of this type, as the app's report search reads them. */
  private static List<CarMtncVO> records(String tp) throws Exception {
    HashMap<String, String> p = new HashMap<String, String>();
    p.put("usr_id", AppRun.PHONE);
    p.put("prop_seq", "1");
    // usr_id and prop_seq "1" select the single car from the first run; the rows are then filtered
    // by type in memory.
    p.put("cur_flg", "A");
    List<CarMtncVO> all = new CarInfoBiz(new CarRgstDAO(RuntimeEnvironment.getApplication())).searchMtncReport(p);
    List<CarMtncVO> rtn = new ArrayList<CarMtncVO>();
    for (CarMtncVO r : all) if (tp.equals(r.getMtnc_tp())) rtn.add(r);
    return rtn;
  }

  private static List<String> statusColumn(CarMain main, String key) {
    ListView sts = (ListView) main.findViewById(R.id.sts_list);
    List<String> rtn = new ArrayList<String>();
    for (int i = 0; i < sts.getAdapter().getCount(); i++) rtn.add((String) ((Map<?, ?>) sts.getAdapter().getItem(i)).get(key));
    return rtn;
  }

  @Test
  public void carMainShowsOdometerAndItemStatusSortedByShareLeft() throws Exception {
    CarMain main = carMain("14,000");
    main = addRecord(main, "EO", "12000", "", "");  // 2,000 of 5,000 driven: 60% left
    main = addRecord(main, "BO", "13000", "", "");  // 1,000 of 40,000: 97.5 -> 98%
    main = addRecord(main, "TR", "10000", "", "");  // 4,000 of 5,000: 20%
    assertEquals("14,000mile", AppRun.text(main, R.id.dp_cur_mldg));
    assertEquals(TODAY, AppRun.text(main, R.id.dp_cur_mldg_dt));
    assertTrue(AppRun.shown(main, R.id.sts_list));
    // Ordered by share left, ascending: 20%, 60%, 98%.
    assertEquals(List.of("Tire Rotation (20% left)", "Engine Oil (60% left)", "Brake Fluid (98% left)"), statusColumn(main, "mtnc_tp_lbl"));
    // The status image codes follow the same order as the labels.
    assertEquals(List.of("R", "O", "G"), statusColumn(main, "sts_img"));
    // Brake Fluid, last done today at 13,000: due two years on (year + 2) and at 13,000 + 40,000 =
    // 53,000 miles.
    assertEquals("Due: " + TODAY.substring(0, 6) + (Integer.parseInt(TODAY.substring(6)) + 2) + "  /  53,000mile", statusColumn(main, "due_lbl").get(2));
  }

  @Test
  public void recordTodaysOdometerFromCarMainMenu() throws Exception {
    CarMain main = addRecord(carMain("12,000"), "EO", "12000", "", "");
    main.onOptionsItemSelected(new RoboMenuItem(R.id.action_mldg_add));
    AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
    // The dialog opens showing the most recent odometer entry.
    assertEquals("Last record:\n12,000mile  Date: " + TODAY, shadowOf(dlg).getMessage().toString());
    ((EditText) shadowOf(dlg).getView()).setText("");
    dlg.getButton(AlertDialog.BUTTON_POSITIVE).performClick();  // empty: nothing saved
    AppRun.idle();
    assertEquals("12,000mile", AppRun.text(main, R.id.dp_cur_mldg));

    main.onOptionsItemSelected(new RoboMenuItem(R.id.action_mldg_add));
    AlertDialog dlg2 = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) shadowOf(dlg2).getView()).setText("14500");
    saveMileage(() -> dlg2.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
    AppRun.idle();
    assertEquals("14,500mile", AppRun.text(main, R.id.dp_cur_mldg));
    // 2,500 of 5,000 miles driven since the 12,000 oil change: 50% left.
    assertEquals(List.of("Engine Oil (50% left)"), statusColumn(main, "mtnc_tp_lbl"));
    // The odometer is also kept, ungrouped, in the CarRmd preferences.
    assertEquals("14500", main.getSharedPreferences("CarRmd", 0).getString("cur_mldg", null));
  }

  @Test
  public void addMaintenanceRecordFromTypeDialog() throws Exception {
    CarMain main = carMain("12,000");
    CarMtncAdd add = pickType(main, "EO");
    assertEquals("Engine Oil", AppRun.text(add, R.id.lbl_mtnc_ttl));
    // A new record starts with the current odometer and today's date, and no delete button.
    assertEquals("12,000", AppRun.text(add, R.id.wrk_mldg));
    assertEquals(TODAY, AppRun.text(add, R.id.wrk_dt));
    assertFalse(AppRun.shown(add, R.id.btn_delete));
    AppRun.type(add, R.id.wrk_mldg, "12500");
    AppRun.type(add, R.id.wrk_nm, "Oil change");
    AppRun.type(add, R.id.wrk_prc, "1234.567");
    AppRun.type(add, R.id.mtnc_memo, "synthetic");
    AppRun.select(add, R.id.wrk_opt_cd, 3);
    AppRun.select(add, R.id.pay_tp, 2);
    assertEquals("12,500", AppRun.text(add, R.id.wrk_mldg));  // DecimalTxtWatch groups
    assertEquals("1,234.56", AppRun.text(add, R.id.wrk_prc));  // and keeps two decimals
    // Spinner position 3 of wrk_opt_cd is the Full-synthetic Oil option.
    assertEquals("Full-synthetic Oil", ((LabelVO) ((Spinner) add.findViewById(R.id.wrk_opt_cd)).getSelectedItem()).getTxtLabel());
    saveMileage(() -> add.doAddMtnc(null));

    main = AppRun.next(add);
    CarMtncVO r = records("EO").get(0);
    assertEquals(LocalDate.now().toString(), r.getWrk_dt());
    assertEquals(12500, r.getWrk_mldg());
    assertEquals(1234.56, r.getWrk_prc(), 1e-9);
    // The option and payment spinners are stored as codes, "E3" and "2", not as labels.
    assertEquals("Oil change|synthetic|E3|2", r.getWrk_nm() + "|" + r.getMtnc_memo() + "|" + r.getWrk_opt_cd() + "|" + r.getPay_tp());
    assertEquals(LocalDate.now().plusMonths(6).toString(), r.getDue_dt());  // EO: every 6 months
    assertEquals(17500, r.getDue_mldg());  // or 5,000 miles
    assertEquals("12,500mile", AppRun.text(main, R.id.dp_cur_mldg));
    // A record at the current odometer leaves the full interval: 100%.
    assertEquals(List.of("Engine Oil (100% left)"), statusColumn(main, "mtnc_tp_lbl"));
  }

  @Test
  public void addRecordChecksBadInputWithMessages() throws Exception {
    CarMtncAdd add = pickType(carMain("12,000"), "EO");
    // Three bad inputs in turn: an empty mileage, 1000001, and a 91-character work name; each
    // gives its toast, and nothing is saved or started.
    AppRun.type(add, R.id.wrk_mldg, "");
    add.doAddMtnc(null);
    assertEquals("Error[Mileage]: too short or too small.", ShadowToast.getTextOfLatestToast());
    AppRun.type(add, R.id.wrk_mldg, "1000001");
    add.doAddMtnc(null);
    assertEquals("Error[Mileage]: too long or too large.", ShadowToast.getTextOfLatestToast());
    AppRun.type(add, R.id.wrk_mldg, "12000");
    AppRun.type(add, R.id.wrk_nm, "x".repeat(91));
    add.doAddMtnc(null);
    assertEquals("Error[Work]: too long or too large.", ShadowToast.getTextOfLatestToast());
    assertNull(AppRun.nextIntent(add));
    assertEquals(0, records("EO").size());
  }

  @Test
  public void sameMileageSameDaySameItemIsNotSavedTwice() throws Exception {
    CarMain main = addRecord(carMain("12,000"), "EO", "12500", "Oil change", "");
    CarMtncAdd again = pickType(main, "EO");
    AppRun.type(again, R.id.wrk_mldg, "12500");
    // A second Engine Oil record at 12,500 on the same day is refused.
    again.doAddMtnc(null);
    assertNull(AppRun.nextIntent(again));  // the screen stays open
    assertEquals(1, records("EO").size());

    main = addRecord(main, "BO", "12500", "", "");  // another item at that mileage is no duplicate
    assertEquals(1, records("BO").size());
  }

  @Test
  public void addRecordFromItemScreenMenu() throws Exception {
    CarMtnc mtnc = itemScreen(addRecord(carMain("12,000"), "EO", "12000", "Oil A", ""), "EO");
    mtnc.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    // Adding from the item screen pre-fills the last record's mileage and, after saving, returns
    // to CarMtnc instead of CarMain.
    CarMtncAdd add = AppRun.next(mtnc);
    assertEquals("Engine Oil|12,000|" + TODAY, AppRun.text(add, R.id.lbl_mtnc_ttl) + "|" + AppRun.text(add, R.id.wrk_mldg) + "|" + AppRun.text(add, R.id.wrk_dt));
    AppRun.type(add, R.id.wrk_mldg, "17,000");
    saveMileage(() -> add.doAddMtnc(null));
    mtnc = AppRun.next(add);
    assertEquals("Engine Oil", mtnc.getActionBar().getTitle());
    // Two records now, and the item's current mileage follows the newest work, 17,000.
    assertEquals("2|17,000", AppRun.text(mtnc, R.id.txt_wrk_cnt) + "|" + AppRun.text(mtnc, R.id.dp_cur_mldg));
  }

  @Test
  public void editAndDeletePastRecordFromItemHistory() throws Exception {
    CarMain main = addRecord(carMain("12,000"), "EO", "12000", "Oil A", "50");
    main = addRecord(main, "EO", "12500", "Oil B", "60");
    CarMtnc mtnc = itemScreen(main, "EO");
    // A history row opens the record for editing: the price comes back as stored (50.0), and
    // delete is shown.
    historyRow(mtnc, "12,000").performClick();
    CarMtncAdd edit = AppRun.next(mtnc);
    assertEquals("12,000|Oil A|50.0", AppRun.text(edit, R.id.wrk_mldg) + "|" + AppRun.text(edit, R.id.wrk_nm) + "|" + AppRun.text(edit, R.id.wrk_prc));
    assertTrue(AppRun.shown(edit, R.id.btn_delete));
    AppRun.type(edit, R.id.wrk_nm, "Oil A2");
    saveMileage(() -> edit.doAddMtnc(null));
    // Saving an edit hands back an intent for the same item type, which the test starts itself.
    Intent back = AppRun.nextIntent(edit);
    assertEquals("EO", back.getStringExtra("mtncTp"));
    mtnc = AppRun.start(back);
    // Still two records, so the edit updated the row instead of adding one.
    assertEquals("2", AppRun.text(mtnc, R.id.txt_wrk_cnt));
    List<String> names = new ArrayList<String>();
    for (CarMtncVO r : records("EO")) names.add(r.getWrk_mldg() + " " + r.getWrk_nm());
    assertTrue(names.toString(), names.contains("12000 Oil A2") && names.contains("12500 Oil B"));

    assertEquals("12,500", AppRun.text(mtnc, R.id.dp_cur_mldg));  // last work
    historyRow(mtnc, "12,500").performClick();
    CarMtncAdd del = AppRun.next(mtnc);
    // Deleting also goes through saveMileage, keeping the one-save-per-second spacing.
    saveMileage(() -> del.doDelMtnc(null));
    mtnc = AppRun.next(del);
    assertEquals("1", AppRun.text(mtnc, R.id.txt_wrk_cnt));
    // Once 12,500 is deleted, the item's current mileage falls back to 12,000.
    assertEquals("12,000", AppRun.text(mtnc, R.id.dp_cur_mldg));  // the earlier record is current again
    assertNull(historyRow(mtnc, "12,500"));
  }

  @Test
  public void itemDetailShowsHistoryAndSavesInterval() throws Exception {
    CarMtnc mtnc = itemScreen(addRecord(carMain("12,000"), "EO", "12500", "Oil change", "1234.56"), "EO");
    assertEquals("Engine Oil", mtnc.getActionBar().getTitle());
    assertEquals("12,500|" + TODAY + "|1|1,234.56", AppRun.text(mtnc, R.id.dp_cur_mldg) + "|" + AppRun.text(mtnc, R.id.dp_cur_mldg_dt)
        + "|" + AppRun.text(mtnc, R.id.txt_wrk_cnt) + "|" + AppRun.text(mtnc, R.id.txt_total));
    // Engine Oil defaults: six months or 5,000 miles, and 100% left right after the work.
    assertEquals("6|5000|100%", AppRun.text(mtnc, R.id.dp_std_mon) + "|" + AppRun.text(mtnc, R.id.dp_std_mldg) + "|" + AppRun.text(mtnc, R.id.dp_mtnc_rt_txt));
    assertNotNull(historyRow(mtnc, "12,500"));

    // Zero months is refused with a toast, and the screen does not restart.
    AppRun.type(mtnc, R.id.dp_std_mon, "0");
    mtnc.addMtncTbl(null);
    assertEquals("Error[Months]: too short or too small.", ShadowToast.getTextOfLatestToast());
    assertNull(AppRun.nextIntent(mtnc));

    AppRun.type(mtnc, R.id.dp_std_mon, "4x");
    AppRun.type(mtnc, R.id.dp_std_mldg, "3,000");
    // The watchers keep only digits: "4x" becomes 4 and "3,000" becomes 3000.
    assertEquals("4|3000", AppRun.text(mtnc, R.id.dp_std_mon) + "|" + AppRun.text(mtnc, R.id.dp_std_mldg));  // IntTxtWatch
    AppRun.type(mtnc, R.id.dp_part_nm, "Filter X");
    AppRun.type(mtnc, R.id.dp_part_memo, "0W-20");
    // A valid save restarts CarMtnc, which reloads the values from storage.
    mtnc.addMtncTbl(null);
    mtnc = AppRun.next(mtnc);
    assertEquals("4|3000|Filter X|0W-20", AppRun.text(mtnc, R.id.dp_std_mon) + "|" + AppRun.text(mtnc, R.id.dp_std_mldg)
        + "|" + AppRun.text(mtnc, R.id.dp_part_nm) + "|" + AppRun.text(mtnc, R.id.dp_part_memo));
    CarMtncVO r = records("EO").get(0);
    // Due mileage is recomputed: 12,500 + 3,000 = 15,500.
    assertEquals(15500, r.getDue_mldg());
    // Compared by prefix, so only the date part four months on is checked.
    assertTrue(r.getDue_dt(), r.getDue_dt().startsWith(LocalDate.now().plusMonths(4).toString()));
  }

  @Test
  public void howToPageFromBuiltInHtmlOrUsersManualAddress() throws Exception {
    CarMtnc mtnc = itemScreen(addRecord(carMain("12,000"), "BO", "12500", "", ""), "BO");
    // With no manual address set, help opens a dialog whose WebView loads the item's raw HTML
    // resource.
    mtnc.goToHelp(null);
    Dialog help = ShadowDialog.getLatestDialog();
    assertTrue(help.isShowing());
    WebView web = (WebView) help.findViewById(R.id.mtnc_web_view);
    String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
    assertEquals(StringUtil.readTextFromResource(mtnc.getResources(), R.raw.bo_help), page);
    assertTrue(page.contains("<h2>Brake Fluid</h2>"));
    help.findViewById(R.id.btn_close).performClick();
    assertFalse(help.isShowing());

    mtnc.addMtncTbl(null);  // the item's own settings row, which "Item Settings" updates
    mtnc = AppRun.next(mtnc);
    mtnc.onOptionsItemSelected(new RoboMenuItem(R.id.action_set));
    MngMtnc mng = AppRun.next(mtnc);
    AppRun.type(mng, R.id.dp_mnl_url, "example.com/eo-guide");
    mng.doAddMtnc(null);
    mtnc = AppRun.next(mng);
    mtnc.goToHelp(null);
    Intent view = AppRun.nextIntent(mtnc);
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("http://example.com/eo-guide", view.getDataString());
  }

  @Test
  public void videoAndPartSearchButtonsSendViewIntents() throws Exception {
    CarMtnc mtnc = itemScreen(addRecord(carMain("12,000"), "EO", "12500", "", ""), "EO");
    mtnc.goVideoHelp(null);
    // The video button starts a view intent for a fixed address.
    assertEquals("http://www.youtube.com/watch?v=4v6QtCIRhFE", AppRun.nextIntent(mtnc).getDataString());

    mtnc.goToAmazon(null);  // no browser on the device
    assertNull(AppRun.nextIntent(mtnc));
    assertEquals("No app is available to open this.", ShadowToast.getTextOfLatestToast());

    ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browse");
    shadowOf(mtnc.getPackageManager()).addActivityIfNotPresent(browser);
    IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
    web.addCategory(Intent.CATEGORY_DEFAULT);
    web.addDataScheme("http");
    shadowOf(mtnc.getPackageManager()).addIntentFilterForActivity(browser, web);
    // The search query ends with the model, year and maker read from storage.
    String car = " Civic " + carModel();
    mtnc.goToAmazon(null);
    assertEquals("http://www.amazon.com/s/ref=nb_sb_noss?url=search-alias%3Dautomotive&field-keywords=Engine Oil" + car,
        AppRun.nextIntent(mtnc).getDataString());
    // When a part name is filled in, it replaces the item name in the search.
    AppRun.type(mtnc, R.id.dp_part_nm, "Filter X");
    mtnc.goToEbay(null);
    Intent ebay = AppRun.nextIntent(mtnc);
    assertEquals(Intent.ACTION_VIEW, ebay.getAction());
    assertEquals("http://www.ebay.com/sch/6000/i.html?_rdc=2&_nkw=Filter X" + car, ebay.getDataString());
  }

  /** "year maker " of the car as entered on the first run. */
  private static String carModel() throws Exception {
    HashMap<String, String> p = new HashMap<String, String>();
    p.put("usr_id", AppRun.PHONE);
    p.put("prop_seq", "1");
    com.jk.car.carreminder.vo.MdlVO mdl = new CarInfoBiz(new CarRgstDAO(RuntimeEnvironment.getApplication())).searchCarMdl(p);
    return mdl.getMdl_year() + " " + mdl.getMkr_nm() + " ";
  }

  @Test
  public void customItemTypeCreateEditDelete() throws Exception {
    CarMain main = carMain("12,000");
    // The new-type entry opens MngMtnc for a new type, so delete is hidden.
    MngMtnc mng = pickType(main, "NW");
    assertFalse(AppRun.shown(mng, R.id.btn_delete));
    AppRun.type(mng, R.id.mtnc_nm, "Brake Pads");
    AppRun.type(mng, R.id.dp_std_mon, "24");
    AppRun.type(mng, R.id.dp_std_mldg, "30000");
    AppRun.type(mng, R.id.mtnc_code_1, "Front");
    AppRun.type(mng, R.id.mtnc_code_2, "Rear");
    mng.doAddMtnc(null);
    CarMtncAdd add = AppRun.next(mng);
    assertEquals("A1", add.getIntent().getStringExtra("mtncTp"));  // first code from tb_seq_mng
    assertEquals("Brake Pads", AppRun.text(add, R.id.lbl_mtnc_ttl));
    Spinner opts = (Spinner) add.findViewById(R.id.wrk_opt_cd);
    // Two sub types give three spinner entries, with "Rear" at index 2.
    assertEquals(3, opts.getAdapter().getCount());
    assertEquals("Rear", ((LabelVO) opts.getAdapter().getItem(2)).getTxtLabel());
    AppRun.type(add, R.id.wrk_mldg, "12300");
    saveMileage(() -> add.doAddMtnc(null));
    main = AppRun.next(add);
    assertEquals(List.of("Brake Pads (100% left)"), statusColumn(main, "mtnc_tp_lbl"));

    CarMtnc mtnc = itemScreen(main, "A1");
    mtnc.onOptionsItemSelected(new RoboMenuItem(R.id.action_set));
    mng = AppRun.next(mtnc);
    assertEquals("Brake Pads|24|30000|Front|Rear", AppRun.text(mng, R.id.mtnc_nm) + "|" + AppRun.text(mng, R.id.dp_std_mon) + "|"
        + AppRun.text(mng, R.id.dp_std_mldg) + "|" + AppRun.text(mng, R.id.mtnc_code_1) + "|" + AppRun.text(mng, R.id.mtnc_code_2));
    assertTrue(AppRun.shown(mng, R.id.btn_delete));
    // Emptying sub type 2 while sub type 3 is filled leaves a gap, which is refused.
    AppRun.type(mng, R.id.mtnc_code_2, "");
    AppRun.type(mng, R.id.mtnc_code_3, "Both");
    mng.doAddMtnc(null);
    assertEquals("Sub Type[2] is empty but a later one is filled.", ShadowToast.getTextOfLatestToast());
    assertNull(AppRun.nextIntent(mng));
    AppRun.type(mng, R.id.mtnc_nm, "Brake Pads 2");
    AppRun.type(mng, R.id.mtnc_code_2, "Rear axle");
    // The fixed, renamed type saves and returns to CarMtnc under its new title.
    mng.doAddMtnc(null);
    mtnc = AppRun.next(mng);
    assertEquals("Brake Pads 2", mtnc.getActionBar().getTitle());
    mtnc.onOptionsItemSelected(new RoboMenuItem(R.id.action_set));
    mng = AppRun.next(mtnc);
    assertEquals("Front|Rear axle|Both", AppRun.text(mng, R.id.mtnc_code_1) + "|" + AppRun.text(mng, R.id.mtnc_code_2) + "|" + AppRun.text(mng, R.id.mtnc_code_3));

    // Delete asks for confirmation; the positive button removes the type and its records and
    // returns to CarMain.
    mng.doDelMtnc(null);
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    main = AppRun.next(mng);
    assertEquals(0, records("A1").size());
    assertTrue(statusColumn(main, "mtnc_tp").isEmpty());
    main.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    ListView types = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.sts_list);
    // Only the built-in types are offered again.
    assertEquals(10, types.getAdapter().getCount());  // the 9 built-in types and "add new"
  }

  @Test
  public void saveThatFailsLeavesNoPartOfIt() throws Exception {
    CarMtncAdd add = pickType(carMain("12,000"), "EO");
    AppRun.type(add, R.id.wrk_mldg, "12300");
    saveMileage(() -> {  // a second save in the same second: its odometer row is refused
      add.doAddMtnc(null);
      AppRun.type(add, R.id.wrk_mldg, "12400");
      add.doAddMtnc(null);
    });
    // Only the first of the two saves is stored; the second leaves nothing behind.
    assertEquals(1, records("EO").size());
    Thread.sleep(400);  // the saves' progress dialogs close
    // Runs the main-looper work that closes the dialogs.
    AppRun.idle();
  }

  @Test
  public void itemWithoutIntervalsTakesTheDefaults() throws Exception {
    // A record with no interval values: both FilterMtnc and OilMtnc fall back to 180 days and
    // 5,000 miles, and OilMtnc also reports 6 months.
    CarMtncVO rec = new CarMtncVO();
    rec.setMtnc_tp("EO");
    com.jk.car.carreminder.vo.CarMtncStcVO std = new com.jk.car.carreminder.util.FilterMtnc().getPerMtncInfo("EO", rec, "MM/dd/yyyy");
    assertEquals(180, std.getStdDate());
    assertEquals(5000, std.getStdMldg());
    std = new com.jk.car.carreminder.util.OilMtnc().getPerMtncInfo("EO", rec, "MM/dd/yyyy");
    assertEquals("6", std.getStdMonth());
    assertEquals(180, std.getStdDate());
    assertEquals(5000, std.getStdMldg());
  }

  @Test
  public void exportMaintenanceCsvByEmail() throws Exception {
    CarMtncAdd add = pickType(carMain("12,000"), "EO");
    AppRun.type(add, R.id.wrk_mldg, "12500");
    AppRun.type(add, R.id.wrk_nm, "Oil change");
    AppRun.type(add, R.id.wrk_prc, "1234.56");
    AppRun.type(add, R.id.mtnc_memo, "synthetic");
    AppRun.select(add, R.id.pay_tp, 2);
    saveMileage(() -> add.doAddMtnc(null));
    CarMain main = AppRun.next(add);
    // Export wraps an ACTION_SEND in a chooser; the CSV is written to the cache dir and shared
    // through a content URI.
    main.onOptionsItemSelected(new RoboMenuItem(R.id.action_expt));

    Intent chooser = AppRun.nextIntent(main);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("Car Reminder - Maintenance Report", send.getStringExtra(Intent.EXTRA_SUBJECT));
    Uri csv = send.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content://com.jk.car.carreminder.mail/Maintenance.csv", csv.toString());
    assertTrue(new File(main.getCacheDir(), "Maintenance.csv").isFile());
    String text;
    // Read back through the content resolver, as a receiving app would.
    try (InputStream in = main.getContentResolver().openInputStream(csv)) {
      text = new String(in.readAllBytes(), "UTF-8");
    }
    // Every field is quoted, and the header's first column is empty. The stored payment code shows
    // as its label, while numbers are ungrouped and dates are year-first.
    assertEquals("\"\",\"Date\",\"Odometer\",\"Work\",\"Price\",\"Payment\",\"Due Date\",\"Due Mileage\",\"Memo\"\n"
        + "\"Engine Oil\",\"" + LocalDate.now() + "\",\"12500\",\"Oil change\",\"1234.56\",\"Credit Card\",\""
        + LocalDate.now().plusMonths(6) + "\",\"17500\",\"synthetic\"\n", text);
  }
}
