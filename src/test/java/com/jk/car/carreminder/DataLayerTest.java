/*
 * Tests the data layer directly, without screens. A user is registered and logged in through
 * CarInfoBiz, and maintenance sub codes are added and extended through CarRgstDAO. A database
 * built at schema version 2 is then reopened through DbHelper to check its upgrade. Each test
 * works on the app's database through a new biz or DAO over the Robolectric application context.
 */
package com.jk.car.carreminder;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.vo.CarMtncStcVO;
import com.jk.car.carreminder.vo.MtncAddVO;
import com.jk.car.carreminder.vo.TbCmnCdVO;
import com.jk.car.carreminder.vo.UsrVO;
import com.jk.car.util.db.DbHelper;
import com.jk.car.util.ui.LabelVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

  @Test
  public void registersUserAndLogsIn() throws Exception {
    CarInfoBiz biz = new CarInfoBiz(new CarRgstDAO(RuntimeEnvironment.getApplication()));
    UsrVO usr = new UsrVO();
    usr.setUsr_id("5550001");
    usr.setUsr_eml("temp@mail.example");
    usr.setPwd("555000139");
    usr.setUsr_nm("temp");
    usr.setUsr_lst_nm("temp");
    usr.setUsr_addr("");
    usr.setUsr_rol("U");
    usr.setSsn_key("temp");
    usr.setCur_ip("temp");
    usr.setLang_cd("EN");
    usr.setLen_cd("M");
    usr.setVol_cd("G");
    usr.setDt_fmt("MM/dd/yyyy");
    usr.setCur_cd("USD");
    usr.setNoti_term(1);
    usr.setFnd_prd("-3");
    biz.addUsrInfo(usr);

    // The password given is the user id followed by "39", the same string stored at registration;
    // a wrong password gives null rather than an exception.
    UsrVO login = biz.searchLogin("5550001", "5550001" + "39");
    assertNotNull(login);
    assertEquals("5550001", login.getUsr_id());
    assertEquals("MM/dd/yyyy", login.getDt_fmt());
    assertNull(biz.searchLogin("5550001", "wrong"));
    // no car yet: an empty home
    assertTrue(biz.searchHomeInfo(RuntimeEnvironment.getApplication(), login, "2000-01-01", "2100-12-31", new HashMap()).isEmpty());

    // Code group "UM" must list more than 30 entries, one of them with code value "NB".
    List<LabelVO> makers = biz.searchCodeDtlList("UM", "-");
    boolean hasNew = false;
    for (LabelVO mkr : makers) hasNew |= "NB".equals(mkr.getCodeValue());
    assertTrue(makers.size() > 30);
    assertTrue(hasNew);
  }

  @Test
  public void tireChangeNamedAndSubCodesNumberedPastNine() throws Exception {
    CarMtncStcVO stc = new CarMtncStcVO();
    stc.setMtnc_tp("TC");
    assertEquals("Tire Change", stc.getMtncNm());

    CarRgstDAO dao = new CarRgstDAO(RuntimeEnvironment.getApplication());
    MtncAddVO mtnc = new MtncAddVO();
    mtnc.setUsr_id("5550001");
    mtnc.setMtnc_nm("Pads");
    mtnc.setMtnc_memo("");
    mtnc.setPart_nm("");
    mtnc.setPart_memo("");
    mtnc.setMnl_url("");
    mtnc.setMnl_vod_url("");
    List<TbCmnCdVO> codes = new ArrayList<TbCmnCdVO>();
    // Ten sub codes labelled "Sub 1" to "Sub 10" are added; addNewMtncCd returns the new type
    // code, which is set back on the VO so the modify call and the lookup use it.
    for (int i = 1; i <= 10; i++) {
      TbCmnCdVO cd = new TbCmnCdVO();
      cd.setCmn_cd_lbl("Sub " + i);
      codes.add(cd);
    }
    mtnc.setMtnc_tp(dao.addNewMtncCd(mtnc, codes));
    dao.modifyNewMtncCd(mtnc, codes.subList(0, 1), null, null);  // code 11, after "10"
    // Eleven rows afterwards show that the one added sub code got a number of its own after the
    // ten already stored.
    assertEquals(11, dao.searchCodeDtlList(mtnc.getMtnc_tp(), null).size());
  }

  @Test
  public void version2DatabaseUpgradesToCurrent() throws Exception {
    // Opening this helper at version 2 creates the old schema, with columns that have no types,
    // plus one fuel-log row; onUpgrade stays empty because this helper only builds the old file.
    new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "JKCAR.db", null, 2) {
      public void onCreate(SQLiteDatabase db) {
        for (String t : new String[] {"tb_usr(usr_id)", "tb_usr_prop(prop_seq)", "tb_car(usr_id)", "tb_car_mldg(mldg)",
            "tb_gas_log(gas_amt)", "tb_car_mtnc(wrk_tp, wrk_prc)", "tb_car_mtnc_tbl(mtnc_tp)", "tb_usr_conf(rss_term)"})
          db.execSQL("CREATE TABLE " + t);
        db.execSQL("INSERT INTO tb_gas_log VALUES (40)");
      }
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
    }.getWritableDatabase().close();
    // DbHelper opens the same file name at its own version and so runs its upgrade over the old
    // tables.
    SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
    Cursor csr = db.rawQuery("SELECT pay_tp, wrk_nm FROM tb_gas_log", null);
    // The old row survives and reads pay_tp "0"; the query would fail outright unless the upgrade
    // had added both columns.
    assertTrue(csr.moveToNext());
    assertEquals("0", csr.getString(0));
    csr.close();
    db.close();
  }
}
