package com.jk.car.carreminder;

import static org.junit.Assert.*;

import android.content.Context;
import android.widget.ListView;
import android.widget.Spinner;

import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.vo.MdlVO;
import com.jk.car.util.ui.LabelVO;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The car jobs: register a car, its photo, the home screen, switch, edit and delete a car, help. */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {

  @Test
  public void registerSecondCarWithTypedMakerFromHomeMenu() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    home.onOptionsItemSelected(new RoboMenuItem(R.id.act_add_car));
    MdlYear mdl = AppRun.next(home);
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
    rec.doSave(null);
    MainActivity home2 = AppRun.next(rec);

    assertEquals("2", pref("prop_seq"));
    assertEquals("KIT-01", pref("cur_plt_no"));
    MdlVO mdlVO = biz().searchCarMdl(param("2"));
    assertEquals("Kit Cars Ltd", mdlVO.getMkr_nm());
    assertEquals("Roadster", mdlVO.getMdl_nm());
    Map<?, ?> first = (Map<?, ?>) ((ListView) home2.findViewById(R.id.car_list)).getAdapter().getItem(0);
    assertEquals("KIT-01", first.get("plt_no"));
    assertEquals(2, ((ListView) home2.findViewById(R.id.car_list)).getAdapter().getCount());
  }

  @Test
  public void registerCarChecksMakerModelAndPlate() throws Exception {
    MainActivity home = AppRun.firstRun("7ABC123", "12,000", false);
    home.onOptionsItemSelected(new RoboMenuItem(R.id.act_add_car));
    MdlYear mdl = AppRun.next(home);
    mdl.goToRegister(null);
    assertEquals("Error[Register Car]: please select one.", ShadowToast.getTextOfLatestToast());
    AppRun.select(mdl, R.id.mkr_cd, makerPos(mdl, "NB"));
    AppRun.type(mdl, R.id.mdlSpin, "Roadster");
    mdl.goToRegister(null);
    assertEquals("Error[Register Car]: a value is required.", ShadowToast.getTextOfLatestToast());
    AppRun.select(mdl, R.id.mkr_cd, 1);
    AppRun.type(mdl, R.id.mdlSpin, "  ");
    mdl.goToRegister(null);
    assertEquals("Error[Model]: a value is required.", ShadowToast.getTextOfLatestToast());
    assertNull(AppRun.nextIntent(mdl));

    AppRun.type(mdl, R.id.mdlSpin, "Civic");
    mdl.goToRegister(null);
    CarRecord rec = AppRun.next(mdl);
    AppRun.type(rec, R.id.txt_mldg, "100");
    rec.doSave(null);
    assertEquals("Error[Plate No.]: a value is required.", ShadowToast.getTextOfLatestToast());
    AppRun.type(rec, R.id.txt_plt, "X1");
    AppRun.type(rec, R.id.txt_mldg, "2,000,000");
    rec.doSave(null);
    assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(": too long or too large."));
    assertNull(AppRun.nextIntent(rec));
    assertEquals(1, biz().searchMainDisp(param("1")).size());
  }

  private static CarInfoBiz biz() {
    return new CarInfoBiz(new CarRgstDAO(RuntimeEnvironment.getApplication()));
  }

  private static String pref(String key) {
    return RuntimeEnvironment.getApplication().getSharedPreferences("CarRmd", Context.MODE_PRIVATE).getString(key, null);
  }

  private static HashMap<String, String> param(String propSeq) {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put("usr_id", AppRun.PHONE);
    map.put("prop_tp", "C");
    map.put("prop_seq", propSeq);
    map.put("cur_flg", "Y");
    return map;
  }

  private static int makerPos(MdlYear mdl, String code) {
    Spinner spin = (Spinner) mdl.findViewById(R.id.mkr_cd);
    for (int i = 0; i < spin.getAdapter().getCount(); i++)
      if (code.equals(((LabelVO) spin.getAdapter().getItem(i)).getCodeValue())) return i;
    return -1;
  }
}
