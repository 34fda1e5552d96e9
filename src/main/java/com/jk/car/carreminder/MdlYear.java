/*
 * An Android screen where the user picks a car maker and a model year from spinners, types a model
 * name, and then moves to the CarRecord screen with those values. onCreate reads a display
 * resolution factor from the "CarRmd" preferences, which every spinner adapter receives, then
 * fills the maker spinner from code group "UM" and the year spinner from a generated list. Picking
 * maker code "NB" shows a free-text maker field. goToRegister collects the four inputs through
 * getInputVal, which also stores the maker code in mMkrCd, and then checkInputVal reads that
 * field, so the two must run in that order.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.ValChkUtil;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.util.ui.CarSpinAdapter;
import com.jk.car.util.ui.LabelVO;
import com.jk.car.util.ui.StringSpinAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MdlYear extends Activity {

  // Spinnerの選択値	
	String mMkrCd = null;
	/**
	 * Captured when the activity is created; its year sets the top of the year list, and the date
	 * listener overwrites its fields.
	 */
	Calendar myCalendar = Calendar.getInstance();
	DatePickerDialog.OnDateSetListener date = null;
  // 年式入力用のスピナー	
	Spinner dtInput = null;

	// 日付表示フォーマット
	private String dtFmt;

	// 解像度
	float rsolVal = 1f;

	// ダイアログ番号
	static final int DATE_DIALOG_ID = 1;

	/**
	 * Activityを生成する時に、一度だけ呼び出される。
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mdl_year);
		// Any exception from reading preferences or building the spinners is logged, so the screen
		// still opens with whatever was set up before the failure.
		try {

			//SharedPreferencesから初期値を取得.
			SharedPreferences data = getSharedPreferences("CarRmd", Context.MODE_PRIVATE);
			// 解像度を取得
			rsolVal = Float.parseFloat(data.getString("disp_resol", "1f"));
			// 設定の初期化
			initConfig();
			// Runs after initConfig; setOptCd catches its own exceptions, so a failure there does
			// not reach the catch below.
			setOptCd();
		} catch (Exception e) {
			Log.e("ERROR", e.getMessage());
		}
	}

	/**
	 * メーカーと年式のスピナーを設定する
	 */
	private void setOptCd() {
		try {
			// コードマスタの情報を取得して、プルダウンに表示する
      CarInfoBiz biz = new CarInfoBiz(new CarRgstDAO(this));
			// The select-empty label string is passed along with the code group, so the list can
			// offer a blank choice whose code is checked later by mMkrCd.isEmpty().
			List<LabelVO> tpList = biz.searchCodeDtlList("UM", getString(R.string.lbl_select_empty));

			// ArrayAdapterの作成とドロップダウンの選択肢の指定とをする。
			CarSpinAdapter spinAdpt = new CarSpinAdapter(this,
					android.R.layout.simple_spinner_item, tpList, "DF", 18, rsolVal);

			// スピナーの取得まで。データを登録。
			Spinner spin = (Spinner) findViewById(R.id.mkr_cd);
			// メーカー選択時のリスナーを設定する。
			spin.setOnItemSelectedListener(spinSelect);
			// アダプタの設定
			spin.setAdapter(spinAdpt);

			// 年式の配列作成
			List<String> yearList = new ArrayList<String>();
			// Worked example: for a current year Y, the loop adds Y+2, Y+1, Y and so on down to
			// 1951; 1950 is excluded. Because the list descends, index 2 (selected below) is the
			// current year.
			int curYear = myCalendar.get(Calendar.YEAR);
			//二年先まで表示
			curYear = curYear + 2;
			for(int dspYear = curYear;dspYear>1950;dspYear--){
			  yearList.add(Integer.toString(dspYear));	
			}
			
			// ドロップダウンのスピナーを取得
			dtInput = (Spinner) findViewById(R.id.yearSpin);	
			
			// ArrayAdapterの作成とドロップダウンの選択肢の指定とをする。
			StringSpinAdapter stringAdpt = new StringSpinAdapter(this,
					android.R.layout.simple_spinner_item, yearList, "DF", 18, rsolVal);			
			// ドロップダウンの選択肢のデータをインポート
			dtInput.setAdapter(stringAdpt);
			// 初期表示の位置を2にセット
			dtInput.setSelection(2);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("ERROR", e.toString());
		}
	}
	
	/**
	 * 設定を初期化する
	 *
	 * @throws Exception
	 */
	private void initConfig() throws Exception {
		
	  // カレンダーコントロールの日付設定時の処理を設定する。
		date = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// Copies the picked date into myCalendar; monthOfYear is zero-based, matching
				// Calendar.MONTH.
				myCalendar.set(Calendar.YEAR, year);
				myCalendar.set(Calendar.MONTH, monthOfYear);
				myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				updateLabel();
			}
		};
	}	

	/**
	 * 日付表示を更新する
	 */
	private void updateLabel() {
		// 表示の日時フォーマットの設定
		SimpleDateFormat sdf = new SimpleDateFormat(dtFmt, Locale.US);
	}	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mdl_year, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Every menu item goes to the Activity's default handling.
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * 車種のスピナーを設定します
	 *
	 * @param mkrStr
	 *            メーカー
	 * @param year
	 *            年式
	 * @throws Exception
	 */
	private void setMdlSpinner(String mkrStr, String year) throws Exception {
		// DAOの取得
		CarRgstDAO carDAO = new CarRgstDAO(this);
		// 車種情報の宣言
		mdlAdpt = new CarSpinAdapter(this,
				android.R.layout.simple_spinner_item,
				carDAO.getMdlList(mkrStr, year), "BW", 18,rsolVal);
		// ドロップダウンアイテムのリソースを指定
		mdlAdpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// スピナーの取得まで。データを登録。
		Spinner spinner = null;
		// スピナーの変更イベントを指定
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Selecting a model with a non-empty code opens CarRecord using the same extra keys as
			// goToRegister.
			@Override
			public void onItemSelected(AdapterView<?> adapterView,
					View view, int position, long id) {
				// アクティビティの呼び出し
				LabelVO lblVO = (LabelVO) mdlAdpt.getItem(position);
				if (!mYear.equals("")
						&& !lblVO.getCodeValue().equals("")) {
					//登録画面へ遷移
					Intent usrItnd = new Intent(getApplicationContext(),
							CarRecord.class);
					//メーカーを設置
					usrItnd.putExtra("MKR", mMkrCd);
					//メーカー表示名を設定
					usrItnd.putExtra("MKR_NM", mMkrCd);
					//年式を設定
					usrItnd.putExtra("MDL_YEAR", mYear);
					//車種表示名を設定
					usrItnd.putExtra("MDL_NM", lblVO.getCodeValue());
					startActivity(usrItnd);
					//画面切り替えのアニメーション
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

	}
	
	/**
	 * 画面遷移
	 * 
	 * @param view
	 *            リソース
	 */
	public void goToRegister(View view) {
		//入力値を取得
		String[] rtnArr = getInputVal();
		//入力値のチェック
		if(checkInputVal(rtnArr)){
			// The progress display starts before startActivity and is not stopped in this method.
			DispUtils dispUtil = new DispUtils(this);
			//プログレスの開始
			dispUtil.runProgress();
			//登録画面へ遷移
			Intent usrItnd = new Intent(getApplicationContext(),
					CarRecord.class);
			//メーカーを設置
			usrItnd.putExtra("MKR", rtnArr[0]);
			//メーカー表示名を設定
			usrItnd.putExtra("MKR_NM", rtnArr[1]);
			//年式を設定
			usrItnd.putExtra("MDL_YEAR", rtnArr[2]);
			//車種表示名を設定
			usrItnd.putExtra("MDL_NM", rtnArr[3]);
			// CarRecord receives the maker code, maker display name, year and model name under
			// MKR, MKR_NM, MDL_YEAR and MDL_NM.
			startActivity(usrItnd);
		}
		
	}
	
	/**
	 * 入力値を配列で返却
	 */
	private String[] getInputVal(){
		// Slots: 0 is the maker code, 1 is the maker display name, 2 is the year text, 3 is the
		// typed model name.
		String[] rtnArr = new String[4];

		Spinner spin = (Spinner) findViewById(R.id.mkr_cd);
		LabelVO lblVO = (LabelVO) spin.getSelectedItem();

		//メーカーコードを取得
		rtnArr[0] = lblVO.getCodeValue();
		// Saved to the field because checkInputVal tests mMkrCd instead of rtnArr[0].
		mMkrCd = lblVO.getCodeValue();
		
		//メーカー名の取得先を設定
		EditText editTxt = ((EditText) findViewById(R.id.txt_mkr));
		// Example: with code "NB" the maker name comes from the txt_mkr text box; with any other
		// code it is the spinner item's label.
		if(mMkrCd.equals("NB")){
			rtnArr[1] = editTxt.getText().toString();
		}else{
      rtnArr[1] = lblVO.getTxtLabel();
		}
		
		//年式を取得
		rtnArr[2] = (String) ((Spinner) findViewById(R.id.yearSpin)).getSelectedItem();
		//車種表示名を取得
		rtnArr[3] = ((EditText) findViewById(R.id.mdlSpin)).getText().toString();
		
		return rtnArr;
	}
	
	/**
	 * 入力値のチェック
	 */
	private boolean checkInputVal(String[] chkArr){
		// Checks run in order (maker chosen, then the typed maker name for "NB", then year, then
		// model), and each failure path stops the later checks, so at most one error message is
		// shown per call.
		DispUtils dispUtil = new DispUtils(this);
		
		//NGの場合、falseに書き換わる
		boolean isOk = true;
		//チェック用のバリデーションユーティリティ
		ValChkUtil valUtil = ValChkUtil.getInstance();
		
		// A nonzero code from ValChkUtil selects the message text through getMsg.
		int rntMsg = 0;
		StringBuffer errBuf = new StringBuffer();
		
		//メーカー未選択の場合
		if(mMkrCd.isEmpty()){
      // Builds messages shaped as error label, the field name in brackets, then the message text;
      // 5 is the code for "not selected".
      errBuf.append(getString(R.string.lbl_error));
		  errBuf.append("[");
		  errBuf.append(getString(R.string.title_activity_rgst_car));
		  errBuf.append("]");
		  errBuf.append(getMsg(5));
		  
		  dispUtil.showErrMsg(errBuf.toString());
			isOk = false;
		}else{
			
      //メーカー名入力の場合、配列[1]に入力したメーカー名が設定されている
			if(mMkrCd.equals("NB")){
    		//メーカー名のチェック
    	  rntMsg = ValChkUtil.chkUsrVal(1, 100, chkArr[1]);
    	  // Returns at once, so the year and model are not checked when the typed maker name
    	  // fails.
    	  if(rntMsg != 0){	  
         errBuf.append(getString(R.string.lbl_error));
      	 errBuf.append("[");
      	 errBuf.append(getString(R.string.title_activity_rgst_car));
      	 errBuf.append("]");
      	 errBuf.append(getMsg(rntMsg));
    	 
      	 dispUtil.showErrMsg(errBuf.toString());
      	 return false;
    	 }
    	}
  	  		
		  //年式のチェック
			rntMsg = ValChkUtil.chkUsrIntStrVal(1, 9999, chkArr[2]);
			// The year must pass chkUsrIntStrVal with bounds 1 to 9999 before the model name is
			// checked.
			if(rntMsg != 0){
	      errBuf.append(getString(R.string.lbl_error));
    		errBuf.append("[");
    		errBuf.append(getString(R.string.lbl_year));
    		errBuf.append("]");
    		errBuf.append(getMsg(rntMsg));
		 
				dispUtil.showErrMsg(errBuf.toString());
				isOk = false;
		 }else{
		   //車種名のチェック
  		 rntMsg = ValChkUtil.chkUsrVal(1, 100, chkArr[3]);
  		 // The model name uses the same 1 to 100 bounds as the typed maker name.
  		 if(rntMsg != 0){
        errBuf.append(getString(R.string.lbl_error));
      	errBuf.append("[");
      	errBuf.append(getString(R.string.lbl_Model));
      	errBuf.append("]");
      	errBuf.append(getMsg(rntMsg));
  		 
  			dispUtil.showErrMsg(errBuf.toString());
  			isOk = false;
  		 }
		 }
		}
		// Stays true only if no branch above recorded a failure.
		return isOk;
	}
	
	/**
	 * エラーメッセージの取得
	 */
	private String getMsg(int errCase){
		
		// Codes 1 to 5 map to lbl_err_msg_1 to lbl_err_msg_5; for example a check result of 3
		// gives lbl_err_msg_3. Any other code falls through and returns the empty string.
		String msg = "";
		switch(errCase){
		case 1:
			msg = getString(R.string.lbl_err_msg_1);
			return msg; 
		case 2:
			msg = getString(R.string.lbl_err_msg_2);
			return msg; 
		case 3:
			msg = getString(R.string.lbl_err_msg_3);
			return msg; 
		case 4:
			msg = getString(R.string.lbl_err_msg_4);
			return msg; 
		case 5:
			msg = getString(R.string.lbl_err_msg_5);
			return msg;
		}
		return msg;		
		
	}

	
	CarSpinAdapter yearAdpt = null;
	/**
	 * Assigned in setMdlSpinner and read by that method's listener to turn a position into a
	 * LabelVO.
	 */
	CarSpinAdapter mdlAdpt = null;

	private String mYear;
	// メーカーのスピナーのリスナー。
	// メーカーが「NB」の場合、メーカー名の入力欄を表示する
	AdapterView.OnItemSelectedListener spinSelect = new AdapterView.OnItemSelectedListener() {
		// リスナー
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,int position, long id) {
			// Reads the spinner's current selection instead of using position; both refer to the
			// same item when this callback fires.
			Spinner spin = (Spinner) MdlYear.this.findViewById(R.id.mkr_cd);
			LabelVO lblVO = (LabelVO) spin.getSelectedItem();

			EditText editTxt = (EditText) MdlYear.this.findViewById(R.id.txt_mkr);
			// GONE, unlike INVISIBLE, removes the maker text box from the layout, so it takes no
			// space unless "NB" is chosen.
			if (lblVO.getCodeValue().equals("NB")) {
				editTxt.setVisibility(View.VISIBLE);
			} else {
				editTxt.setVisibility(View.GONE);
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};
}
