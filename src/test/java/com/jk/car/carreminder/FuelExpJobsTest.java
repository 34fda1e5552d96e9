/*
 * Robolectric tests for the fuel log and the expense report. Fill-ups, expenses and maintenance
 * records are entered through their screens or through CarInfoBiz. Each is then checked as rows of
 * the report table, as rows read back from the database, and as CSV mailed through a chooser
 * intent. The report screens filter by a period spinner whose position 5 opens a custom date-range
 * dialog, and each change restarts the screen, so tests take the new activity from AppRun.next.
 * Dates are counted from today, shown as MM/dd/yyyy and stored as yyyy-MM-dd, and saves that log
 * mileage first wait for a new clock second.
 */
package com.jk.car.carreminder;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.vo.CarMtncVO;
import com.jk.car.carreminder.vo.TbGasLogVO;
import com.jk.car.util.ui.LabelVO;

import java.io.InputStream;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FuelExpJobsTest {

  /** A day months from today, in the US user's date format. */
  private static String day(int months) {
    return DateUtil.addDateByMonth("MM/dd/yyyy", months);
  }

  /** The same day as stored. */
  private static String iso(int months) {
    // day(n) and iso(n) name the same calendar day in two formats; for example, day(-3) on screen
    // matches iso(-3) in the database.
    return DateUtil.addDateByMonth("yyyy-MM-dd", months);
  }

  /** Texts of the record rows a report table shows, cells joined by "|". */
  private static List<String> rows(Activity act, int tableId) {
    List<String> out = new ArrayList<String>();
    TableLayout tbl = (TableLayout) act.findViewById(tableId);
    for (int i = 0; i < tbl.getChildCount(); i++) {
      View v = tbl.getChildAt(i);
      // Any child that is not a clickable TableRow is skipped, so only records count.
      if (!(v instanceof TableRow) || !v.isClickable()) continue;
      StringBuilder sb = new StringBuilder();
      TableRow row = (TableRow) v;
      // Cells are read in order; for example, a fill-up row reads "date|12,400|35|30", that is
      // mileage, amount and economy.
      for (int c = 0; c < row.getChildCount(); c++) sb.append(c > 0 ? "|" : "").append(((TextView) row.getChildAt(c)).getText());
      out.add(sb.toString());
    }
    return out;
  }

  /**
   * Waits for the clock's next second: each fill-up or maintenance record logs the mileage in
   * tb_car_mldg, keyed by datetime('now'), so two within one second collide.
   */
  private static void newSecond() throws InterruptedException {
    // Integer division drops the milliseconds, so the loop sleeps in 20 ms steps until the second
    // changes, at most about one second.
    long now = System.currentTimeMillis() / 1000;
    while (System.currentTimeMillis() / 1000 == now) Thread.sleep(20);
  }

  /** Logs a fill-up from the fuel log's add action; returns the refreshed log. */
  private static GasMng fillUp(GasMng gas, String date, String mldg, String rate, String vol, String mpg) throws Exception {
    gas.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    GasMngAdd add = AppRun.next(gas);
    AppRun.type(add, R.id.gas_dt, date);
    AppRun.type(add, R.id.gas_mldg, mldg);
    AppRun.type(add, R.id.gas_rate, rate);
    AppRun.type(add, R.id.gas_vol, vol);
    AppRun.type(add, R.id.gas_mpg, mpg);
    // The wait comes right before the save, since the save is the step that logs the mileage.
    newSecond();
    // An mpg of "" leaves economy blank, and the row later shows it as 0.
    add.doAddGas(null);
    return AppRun.next(add);
  }

  private static HashMap<String, String> pref() {
    SharedPreferences shp = RuntimeEnvironment.getApplication().getSharedPreferences("CarRmd", 0);
    HashMap<String, String> m = new HashMap<String, String>();
    // A value is null for any key not stored; cur_mldg follows the latest saved mileage.
    for (String k : new String[] {"usr_id", "prop_seq", "cur_mldg"}) m.put(k, shp.getString(k, null));
    return m;
  }

  private static CarInfoBiz biz() {
    return new CarInfoBiz(new CarRgstDAO(RuntimeEnvironment.getApplication()));
  }

  /** Every fill-up of the car, newest first, as "date mileage rate x volume = amount mpg type pay memo". */
  private static List<String> gasLog() throws Exception {
    HashMap p = pref();
    // The raw map takes the prefs plus a date range that spans every stored fill-up, so none is
    // filtered out by date.
    p.put("fm_dt", "1000-01-01");
    p.put("to_dt", "9999-12-31");
    List<String> out = new ArrayList<String>();
    for (TbGasLogVO g : biz().searchGasLogList(p))
      out.add(g.getGas_dt() + " " + g.getGas_mldg() + " " + g.getGas_rate() + "x" + g.getGas_vol() + "=" + g.getGas_amt()
          + " " + g.getGas_mpg() + " " + g.getGas_tp() + " " + g.getPay_tp() + " " + g.getGas_memo());
    return out;
  }

  private static String toast() {
    return ShadowToast.getTextOfLatestToast();
  }

  /** Opens the n-th record row of a report table. */
  private static <T extends Activity> T openRow(Activity act, int tableId, int n) throws Exception {
    TableLayout tbl = (TableLayout) act.findViewById(tableId);
    for (int i = 0; i < tbl.getChildCount(); i++)
      if (tbl.getChildAt(i).isClickable() && n-- == 0) {
        tbl.getChildAt(i).performClick();
        break;
      }
    return AppRun.next(act);
  }

  /** Picks a custom range in the period spinner's date dialog; returns the restarted screen. */
  private static <T extends Activity> T customRange(Activity act, int fromMonths, int toMonths) throws Exception {
    // Spinner position 5 opens the date dialog; fromMonths and toMonths shift today, so (-6, -3)
    // picks six to three months back.
    AppRun.select(act, R.id.fnd_prd_cnd, 5);
    Dialog dlg = ShadowDialog.getLatestDialog();
    Calendar from = Calendar.getInstance();
    from.add(Calendar.MONTH, fromMonths);
    Calendar to = Calendar.getInstance();
    to.add(Calendar.MONTH, toMonths);
    ((DatePicker) dlg.findViewById(R.id.dpStartDate)).updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
    ((DatePicker) dlg.findViewById(R.id.dpEndDate)).updateDate(to.get(Calendar.YEAR), to.get(Calendar.MONTH), to.get(Calendar.DAY_OF_MONTH));
    // Applying a valid range restarts the screen, and AppRun.next returns the new activity.
    dlg.findViewById(R.id.dt_aply).performClick();
    return AppRun.next(act);
  }

  /** The attachment of the e-mail the screen sent, read back through the ContentResolver. */
  private static String mailedCsv(Activity act, String name) throws Exception {
    Intent chooser = AppRun.nextIntent(act);
    // The app sends a chooser wrapping an ACTION_SEND intent, and the attachment is the
    // EXTRA_STREAM URI of the inner intent.
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // The URI must name the app's mail content authority and the given file name, for example
    // "GasLog.csv".
    assertEquals("content://com.jk.car.carreminder.mail/" + name, uri.toString());
    // Not closed: closing a ParcelFileDescriptor under Robolectric needs --add-opens java.io.
    InputStream in = act.getContentResolver().openInputStream(uri);
    // The "\\A" delimiter matches only at the start of input, so next() returns the whole stream
    // as one string.
    return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
  }

  @Test
  public void fuelLogSummaryPerPeriodAndCustomRange() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    home.goGas(null);
    GasMng gas = AppRun.next(home);
    // Three fill-ups at day(-5), day(-3) and today; their amounts are 3.00 x 10 = 30, 30 again,
    // and 3.50 x 10 = 35.
    gas = fillUp(gas, day(-5), "12,050", "3.00", "10", "20");
    gas = fillUp(gas, day(-3), "12,100", "3.00", "10", "25");
    gas = fillUp(gas, day(0), "12,400", "3.50", "10", "30");
    // default period: 3 months, its first day included
    assertEquals(day(-3) + "~" + day(0), AppRun.text(gas, R.id.dp_sear_cond));
    // Only the day(-3) and today fill-ups fall in the default period, listed newest first.
    assertEquals(Arrays.asList(day(0) + "|12,400|35|30", day(-3) + "|12,100|30|25"), rows(gas, R.id.tbl_gas_disp));
    assertEquals("65", AppRun.text(gas, R.id.dp_amt));
    // dp_amt sums the listed amounts, 35 + 30 = 65, and dp_mpg averages the listed economy values,
    // (30 + 25) / 2 = 27.5.
    assertEquals("27.5", AppRun.text(gas, R.id.dp_mpg));
    assertEquals("MPG", AppRun.text(gas, R.id.dp_lbl_2));

    // Position 0 lists all three fill-ups: 35 + 30 + 30 = 95, and (30 + 25 + 20) / 3 = 25.
    AppRun.select(gas, R.id.fnd_prd_cnd, 0);
    gas = AppRun.next(gas);
    assertEquals(3, rows(gas, R.id.tbl_gas_disp).size());
    assertEquals("95", AppRun.text(gas, R.id.dp_amt));
    assertEquals("25", AppRun.text(gas, R.id.dp_mpg));

    gas = customRange(gas, -6, -3);
    // Six to three months back keeps day(-5) and day(-3): 30 + 30 = 60, and (25 + 20) / 2 = 22.5.
    assertEquals(Arrays.asList(day(-3) + "|12,100|30|25", day(-5) + "|12,050|30|20"), rows(gas, R.id.tbl_gas_disp));
    assertEquals("60", AppRun.text(gas, R.id.dp_amt));
    assertEquals("22.5", AppRun.text(gas, R.id.dp_mpg));
  }

  @Test
  public void economyLabelsFollowTheUnits() throws Exception {
    AppRun.firstRun("7ABC123", "12,000", false);
    // An mpg_tp of "K" set after the first run switches each economy label checked here to km/L;
    // GasMng is started directly so it reads the new value.
    RuntimeEnvironment.getApplication().getSharedPreferences("CarRmd", 0).edit().putString("mpg_tp", "K").commit();
    GasMng gas = AppRun.start(GasMng.class);
    assertEquals("km/L", AppRun.text(gas, R.id.dp_lbl_2));
    assertEquals("km/L", AppRun.text(gas, R.id.dp_lbl_col_5));
    gas.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    GasMngAdd add = AppRun.next(gas);
    assertEquals("km/L", AppRun.text(add, R.id.lbl_cur_mpg));
    assertEquals("Calc km/L", AppRun.text(add, R.id.imageButton2));
  }

  @Test
  public void logFillUpThenEditAndDeleteIt() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    home.goGas(null);
    // The first fill-up at 12,100 has no economy value; the next one computes economy from its
    // mileage.
    GasMng gas = fillUp(AppRun.<GasMng>next(home), day(0), "12,100", "3.00", "10", "");
    gas.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    GasMngAdd add = AppRun.next(gas);
    assertEquals(day(0), AppRun.text(add, R.id.gas_dt));
    AppRun.type(add, R.id.gas_rate, "3.45");
    AppRun.type(add, R.id.gas_vol, "12.345");
    // The amount fills in from rate x volume: 3.45 x 12.345 = 42.59025, shown as 42.59.
    assertEquals("42.59", AppRun.text(add, R.id.gas_amt));
    Spinner tp = (Spinner) add.findViewById(R.id.gas_tp_cd);
    assertEquals("Regular", ((LabelVO) tp.getAdapter().getItem(1)).getTxtLabel());
    // Spinner index 1 is "Regular", stored as gas type "R"; payment index 2 is stored as "2".
    AppRun.select(add, R.id.gas_tp_cd, 1);
    AppRun.select(add, R.id.pay_tp, 2);
    AppRun.type(add, R.id.gas_mldg, "12,400");
    add.doCalcMpg(null);
    assertEquals("24.30", AppRun.text(add, R.id.gas_mpg)); // (12,400 - 12,100) / 12.345
    newSecond();
    add.doAddGas(null);
    gas = AppRun.next(add);
    // The row drops the trailing zero, so 24.30 shows as 24.3.
    assertEquals(day(0) + "|12,400|42.59|24.3", rows(gas, R.id.tbl_gas_disp).get(0));
    assertEquals(iso(0) + " 12400 3.45x12.345=42.59 24.3 R 2 ", gasLog().get(0));
    // Saving the fill-up raises the car's current mileage in prefs to 12400, and the home screen's
    // car list shows it as "12,400".
    assertEquals("12400", pref().get("cur_mldg"));
    Map<?, ?> car = (Map<?, ?>) ((ListView) AppRun.start(MainActivity.class).findViewById(R.id.car_list)).getAdapter().getItem(0);
    assertEquals("12,400", car.get("cur_mldg"));

    GasMngAdd edit = openRow(gas, R.id.tbl_gas_disp, 0);
    assertEquals("12400", AppRun.text(edit, R.id.gas_mldg));
    assertEquals("12.345", AppRun.text(edit, R.id.gas_vol));
    assertEquals(2, ((Spinner) edit.findViewById(R.id.pay_tp)).getSelectedItemPosition());
    // The delete button is shown when an existing fill-up is opened.
    assertTrue(AppRun.shown(edit, R.id.btn_delete));
    AppRun.type(edit, R.id.gas_rate, "3.50");
    AppRun.type(edit, R.id.gas_memo, "edited");
    edit.doAddGas(null);
    gas = AppRun.next(edit);
    // The amount is recomputed from the new rate: 3.50 x 12.345 = 43.2075, stored as 43.21, while
    // mileage, volume, economy and payment stay the same.
    assertEquals(iso(0) + " 12400 3.5x12.345=43.21 24.3 R 2 edited", gasLog().get(0));

    GasMngAdd del = openRow(gas, R.id.tbl_gas_disp, 0);
    del.doDelGas(null);
    gas = AppRun.next(del);
    // Only the first fill-up remains, with its blank economy shown as 0.
    assertEquals(Arrays.asList(day(0) + "|12,100|30|0"), rows(gas, R.id.tbl_gas_disp));
    assertEquals(1, gasLog().size());
  }

  @Test
  public void fillUpChecksAnswerWithTheirMessages() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    home.goGas(null);
    GasMng gas = AppRun.next(home);
    gas.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    GasMngAdd add = AppRun.next(gas);
    AppRun.type(add, R.id.gas_mldg, "12,300");
    // Calculating economy with no volume shows the gallons error and leaves the field at "0.00".
    add.doCalcMpg(null);
    assertEquals("Error[Gallons]: too short or too small.", toast());
    assertEquals("0.00", AppRun.text(add, R.id.gas_mpg));
    // Each save below fails on one field with its own message; mileage 0 is too small and an MPG
    // of 1000 too large.
    AppRun.type(add, R.id.gas_dt, "");
    add.doAddGas(null);
    assertEquals("Error[Date]: a value is required.", toast());
    AppRun.type(add, R.id.gas_dt, day(0));
    AppRun.type(add, R.id.gas_mldg, "0");
    add.doAddGas(null);
    assertEquals("Error[Mileage]: too short or too small.", toast());
    AppRun.type(add, R.id.gas_mldg, "12,300");
    AppRun.type(add, R.id.gas_mpg, "1000");
    add.doAddGas(null);
    assertEquals("Error[MPG]: too long or too large.", toast());
    assertNull(AppRun.nextIntent(add));
    // No save succeeded, so no screen follows and no fill-up is stored.
    assertEquals(0, gasLog().size());
  }

  @Test
  public void exportFuelLogCsvByMail() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    home.goGas(null);
    GasMng gas = fillUp(AppRun.<GasMng>next(home), day(-1), "12,100", "3.00", "10", "25");
    gas.onOptionsItemSelected(new RoboMenuItem(R.id.action_expt));
    // Every field is quoted and each line ends with "\n"; numbers come out as doubles such as
    // "3.0", and the payment is empty because none was picked.
    assertEquals("\"Date\",\"Odometer\",\"Price\",\"Gallons\",\"Total\",\"Payment\",\"MPG\",\"Memo\"\n"
        + "\"" + iso(-1) + "\",\"12100\",\"3.0\",\"10.0\",\"30.0\",\"\",\"25.0\",\"\"\n", mailedCsv(gas, "GasLog.csv"));
  }

  /** Saves a maintenance record through the app's biz, as the maintenance screen does. */
  private static void maintenance(int months, int mldg, double price) throws Exception {
    CarMtncVO m = new CarMtncVO();
    m.setUsr_id(pref().get("usr_id"));
    m.setProp_seq(Integer.parseInt(pref().get("prop_seq")));
    // Type "EO" is listed in the expense report as "Engine Oil"; the due date and mileage are set
    // six months and 5000 miles past the work.
    m.setMtnc_tp("EO");
    m.setWrk_dt(iso(months));
    m.setWrk_mldg(mldg);
    m.setSvrc_tp("S");
    m.setWrk_tp("1");
    m.setWrk_prc(price);
    m.setMtnc_memo("");
    m.setPay_tp("1");
    m.setDue_dt(iso(months + 6));
    m.setDue_mldg(mldg + 5000);
    // The wait sits just before the save, so this record's mileage log cannot share a second with
    // the fill-up logged before it.
    newSecond();
    biz().addUsrMtncPop(m);
  }

  /** Adds an expense from the report's add action; returns the refreshed report. */
  private static ExpRpt expense(ExpRpt rpt, String date, String name, String amount, int category) throws Exception {
    rpt.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    ExpRptAdd add = AppRun.next(rpt);
    AppRun.type(add, R.id.wrk_dt, date);
    AppRun.type(add, R.id.wrk_nm, name);
    AppRun.type(add, R.id.wrk_prc, amount);
    AppRun.select(add, R.id.wrk_tp, category);
    // Payment index 1 appears in the report as "Cash".
    AppRun.select(add, R.id.pay_tp, 1);
    add.doAddExp(null);
    return AppRun.next(add);
  }

  /** Every expense line of the car, newest first, as "type#seq date name price category payment memo". */
  private static List<String> exps() throws Exception {
    HashMap p = new HashMap();
    p.put("usrId", pref().get("usr_id"));
    p.put("prop_seq", pref().get("prop_seq"));
    p.put("bgnDt", "1000-01-01");
    p.put("endDt", "9999-12-31");
    // The keys here are usrId, bgnDt and endDt, unlike the fm_dt and to_dt of the fuel query; the
    // dates again span every stored record.
    p.put("wrkTpParam", "0");
    List<String> out = new ArrayList<String>();
    for (CarMtncVO m : biz().selectExpRptList(1, p))
      out.add(m.getMtnc_tp() + "#" + m.getMtnc_seq() + " " + m.getWrk_dt() + " " + m.getWrk_nm() + " " + m.getWrk_prc()
          + " " + m.getWrk_tp() + " " + m.getPay_tp() + " " + m.getMtnc_memo());
    return out;
  }

  @Test
  public void expenseReportPerPeriodAndCategory() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    home.goGas(null);
    fillUp(AppRun.<GasMng>next(home), day(-3), "12,100", "3.00", "10", "25");
    // A maintenance record at day(-1) costing 30 is written straight to the database between the
    // fill-up and the expense.
    maintenance(-1, 12200, 30);
    home.goExp(null);
    ExpRpt rpt = expense(AppRun.<ExpRpt>next(home), day(0), "Parking", "12.50", 3);
    // default period: 3 months, the fill-up on its first day included
    assertEquals(day(-3) + "~" + day(0), AppRun.text(rpt, R.id.dp_sear_cond));
    // The report merges all three sources, newest first; the fill-up has no payment, so its last
    // cell is empty, and the total is 12.5 + 30 + 30 = 72.5.
    assertEquals(Arrays.asList(day(0) + "|Parking|12.5|Cash", day(-1) + "|Engine Oil|30|Cash", day(-3) + "|Refuel|30|"),
        rows(rpt, R.id.tbl_gas_disp));
    assertEquals("72.5", AppRun.text(rpt, R.id.dp_amt));

    // Category position 2 keeps only the fill-up, listed as Refuel, so the total falls to 30.
    AppRun.select(rpt, R.id.wrk_tp, 2);
    rpt = AppRun.next(rpt);
    assertEquals(Arrays.asList(day(-3) + "|Refuel|30|"), rows(rpt, R.id.tbl_gas_disp));
    assertEquals("30", AppRun.text(rpt, R.id.dp_amt));
    AppRun.select(rpt, R.id.wrk_tp, 0);
    rpt = AppRun.next(rpt);

    // equal maintenance and fuel sums both count
    rpt = customRange(rpt, -6, -1);
    // Six months to one month back drops today's expense and leaves 30 + 30 = 60.
    assertEquals(Arrays.asList(day(-1) + "|Engine Oil|30|Cash", day(-3) + "|Refuel|30|"), rows(rpt, R.id.tbl_gas_disp));
    assertEquals("60", AppRun.text(rpt, R.id.dp_amt));
  }

  @Test
  public void addEditAndDeleteExpenses() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    home.goGas(null);
    fillUp(AppRun.<GasMng>next(home), day(-2), "12,100", "3.00", "10", "25");
    maintenance(-1, 12200, 50);
    home.goExp(null);
    ExpRpt rpt = expense(AppRun.<ExpRpt>next(home), day(0), "Parking", "12.50", 3);
    // The car's first expense gets type "XP" and sequence 1, and 12.50 is stored as 12.5.
    assertEquals("XP#1 " + iso(0) + " Parking 12.5 3 1 ", exps().get(0));

    ExpRptAdd xp = openRow(rpt, R.id.tbl_gas_disp, 0);
    assertEquals("Parking", AppRun.text(xp, R.id.wrk_nm));
    // An expense opened from the report keeps its category editable.
    assertTrue(xp.findViewById(R.id.wrk_tp).isEnabled());
    AppRun.type(xp, R.id.wrk_prc, "15");
    // Category index 7 is stored as "7", and the new price as 15.0.
    AppRun.select(xp, R.id.wrk_tp, 7);
    xp.doAddExp(null);
    rpt = AppRun.next(xp);
    assertEquals("XP#1 " + iso(0) + " Parking 15.0 7 1 ", exps().get(0));

    ExpRptAdd mt = openRow(rpt, R.id.tbl_gas_disp, 1);
    assertEquals("Engine Oil", AppRun.text(mt, R.id.wrk_nm));
    // A maintenance record opens with its category locked and no delete button, so only price and
    // memo are edited.
    assertFalse(mt.findViewById(R.id.wrk_tp).isEnabled());
    assertFalse(AppRun.shown(mt, R.id.btn_delete));
    AppRun.type(mt, R.id.wrk_prc, "55");
    AppRun.type(mt, R.id.mtnc_memo, "synthetic");
    mt.doAddExp(null);
    rpt = AppRun.next(mt);
    // The record stays "EO" with sequence 1 and now holds price 55.0 and the memo; it sits at
    // index 1, after the newer expense.
    assertEquals("EO#1 " + iso(-1) + " Engine Oil 55.0 1 1 synthetic", exps().get(1));

    ExpRptAdd gs = openRow(rpt, R.id.tbl_gas_disp, 2);
    assertEquals("Refuel", AppRun.text(gs, R.id.wrk_nm));
    // A fill-up opens with category position 2, the Refuel one.
    assertEquals(2, ((Spinner) gs.findViewById(R.id.wrk_tp)).getSelectedItemPosition());
    AppRun.type(gs, R.id.wrk_prc, "33");
    AppRun.select(gs, R.id.pay_tp, 2);
    gs.doAddExp(null);
    rpt = AppRun.next(gs);
    // Editing the fill-up here changes its stored amount to 33.0 and its payment to "2", while
    // rate 3.0 and volume 10.0 stay; the gas type is empty because fillUp never picks one.
    assertEquals(iso(-2) + " 12100 3.0x10.0=33.0 25.0  2 ", gasLog().get(0));
    // The total becomes 15 + 55 + 33 = 103.
    assertEquals("103", AppRun.text(rpt, R.id.dp_amt));

    ExpRptAdd del = openRow(rpt, R.id.tbl_gas_disp, 0);
    assertTrue(AppRun.shown(del, R.id.btn_delete));
    // Deleting the first row, the expense, leaves the maintenance and fill-up rows, with payment 2
    // listed as "Credit Card".
    del.doDelExp(null);
    rpt = AppRun.next(del);
    assertEquals(Arrays.asList(day(-1) + "|Engine Oil|55|Cash", day(-2) + "|Refuel|33|Credit Card"), rows(rpt, R.id.tbl_gas_disp));
  }

  @Test
  public void expenseChecksAnswerWithTheirMessages() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    home.goExp(null);
    ExpRpt rpt = AppRun.next(home);
    rpt.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
    ExpRptAdd add = AppRun.next(rpt);
    // The form opens with today's date, so the first failures come from the price and payee
    // fields.
    assertEquals(day(0), AppRun.text(add, R.id.wrk_dt));
    add.doAddExp(null);
    // The amount error shows while the payee is still empty too, so amount is checked before
    // payee.
    assertEquals("Error[Amount]: too short or too small.", toast());
    AppRun.type(add, R.id.wrk_prc, "5");
    add.doAddExp(null);
    assertEquals("Error[Payee]: a value is required.", toast());
    AppRun.type(add, R.id.wrk_nm, "Wash");
    AppRun.type(add, R.id.wrk_dt, "");
    add.doAddExp(null);
    assertEquals("Error[Date]: a value is required.", toast());
    assertNull(AppRun.nextIntent(add));
    // Nothing is saved and no screen follows.
    assertEquals(0, exps().size());
  }

  @Test
  public void exportExpensesCsvByMail() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    home.goGas(null);
    fillUp(AppRun.<GasMng>next(home), day(-2), "12,100", "3.00", "10", "25");
    home.goExp(null);
    ExpRpt rpt = expense(AppRun.<ExpRpt>next(home), day(0), "Parking", "12.50", 3);
    // The name holds double quotes, which the CSV writes as doubled quotes inside a quoted field.
    rpt = expense(rpt, day(-1), "Wash \"Deluxe\"", "8", 3);
    rpt.onOptionsItemSelected(new RoboMenuItem(R.id.action_expt));
    // Rows come newest first and include the fill-up as Refuel with no payment; category 3 is
    // written as its label "Parking / Tolls".
    assertEquals("\"Date\",\"Price\",\"Work\",\"Memo\",\"Type\",\"Payment\"\n"
        + "\"" + iso(0) + "\",\"12.5\",\"Parking\",\"\",\"Parking / Tolls\",\"Cash\"\n"
        + "\"" + iso(-1) + "\",\"8.0\",\"Wash \"\"Deluxe\"\"\",\"\",\"Parking / Tolls\",\"Cash\"\n"
        + "\"" + iso(-2) + "\",\"30.0\",\"Refuel\",\"\",\"Refuel\",\"\"\n", mailedCsv(rpt, "Expense.csv"));
  }
}
