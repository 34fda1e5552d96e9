package com.jk.car.carreminder;

import static org.junit.Assert.*;

import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.vo.UsrVO;
import com.jk.car.util.ui.LabelVO;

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

    UsrVO login = biz.searchLogin("5550001", "5550001" + "39");
    assertNotNull(login);
    assertEquals("5550001", login.getUsr_id());
    assertEquals("MM/dd/yyyy", login.getDt_fmt());
    assertNull(biz.searchLogin("5550001", "wrong"));

    List<LabelVO> makers = biz.searchCodeDtlList("UM", "-");
    boolean hasNew = false;
    for (LabelVO mkr : makers) hasNew |= "NB".equals(mkr.getCodeValue());
    assertTrue(makers.size() > 30);
    assertTrue(hasNew);
  }
}
