/*
 * Shows the inspection checklist for one period code (DY, MN, SM or YR) and turns the items the
 * user marked into a new inspection report. onCreate reads the user, vehicle, date format and
 * display scale from the "CarRmd" shared preferences. It takes the period code from the intent,
 * fills the period spinner and loads the list, and each later spinner pick stores a new code in
 * chkTpCd and reloads. doSearch fills feedList with scope "P" rows, seeding default items from a
 * raw resource when none exist, and doSave scans those same rows for use_flg "Y". The options menu
 * opens the item editor, opens the report list or runs doSave.
 */
package com.jk.car.carreminder;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.view.ChkListAdapter;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.util.ui.CarSpinAdapter;
import com.jk.car.util.ui.LabelVO;
import com.jk.car.util.ui.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 패키지 명 : com.jk.car.carreminder
 * 클래스 명 : ChkList
 * 기     능 : 점검 항목 리스트 화면
 */
public class ChkList extends TopMenuAtivity {

	/** URL 입력 텍스트 */
	EditText urlTxt = null;

	/** 화면 해상도 */
	float rsolVal = 1f;

	/** 화면 출력 Utility */
	DispUtils dispUtil = null;

	/** USER ID 정보 */
	private String usrId = null;

	/** 차량 정보 번호 */
	private String propSeq = null;

	/** 점검 구분 코드 */
	private String chkTpCd = null;

	/** 화면 설정 날짜 형식 */
	String dtFmt = null;

	/** 날짜 Calendar */
	Calendar myCalendar = Calendar.getInstance();

	/** 날짜 선택 리스너 */
	DatePickerDialog.OnDateSetListener date = null;

	/** 구분 선택 */
	AdapterView.OnItemSelectedListener spinSelect = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

			// The selected LabelVO's code becomes the period code used by doSearch, doSave and the
			// editor menu action.
			Spinner spin = (Spinner) findViewById(R.id.wrk_opt_cd);
			LabelVO lblVO = (LabelVO) spin.getSelectedItem();
			chkTpCd = lblVO.getCodeValue();

			doSearch();

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/** 작업 날짜 */
	EditText wrkDtEdt = null;

	/** 점검 항목 리스트 */
	List<HashMap<String, String>> feedList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chk_list);

		dispUtil = new DispUtils(this);

		SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);

		// The default "1f" is accepted by Float.parseFloat and yields 1.0, so a missing setting
		// means an unscaled display.
		rsolVal = Float.parseFloat(shp.getString("disp_resol", "1f"));

		usrId = shp.getString("usr_id", null);
		propSeq = shp.getString("prop_seq", null);
		dtFmt = shp.getString("dt_fmt", null);

		String tmpChkTp = getIntent().getStringExtra("chkTpCd");

		// A missing or empty extra falls back to DY, so chkTpCd is never null before initConfig
		// compares it.
		if (tmpChkTp != null && !tmpChkTp.isEmpty()) {
			chkTpCd = tmpChkTp;
		} else {
			chkTpCd = "DY";
		}

		doMenuDisp(savedInstanceState, getTitle().toString(), 0);
		initConfig();

		// The listener is attached only after initConfig has set the adapter and initial
		// selection, and doSearch then loads the list for the current code directly.
		Spinner spin = (Spinner) findViewById(R.id.wrk_opt_cd);
		spin.setOnItemSelectedListener(spinSelect);
		doSearch();

	}

	/**
	 * initConfig - 초기 설정 정보
	 */
	public void initConfig() {

		List<LabelVO> tpList = new ArrayList<LabelVO>();

		tpList.add(new LabelVO("DY", getString(R.string.lbl_chk_tp_1)));
		tpList.add(new LabelVO("MN", getString(R.string.lbl_chk_tp_2)));
		tpList.add(new LabelVO("SM", getString(R.string.lbl_chk_tp_3)));
		tpList.add(new LabelVO("YR", getString(R.string.lbl_chk_tp_4)));

		CarSpinAdapter spinAdpt = new CarSpinAdapter(this, android.R.layout.simple_spinner_item, tpList, "DF", 16, rsolVal);

		Spinner spin = (Spinner) findViewById(R.id.wrk_opt_cd);
		spin.setAdapter(spinAdpt);

		// The spinner index follows the order tpList was built in, e.g. SM selects position 2; a
		// code outside the four makes no setSelection call.
		if (chkTpCd.equals("DY")) {
			spin.setSelection(0);
		} else if (chkTpCd.equals("MN")) {
			spin.setSelection(1);
		} else if (chkTpCd.equals("SM")) {
			spin.setSelection(2);
		} else if (chkTpCd.equals("YR")) {
			spin.setSelection(3);
		}

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chk_list, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		boolean rtt = false;

		switch (id) {
			// The editor receives the current code and scope "P", so it edits the same item set
			// this screen lists.
			case R.id.act_go_config:
				Intent itnt = new Intent(this, ChkListEdit.class);
				itnt.putExtra("chkTpCd", chkTpCd);
				itnt.putExtra("chkScope", "P");
				startActivity(itnt);
				rtt = true;
				break;
			case R.id.chk_rpt_list:
				Intent chkLst = new Intent(this, ChkRptList.class);
				startActivity(chkLst);
				rtt = true;
				break;
			// The add-report action does not save here; doSave only forwards the marked items to
			// the report screen.
			case R.id.add_rpt_btn:
				doSave();
				rtt = true;
				break;
			default:
				rtt = super.onOptionsItemSelected(item);
		}

		return rtt;
	}

	/**
	 * doSave - 선택된 점검 항목으로 점검 보고 등록 화면 호출
	 */
	@Override
	public void doSave() {

		String cmpValY = "Y";
		String chkItmSeq = "chk_itm_seq";
		String useFlg = "use_flg";

		List<String> chkItmLst = new ArrayList<String>();

		// Only rows whose use_flg equals "Y" contribute their chk_itm_seq; e.g. three rows flagged
		// Y, N, Y give a two-element array.
		for (HashMap<String, String> curMap : feedList) {

			if (curMap.get(useFlg).equals(cmpValY)) {
				chkItmLst.add(curMap.get(chkItmSeq));
			}

		}

		int itmSize = chkItmLst.size();

		if (itmSize > 0) {

			// The sequences are copied into a String[] because that is the form placed in the
			// chkItmLst extra for ChkRptAdd.
			String[] itmArr = new String[itmSize];

			for(int i = 0; i < itmSize; i++) {
				itmArr[i]=chkItmLst.get(i);
			}

			Intent mtncItnd = new Intent(this, ChkRptAdd.class);
			mtncItnd.putExtra("fmPage", "ChkList");
			mtncItnd.putExtra("chk_tp_cd", chkTpCd);
			mtncItnd.putExtra("chkItmLst", itmArr);
			startActivity(mtncItnd);

		} else {
			// With no marked rows no screen is opened and only the error message appears.
			dispUtil.showErrMsg(getString(R.string.lbl_no_chk_itm));
		}

	}

	/**
	 * goNewPage - 새로운 페이지 호출
	 */
	@Override
	public void goNewPage() {
	}

	/**
	 * showDelBtn - 삭제 버튼 표시
	 * @param view
	 */
	public void showDelBtn(View view) {

		try {

			// The tapped view is hidden and the btn_del button in the same TableRow is shown in
			// its place, which requires the view's parent to be a TableRow; any failure, such as a
			// failed cast, is only logged.
			view.setVisibility(View.INVISIBLE);

			TableRow itmRow = (TableRow)view.getParent();

			Button btnDel = (Button) itmRow.findViewById(R.id.btn_del);
			btnDel.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}

	}

	/**
	 * doSearch - 점검 항목 조회 (항목이 없으면 기본 항목 등록 후 재조회)
	 */
	private void doSearch() {
		try {

			CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
			feedList = carBiz.searchChkList(usrId, propSeq, chkTpCd, "P");

			// An empty result means no items are stored for this user, vehicle and code yet, so
			// the default texts from the raw file matching the code are inserted and the list is
			// queried again to obtain the stored rows.
			if (feedList.size() == 0) {
				List<String> chkMsgList = null;

				if (chkTpCd.equals("DY")) {
					chkMsgList = StringUtil.getReadProp(getResources(), R.raw.chk_day);
				} else if (chkTpCd.equals("MN")) {
					chkMsgList = StringUtil.getReadProp(getResources(), R.raw.chk_mon);
				} else if (chkTpCd.equals("SM")) {
					chkMsgList = StringUtil.getReadProp(getResources(), R.raw.chk_six_mon);
				} else if (chkTpCd.equals("YR")) {
					chkMsgList = StringUtil.getReadProp(getResources(), R.raw.chk_yrs);
				}

				carBiz.addDfltChkList(usrId, propSeq, chkTpCd, chkMsgList);
				feedList = carBiz.searchChkList(usrId, propSeq, chkTpCd, "P");
			}

			// The adapter is built over the same feedList object that doSave later scans for
			// marked rows.
			ChkListAdapter adapter = new ChkListAdapter(this, R.id.txt_lbl, feedList);

			ListView lstView = (ListView) findViewById(R.id.fd_list);

			lstView.setAdapter(adapter);

		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
	}

}
