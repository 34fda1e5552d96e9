/*
 * Sits between the screens and CarRgstDAO: most methods pass their arguments straight to the DAO
 * held in carDao, and a few build results on top of it. goMain and getNotiInfo load a car's main
 * record and maintenance items, rate each item with OilMtnc.getCalcMtnc, and turn low rates into
 * display maps or notification text. searchHomeInfo runs goMain for each listed car.
 * searchUsrMtncMng joins the maintenance standard table with the latest record and history,
 * searchLoadedRss decides whether stored RSS items are still fresh, and searchSyncData turns sync
 * data into one delimited JSON string. goMain writes into the UsrVO it is given and
 * searchUsrMtncMng into the parameter map it is given, so callers see those changes.
 */
package com.jk.car.carreminder.biz;

import android.content.Context;

import com.google.gson.Gson;
import com.jk.car.carreminder.R;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.CarUtil;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.util.LabelUtil;
import com.jk.car.carreminder.util.OilMtnc;
import com.jk.car.carreminder.vo.CarInfoMtncVO;
import com.jk.car.carreminder.vo.CarInfoVO;
import com.jk.car.carreminder.vo.CarMldgVO;
import com.jk.car.carreminder.vo.CarMntcTblVO;
import com.jk.car.carreminder.vo.CarMtncStcVO;
import com.jk.car.carreminder.vo.CarMtncVO;
import com.jk.car.carreminder.vo.ChkListVO;
import com.jk.car.carreminder.vo.HomeVO;
import com.jk.car.carreminder.vo.MdlVO;
import com.jk.car.carreminder.vo.MtncAddVO;
import com.jk.car.carreminder.vo.NewsFdVO;
import com.jk.car.carreminder.vo.RssVO;
import com.jk.car.carreminder.vo.TbCarVO;
import com.jk.car.carreminder.vo.TbCmnCdVO;
import com.jk.car.carreminder.vo.TbGasLogVO;
import com.jk.car.carreminder.vo.UsrVO;
import com.jk.car.util.ui.LabelVO;
import com.jk.car.util.ui.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class CarInfoBiz {

	/**
	 * Every method uses this DAO, and only the constructor sets it, so a null DAO makes each call
	 * fail with NullPointerException.
	 */
	CarRgstDAO carDao = null;

	public CarInfoBiz(CarRgstDAO carDao){
		this.carDao = carDao;
	}


	// 회원가입
	public void addUsrInfo(UsrVO usrVO) throws Exception {
		carDao.addUsrInfo(usrVO);
	}


	// 로그인
	public UsrVO searchLogin(String usrId, String pwd) throws Exception {
		return carDao.searchLogin(usrId, pwd);
	}

	// 정비 정보 설정
	public CarMntcTblVO searchMtncStdTbl(HashMap<String, String> paramMap) throws Exception {
		return carDao.searchUsrMtncMng(paramMap);
	}
	
	public List<LabelVO> searchAddMtncTp(String cdTp, String usrId, String propSeq) throws Exception {
		// Passes "MTNC" with the user and car so the lookup is scoped to them, while
		// searchMtncCdList below passes "CD" and nulls to the same DAO method.
		return carDao.searchAddMtncTp(true, "MTNC", cdTp, usrId, propSeq);
	}
	
	public List<LabelVO> searchMtncCdList(String cdTp) throws Exception {
		return carDao.searchAddMtncTp(true, "CD", cdTp, null, null);
	}


	// 홈정보
	public List<HomeVO> searchHomeInfo(Context ctxt, UsrVO usrVO, String bgn_dt, String end_dt, HashMap msgMap) throws Exception {
		List<HomeVO> carList = carDao.searchHomeInfo(usrVO.getUsr_id(), bgn_dt, end_dt, msgMap);

		for(HomeVO mainVO : carList) {
			// goMain gets rtMin 101, so every item whose rate is below 101 is kept. For a car with
			// no main record goMain puts no "stcList" key, so its status list is set to null.
			mainVO.setStsList( (ArrayList<HashMap<String, String>>)goMain(ctxt, 101, mainVO.getProp_seq(), usrVO, msgMap).get("stcList") );
		}

		return carList;
	}


	/**
	 * Returns "infoVO", an empty CarInfoVO when the DAO finds none, and, only when a record
	 * exists, "stcList" with one map per maintenance item whose display rate is below rtMin. Each
	 * map carries sts_img, due_lbl, mtnc_tp_lbl, mtnc_tp, disp_rt and mtnc_sts. The caller's usrVO
	 * gets mldg_tp "A" in both cases and cur_mldg from the record when there is one.
	 */
	public HashMap goMain(Context ctxt, int rtMin, String propSeq, UsrVO usrVO, HashMap msgMap) throws Exception {
		HashMap rtnMap = new HashMap();
		
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("usr_id", usrVO.getUsr_id());
		paramMap.put("prop_tp", "C");
		paramMap.put("prop_seq", propSeq);
		// "Y" picks current rows; the same map is reused for the maintenance search below.
		paramMap.put("cur_flg", "Y");

		CarInfoVO infoVO = carDao.searchCarMainInfo(paramMap);
		if(infoVO==null){
			infoVO = new CarInfoVO();
			usrVO.setMldg_tp("A");
		}else {
			// DAO dates arrive as yyyy-MM-dd and are converted to the user's format before rating,
			// because getCalcMtnc is given that format too.
			infoVO.setCur_mldg_dt(DateUtil.dtFmtChanger("yyyy-MM-dd", usrVO.getDt_fmt(), infoVO.getCur_mldg_dt()));
			infoVO.setDt_fmt(usrVO.getDt_fmt());
			usrVO.setCur_mldg( infoVO.getCur_mldg() );
			usrVO.setMldg_tp("A");

			// Estimated mileage is set to -1 before items are rated; getNotiInfo stores
			// CarUtil.getCarEstMldg here instead.
			infoVO.setEst_mldg(-1);
			List<CarMtncVO> mtncList = carDao.searchMtncInfo(false, paramMap);
			OilMtnc oilUtil = new OilMtnc();
			ArrayList<HashMap<String, String>> stcList = new ArrayList<HashMap<String, String>>();
			
			for(CarMtncVO tmpVO : mtncList) {
				HashMap<String, String> valMap = new HashMap<String, String>();
				CarMtncStcVO tmpStcVO = oilUtil.getCalcMtnc(infoVO, tmpVO, usrVO.getDt_fmt());
				
				// The rate comes as a string; a non-numeric value throws NumberFormatException and
				// ends the whole call.
				int chkRt = Integer.parseInt(tmpStcVO.getDispRt());
				if(chkRt<rtMin) {
					// The work date is reformatted only for listed items. It is used later in
					// due_lbl when per_mon is 0 or less, and in mtnc_sts.
					tmpVO.setWrk_dt(DateUtil.dtFmtChanger("yyyy-MM-dd", usrVO.getDt_fmt(), tmpVO.getWrk_dt()));
					
					// Above 70 gives "G", 31 to 70 gives "O", and 30 or below gives "R"; for
					// example 85 gives G, 50 gives O and 30 gives R.
					if (chkRt>70) {
						valMap.put("sts_img", "G");
					}else { 
						if (chkRt<=30) {
							valMap.put("sts_img", "R");
						}else {
							valMap.put("sts_img", "O");
						}
					}
					
					StringBuffer dueStr = new StringBuffer();
					// msgMap supplies lbl_due_at, lbl_left and lbl_worked_at; a missing key makes
					// StringBuffer append the text "null".
					dueStr.append(msgMap.get("lbl_due_at")).append(": ");
					boolean isPreVal = false;
					// An item with a month period shows its due date, and otherwise the work date
					// takes its place. isPreVal ends true on both paths, so a mileage part below
					// always follows the "  /  " separator.
					if (Integer.parseInt(tmpVO.getPer_mon())>0) {
						dueStr.append(DateUtil.dtFmtChanger("yyyy-MM-dd", usrVO.getDt_fmt(), tmpVO.getDue_dt()));
						isPreVal = true;
					}else{
						dueStr.append(tmpVO.getWrk_dt());
						isPreVal = true;
					}
					
					// Mileage is added only when a mileage period is set, giving the due date,
					// then "  /  ", then the formatted due mileage and the user's length unit.
					if(tmpVO.getPer_mldg()>0) {
						if(isPreVal) dueStr.append("  /  ");
						dueStr.append( StringUtil.doDecFmt(tmpVO.getDue_mldg()) ).append( usrVO.getLen_cd() );
					}

					valMap.put("due_lbl", dueStr.toString());

					StringBuffer dispStr = new StringBuffer( LabelUtil.getMtncLabel(ctxt, tmpVO.getMtnc_tp()) );
					// The label reads as the type label followed by, for example, " (50%", the
					// lbl_left message and ")".
					dispStr.append(" (").append(tmpStcVO.getDispRt()).append("%").append(msgMap.get("lbl_left")).append(")");

					valMap.put("mtnc_tp_lbl", dispStr.toString());
					valMap.put("mtnc_tp", tmpVO.getMtnc_tp());
					valMap.put("disp_rt", tmpStcVO.getDispRt());
					
					// The buffer is emptied and reused for the work status line, so nothing from
					// the type label carries over.
					dispStr.delete(0, dispStr.length());
					dispStr.append(msgMap.get("lbl_worked_at")).append(": ").append(tmpVO.getWrk_dt()).append("  /  ")
							.append( StringUtil.doDecFmt(tmpVO.getWrk_mldg()) ).append( usrVO.getLen_cd() );

					valMap.put("mtnc_sts", dispStr.toString());

					stcList.add(valMap);
				}
			}

			// This key is put only when a record was found, so callers reading "stcList" for a car
			// with no record get null.
			rtnMap.put("stcList", stcList);
		}

		rtnMap.put("infoVO", infoVO);

		return rtnMap;
	}


	// 차량 등록
	public void addCarInf(TbCarVO carVO) throws Exception {
		carDao.addCarInf(carVO);
	}


	// 차량 이미지 수정
	public void modifyCarImg(TbCarVO carVO) throws Exception {
		carDao.modifyCarImg(carVO);
	}


	// 정비통계
	public HashMap searchUsrMtncMng(HashMap<String, String> paramMap) throws Exception {
		// Returns mtncTbl, mtncInfo and mtncHisList. paramMap must hold "dtFmt" besides the keys
		// the DAO queries read.
		HashMap rtnMap = new HashMap();

		try {
			CarMntcTblVO mtncTblVO = carDao.searchUsrMtncMng(paramMap);
			rtnMap.put("mtncTbl", mtncTblVO);

			CarInfoMtncVO mtncVO = carDao.searchCarMtncMain(paramMap);

			// If either the standard table or the latest record is missing, a blank record with
			// rate "0" and display mode "D" is returned and no rating is done.
			if(mtncVO==null || mtncTblVO==null){
				mtncVO = new CarInfoMtncVO();
				mtncVO.setDateRate("0");
				mtncVO.setDispRateBy("D");
			}else {
				mtncVO.setStdMldg(mtncTblVO.getPer_mldg());
				// Counts 30 days per month, so 6 months gives 180. Both values are then replaced
				// by what getStdInfo returns.
				mtncVO.setStdDate(mtncTblVO.getPer_mon()*30);

				OilMtnc oilUtil = new OilMtnc();
				CarMtncStcVO stdVO = oilUtil.getStdInfo(mtncVO.getMtnc_tp(), mtncVO.getLstWrkMldg(), mtncVO.getLstWrkDate(), Integer.toString(mtncTblVO.getPer_mon()), mtncTblVO.getPer_mldg(), paramMap.get("dtFmt") );

				mtncVO.setStdMonth(stdVO.getStdMonth());
				mtncVO.setStdDate(stdVO.getStdDate());
				mtncVO.setStdMldg(stdVO.getStdMldg());

				// calcHealthRate writes its rates into mtncVO itself; cur_mldg_dt must be in
				// yyyy-MM-dd for this parse.
				oilUtil.calcHealthRate( mtncVO.getMldg_mon(), DateUtil.getStrToDate(mtncVO.getCur_mldg_dt(), "yyyy-MM-dd"), mtncVO.getCur_mldg(), mtncVO);
			}

			rtnMap.put("mtncInfo", mtncVO);
			// This changes the caller's map: cur_flg "N" makes the next search return history rows
			// instead of the current one.
			paramMap.put("cur_flg", "N");
			rtnMap.put("mtncHisList", carDao.searchMtncInfo(false, paramMap));

			return rtnMap;
		}catch (Exception e) {
			// The exception is rethrown unchanged; the try adds no handling of its own.
			throw e;
		}
	}

	// 지출, 운전 상세 유틸
	public List<LabelVO> searchCodeDtlList(String mtncTp, String empMsg) throws Exception {
		return carDao.searchCodeDtlList(mtncTp, empMsg);
	}


	public int searchMldgDup(CarMtncVO mtncVO) throws Exception {
		return carDao.searchMldgDup(mtncVO);
	}


	// 정비 정보 저장
	public String addUsrMtncPop(CarMtncVO mtncVO) throws Exception {
		return carDao.saveCarMntc(mtncVO);
	}

	public void removeUsrMtncPop(CarMtncVO mtncVO) throws Exception {
		carDao.removeCarMntc(mtncVO);
	}



	// 정비 기준 저장
	public void addUsrMtncTbl(CarMntcTblVO mtncVO) throws Exception {
		try {
			carDao.addUsrMtncTbl(mtncVO);
		}catch (Exception exc) {
			throw exc;
		}
	}


	// 주행성능 저장
	public void addCurMldg(CarMldgVO mldgVO) throws Exception {
		carDao.addCurMldg(mldgVO);
	}
	
	
	public List searchMtncReport(HashMap paramMap) throws Exception {
		// Runs the same query as searchMtncDetail, so only the parameter map decides which rows
		// come back.
		return carDao.searchMtncInfo(false, paramMap);
	}


	public List searchMtncDetail(HashMap paramMap) throws Exception {
		return carDao.searchMtncInfo(false, paramMap);
	}


	public HashMap<String, String> searcghGasSmry(HashMap paramMap) throws Exception {
		return carDao.searchGasSmry(paramMap);
	}
	

	public List<TbGasLogVO> searchGasLogList(HashMap paramMap) throws Exception {
		return carDao.searchGasLogList(paramMap);
	}

	
	public String addGasLog(TbGasLogVO gasVO) throws Exception {
		return carDao.addGasLog(gasVO);
	}

	
	public void removeGasLog(TbGasLogVO gasVO) throws Exception {
		carDao.removeGasLog(gasVO);
	}


	public String searchCalcMpg(String usrId, String propSeq, String mldg) throws Exception {
		return carDao.searchCalcMpg(usrId, propSeq, mldg);
	}
	
	
	public MdlVO searchCarMdl(HashMap paramMap) throws Exception {
		return carDao.searchCarMdl(paramMap);
	}


	public List<LabelVO> searchMainDisp(HashMap paramMap) throws Exception {
		return carDao.searchPltList(paramMap);
	}


	// 用户设定
	public void modifyUsrConf(UsrVO usrVO) throws Exception {
		carDao.modifyUsrConf(usrVO);
	}


	// 用户设定
	public UsrVO searchUsrConf(String usrId) throws Exception {
		return carDao.searchUsrConf(usrId);
	}



	// 공지사항
	public List<HashMap<String, String>> searchNewsFeedList(boolean isCmpMng, String usrId) throws Exception {
		return carDao.searchNewsFeedList(isCmpMng, usrId);
	}

	// 공지사항
	public void addNewsFeed(NewsFdVO fdVO) throws Exception {
		carDao.addNewsFeed(fdVO);
	}

	// 공지사항
	public void removeNewsFeed(NewsFdVO fdVO) throws Exception {
		carDao.removeNewsFeed(fdVO);
	}

	// 공지사항
	public void modifyNewsFeed(List<NewsFdVO> fdList) throws Exception {
		carDao.modifyNewsFeed(fdList);
	}


	// notification 정보조회
	public ArrayList<String> getNotiInfo(Context ctxt, String usr_id, String dt_fmt, String vol_cd, String lang_cd, String cur_cd, int noti_term) throws Exception {

		// Car keys come from a HashSet, so each car is visited once and in no fixed order.
		HashSet<String> propSet = carDao.getPropSeqList(usr_id);
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("usr_id", usr_id);
		paramMap.put("prop_tp", "C");
		// cur_flg is "NO" here, not the "Y" that goMain sends. The same map, with prop_seq
		// replaced for each car, feeds both DAO calls below.
		paramMap.put("cur_flg", "NO");

		// A term below 30 gives "+N day", e.g. 7 gives "+7 day"; from 30 up it gives whole months,
		// e.g. 30 gives "+1 month".
		StringBuffer dtStr = new StringBuffer("+");
		dtStr.append(noti_term<30 ? noti_term : noti_term/30);
		if(noti_term<30) dtStr.append(" day");
		else dtStr.append(" month");
		
		paramMap.put("noti_dt_prd", dtStr.toString());
		
		ArrayList<String> rtnList = new ArrayList<String>();

		for(String propSeq : propSet) {
			paramMap.put("prop_seq", propSeq);
			// Each key from getPropSeqList must have a main record, since the result is used at
			// once without a null check.
			CarInfoVO infoVO = carDao.searchCarMainInfo(paramMap);
			infoVO.setCur_mldg_dt(DateUtil.dtFmtChanger("yyyy-MM-dd", dt_fmt, infoVO.getCur_mldg_dt()));
			infoVO.setDt_fmt(dt_fmt);

			// Unlike goMain, which stores -1, the estimated mileage is computed by CarUtil and
			// stored before items are rated.
			int estMldg = CarUtil.getCarEstMldg(false, infoVO);
			infoVO.setEst_mldg(estMldg);

			List<CarMtncVO> mtncList = carDao.searchMtncInfo(false, paramMap);
			OilMtnc oilUtil = new OilMtnc();
			boolean isBegin = false;
			StringBuffer rtnMsg = new StringBuffer();
			// The message starts with the plate number and a colon, and items are joined by
			// newlines.
			rtnMsg.append(infoVO.getPlt_no()).append(":");

			boolean isAppend = false;
			
			for(CarMtncVO tmpVO : mtncList) {

				if(isBegin) {
					rtnMsg.append("\n");
				}else{
					isBegin = true;
				}
				
				int chkRt = Integer.parseInt(oilUtil.getCalcMtnc(infoVO, tmpVO, dt_fmt).getDispRt());
				// Only items at 30 percent or less enter the message, for example "label:25%"
				// followed by the lbl_left string. Each such item is also recorded through
				// saveCarMntcNoti.
				if(chkRt<=30) {
					CarMtncStcVO tmpStcVO = oilUtil.getCalcMtnc(infoVO, tmpVO, dt_fmt);
					
					rtnMsg.append( LabelUtil.getMtncLabel(ctxt, tmpVO.getMtnc_tp()) ).append(":")
							.append(tmpStcVO.getDispRt()).append("%").append( ctxt.getString(R.string.lbl_left) );

					isAppend = true;
					
					carDao.saveCarMntcNoti(tmpVO);
				}
			}

			// A car adds a line only if at least one item qualified, so the result is empty when
			// nothing is low.
			if(isAppend) {rtnList.add(rtnMsg.toString());}
		}

		return rtnList;
	}


	/**
	 * Returns null when rssCalDt is null or when no time is left; otherwise it returns
	 * the stored RSS list. Also null when rssCalDt is no call time: after a backup, tb_usr.rss_call_dt
	 * (and so, from the next login, this value) holds the recovery password (addBackIdPwd).
	 */
	public ArrayList<HashMap<String, String>> searchLoadedRss(String rssCalDt, int rssTerm, String usrId) throws Exception	{
		ArrayList<HashMap<String, String>> rtnList = null;

		if(rssCalDt!=null) {
			try{
				// 현재 시간과 리스트 얻어온 시간을 계산하여 필요 여부 판단
				Date callDt = DateUtil.getStrToDate(rssCalDt, "yyyy-MM-dd HH:mm");
				// A null parse result makes the method return null at once.
				if(callDt == null) return null;
				Date toDt = DateUtil.addTime(callDt, "yyyy-MM-dd HH:mm", rssTerm);
				
				Date curDt = Calendar.getInstance().getTime();
				
				// Minutes left, cut toward zero: 30 minutes ahead gives 30, while 30 seconds ahead
				// gives 0, so nothing is loaded.
				long compt = (toDt.getTime()-curDt.getTime())/(1000*60);

				// With time left the stored list is loaded; with none left null is returned.
				if( compt>0 ) {
					rtnList = carDao.searchLoadedRss(usrId);
				}
			}catch(Exception e)
			{
				throw e;
			}
		}

		return rtnList;
	}


	public void addLoadedRss(ArrayList<RssVO> rssList, String rssCalDt, String usrId) throws Exception {
		carDao.addLoadedRss(rssList, rssCalDt, usrId);
	}


	public CarInfoVO searchCarInfo(HashMap<String, String> paramMap) throws Exception {
		return carDao.searchCarMainInfo(paramMap);
	}
	
	
	// 차량정보 수정
	public void updateCarInf(TbCarVO carInfoVO) throws Exception {
		carDao.updateCarInf(carInfoVO);
	}

	
	// 차량정보 삭제
	public void removeCarInf(String usrId, String propSeq, String dfltPropSeq) throws Exception {
		carDao.removeCarInf(usrId, propSeq, dfltPropSeq);
	}
	
	
	// 폰 정보 list
	public String[] searchPhoneList(String usrId) throws Exception {
		return carDao.searchPhoneList(usrId);
	}

	
	// 폰 정보 등록
	public void addPhoneList(String[] paramArr) throws Exception {
		carDao.addPhoneList(paramArr);
	}

	
	// 지출 추가
	public String addExpRpt(CarMtncVO mtncVO) throws Exception {
		String rtnVal = "";
		
		// mtnc_tp must not be null. "XP" inserts a new expense and returns the DAO's result, "GAS"
		// updates a fuel log's expense, and any other type updates a maintenance record's expense;
		// the last two return "".
		if(mtncVO.getMtnc_tp().equals("XP")) {
			rtnVal = carDao.addExpRpt(mtncVO);
		}else {
			if(mtncVO.getMtnc_tp().equals("GAS")) {
				carDao.modifyGasExp(mtncVO);
			}else {
				carDao.modifyMtncExp(mtncVO);
			}
		}	
		return rtnVal;
	}
	

	public List<CarMtncVO> selectExpRptList(int isDtl, HashMap paramMap) throws Exception {
		return carDao.selectExpRptList(isDtl, paramMap);
	}
	
	
	public HashMap<String, String> selectExpSmry(String[] paramArr) throws Exception {
		return carDao.selectExpSmry(paramArr);
	}


	public void modifyCarPryFlg(String usrId, String propTp, String propSeq) throws Exception {
		carDao.modifyCarPryFlg(usrId, propTp, propSeq);
	}

	
	public String addNewMtncCd(MtncAddVO mtncVO, List<TbCmnCdVO> insCdList) throws Exception {
		return carDao.addNewMtncCd(mtncVO, insCdList);
	}
	
	
	public void modifyNewMtncCd(MtncAddVO mtncVO, List<TbCmnCdVO> insCdList, List<TbCmnCdVO> modiCdList, List<TbCmnCdVO> delCdList) throws Exception {
		carDao.modifyNewMtncCd(mtncVO, insCdList, modiCdList, delCdList);
	}
	

	// 정비기준 정보 기본값 조회
	public HashMap searchMngMtnc(String usrId, String propSeq, String mtncTp) throws Exception {
		return carDao.searchMngMtnc(usrId, propSeq, mtncTp);
	}


	// 정비 정보 삭제
	public void removeAllMtnc(String usrId, String propSeq, String mtncTp) throws Exception {
		carDao.removeAllMtnc(usrId, propSeq, mtncTp);
	}
	
	
	// 체크항목
	public List<HashMap<String, String>> searchChkList(String usr_id, String prop_seq, String chk_tp_cd, String chk_scop) throws Exception {
		return carDao.searchChkList(usr_id, prop_seq, chk_tp_cd, chk_scop);
	}


	// 기본 체크리스트 가져오기
	public void addDfltChkList(String usrId, String propSeq, String tpCdStr, List<String> chkMsgList) throws Exception {
		carDao.addChkList(usrId, propSeq, tpCdStr, chkMsgList);
	}

	
	// 체크항목
	public void addChkList(ChkListVO chkVO) throws Exception {
		carDao.addChkList(chkVO);
	}


	// 체크항목
	public void removeChkList(ChkListVO chkVO) throws Exception {
		carDao.removeChkList(chkVO);
	}
	

	// 체크 리포트
	public boolean addChkListRpt(ChkListVO chkVO, List<ChkListVO> chkItmList) throws Exception {
		// Returns true whenever the DAO returns, so failures show only as exceptions.
		carDao.addChkListRpt(chkVO, chkItmList);
		return true;
	}
	

	// 체크 리포트
	public boolean modiChkListRpt(ChkListVO chkVO, List<ChkListVO> chkItmList) throws Exception {
		// As with addChkListRpt, true only means the DAO call returned without throwing.
		carDao.modiChkListRpt(chkVO, chkItmList);
		return true;
	}
	

	// 체크 리포트
	public void removeChkListRpt(ChkListVO chkVO) throws Exception {
		carDao.removeChkListRpt(chkVO);
	}
	

	// 체크 리포트
	public List<ChkListVO> searchChkRptList(String[] paramArr) throws Exception {
		return carDao.searchChkRptList(paramArr);
	}


	// 체크 리포트
	public ChkListVO searchChkRpt(String usrId, String propSeq, String logRptSeq) throws Exception {
		return carDao.searchChkRpt(usrId, propSeq, logRptSeq);
	}


	/** 체크 리포트 */
	public List<HashMap<String, String>> searchChkRptItm(String usrId, String propSeq, String logRptSeq) throws Exception {
		return carDao.searchChkRptItm(usrId, propSeq, logRptSeq);
	}
	
	
	// 백업
	public void addBackIdPwd(String usrId, String backId, String backPwd) throws Exception {
		carDao.addBackIdPwd(usrId, backId, backPwd);
	}


	public boolean modifyRecoveryIdPwd(String usrId, String backId, String backPwd) throws Exception {
		return carDao.modifyRecoveryIdPwd(usrId, backId, backPwd);
	}


	// 동기화 
	public String searchSyncData(boolean isNew, String usrId) throws Exception {
		// The DAO list must hold at least twelve entries; indexes 0 to 11 are each turned into
		// JSON with Gson, and any further entries are ignored.
		List bizList = carDao.searchSyncData(isNew, usrId);
		Gson gson = new Gson();

		// Every part, the last one included, is followed by "^||^", so the string ends with the
		// delimiter.
		String divStr = "^||^";
		StringBuffer sndJson = new StringBuffer();
		sndJson.append(gson.toJson( bizList.get(0) ));
		sndJson.append(divStr).append(gson.toJson( bizList.get(1) ));
		sndJson.append(divStr).append(gson.toJson( bizList.get(2) ));
		sndJson.append(divStr).append(gson.toJson( bizList.get(3) ));
		sndJson.append(divStr).append(gson.toJson( bizList.get(4) ));
		sndJson.append(divStr).append(gson.toJson( bizList.get(5) ));
		sndJson.append(divStr).append(gson.toJson( bizList.get(6) ));
		sndJson.append(divStr).append(gson.toJson( bizList.get(7) ));
		sndJson.append(divStr).append(gson.toJson( bizList.get(8) ));
		sndJson.append(divStr).append(gson.toJson( bizList.get(9) ));
		sndJson.append(divStr).append(gson.toJson( bizList.get(10) ));
		sndJson.append(divStr).append(gson.toJson( bizList.get(11) ));
		sndJson.append(divStr);
		
		return sndJson.toString();
	}
}
