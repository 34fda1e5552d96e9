/*
 * Robolectric tests that drive the check-list screens end to end. Each test starts with a first
 * run and a drawer tap, then ticks items, files and edits check reports, edits item lists and
 * filters the report list. What the screens show is compared with the app's raw seed lists and
 * with rows read back through CarInfoBiz. Helpers read an adapter's labels, the clickable rows of
 * a report table, and every stored report with its ticked item names, so each step is checked both
 * on screen and in the database. Queries are keyed by the user id and car sequence read from the
 * "CarRmd" shared preferences. Dates are counted from today with DateUtil, so expected values move
 * with the clock but agree within one run.
 */
package com.jk.car.carreminder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.vo.ChkListVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChkJobsTest {

  /** A day months from today, in the US user's date format. */
  private static String day(int months) {
    // The result is compared word for word with text on the screens, so the pattern must match
    // what they display; day(0) is today and day(-3) is the same day three months back.
    return DateUtil.addDateByMonth("MM/dd/yyyy", months);
  }

  /** The items a check-list screen lists. */
  private static List<String> items(Activity act) {
    // Rows are built through the adapter with getView(i, null, lst) rather than read from the
    // ListView's children, so every item counts even if none has been laid out.
    ListView lst = (ListView) act.findViewById(R.id.fd_list);
    List<String> out = new ArrayList<String>();
    for (int i = 0; i < lst.getAdapter().getCount(); i++)
      out.add(((TextView) lst.getAdapter().getView(i, null, lst).findViewById(R.id.txt_lbl)).getText().toString());
    return out;
  }

  /** The lines of a raw list, as the app ships it. */
  private static List<String> raw(int id) {
    // Each line of the raw resource is one expected item, in file order, because callers compare
    // whole lists with assertEquals.
    Scanner sc = new Scanner(RuntimeEnvironment.getApplication().getResources().openRawResource(id), "UTF-8");
    List<String> out = new ArrayList<String>();
    while (sc.hasNextLine()) out.add(sc.nextLine());
    return out;
  }

  /** First run, then the drawer's check-list entry. */
  private static ChkList openChkList() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    ((ListView) home.findViewById(R.id.left_drawer)).performItemClick(null, 4, 4);
    return AppRun.next(home);
  }

  private static void tick(ChkList chk, int... rows) {
    ListView lst = (ListView) chk.findViewById(R.id.fd_list);
    // Rows are zero-based list positions, so tick(chk, 0, 2) clicks the checkboxes of the first
    // and third items.
    for (int r : rows) ((CheckBox) lst.getAdapter().getView(r, null, lst).findViewById(R.id.use_chk)).performClick();
  }

  /** Ticks items, files a report for them on a date; returns the check list shown after. */
  private static ChkList report(ChkList chk, String date, int... rows) throws Exception {
    // The items must be ticked before the add action, which refuses to open the report form when
    // nothing is ticked.
    tick(chk, rows);
    chk.onOptionsItemSelected(new RoboMenuItem(R.id.add_rpt_btn));
    ChkRptAdd add = AppRun.next(chk);
    // The date is typed in the display format; reports() later reads it back as yyyy-MM-dd.
    AppRun.type(add, R.id.wrk_dt, date);
    add.doAddRpt(null);
    // The screen shown after saving is the check list again, so calls chain as chk = report(chk,
    // ...).
    return AppRun.next(add);
  }

  private static String[] user() {
    SharedPreferences shp = RuntimeEnvironment.getApplication().getSharedPreferences("CarRmd", 0);
    // Index 0 is the user id and index 1 the car's prop_seq; either is null if its key is missing,
    // and every query below is keyed by both.
    return new String[] {shp.getString("usr_id", null), shp.getString("prop_seq", null)};
  }

  private static CarInfoBiz biz() {
    // A new biz and DAO are made on each call, so every read goes to the database the screens
    // wrote.
    return new CarInfoBiz(new CarRgstDAO(RuntimeEnvironment.getApplication()));
  }

  /** Every stored report as "type date mileage result desc: ticked items". */
  private static List<String> reports() throws Exception {
    String[] u = user();
    List<String> out = new ArrayList<String>();
    // The range from 1000-01-01 to 9999-12-31 takes in any stored date, so no report is dropped by
    // date.
    for (ChkListVO r : biz().searchChkRptList(new String[] {u[0], u[1], "AL", "1000-01-01", "9999-12-31"})) {
      List<String> itms = new ArrayList<String>();
      // Ticked items are fetched for each report by its log_rpt_seq and listed in the order the
      // query returns them.
      for (HashMap<String, String> m : biz().searchChkRptItm(u[0], u[1], r.getLog_rpt_seq())) itms.add(m.get("fd_nm"));
      // For example, a daily report filed today at 12000 with result 1, note "left bulb dim" and
      // the first and third items ticked reads "DY <today> 12000 1 left bulb dim: [first, third]".
      out.add(r.getChk_tp_cd() + " " + r.getWrk_dt() + " " + r.getWrk_mldg() + " " + r.getChk_rsl() + " " + r.getChk_desc() + ": " + itms);
    }
    return out;
  }

  /** The record rows of the report list, cells joined by "|". */
  private static List<String> rows(Activity act) {
    List<String> out = new ArrayList<String>();
    TableLayout tbl = (TableLayout) act.findViewById(R.id.tbl_gas_disp);
    for (int i = 0; i < tbl.getChildCount(); i++) {
      View v = tbl.getChildAt(i);
      // Only clickable TableRows count as records; any other child of the table is skipped.
      if (!(v instanceof TableRow) || !v.isClickable()) continue;
      StringBuilder sb = new StringBuilder();
      // Each cell is cast to TextView, so a cell of another view type would throw
      // ClassCastException.
      for (int c = 0; c < ((TableRow) v).getChildCount(); c++) sb.append(c > 0 ? "|" : "").append(((TextView) ((TableRow) v).getChildAt(c)).getText());
      out.add(sb.toString());
    }
    return out;
  }

  @Test
  public void checkListPerTypeSeededFromRawLists() throws Exception {
    ChkList chk = openChkList();
    assertEquals("Check List", chk.getTitle().toString());
    assertEquals(raw(R.raw.chk_day), items(chk));
    // Spinner position 3 shows the chk_yrs seed list and position 0 the chk_day list.
    AppRun.select(chk, R.id.wrk_opt_cd, 3);
    assertEquals(raw(R.raw.chk_yrs), items(chk));
    AppRun.select(chk, R.id.wrk_opt_cd, 0);
    assertEquals(raw(R.raw.chk_day), items(chk)); // seeded once only
    // The stored count of "DY" items equals the chk_day line count, which shows that going back to
    // position 0 did not seed the list a second time.
    assertEquals(raw(R.raw.chk_day).size(), biz().searchChkList(user()[0], user()[1], "DY", "P").size());

    ((ListView) chk.findViewById(R.id.left_drawer)).performItemClick(null, 2, 2);
    // Drawer position 2 and the report-list action are checked only by the intent each sends;
    // neither screen is started.
    assertEquals(GasMng.class.getName(), AppRun.nextIntent(chk).getComponent().getClassName());
    chk.onOptionsItemSelected(new RoboMenuItem(R.id.chk_rpt_list));
    assertEquals(ChkRptList.class.getName(), AppRun.nextIntent(chk).getComponent().getClassName());
  }

  @Test
  public void editCheckItemsThenUpToTheList() throws Exception {
    ChkList chk = openChkList();
    // Position 1 selects the chk_mon list, the one the editor then opens with.
    AppRun.select(chk, R.id.wrk_opt_cd, 1);
    chk.onOptionsItemSelected(new RoboMenuItem(R.id.act_go_config));
    ChkListEdit edit = AppRun.next(chk);
    assertEquals(raw(R.raw.chk_mon), items(edit));
    // Adding with an empty field shows the toast and leaves the list as it was.
    edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    assertEquals("Error: a value is required.", ShadowToast.getTextOfLatestToast());
    assertEquals(raw(R.raw.chk_mon), items(edit));
    AppRun.type(edit, R.id.chk_desc, "Horn works");
    edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    ListView lst = (ListView) edit.findViewById(R.id.fd_list);
    // Tapping row 0 loads its text into the field; adding then replaces that row in place instead
    // of appending, hence want.set(0, ...) below.
    lst.performItemClick(null, 0, 0);
    assertEquals("Tire pressure", AppRun.text(edit, R.id.chk_desc));
    AppRun.type(edit, R.id.chk_desc, "Tire pressure (cold)");
    edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    // Row 1 is selected and deleted, so want is chk_mon with index 0 renamed, index 1 removed and
    // "Horn works" appended last.
    lst.performItemClick(null, 1, 1);
    edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_del_btn));
    List<String> want = new ArrayList<String>(raw(R.raw.chk_mon));
    want.set(0, "Tire pressure (cold)");
    want.remove(1);
    want.add("Horn works");
    assertEquals(want, items(edit));

    // Up returns to the check list with the same type still selected and the edited items listed.
    edit.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
    chk = AppRun.next(edit);
    assertEquals(1, ((Spinner) chk.findViewById(R.id.wrk_opt_cd)).getSelectedItemPosition());
    assertEquals(want, items(chk));
  }

  @Test
  public void checkReportFromTickedItems() throws Exception {
    ChkList chk = openChkList();
    tick(chk, 0, 2);
    chk.onOptionsItemSelected(new RoboMenuItem(R.id.add_rpt_btn));
    ChkRptAdd add = AppRun.next(chk);
    // The form opens with today's date and the car's mileage without its grouping comma.
    assertEquals(day(0), AppRun.text(add, R.id.wrk_dt));
    assertEquals("12000", AppRun.text(add, R.id.wrk_mldg));
    // The result spinner holds three choices; index 1 is stored as chk_rsl 1.
    assertEquals(3, ((Spinner) add.findViewById(R.id.chk_rsl)).getAdapter().getCount());
    AppRun.select(add, R.id.chk_rsl, 1);
    AppRun.type(add, R.id.chk_desc, "left bulb dim");
    add.doAddRpt(null);
    assertEquals(ChkList.class.getName(), AppRun.nextIntent(add).getComponent().getClassName());
    List<String> day = raw(R.raw.chk_day);
    // The stored date is yyyy-MM-dd, and the items are the seed lines at positions 0 and 2 that
    // were ticked.
    assertEquals(Arrays.asList("DY " + DateUtil.addDateByMonth("yyyy-MM-dd", 0) + " 12000 1 left bulb dim: "
        + Arrays.asList(day.get(0), day.get(2))), reports());
  }

  @Test
  public void reportChecksRefuseNothingTickedAndBadMileage() throws Exception {
    ChkList chk = openChkList();
    chk.onOptionsItemSelected(new RoboMenuItem(R.id.add_rpt_btn));
    assertEquals("No item is checked.", ShadowToast.getTextOfLatestToast());
    // With nothing ticked no screen is started, so nextIntent gives null.
    assertNull(AppRun.nextIntent(chk));
    tick(chk, 1);
    chk.onOptionsItemSelected(new RoboMenuItem(R.id.add_rpt_btn));
    ChkRptAdd add = AppRun.next(chk);
    // Mileage "0" is refused before saving: no intent follows and no report is stored.
    AppRun.type(add, R.id.wrk_mldg, "0");
    add.doAddRpt(null);
    assertEquals("Error[Mileage]: too short or too small.", ShadowToast.getTextOfLatestToast());
    assertNull(AppRun.nextIntent(add));
    assertEquals(0, reports().size());
  }

  @Test
  public void reportListPerPeriodAndTypeOpensReportToEditAndDelete() throws Exception {
    ChkList chk = openChkList();
    // Three reports are filed in this order: day(-5) with item 0, day(-3) with items 1 and 2, and
    // today with item 3.
    chk = report(chk, day(-5), 0);
    chk = report(chk, day(-3), 1, 2);
    chk = report(chk, day(0), 3);
    chk.onOptionsItemSelected(new RoboMenuItem(R.id.chk_rpt_list));
    ChkRptList list = AppRun.next(chk);
    // default period: 3 months, the report on its first day included
    assertEquals(day(-3) + "~" + day(0), AppRun.text(list, R.id.dp_sear_cond));
    // Rows are newest first; the day(-5) report lies before the default period and is not listed.
    assertEquals(Arrays.asList(day(0) + "|Daily|12,000|Good", day(-3) + "|Daily|12,000|Good"), rows(list));

    AppRun.select(list, R.id.fnd_prd_cnd, 5);
    ShadowDialog.getLatestDialog().dismiss(); // custom range closed with Back: the period stays
    // Type position 2 matches none of the daily reports; position 0 lists both again, so the
    // period kept after dismissing the dialog is still the default.
    AppRun.select(list, R.id.wrk_opt_cd, 2);
    list = AppRun.next(list);
    assertEquals(0, rows(list).size());
    AppRun.select(list, R.id.wrk_opt_cd, 0);
    list = AppRun.next(list);
    assertEquals(2, rows(list).size());
    AppRun.select(list, R.id.fnd_prd_cnd, 5);
    Dialog dlg = ShadowDialog.getLatestDialog();
    Calendar now = Calendar.getInstance();
    Calendar before = Calendar.getInstance();
    before.add(Calendar.MONTH, -1);
    ((DatePicker) dlg.findViewById(R.id.dpStartDate)).updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
    ((DatePicker) dlg.findViewById(R.id.dpEndDate)).updateDate(before.get(Calendar.YEAR), before.get(Calendar.MONTH), before.get(Calendar.DAY_OF_MONTH));
    dlg.findViewById(R.id.dt_aply).performClick();
    // With the start after the end, applying shows the error toast and keeps the dialog open for
    // another try.
    AppRun.idle();
    assertEquals("[Error] The start date is after the end date.", ShadowToast.getTextOfLatestToast());
    assertTrue(dlg.isShowing());
    Calendar from = Calendar.getInstance();
    from.add(Calendar.MONTH, -6);
    Calendar to = Calendar.getInstance();
    to.add(Calendar.MONTH, -3);
    ((DatePicker) dlg.findViewById(R.id.dpStartDate)).updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
    ((DatePicker) dlg.findViewById(R.id.dpEndDate)).updateDate(to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
    dlg.findViewById(R.id.dt_aply).performClick();
    list = AppRun.next(list);
    // From six to three months back, today's report drops out and the day(-3) report, on the end
    // date, stays in.
    assertEquals(Arrays.asList(day(-3) + "|Daily|12,000|Good", day(-5) + "|Daily|12,000|Good"), rows(list));

    ((TableLayout) list.findViewById(R.id.tbl_gas_disp)).getChildAt(1).performClick();
    ChkRptAdd edit = AppRun.next(list);
    assertEquals(day(-3), AppRun.text(edit, R.id.wrk_dt));
    // The button counts the two items ticked for that report.
    assertEquals("2 items", AppRun.text(edit, R.id.btn_itm_list));
    edit.doShowRptList(null);
    AlertDialog itms = ShadowAlertDialog.getLatestAlertDialog();
    ListView lv = (ListView) shadowOf(itms).getView();
    // The dialog's adapter items are maps, and their "fd_nm" values are the seed lines at
    // positions 1 and 2 that were ticked.
    assertEquals(raw(R.raw.chk_day).get(1), ((Map<?, ?>) lv.getAdapter().getItem(0)).get("fd_nm"));
    assertEquals(raw(R.raw.chk_day).get(2), ((Map<?, ?>) lv.getAdapter().getItem(1)).get("fd_nm"));
    // Mileage typed with a comma is stored as 12050 and the result as 2, with an empty note; the
    // items are unchanged, so the record still ends with the third seed line.
    AppRun.type(edit, R.id.wrk_mldg, "12,050");
    AppRun.select(edit, R.id.chk_rsl, 2);
    edit.doAddRpt(null);
    list = AppRun.next(edit);
    assertTrue(reports().get(1).startsWith("DY " + DateUtil.addDateByMonth("yyyy-MM-dd", -3) + " 12050 2 : "));
    assertTrue(reports().get(1).endsWith(raw(R.raw.chk_day).get(2) + "]"));

    ((TableLayout) list.findViewById(R.id.tbl_gas_disp)).getChildAt(2).performClick();
    ChkRptAdd del = AppRun.next(list);
    // Deleting it leaves the today and day(-5) reports stored, and the item rows under sequence
    // "2" are checked to be gone as well.
    del.doDelRpt(null);
    list = AppRun.next(del);
    assertEquals(Arrays.asList(day(0) + "|Daily|12,000|Good"), rows(list));
    assertEquals(2, reports().size());
    assertEquals(0, biz().searchChkRptItm(user()[0], user()[1], "2").size());
  }
}
