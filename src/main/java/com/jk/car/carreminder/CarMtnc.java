/*
 * Shows one maintenance type for the user's vehicle, and lets the user edit that type's default
 * interval, part name and memo. onCreate reads session values from the "CarRmd" preferences and
 * the type code from the "mtncTp" extra. It then calls initConfig to bind the controls, and only
 * after that doSearch, which fills the controls, the history table and the status badge. doSearch
 * also calls doMnlConfig, which sets usrInMnl, usrInVod, docViewId and youTubeNm; goToHelp and
 * goVideoHelp later read these fields. addMtncTbl reads and validates the inputs, saves them, and
 * restarts the activity so the saved values are loaded again.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.util.LabelUtil;
import com.jk.car.carreminder.util.ValChkUtil;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.view.IntTxtWatch;
import com.jk.car.carreminder.vo.CarInfoMtncVO;
import com.jk.car.carreminder.vo.CarMntcTblVO;
import com.jk.car.carreminder.vo.CarMtncVO;
import com.jk.car.carreminder.vo.MdlVO;
import com.jk.car.util.ui.StringUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 정비 항목 리스트 화면 
 */

public class CarMtnc extends Activity {
	
	// 사용자 정보 
	String usrId = null;
	/**
	 * Must hold a numeric string, because getInputVal passes it to Integer.parseInt when building
	 * the save request.
	 */
	String propSeq = null;
	String mtncTp = null;
	String dtFmt = null;
	/**
	 * Defaults to "0" when not stored; commas are removed before it is passed to the add screen.
	 */
	String curMldg = null;
	String todayDt = null;
	/**
	 * Scale factor for the row height in doDispMtncHist.
	 */
	float rsolVal = 1.0f;
	
	DispUtils dispUtil = null;
	
	// 화면 컨트롤 
	TextView dpCurMldg = null;
	TextView dpCurMldg_dt = null;
	EditText dpStdMon = null;
	EditText dpStdMldg = null;
	EditText dpPartNm = null;
	EditText dpPartMemo = null;
	
	// 매뉴얼 
	String usrInMnl = null;
	String usrInVod = null;
	/**
	 * Kept as a field so the close button's listener in goToHelp can dismiss the same dialog
	 * instance.
	 */
	Dialog dialog = null;
	/**
	 * Stays -1 and youTubeNm stays "" until doSetDfltMnl assigns a bundled help resource or a
	 * video id for a known type code.
	 */
	int docViewId = -1;
	String youTubeNm = "";
	
	/**
	 * 화면 생성 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_mtnc);
		
		// 프로그래스 바 초기화 
		dispUtil = new DispUtils(CarMtnc.this);
		
		// 세션값 조회  
		SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);
		usrId = shp.getString("usr_id", null);
		propSeq = shp.getString("prop_seq", null);
		dtFmt = shp.getString("dt_fmt", null);
		curMldg = shp.getString("cur_mldg", "0");
		// Float.parseFloat accepts a trailing "f" suffix, so the default "1f" parses to 1.0.
		rsolVal = Float.parseFloat(shp.getString("disp_resol", "1f"));
		
		// 전달받은 파라메터 
		mtncTp = getIntent().getStringExtra("mtncTp");
		
		// Today's date in the user's format; it is sent to the add screen as the default reading
		// date.
		todayDt = DateUtil.getTodayStr(dtFmt);
		
		// 액션바 타이틀 
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setTitle(LabelUtil.getMtncLabel(CarMtnc.this, mtncTp));
		
		// 초기화 
		try {
			// initConfig must run first, because doSearch writes into the controls bound there; an
			// exception from either is only logged, so the screen can be left partly filled.
			initConfig();
			doSearch();
		}
		catch ( Exception exc ) {
			Log.e("Error", exc.getMessage(),  exc);
		} 
	}
	
	
	/**
	 * 매뉴 생성 
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.car_mtnc, menu);
		return super.onCreateOptionsMenu(menu);
	}


	/**
	 * 메뉴 설정 
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rtn = true;
		Intent mtncItnd;
		
		// 홈으로 이동 
		if ( item.getItemId() == android.R.id.home ) {
			mtncItnd = new Intent(CarMtnc.this, CarMain.class);
			mtncItnd.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); 
			startActivity(mtncItnd);
		}
		// 추가하기 
		else if ( item.getItemId() == R.id.action_add ) {
			// 추가 항목 팝업을 열기 (기본정보 + 현재값)
			mtncItnd = new Intent(CarMtnc.this, CarMtncAdd.class);
			mtncItnd.putExtra("usrId", usrId);
			mtncItnd.putExtra("propSeq", propSeq);
			mtncItnd.putExtra("dtFmt", dtFmt);
			mtncItnd.putExtra("mtncTp", mtncTp);
			// Strips grouping commas so the add screen receives a plain number, e.g. "12,300"
			// becomes "12300".
			mtncItnd.putExtra("curMldg", curMldg.replaceAll(",", ""));
			mtncItnd.putExtra("curMldgDt", todayDt);
			mtncItnd.putExtra("fmPage", "CarMtnc");
			startActivity(mtncItnd);
		}
		// 정비 맵 화면 열기 
		else if ( item.getItemId() == R.id.action_map ) {
			// 선택된 항목을 파라메터로 할당 
			mtncItnd = new Intent(CarMtnc.this, ViewMap.class);
			mtncItnd.putExtra("MAP_TP", "REPAIR");
			mtncItnd.putExtra("CALL_FM", "MTNC");
			mtncItnd.putExtra("mtncTp", mtncTp);
			mtncItnd.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); 
			startActivity(mtncItnd);
		}
		// 기본기주 설정값 
		else if ( item.getItemId() == R.id.action_set ) {
			// 기본값 설정 화면 열기( 항목별 기본 설정값 )
			mtncItnd = new Intent(getApplicationContext(), MngMtnc.class);
			mtncItnd.putExtra("mtncTp", mtncTp);
			mtncItnd.putExtra("fmPage", "MTNC");
			mtncItnd.putExtra("curMldg", curMldg);
			// Passes the current, possibly unsaved, text of the interval fields rather than stored
			// values.
			mtncItnd.putExtra("dpStdMon", dpStdMon.getText().toString());
			mtncItnd.putExtra("dpStdMldg", dpStdMldg.getText().toString());
			startActivity(mtncItnd);
		}
		else {
			// Any item not handled above falls back to the default Activity handling.
			rtn = super.onOptionsItemSelected(item);
		}
		
		return rtn;
	}
	
	
	/**
	 * 화면구성 컨트롤  
	 */
	private void initConfig() {
		
		// 실제 컨트롤 확보 
		dpCurMldg = (TextView)findViewById(R.id.dp_cur_mldg);
		dpCurMldg_dt = (TextView)findViewById(R.id.dp_cur_mldg_dt);
		dpStdMon = (EditText)findViewById(R.id.dp_std_mon);
		dpStdMon.addTextChangedListener(new IntTxtWatch());
		dpStdMldg = (EditText)findViewById(R.id.dp_std_mldg);
		dpStdMldg.addTextChangedListener(new IntTxtWatch());
		dpPartNm = (EditText)findViewById(R.id.dp_part_nm);
		dpPartMemo = (EditText)findViewById(R.id.dp_part_memo);
		
		// AdMob 초기화 
		AdView adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// An ad is requested once each time the screen is created.
		adView.loadAd(adRequest);
	}
	
	
	/**
	 * 등록된 정보 및 항목 정보 조회 
	 */
	private void doSearch() throws Exception {
		
		// 검색 파라메터 
		HashMap<String, String> paramMap = new HashMap<String, String>();
		
		paramMap.put("usr_id", usrId);
		// Fixed filters: the property kind "C" and the current flag "Y".
		paramMap.put("prop_tp", "C");
		paramMap.put("prop_seq", propSeq);
		paramMap.put("mtnc_tp", mtncTp);
		paramMap.put("cur_flg", "Y");
		paramMap.put("dtFmt", dtFmt);
		
		// 정비 항목 조회 
		CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(CarMtnc.this));
		// The result map carries three keys: "mtncHisList" for history entries, "mtncInfo" for the
		// summary, and "mtncTbl" for the type's settings.
		HashMap rtnMap = carBiz.searchUsrMtncMng(paramMap);
		List<CarMtncVO> hisList = (List<CarMtncVO>)rtnMap.get("mtncHisList");
		CarInfoMtncVO mtncVO = (CarInfoMtncVO)rtnMap.get("mtncInfo");
		
		// mtncTbl is read only when a summary exists; otherwise the fields keep their layout
		// defaults and manual buttons fall back to built-in defaults.
		if ( mtncVO != null ) {
			CarMntcTblVO mtncStdVO = (CarMntcTblVO)rtnMap.get("mtncTbl");
			
			// 현재 주행 거리 표시 
			dpCurMldg.setText(StringUtil.doDecFmt(mtncVO.getLstWrkMldg()));	
			dpCurMldg_dt.setText(DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, mtncVO.getLstWrkDate())); 
			
			// 수행 갯수 
			TextView wrkCntTxt = (TextView)findViewById(R.id.txt_wrk_cnt);
			// The work count shown is simply the number of history entries returned.
			wrkCntTxt.setText(Integer.toString(hisList.size()));
			
			// 총 경비 
			TextView totAmtTxt = (TextView)findViewById(R.id.txt_total);
			// In DecimalFormat notation, this pattern groups thousands and keeps up to two
			// fraction digits, e.g. 1234.5 shows as "1,234.5".
			totAmtTxt.setText(StringUtil.doMoneyFormat("#,##0.##", mtncVO.getTot_amt())); // 콤마 처리 
			
			// 항목 입력값 표시 
			dpStdMon.setText(Integer.toString(mtncStdVO.getPer_mon()));
			dpStdMldg.setText(Integer.toString(mtncStdVO.getPer_mldg()));
			dpPartNm.setText(mtncStdVO.getPart_nm());
			dpPartMemo.setText(mtncStdVO.getPart_memo());
			
			// 매뉴얼 처리 
			doMnlConfig(mtncStdVO);
		}
		else {
			doMnlConfig(null);
		}
		
		// Table rows are added only when there is at least one history entry.
		if ( hisList != null && hisList.size() > 0 ) {
			// 정비이력 리스트 표시 
			doDispMtncHist(hisList);
		}
		
		// 상태 바 
		if ( mtncVO != null ) {
			// The display rate arrives as a string; a non-numeric value throws here, and onCreate
			// catches it.
			doDispStatBar(Integer.parseInt(mtncVO.getDispRt()));
		}
		
	}
	
	
	/**
	 * 사용자 설정 값이 있다면 해당 값을 설정함. 
	 * mtncStdVO 가 널일경우는 아직 설정이 처음인 경우이므로 기본값을 설정해줌. 
	 */
	private void doMnlConfig(CarMntcTblVO mtncStdVO) {
		
		// 컨트롤 확보 
		ImageButton mnuBtn = (ImageButton)findViewById(R.id.btn_manual);
		ImageButton videoBtn = (ImageButton)findViewById(R.id.btn_video);
		
		// A null settings record means the user has no settings yet: a type with built-in help
		// gets both the default manual and the default video, and any other type hides both
		// buttons.
		if ( mtncStdVO == null ) {
			// 기본 설정값 추정( 목록에 있는 경우 ) 
			if ( "EO:BO:TO:CF:EF:FW:RW:TR:TC".indexOf(mtncTp) != -1 ) {
				doSetDfltMnl(true, true);
			}
			else {
				mnuBtn.setVisibility(View.INVISIBLE);
				videoBtn.setVisibility(View.INVISIBLE);	
			}
		}
		else {
			// 사용자 매뉴얼 URL 설정 
			if ( mtncStdVO.getMnl_url() != null && !mtncStdVO.getMnl_url().isEmpty() ) {
				usrInMnl = mtncStdVO.getMnl_url();
			}
			else {
				// 기본 설정값 추정( 목록에 있는 경우 ) 
				if ( "EO:BO:TO:CF:EF:FW:RW:TR:TC".indexOf(mtncTp) != -1 ) {
					doSetDfltMnl(true, false);
				}
				else {
					mnuBtn.setVisibility(View.INVISIBLE);
				}
			}
			
			// 사용자 VODE URL 설정 
			if ( mtncStdVO.getMnl_vod_url() != null && !mtncStdVO.getMnl_vod_url().isEmpty() ) {
				usrInVod = mtncStdVO.getMnl_vod_url();
			}
			else {
				// 기본 설정값 추정( 목록에 있는 경우 ) 
				if ( "EO:BO:TO:CF:EF:FW:RW:TR:TC".indexOf(mtncTp) != -1 ) {
					doSetDfltMnl(false, true);
				}
				else {
					videoBtn.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	
	/**
	 * 항목별 기본 설정값을 전달받은 항목 유형별로 설정함. 
	 * @param isMnl : true = 매뉴얼 , false = 매뉴얼 아님. 
	 * @param isVodMnl : true = 동영상 매뉴얼 , false = 동영상 매뉴얼 아님. 
	 * 
	 */
	private void doSetDfltMnl(boolean isMnl, boolean isVodMnl) {
		
		// 엔진 오일 
		if ( mtncTp.equals("EO") ) {
			if ( isMnl ) docViewId = R.raw.eo_help;
			if ( isVodMnl ) youTubeNm = "4v6QtCIRhFE";
		}
		// 브레이크 오일 
		else if ( mtncTp.equals("BO") ) {
			if ( isMnl ) docViewId = R.raw.bo_help;
			if ( isVodMnl ) youTubeNm = "OArwtcBaeLE";
		}
		// 변속기 오일 
		else if ( mtncTp.equals("TO") ) {
			if ( isMnl ) docViewId = R.raw.to_help;
			if ( isVodMnl ) youTubeNm = "MsdPAadc9fY";
		}
		// 에어콘 
		else if ( mtncTp.equals("CF") ) {
			if ( isMnl ) docViewId = R.raw.cf_help;
			if ( isVodMnl ) youTubeNm = "zOxuk6L2qbk";
		}
		// 에어필터 
		else if ( mtncTp.equals("EF") ) {
			if ( isMnl ) docViewId = R.raw.ef_help;
			if ( isVodMnl ) youTubeNm = "3g91rVy0m84";
		}
		// 와이퍼 
		else if ( mtncTp.equals("FW") ) {
			if ( isMnl ) docViewId = R.raw.fw_help;
			if ( isVodMnl ) youTubeNm = "4mOm2u9YqwA";
		}
		else if ( mtncTp.equals("RW") ) {
			if ( isMnl ) docViewId = R.raw.fw_help;
			if ( isVodMnl ) youTubeNm = "4mOm2u9YqwA";
		}
		// 타이어 위치 교환 
		else if ( mtncTp.equals("TR") ) {
			if ( isMnl ) docViewId = R.raw.tr_help;
			if ( isVodMnl ) youTubeNm = "dtTU_gnpFgE";
		}
		// 타이어 교체 
		else if ( mtncTp.equals("TC") ) {
			if ( isMnl ) docViewId = R.raw.tc_help;
			if ( isVodMnl ) youTubeNm = "4mOm2u9YqwA";
		}
	}
	
	
	/**
	 * 정비 이력 리스트 표시 
	 */
	private void doDispMtncHist(List<CarMtncVO> hisList) {
	
		// 정비 이력 
		TableLayout tlb = (TableLayout)findViewById(R.id.tbl_mtnc_disp);
		
		// One params instance with weight 1 and a 2-pixel top margin is shared by every row.
		TableLayout.LayoutParams tableRowParams=
		  new TableLayout.LayoutParams
		  	(
		     TableLayout.LayoutParams.MATCH_PARENT, 
		     TableLayout.LayoutParams.WRAP_CONTENT,
		     1f
		    );

		int leftMargin=0;
		int topMargin=2;
		int rightMargin=0;
		int bottomMargin=0;

		tableRowParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
		
		// 동적 컨트롤 ID 시작값 
		int idSmp = 200; 

		// 색 미리 설정 
		int lgtGrey = Color.parseColor("#b8b8b8");
		int drkGrey = Color.parseColor("#e9e9e9");
		int grey = Color.parseColor("#3e4347");

		// 컬럼 높이  
		int dispVal = Math.round(38*rsolVal);
		
		for ( CarMtncVO mtncVO : hisList ) {
			
			TableRow rowTr = new TableRow(CarMtnc.this);
			rowTr.setId(idSmp++);
			rowTr.setBackgroundColor(drkGrey);
			rowTr.setLayoutParams(tableRowParams);
			
			// 클릭해서 현재값을 수정할 수 있도록	
			rowTr.setClickable(true);
			// Tapping a row opens that entry for editing through mtncRowClick.
			rowTr.setOnClickListener(mtncRowClick);
			
			// 정비 일자 
			TextView rowCol = new TextView(CarMtnc.this);
			rowCol.setId(idSmp++);
			rowCol.setHeight(dispVal);
			rowCol.setMinimumHeight(dispVal);
			rowCol.setText(DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, mtncVO.getWrk_dt()));   
			// The style is applied before the color so that the explicit grey overrides any text
			// color the style sets.
			rowCol.setTextAppearance(CarMtnc.this, R.style.LBL_ITM_TTL_COL);
			rowCol.setTextColor(grey);
			rowCol.setPadding(2, 0, 5, 0);
			rowCol.setTextColor(grey);
			rowCol.setGravity(Gravity.CENTER_VERTICAL|Gravity.CENTER_HORIZONTAL);
			rowCol.setLayoutParams(new TableRow.LayoutParams(
			          TableRow.LayoutParams.MATCH_PARENT,
			          TableRow.LayoutParams.MATCH_PARENT));
			// The entry's sequence is stored only on this first cell; mtncRowClick reads child 0's
			// tag as an Integer, so this cell must stay first.
			rowCol.setTag(mtncVO.getMtnc_seq());
			rowTr.addView(rowCol);

			// 정비 주행 거리  
			rowCol = new TextView(CarMtnc.this);
			rowCol.setId(idSmp++);
			rowCol.setText(StringUtil.doDecFmt(mtncVO.getWrk_mldg()));   
			rowCol.setTextAppearance(CarMtnc.this, R.style.LBL_ITM_TTL_COL_G);
			rowCol.setTextColor(grey);
			rowCol.setPadding(2, 0, 5, 0);
			rowCol.setTextColor(grey);
			rowCol.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
			rowCol.setLayoutParams(new TableRow.LayoutParams(
			          TableRow.LayoutParams.MATCH_PARENT,
			          TableRow.LayoutParams.MATCH_PARENT));
			rowCol.setBackgroundColor(lgtGrey);
			rowTr.addView(rowCol);

			// 강비 경비 
			rowCol = new TextView(CarMtnc.this);
			rowCol.setId(idSmp++);
			// The price is a boxed number and is converted to double for formatting.
			rowCol.setText(StringUtil.doDecFmt(mtncVO.getWrk_prc().doubleValue()));
			rowCol.setTextAppearance(CarMtnc.this, R.style.LBL_ITM_TTL_COL);
			rowCol.setTextColor(grey);
			rowCol.setPadding(2, 0, 5, 0);
			rowCol.setTextColor(grey);
			rowCol.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
			rowCol.setLayoutParams(new TableRow.LayoutParams(
			          TableRow.LayoutParams.MATCH_PARENT,
			          TableRow.LayoutParams.MATCH_PARENT));
			rowTr.addView(rowCol);
			
			// 상세 내역 표시 
			rowCol = new TextView(CarMtnc.this);
			rowCol.setId(idSmp++);
			rowCol.setText(mtncVO.getWrk_opt_nm());   
			rowCol.setTextAppearance(CarMtnc.this, R.style.LBL_ITM_TTL_COL_G);
			rowCol.setBackgroundColor(lgtGrey);
			rowCol.setTextColor(grey);
			rowCol.setPadding(2, 0, 5, 0);
			rowCol.setTextColor(grey);
			rowCol.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
			rowCol.setLayoutParams(new TableRow.LayoutParams(
			          TableRow.LayoutParams.MATCH_PARENT,
			          TableRow.LayoutParams.MATCH_PARENT));
			rowTr.addView(rowCol);
			
			tlb.addView(rowTr);
		}
		
	}
	
	
	/**
	 * 상태 바 표시 
	 * curRate : 상태 비율값 0~100
	 */
	private void doDispStatBar(int curRate) {
		
		// 적당한 스타일을 미리 설정 
		int colRsrId = R.drawable.sign_green_shape;
		
		// Rates of 70 and above stay green, 31 to 69 turn orange, and 30 or below (negatives
		// included) turn red; e.g. 70 is green, 50 is orange, 30 is red.
		if ( curRate < 70 && curRate > 30 ) {
			colRsrId = R.drawable.sign_orange_shape;
		}
		else if ( curRate <= 30) {
			colRsrId = R.drawable.sign_red_shape;
		}
		
		// 비율값 세팅 
		TextView dp_mtnc_rt_txt = (TextView)findViewById(R.id.dp_mtnc_rt_txt);
		// Shows the rate followed by a percent sign, e.g. 45 becomes "45%".
		dp_mtnc_rt_txt.setText(Integer.toString(curRate)+"%");
		dp_mtnc_rt_txt.setBackgroundResource(colRsrId);
	}
	
	
	/**
	 * 정비 항목 테이블 초기화 
	 * @param view
	 * 공통코드에 미리 등록되어 있으므로 신규 추가보다는 기본값을 변경해주는 것임. 
	 */
	public void addMtncTbl(View view) {
		
		// 화면 입력값 할당 
		CarMntcTblVO mtncVO = getInputVal();
		
		// 유효성 검사 
		boolean isValid = checkInputVal(mtncVO);
		
		// On invalid input, checkInputVal has already shown the message and nothing is saved.
		if ( isValid ) {
			try {
				dispUtil.runProgress();

				// dao 호출 
				CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(CarMtnc.this));
				carBiz.addUsrMtncTbl(mtncVO);
				
				// 새로고침 
				finish();
				// Finishing and starting the same intent reloads the screen with the same extras,
				// so doSearch rereads the saved values.
				startActivity(getIntent());

			}
			catch ( NumberFormatException e) {
				// Both failure paths only log; the screen stays open and no restart happens.
				Log.e("ERROR", e.toString());
			}
			catch ( Exception e) {
				Log.e("ERROR", e.toString());
			}
		}
	}
	
	
	/**
	 * 도움말 화면 표시
	 */
	public void goToHelp(View view) {
		
		// 사용자 URL 이 존재한다면 해당 URL 을 표시함. 
		if ( usrInMnl != null && !usrInMnl.isEmpty() ) {
			try {
				if ( usrInMnl.indexOf("http") != 0 ) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://"+usrInMnl)));
				}
				else {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(usrInMnl)));
				}
			}
			catch ( Exception e) {
				Log.e("ERROR", e.toString());
			}
		}
		// 기본 매뉴얼이 존재한다면  링크 표시 
		else { 
			// Without a user URL, the bundled HTML named by docViewId is shown in a full-screen
			// dialog.
			dialog = new Dialog(CarMtnc.this, android.R.style.Theme_Black_NoTitleBar);
			dialog.setContentView(R.layout.activity_mtnc_know);
			
			// 표시할 웹뷰 
			WebView webview = (WebView) dialog.findViewById(R.id.mtnc_web_view);
			

			// 한글 설정 
			webview.getSettings().setDefaultTextEncodingName("utf-8");
			// Loads a blank page first, then the raw resource text as UTF-8 HTML with no base URL.
			webview.loadUrl("about:blank");
			webview.loadDataWithBaseURL(null,  StringUtil.readTextFromResource(CarMtnc.this.getResources(), docViewId), "text/html", "utf-8", null);
			
			// 화면 닫기 
			Button clsButton = (Button)dialog.findViewById(R.id.btn_close);
			clsButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			
			dialog.show(); 
		}
	}
	
	
	/**
	 * 동영상 도움말 화면 표시( YOTUBE 링크 ) 
	 */
	public void goVideoHelp(View view) {
		
		try {
			StringBuffer youTubeStr = new StringBuffer(); 
			
			// Uses the same prefix rule as goToHelp for a user video URL; otherwise it builds a
			// watch URL from youTubeNm.
			if ( usrInVod != null && !usrInVod.isEmpty() ) {
				if ( usrInVod.indexOf("http") != 0 ) {
					youTubeStr.append("http://");
				}
				youTubeStr.append(usrInVod);
			}
			else {
				youTubeStr.append("http://www.youtube.com/watch?v=");
				youTubeStr.append(youTubeNm);
			}
			
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youTubeStr.toString())));
		}
		catch ( Exception e) {
			Log.e("ERROR", e.toString());
		}
	}
	

	/**
	 *  정비 항목 - 주행 거리 클릭시. 
	 *  이전 정비 내역에 대한 항목을 수정함. 
	 */
	private View.OnClickListener mtncRowClick = new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {

	    	// 정비 항목 ID 추출
	    	TableRow itmTr = (TableRow)v;
	    	// The listener is attached to rows only, so v is the TableRow; its first cell holds
	    	// the sequence tag set in doDispMtncHist.
	    	TextView curTxt = (TextView)itmTr.getChildAt(0);
	    	Integer mtntSeq = (Integer)curTxt.getTag();
	    	
			Intent mtncItnd = new Intent(getApplicationContext(), CarMtncAdd.class);
			mtncItnd.putExtra("usrId", usrId);
			mtncItnd.putExtra("propSeq", propSeq);
			mtncItnd.putExtra("mtncTp", mtncTp);
			// Unlike the add menu action, this passes the entry's sequence as a string and omits
			// the mileage and date defaults.
			mtncItnd.putExtra("mtncSeq", mtntSeq.toString());
			mtncItnd.putExtra("fmPage", "CarMtnc");
			startActivity(mtncItnd);

	    }
	};

	
	/**
	 * 현재 입력된 값을 VO 로 생성 
	 * @return
	 */
	private CarMntcTblVO getInputVal() {
		
		CarMntcTblVO mtncVO = new CarMntcTblVO();
		
		mtncVO.setUsr_id(usrId);
		mtncVO.setProp_seq(Integer.parseInt(propSeq));
		mtncVO.setMtnc_tp(mtncTp);
		
		// 각 항목별 값 설정 
		String tmpVal = dpStdMon.getText().toString();
		
		// An empty field skips parsing and leaves the value object's default in place; the
		// attached text watcher is the only other check on the text before parseInt.
		if ( !tmpVal.isEmpty() ) {
			mtncVO.setPer_mon(Integer.parseInt(tmpVal)); 
		}
		
		tmpVal = dpStdMldg.getText().toString();
		
		if ( !tmpVal.isEmpty() ) {
			mtncVO.setPer_mldg(Integer.parseInt(tmpVal));
		}
		
		mtncVO.setPart_nm(dpPartNm.getText().toString());
		mtncVO.setPart_memo(dpPartMemo.getText().toString());
		
		// 사용자 메뉴얼 
		mtncVO.setMnl_url("");
		mtncVO.setMnl_vod_url("");
		
		return mtncVO; 
	}
	
	
	/**
	 * 값의 유효성 검사 
	 * @param mtncTblVO
	 * @return
	 */
	private boolean checkInputVal(CarMntcTblVO mtncTblVO) {
		
		boolean isOk = true;
		ValChkUtil valUtil = ValChkUtil.getInstance(); 
		StringBuffer errBuf = new StringBuffer();
		
		// Checks run in order: months 1–1000, mileage 0–1000000, part name with bounds 0 and 90,
		// memo with bounds 0 and 900. The chain stops at the first non-zero code, so at most one
		// message is shown.
		int rntMsg = valUtil.chkUsrIntVal(1, 1000, mtncTblVO.getPer_mon());
		
		if ( rntMsg != 0 ) {
			// The message is the error label, then the field label in brackets, then the text for
			// the returned code from getMsg.
			errBuf.append(getString(R.string.lbl_error));
			errBuf.append("[");
			errBuf.append(getString(R.string.lbl_month));
			errBuf.append("]");
			errBuf.append(getMsg(rntMsg));
			dispUtil.showErrMsg(errBuf.toString());
			isOk = false;
		}
		else {
			rntMsg = valUtil.chkUsrIntVal(0, 1000000, mtncTblVO.getPer_mldg());
			
			if ( rntMsg != 0 ) {
				errBuf.append(getString(R.string.lbl_error));
				errBuf.append("[");
				errBuf.append(getString(R.string.lbl_cur_mldg));
				errBuf.append("]");
				errBuf.append(getMsg(rntMsg));
				dispUtil.showErrMsg(errBuf.toString());
				isOk = false;
			}
			else {
				rntMsg = valUtil.chkUsrVal(0, 90, mtncTblVO.getPart_nm());
				
				if ( rntMsg != 0 ) {
					errBuf.append(getString(R.string.lbl_error));
					errBuf.append("[");
					errBuf.append(getString(R.string.lbl_part_nm));
					errBuf.append("]");
					errBuf.append(getMsg(rntMsg));
					dispUtil.showErrMsg(errBuf.toString());
					isOk = false;
				}
				else {
					rntMsg = valUtil.chkUsrVal(0, 900, mtncTblVO.getPart_memo());
					
					if ( rntMsg != 0 ) {
						errBuf.append(getString(R.string.lbl_error));
						errBuf.append("[");
						errBuf.append(getString(R.string.lbl_cur_memo));
						errBuf.append("]");
						errBuf.append(getMsg(rntMsg));
						dispUtil.showErrMsg(errBuf.toString());
						isOk = false;
					}
				}
			}
		}

		return isOk;
	}
	
	
	/**
	 * 부품 검색 amazon 
	 * @param view
	 */
	public void goToAmazon(View view){
		
		try {
			// 차량 정보 조회 
			CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(CarMtnc.this));
			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("usr_id", usrId);
			paramMap.put("prop_seq", propSeq);
			// The vehicle model is looked up each time this button is tapped.
			MdlVO mdlVO = carBiz.searchCarMdl(paramMap);
			
			StringBuffer param = new StringBuffer("http://www.amazon.com/s/ref=nb_sb_noss?url=search-alias%3Dautomotive&field-keywords=");
			
			// The keyword is the part name if one was entered, else the type label; the model
			// name, year and maker follow, separated by spaces, and the text is appended to the
			// query unencoded.
			if ( !dpPartNm.getText().toString().isEmpty() ) {
				param.append(dpPartNm.getText().toString());
			}
			else {
				param.append(LabelUtil.getMtncLabel(CarMtnc.this, mtncTp));
			}
			
			param.append(" ");
			param.append(mdlVO.getMdl_nm());
			param.append(" ");
			param.append(mdlVO.getMdl_year());
			param.append(" ");
			param.append(mdlVO.getMkr_nm());
			param.append(" ");
			
          	final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(param.toString()));
           	
          	// 처리할 앱이 있는 경우만 실행, 없으면 안내 메시지 표시 
          	if ( intent.resolveActivity(getPackageManager()) != null ) {
          		startActivity(intent);
          	} else {
          		Toast.makeText(CarMtnc.this, R.string.app_not_available, Toast.LENGTH_LONG).show();
          	}
		}
		catch ( Resources.NotFoundException e1 ) {
			Log.e("ERROR", e1.toString());
		}
		catch ( Exception e2 ) {
			Log.e("ERROR", e2.toString());
		}

	}
	
	
	/**
	 * 부품 검색 ebay 
	 * @param view
	 */
	public void goToEbay(View view){
		
		try {
			// 차량 정보 조회 
			CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(CarMtnc.this));
			HashMap<String, String> paramMap = new HashMap<String, String>();
			paramMap.put("usr_id", usrId);
			paramMap.put("prop_seq", propSeq);
			// Works the same way as goToAmazon, except that the query goes to a different
			// marketplace search URL.
			MdlVO mdlVO = carBiz.searchCarMdl(paramMap);
			
			StringBuffer param = new StringBuffer("http://www.ebay.com/sch/6000/i.html?_rdc=2&_nkw=");
			
			if ( !dpPartNm.getText().toString().isEmpty() ) {
				param.append(dpPartNm.getText().toString());
			}
			else {
				param.append(LabelUtil.getMtncLabel(CarMtnc.this, mtncTp));
			}
			
			param.append(" ");
			param.append(mdlVO.getMdl_nm());
			param.append(" ");
			param.append(mdlVO.getMdl_year());
			param.append(" ");
			param.append(mdlVO.getMkr_nm());
			param.append(" ");
			
          	final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(param.toString()));
           	
          	// 처리할 앱이 있는 경우만 실행, 없으면 안내 메시지 표시 
          	if ( intent.resolveActivity(getPackageManager()) != null ) {
          		startActivity(intent);
          	} else {
          		Toast.makeText(CarMtnc.this, R.string.app_not_available, Toast.LENGTH_LONG).show();
          	}
		}
		catch ( Resources.NotFoundException e1 ) {
			Log.e("ERROR", e1.toString());
		}
		catch ( Exception e2 ) {
			Log.e("ERROR", e2.toString());
		}

	}
	
	
	/**
	 * 메시지 가져옴 
	 */
	private String getMsg(int errCase) {
		
		String msg = "";
		
		// Codes 1 to 4 map to their message strings; any other code yields an empty string.
		switch ( errCase) {
			case 1: msg = getString(R.string.lbl_err_msg_1); break;
			case 2: msg = getString(R.string.lbl_err_msg_2); break;
			case 3: msg = getString(R.string.lbl_err_msg_3); break;
			case 4: msg = getString(R.string.lbl_err_msg_4); break;
		}
		
		return msg; 
	}
	
}
