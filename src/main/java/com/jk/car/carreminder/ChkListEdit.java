/*
 * Lets the user add, change and delete checklist items for one period code and scope, both taken
 * from the launching intent, with user and vehicle read from the "CarRmd" preferences. Tapping a
 * row copies its chk_itm_seq and text into the edit box, so the next add carries that sequence and
 * the delete action becomes visible. Clearing the text resets the sequence and hides delete again.
 * Each add or delete builds a ChkListVO from the current fields, calls CarInfoBiz, clears the
 * input and reloads the list. showBtn depends on curMnu, which is set only once the options menu
 * has been created.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.view.StsTblBinder;
import com.jk.car.carreminder.vo.ChkListVO;

import java.util.HashMap;
import java.util.List;

/**
 * 패키지 명 : com.jk.car.carreminder
 * 클래스 명 : ChkListEdit
 * 기     능 : 점검 목록 편집 화면
 */
public class ChkListEdit extends Activity {

	/** 화면 출력 Utility */
	DispUtils dispUtil = null;

	/** USER ID 정보 */
	String usrId = null;

	/** 차량 정보 번호 */
	String propSeq = null;

	/** 점검 구분 코드 */
	String chkTpCd = null;

	/** 점검 범위 */
	String chkScop = null;

	/** 점검 항목 번호(수정 삭제시 사용) */
	String chkItmSeq = null;

	/** 점검 항목 내용 입력 */
	EditText chkDesc = null;

	/** 현재 Menu */
	Menu curMnu = null;

	/** 필드 명 */
	String fdNm = "fd_nm";

	/** 선택된 항목 위치 */
	int callNum = 0;

	/** 점검 항목 리스트 */
	List<HashMap<String, String>> feedList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chk_list_edit);

		dispUtil = new DispUtils(this);
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		this.getActionBar().setHomeButtonEnabled(true);

		SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);
		usrId = shp.getString("usr_id", null);
		propSeq = shp.getString("prop_seq", null);

		Intent mtncItnd = this.getIntent();
		chkScop = mtncItnd.getStringExtra("chkScope");
		chkTpCd = mtncItnd.getStringExtra("chkTpCd");

		chkDesc = (EditText) findViewById(R.id.chk_desc);
		ListView lstView = (ListView) findViewById(R.id.fd_list);
		setChkClickEvent(lstView);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		doSearch();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.chk_list_edit, menu);
		// The menu is kept so showBtn can later toggle the delete item's visibility.
		curMnu = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Home opens the checklist with the same period code, so the list shown there matches what
		// was just edited.
		if (item.getItemId() == android.R.id.home) {

			Intent itnt = new Intent(this, ChkList.class);
			itnt.putExtra("chkTpCd", chkTpCd);
			itnt.putExtra("chkScope", "P");
			startActivity(itnt);

		} else if (id == R.id.action_add) {
			addChkTxt();
		} else if (id == R.id.action_del_btn) {
			delChkTxt();
		} else {
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	/**
	 * doClearTxt - 텍스트 초기화 호출
	 * @param view
	 */
	public void doClearTxt(View view) {

		try {

			chkDesc.setText("");
			chkDesc.clearComposingText();
			chkItmSeq = null;

			showBtn();

		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}

	}

	/**
	 * setChkClickEvent - 체크리스트 클릭 이벤트 설정
	 * @param lstView
	 */
	private void setChkClickEvent(ListView lstView) {

		lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long rowId) {

				callNum = position;

				SimpleAdapter adapter = (SimpleAdapter) parent.getAdapter();
				HashMap paramMap = (HashMap) adapter.getItem(position);

				// Holding the row's sequence marks an item as picked; addChkTxt and delChkTxt both
				// act on it.
				chkItmSeq = (String) paramMap.get("chk_itm_seq");
				chkDesc.setText((String) paramMap.get(fdNm));

				showBtn();

			}
		});

	}

	/**
	 * showBtn - 버튼 보이기
	 * 점검 항목 선택 여부에 따른 삭제 버튼 설정
	 */
	public void showBtn() {
		MenuItem btnDel = curMnu.findItem(R.id.action_del_btn);

		// Delete is visible only while a non-empty sequence is held, i.e. after a row tap and
		// before the next clear.
		if (chkItmSeq == null || chkItmSeq.isEmpty()) {
			btnDel.setVisible(false);
		} else {
			btnDel.setVisible(true);
		}

	}

	/**
	 * doSearch - 점검 항목 조회
	 */
	private void doSearch() {
		try {

			CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));

			feedList = carBiz.searchChkList(usrId, propSeq, chkTpCd, chkScop);

			// Each row shows only the fd_nm value, bound into the txt_lbl view of the row layout.
			SimpleAdapter adapter = new SimpleAdapter(this, feedList, R.layout.rss_fd_ttl_list, new String[]{fdNm}, new int[]{R.id.txt_lbl});
			adapter.setViewBinder(new StsTblBinder());

			ListView lstView = (ListView) findViewById(R.id.fd_list);

			lstView.setAdapter(adapter);

		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
	}

	/**
	 * addChkTxt - 점검 항목 등록/수정
	 */
	public void addChkTxt() {

		try {

			String txtVal = chkDesc.getText().toString();

			// getText().toString() does not return null here, so the empty check is what matters;
			// empty input shows the error and saves nothing.
			if (txtVal != null && !txtVal.isEmpty()) {

					ChkListVO chkVO = new ChkListVO();

					chkVO.setUsr_id(usrId);
					chkVO.setProp_seq(propSeq);
					chkVO.setChk_tp_cd(chkTpCd);
					chkVO.setChk_scop(chkScop);
					chkVO.setChk_desc(txtVal);

					// The sequence is set only when a row was picked, so the VO for a fresh entry
					// carries no chk_itm_seq.
					if (chkItmSeq != null && !chkItmSeq.isEmpty()) {
						chkVO.setChk_itm_seq(chkItmSeq);
					}

					CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
					carBiz.addChkList(chkVO);

					dispUtil.runProgress();
					// Clearing also resets chkItmSeq, so after a save the next entry starts
					// without a picked item and delete is hidden.
					doClearTxt(chkDesc);
					doSearch();

			} else {
				StringBuffer errBuf = new StringBuffer();
				errBuf.append(getString(R.string.lbl_error));
				errBuf.append(getString(R.string.lbl_err_msg_1));

				dispUtil.showErrMsg(errBuf.toString());
			}

		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}

	}

	/**
	 * delChkTxt - 점검 항목 삭제
	 */
	public void delChkTxt() {

		try {

			ChkListVO chkVO = new ChkListVO();
			chkVO.setUsr_id(usrId);
			chkVO.setProp_seq(propSeq);
			chkVO.setChk_tp_cd(chkTpCd);
			chkVO.setChk_scop(chkScop);
			// The sequence comes from the last tapped row; the delete action is offered only while
			// one is held, via showBtn.
			chkVO.setChk_itm_seq(chkItmSeq);

			CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
			carBiz.removeChkList(chkVO);

			dispUtil.runProgress();
			// After deletion the input and picked sequence are reset and the list is reloaded from
			// storage.
			doClearTxt(chkDesc);
			doSearch();

		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}

	}

}
