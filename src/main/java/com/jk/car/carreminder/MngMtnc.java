/*
 * Runs a screen for creating, editing or deleting one maintenance item of the current user's
 * vehicle. It has a name, a period in months and mileage, a part name, a memo, two manual links
 * and up to five ordered type-code labels. onCreate reads the user and vehicle keys from
 * preferences and the item context from the intent, builds the inputs, and loads the stored item
 * through CarInfoBiz when opened with fmPage "MTNC". On save, doAddMtnc reads the inputs,
 * validates them, and either adds a new code or diffs the edited labels against those loaded into
 * cdList. It then sends the separate insert, modify and delete lists, resets labels and leaves
 * through goToFmPage.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.LabelUtil;
import com.jk.car.carreminder.util.ValChkUtil;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.vo.MtncAddVO;
import com.jk.car.carreminder.vo.TbCmnCdVO;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MngMtnc extends Activity {
	
	
	/**
	 * User id and vehicle sequence read from the "CarRmd" preferences; propSeq must hold an
	 * integer because getInputVal parses it.
	 */
	private String usrId = null;
	private String propSeq = null;
	DispUtils dispUtil = null;
	private String curMldg = null;
	private String curMldgDt = null;
	/**
	 * Maintenance code being edited; null or empty means a new item is being created, and after a
	 * successful add it is replaced by the code addNewMtncCd returns so the next screen receives
	 * it.
	 */
	private String mtncTp = null;  
	private String fmPage = null;
	/**
	 * Default period values passed in by the caller, shown only when the stored item has both
	 * periods at zero.
	 */
	private String stdMon = null;
	private String stdMldg = null;
	
	
	int optCnt = 0;
	
	EditText mtncNm = null;
	EditText dpStdMon = null;
	EditText dpStdMldg = null;
	EditText dpPartNm = null;
	EditText dpPartMemo = null;
	EditText mtncCode1  = null;
	EditText mtncCode2 = null;
	EditText mtncCode3 = null;
	EditText mtncCode4 = null;
	EditText mtncCode5 = null;

	EditText mnl_url = null;
	EditText mnl_vod_url = null;
	
	/**
	 * Labels loaded by doSearch in display order; this is the baseline the save diff compares
	 * against, and getUsdVal edits its entries in place.
	 */
	List<TbCmnCdVO> cdList = null; 
	
	/**
	 * Set by getInputTpVal when a code field is filled while the one before it is empty; doAddMtnc
	 * refuses to save while it is true.
	 */
	boolean isTpErr = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Any failure here is only printed, so the screen can stay open with fields left unset or
		// unloaded.
		try{
			super.onCreate(savedInstanceState);
			
			// Action Bar 설정 
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
	  
			setContentView(R.layout.activity_mng_mtnc);
			// 현재 정보 읽어 오기 
			SharedPreferences shp = getSharedPreferences("CarRmd", Context.MODE_PRIVATE);
			usrId = shp.getString("usr_id", null);		
			propSeq = shp.getString("prop_seq", null);
			
			Intent mtncItnd = getIntent();
			curMldgDt = mtncItnd.getStringExtra("curMldgDt");
			curMldg = mtncItnd.getStringExtra("curMldg");
			fmPage = mtncItnd.getStringExtra("fmPage");
			mtncTp = mtncItnd.getStringExtra("mtncTp");
			stdMon = mtncItnd.getStringExtra("dpStdMon");
			stdMldg = mtncItnd.getStringExtra("dpStdMldg");
			dispUtil = new DispUtils(this);
			doInit();
			
			// Stored values are loaded only when the caller says it came from "MTNC"; otherwise
			// the inputs start empty and cdList stays null.
			if(fmPage!=null&&fmPage.equals("MTNC")) doSearch();
		} catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 화면 입력 항목과 광고를 초기화 한다.  
	 * @throws Exception
	 */
	private void doInit() throws Exception {
		
		this.mtncNm = (EditText)findViewById(R.id.mtnc_nm);
		this.dpStdMon = (EditText)findViewById(R.id.dp_std_mon);
		this.dpStdMldg = (EditText)findViewById(R.id.dp_std_mldg);
		this.dpPartNm = (EditText)findViewById(R.id.dp_part_nm);
		this.dpPartMemo = (EditText)findViewById(R.id.dp_part_memo);
		
		this.mtncCode1 = (EditText)findViewById(R.id.mtnc_code_1);
		this.mtncCode2 = (EditText)findViewById(R.id.mtnc_code_2);
		this.mtncCode3 = (EditText)findViewById(R.id.mtnc_code_3);
		this.mtncCode4 = (EditText)findViewById(R.id.mtnc_code_4);
		this.mtncCode5 = (EditText)findViewById(R.id.mtnc_code_5);
		
		this.mnl_url = (EditText)findViewById(R.id.dp_mnl_url);
		
		this.mnl_vod_url = (EditText)findViewById(R.id.dp_mnl_vod_url);
		
		// optCnt is reset here and not read anywhere in this class.
		optCnt = 0;
	
		// The delete button is shown only when an existing code was passed in, because there is
		// nothing to delete for a new item.
		if(mtncTp!=null&&!mtncTp.isEmpty()) {
			
			Button btn = (Button) findViewById(R.id.btn_delete);
			btn.setVisibility(View.VISIBLE);
		} 
		
		AdView adView = (AdView) findViewById(R.id.adView);
		
		
		AdRequest adRequest = new AdRequest.Builder().build();
	
	   adView.loadAd(adRequest);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mtnc_add_mng, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * 정비 항목을 조회 한다. 
	 * @throws Exception
	 */
	private void doSearch() throws Exception {
		
		HashMap rtnMap = new HashMap();
		MtncAddVO mtncVO = null;
		
		CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
		rtnMap = carBiz.searchMngMtnc(usrId, propSeq, mtncTp);
		mtncVO = (MtncAddVO) rtnMap.get("mtncVO");
		mtncNm.setText(mtncVO.getMtnc_nm());
		
		// A stored item with both periods at 0 is treated as having no period, so the caller's
		// defaults are shown instead; e.g. per_mon 0, per_mldg 0 and dpStdMon "6" displays 6
		// months.
		if(this.stdMon!=null&&mtncVO.getPer_mon()==0&&mtncVO.getPer_mldg()==0){
			this.dpStdMon.setText(stdMon);
			this.dpStdMldg.setText(stdMldg);
		} else {
			this.dpStdMon.setText(Integer.toString(mtncVO.getPer_mon()));
			this.dpStdMldg.setText(Integer.toString(mtncVO.getPer_mldg()));
		}
		
		this.dpPartNm.setText(mtncVO.getPart_nm());
		this.dpPartMemo.setText(mtncVO.getPart_memo());
		this.mnl_url.setText(mtncVO.getMnl_url());
		this.mnl_vod_url.setText(mtncVO.getMnl_vod_url());
		
		cdList = (List<TbCmnCdVO>)rtnMap.get("rtnList");
		
		// Labels fill the five code fields in list order; a sixth or later label is not displayed,
		// but it remains in cdList for the save diff.
		for(int i=0; i<cdList.size(); i++) {
			// 서브 카테고리 
			TbCmnCdVO lblVO = cdList.get(i);
			
			if(i==0) {
				mtncCode1.setText(lblVO.getCmn_cd_lbl());
			} else if(i==1) {
				mtncCode2.setText(lblVO.getCmn_cd_lbl());
			} else if(i==2) {
				mtncCode3.setText(lblVO.getCmn_cd_lbl());
			} else if(i==3) {
				mtncCode4.setText(lblVO.getCmn_cd_lbl());
			} else if(i==4) {
				mtncCode5.setText(lblVO.getCmn_cd_lbl());
			} 
		
		}

	}
		
	/**
	 * Save handler, bound to a view click since it takes a View and is not called here.
	 * getInputTpVal runs first so isTpErr is current. checkInputVal may still show its own message
	 * before the isTpErr check stops the save.
	 */
	public void doAddMtnc(View view) {
	
		MtncAddVO mtncVO = getInputVal();  
		List<TbCmnCdVO> newList = getInputTpVal();
		
		// 유효성 체크후 DB 저장및 특정 항목으로..Rediect 
		if(checkInputVal(mtncVO)) {
			if(isTpErr) return;
			try{
				
				CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));  
				int reDirec;
				if(mtncTp==null||mtncTp.isEmpty()) {
					// Redirect 1 opens the add screen for the new code; redirect 3 below returns
					// to the maintenance list after an edit.
					reDirec = 1;  
					mtncTp = carBiz.addNewMtncCd(mtncVO, newList);
				} else {
					reDirec = 3; 
					List<TbCmnCdVO> insList = new ArrayList();
					List<TbCmnCdVO> modiList = null;
					List<TbCmnCdVO> delList = new ArrayList();  
					
					// 조건 (상황)
					// 1 list 가 동일하면 비교하여 변경 된것 만 수정 . 
					// 2 list 가 1 이상이지만 , 1st 보다.long 한 경우 -> insert 
					// 3 list 가 1 이상이지만 , short 한 경우  -> delete 
					// 4 list 가 0 인 경우 ....삭제  		 
					
					if(cdList.size()==0&&newList.size()==0){ 
						// 실제 데이터 없음. 
					} else if(cdList.size()==newList.size()) {
						// 입력된 값에 대한 삭제 및 수정
						modiList =  getUsdVal(newList, 0, cdList.size());
					} else {
						// Modi, Delete / Insert map 설정 
						if(newList.size()!=cdList.size()) {
							// Fewer labels than before: trailing stored labels are deleted. E.g.
							// stored 3 and entered 1 deletes stored indexes 1 and 2, and compares
							// index 0 only.
							if(newList.size()<cdList.size()) {
								delList = new ArrayList();
								for(int i=newList.size(); i<cdList.size(); i++) {
									delList.add(cdList.get(i));
								}
								
								modiList =  getUsdVal(newList, 0, newList.size());
							} else if(newList.size()>cdList.size()){
								insList = new ArrayList();
								
								for(int i=cdList.size(); i<newList.size(); i++) {
									insList.add(newList.get(i));
								} 
								
								modiList =  getUsdVal(newList, 0, cdList.size());
							} 
						} 
					
					}
					carBiz.modifyNewMtncCd(mtncVO, insList, modiList, delList);
				}
			
				// 라벨 리셋 
				LabelUtil.doResetLbl();
				
				goToFmPage(reDirec);
			}catch(Exception e) {
				e.printStackTrace();
				Log.e("ERROR", e.toString());
			}
		}
	}
	
	/**
	 * Deletes every record for the current user, vehicle and code, then returns to the main screen
	 * with redirect 2; a failure is printed and the screen stays open.
	 */
	public void doRemove() {
		CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
	
		try{
			carBiz.removeAllMtnc(usrId, propSeq, mtncTp);
			goToFmPage(2);
		}catch(Exception e) {
			e.printStackTrace();	
		}
	}
	
	/**
	 * 삭제 메시지 확인 
	 * @param view
	 */
	public void doDelMtnc(View view) {
		
		try{
			
			// Asks for confirmation; only the positive button calls doRemove, and the negative
			// button just dismisses.
			new AlertDialog.Builder(this, R.style.PROG_DIALOG).setMessage(getString(R.string.lbl_mtnc_del))
			.setPositiveButton(getString(R.string.lbl_btn_aply), new DialogInterface.OnClickListener() {
	    		@Override
	    		public void onClick(DialogInterface dialog, int whichButton) {  
	    			try{
	    				doRemove();
	    			}catch(NumberFormatException e) {
	    				Log.e("ERROR", e.toString());
	    			}catch(Exception e) {
	    				Log.e("ERROR", e.getMessage());
	    			}
	    		}
			}).setNegativeButton(getString(R.string.lbl_cls), new DialogInterface.OnClickListener() {
	    		@Override
	    		public void onClick(DialogInterface dialog, int whichButton) {
	    		}
			}).show();
		}catch(Exception e) {
			Log.e("ERROR", e.toString());
		}
	}
	
	/**
	 * 수정된 값을 리턴 한다. 
	 * @return
	 */
	private  List<TbCmnCdVO> getUsdVal(List<TbCmnCdVO> newList, int fmIdx, int toIdx) {
		
		List<TbCmnCdVO> modiList = new ArrayList();
		
		for(int i=fmIdx; i<toIdx; i++) {
			TbCmnCdVO orgVO = cdList.get(i);
			TbCmnCdVO newVO = newList.get(i);
			
			if(!orgVO.getCmn_cd_lbl().equals(newVO.getCmn_cd_lbl())) {
				orgVO.setCmn_cd_nm(newVO.getCmn_cd_lbl());
				orgVO.setCmn_cd_lbl(newVO.getCmn_cd_lbl());
				modiList.add(orgVO);
			}
		} 
		
		return modiList; 
	}
	
	/**
	 * Close handler: redirect 0 only finishes this activity.
	 */
	public void doCls(View view) {
		try{
			goToFmPage(0); 
		}catch(Exception e) {
			Log.e("Error", e.getMessage());
		}
	
	}
	
	/**
	 * UI 로 부터 입력 받은 값을 매핑 한다. 
	 * @return
	 */
	private MtncAddVO getInputVal() { 
		
		MtncAddVO mtncVO = new MtncAddVO();
		
		mtncVO.setUsr_id(usrId);
		mtncVO.setProp_seq(Integer.parseInt(propSeq));  
		mtncVO.setMtnc_nm(mtncNm.getText().toString());
		mtncVO.setMtnc_tp(mtncTp);
		mtncVO.setMtnc_memo("");
		
		String tmpVal =  dpStdMon.getText().toString();
		
		if(!tmpVal.isEmpty()) mtncVO.setPer_mon(Integer.parseInt(tmpVal));
		tmpVal =  dpStdMldg.getText().toString();
		if(!tmpVal.isEmpty()) mtncVO.setPer_mldg(Integer.parseInt(tmpVal));
		mtncVO.setPart_nm(dpPartNm.getText().toString());
		mtncVO.setPart_memo(dpPartMemo.getText().toString());

		mtncVO.setMnl_url(mnl_url.getText().toString());
		mtncVO.setMnl_vod_url(mnl_vod_url.getText().toString());
 
		return mtncVO;
	}
	
	/**
	 * Collects the five code fields into a list without gaps, and each filled field is accepted
	 * only if the one directly before it is filled. E.g. fields 1 and 2 filled, 3 empty and 4
	 * filled gives a two-entry list, shows the "[3]" message and sets isTpErr. errBuf is shared,
	 * so a second gap appends to the earlier message text.
	 */
	private List<TbCmnCdVO> getInputTpVal() { 
		isTpErr =  false;
		String val1 =  mtncCode1.getText().toString();
		String val2 =  mtncCode2.getText().toString();
		String val3 =  mtncCode3.getText().toString();
		String val4 =  mtncCode4.getText().toString();
		String val5 =  mtncCode5.getText().toString();
		
		List<TbCmnCdVO> lblList = new ArrayList();
		StringBuffer errBuf = new StringBuffer();  
		if(val1!=null&&!val1.isEmpty()) {
			TbCmnCdVO cdVO = new TbCmnCdVO(); 
			cdVO.setCmn_cd_nm(val1);
			cdVO.setCmn_cd_lbl(val1);
			lblList.add(cdVO);
		}  
		
		if(val2!=null&&!val2.isEmpty()){
			if(val1!=null&&!val1.isEmpty()) {
				TbCmnCdVO cdVO = new TbCmnCdVO();
				cdVO.setCmn_cd_nm(val2);
				cdVO.setCmn_cd_lbl(val2);
				lblList.add(cdVO);
			} else {
				isTpErr = true;
				errBuf.append(getString(R.string.lbl_tp_cd));
				errBuf.append("[1]");
				errBuf.append(getString(R.string.lbl_mid_emp));
				dispUtil.showErrMsg(errBuf.toString());
			}
		} 
		
		if(val3!=null&&!val3.isEmpty()){
			if(val2!=null&&!val2.isEmpty()) { 
				TbCmnCdVO cdVO = new TbCmnCdVO();
				cdVO.setCmn_cd_nm(val3);
				cdVO.setCmn_cd_lbl(val3);
				lblList.add(cdVO);
			} else {
				isTpErr = true;
				errBuf.append(getString(R.string.lbl_tp_cd));
				errBuf.append("[2]");
				errBuf.append(getString(R.string.lbl_mid_emp));
				dispUtil.showErrMsg(errBuf.toString());
			}
		} 
		
		if(val4!=null&&!val4.isEmpty()){
			if(val3!=null&&!val3.isEmpty()) {
				TbCmnCdVO cdVO = new TbCmnCdVO();
				cdVO.setCmn_cd_nm(val4);
				cdVO.setCmn_cd_lbl(val4);
				lblList.add(cdVO);
			} else {
				isTpErr = true;
				errBuf.append(getString(R.string.lbl_tp_cd));
				errBuf.append("[3]");
				errBuf.append(getString(R.string.lbl_mid_emp));
				dispUtil.showErrMsg(errBuf.toString());
			}
		} 
		
		if(val5!=null&&!val5.isEmpty()){
			if(val4!=null&&!val4.isEmpty()) {
				TbCmnCdVO cdVO = new TbCmnCdVO();
				cdVO.setCmn_cd_nm(val5);
				cdVO.setCmn_cd_lbl(val5);
				lblList.add(cdVO);
			} else {
				isTpErr = true;
				errBuf.append(getString(R.string.lbl_tp_cd));
				errBuf.append("[4]");
				errBuf.append(getString(R.string.lbl_mid_emp));
				dispUtil.showErrMsg(errBuf.toString());
			}
		} 
 
		return lblList;
	}
	
	/**
	 * VO Data 의 유효성을 체크 한다. 
	 * @param mtncVO
	 * @return
	 */
	private boolean checkInputVal(MtncAddVO mtncVO) { 
		
		boolean isOk = true; 
		// Return value unused; the checks below go through ValChkUtil's static methods.
		ValChkUtil.getInstance();
		int rntMsg = 0; 
		
		// errBuf 생성 , 항목명/[msg] 추가	
		StringBuffer errBuf = new StringBuffer(); // [항목] Error1  
		
		// 명 체크
		rntMsg = ValChkUtil.chkStrVal(1, 100, mtncVO.getMtnc_nm());
		if(rntMsg!=0) {
			errBuf.append(getString(R.string.lbl_error));
			errBuf.append("[");
			errBuf.append(getString(R.string.lbl_nm));
			errBuf.append("]");
			errBuf.append(this.getMsg(rntMsg));
			dispUtil.showErrMsg(errBuf.toString());
			return false;
		}
		
		// 코드1 체크
		rntMsg = ValChkUtil.chkStrVal(0, 50, mtncVO.getMtnc_code_1());
		if(rntMsg!=0) {
			errBuf.append(getString(R.string.lbl_error));
			errBuf.append("[");
			errBuf.append(getString(R.string.lbl_tp_cd));
			errBuf.append("]");
			errBuf.append(this.getMsg(rntMsg));
			dispUtil.showErrMsg(errBuf.toString());
			return false;
		}
		
		// 코드2 체크
		rntMsg = ValChkUtil.chkStrVal(0, 50, mtncVO.getMtnc_code_2());
		if(rntMsg!=0) {
			errBuf.append(getString(R.string.lbl_error));
			errBuf.append("[");
			errBuf.append(getString(R.string.lbl_tp_cd));
			errBuf.append("]");
			errBuf.append(this.getMsg(rntMsg));
			dispUtil.showErrMsg(errBuf.toString());
			return false;
		}
		
		// 코드3  체크
		rntMsg = ValChkUtil.chkStrVal(0, 50, mtncVO.getMtnc_code_3());
		if(rntMsg!=0) {
			errBuf.append(getString(R.string.lbl_error));
			errBuf.append("[");
			errBuf.append(getString(R.string.lbl_tp_cd));
			errBuf.append("]");
			errBuf.append(this.getMsg(rntMsg));
			dispUtil.showErrMsg(errBuf.toString());
			return false;
		}
		
		// 코드 4  체크
		rntMsg = ValChkUtil.chkStrVal(0, 100, mtncVO.getMtnc_code_4());
		if(rntMsg!=0) {
			errBuf.append(getString(R.string.lbl_error));
			errBuf.append("[");
			errBuf.append(getString(R.string.lbl_tp_cd));
			errBuf.append("]");
			errBuf.append(this.getMsg(rntMsg));
			dispUtil.showErrMsg(errBuf.toString());
			return false;
		}
		
		// 코드 5 체크 
		rntMsg = ValChkUtil.chkStrVal(0, 100, mtncVO.getMtnc_code_5());
		if(rntMsg!=0) {
			errBuf.append(getString(R.string.lbl_error));
			errBuf.append("[");
			errBuf.append(getString(R.string.lbl_tp_cd));
			errBuf.append("]");
			errBuf.append(this.getMsg(rntMsg));
			dispUtil.showErrMsg(errBuf.toString());
			return false;
		}
		
		// 주기(월) 체크 
		rntMsg = ValChkUtil.chkUsrIntVal(1, 1000, mtncVO.getPer_mon());
		if(rntMsg!=0) {
			errBuf.append(getString(R.string.lbl_error));
			errBuf.append("[");
			errBuf.append(getString(R.string.lbl_month));
			errBuf.append("]");
			errBuf.append(this.getMsg(rntMsg));
			dispUtil.showErrMsg(errBuf.toString());
			return false;
		}
	
		// 주행 거리  
		rntMsg = ValChkUtil.chkUsrIntVal(0, 1000000, mtncVO.getPer_mldg());
		if(rntMsg!=0) {
			errBuf.append(getString(R.string.lbl_error));
			errBuf.append("[");
			errBuf.append(getString(R.string.lbl_cur_mldg));
			errBuf.append("]");
			errBuf.append(this.getMsg(rntMsg));
			dispUtil.showErrMsg(errBuf.toString());
			return false;
		}
		
		// 부품 명  체크 
		rntMsg = ValChkUtil.chkUsrVal(0, 90, mtncVO.getPart_nm());
		if(rntMsg!=0) {
			errBuf.append(getString(R.string.lbl_error));
			errBuf.append("[");
			errBuf.append(getString(R.string.lbl_part_nm));
			errBuf.append("]");
			errBuf.append(this.getMsg(rntMsg));
			dispUtil.showErrMsg(errBuf.toString());
			return false;
		}
		
		// 메모  체크 
		rntMsg = ValChkUtil.chkUsrVal(0, 900, mtncVO.getPart_memo());
		if(rntMsg!=0) {
			errBuf.append(getString(R.string.lbl_error));
			errBuf.append("[");
			errBuf.append(getString(R.string.lbl_cur_memo));
			errBuf.append("]");
			errBuf.append(this.getMsg(rntMsg));
			dispUtil.showErrMsg(errBuf.toString());
			return false;
		}
		
		// URL 길이 체크 
		rntMsg = ValChkUtil.chkUsrVal(0, 200, mtncVO.getMnl_url());
		if(rntMsg!=0) {
			errBuf.append(getString(R.string.lbl_error));
			errBuf.append("[");
			errBuf.append(getString(R.string.lbl_mnl_url));
			errBuf.append("]");
			errBuf.append(this.getMsg(rntMsg));
			dispUtil.showErrMsg(errBuf.toString());
			return false;  
		} else {
			// A link that passes the length check is also parsed as a URL; an empty link is
			// allowed and skips this parse.
			if(mtncVO.getMnl_url()!=null&&!mtncVO.getMnl_url().isEmpty()&&!isOkUrl(mtncVO.getMnl_url())) {
				errBuf.append(getString(R.string.lbl_error));
				errBuf.append("[");
				errBuf.append(getString(R.string.lbl_mnl_url));
				errBuf.append("]");
				errBuf.append(getString(R.string.lbl_err_url));
				dispUtil.showErrMsg(errBuf.toString());
				return false;
			}	
		}
		 
		// VOD-URL 체크
		rntMsg = ValChkUtil.chkUsrVal(0, 200, mtncVO.getMnl_vod_url());
		if(rntMsg!=0) {
			errBuf.append(getString(R.string.lbl_error));
			errBuf.append("[");
			errBuf.append(getString(R.string.lbl_mov_url));
			errBuf.append("]");
			errBuf.append(this.getMsg(rntMsg));
			dispUtil.showErrMsg(errBuf.toString());
			return false; 
		} else {
			if(mtncVO.getMnl_vod_url()!=null&&!mtncVO.getMnl_vod_url().isEmpty()&&!isOkUrl(mtncVO.getMnl_vod_url())) {
				errBuf.append(getString(R.string.lbl_error));
				errBuf.append("[");
				errBuf.append(getString(R.string.lbl_mov_url));
				errBuf.append("]");
				errBuf.append(getString(R.string.lbl_err_url));
				dispUtil.showErrMsg(errBuf.toString());
				return false;
			}	
		}
		
		
		return isOk;
	}
	
	/**
	 * URL 체크 
	 */
	private boolean isOkUrl(String urlStr) {
		boolean isOk = true;
		try{
			if(urlStr!=null&&!urlStr.isEmpty()) {
				if(urlStr.indexOf("http://")==0) {
					new URL(urlStr);
				} else if(urlStr.indexOf("https://")==0) {
					new URL(urlStr);
				} else {
					new URL("http://"+urlStr);
				}
			} else {
				isOk = false;  
			}
		}catch(MalformedURLException e) {
			isOk = false;
		}
		
		return isOk;	
	}
	
	// 메시지 리턴 
	private String getMsg(int errCase) {
		String msg  = "";
		
		switch(errCase) {
		case 1:
			msg = getString(R.string.lbl_err_msg_1);
			break;
		case 2:
			msg = getString(R.string.lbl_err_msg_2);
			break;
		case 3:
			msg = getString(R.string.lbl_err_msg_3);
			break;
		case 4:
			msg = getString(R.string.lbl_err_msg_4);
			break;
		}
		return msg;
	}
	
	/**
	 * 해당 페이지로 이동 
	 * @param redirect
	 */
	private void goToFmPage(int redirect) {
		
		try{
			
			if(redirect==1) {
				Intent mtncItnd = new Intent(this, CarMtncAdd.class);
				mtncItnd.putExtra("mtncTp", mtncTp); 
				mtncItnd.putExtra("curMldgDt", curMldgDt);
				mtncItnd.putExtra("fmPage", "CarMain");
				finish();
				startActivity(mtncItnd);
			} else if(redirect==2) {
				finish();
				Intent itnd = new Intent(this, CarMain.class);
				startActivity(itnd);
			} else if(redirect==3){
				finish();
				Intent itnd = new Intent(this, CarMtnc.class);
				itnd.putExtra("cur_mldg", curMldg);  
				itnd.putExtra("mtncTp", mtncTp);
				startActivity(itnd);
			} else {
				finish();
			}
			
		} catch(Exception e) {
			Log.e("Error",e.getMessage());
		}
	}
}
