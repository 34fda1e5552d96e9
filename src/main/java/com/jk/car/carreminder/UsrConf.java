/*
 * Lets the user edit app settings (language, date format, currency, volume and length units,
 * notification interval and statistics period) and copy the app's SQLite database file to and from
 * external storage. onCreate reads the user id and display scale from the "CarRmd" preferences and
 * then calls initValDisp, which loads the stored settings through CarInfoBiz and preselects each
 * spinner. The save menu item reads the spinners back in getInputVal, writes the values to the
 * database and the preferences, switches the locale and restarts the activity. Backup and recovery
 * both ask for an id and password in a dialog and share the backupDBPath field, which must hold
 * the target file name before writeData or doRecoverData runs. Recovery first copies the live
 * database to a temporary file, so it can be copied back if the entered credentials are rejected.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.vo.UsrVO;
import com.jk.car.util.ui.ArraySpinAdapter;
import com.jk.car.util.ui.CarSpinAdapter;
import com.jk.car.util.ui.LabelVO;
import com.jk.car.util.ui.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UsrConf extends Activity {

	// 사용자 ID
	String usrId = null;

	// 자동차 순번
	String propSeq = null;

	// 화면 유틸
	DispUtils dispUtil = null;

	// 해상도 비율
	float rsolVal = 1;

	// 호출 Page
	String callFm = null;

	// BACK-UP File Location
	String sdFileLoc = null;

	// Google Drive 연결
	boolean isNetBack = false;
	// Password Dialog
	Dialog dialog = null;
	// 암호 아이디
	EditText backId = null;
	// 암호 비밀번호
	EditText backPwd = null;
	// BACK-UP DB Name
	String backupDBPath = null;

	/**
	 * Settings are read before initValDisp because the spinner adapters need rsolVal and the
	 * settings lookup needs usrId.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usr_conf);
		// 화면 유틸
		dispUtil = new DispUtils(this);
		// Enables the up arrow; its android.R.id.home click is routed to goToFmPage in
		// onOptionsItemSelected.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// 사용자 아이디 뽑기
		SharedPreferences shp = getSharedPreferences("CarRmd",
				MODE_PRIVATE);
		usrId = shp.getString("usr_id", null);
		// The scale is kept as a string, so the default "1f" parses to 1.0 because
		// Float.parseFloat accepts the f suffix; a stored non-numeric string would throw here and
		// stop onCreate.
		rsolVal = Float.parseFloat(shp.getString("disp_resol", "1f"));

		// 이전화면 호출 ID
		callFm = getIntent().getStringExtra("callFm");

		// BACK-UP File Location
		File sd = Environment.getExternalStorageDirectory();
		// The File is concatenated as its path, so for a storage root R this gives R/carreminder/
		// with a trailing separator; writeData creates this folder and doRecoverData reads from
		// it.
		sdFileLoc = sd + File.separator + "carreminder" + File.separator;

		// 화면 호출
		initValDisp();
	}

	/**
	 * 화면 IDE 호출
	 */
	private void initValDisp() {
		try {
			// Any failure here is only logged, including a null setting code that throws inside
			// doSetOptList, so the remaining spinners, the label and the ad may be left unset.
			CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
			// 환경설정값 읽어 오기
			UsrVO usrVO = carBiz.searchUsrConf(usrId);
			doSetOptList(usrVO);
			// A fixed label relative to the storage root; it matches sdFileLoc plus the
			// CAR_BACK_DATA.db name used by the local backup, so the two must change together.
			String sdFile = "/carreminder/CAR_BACK_DATA.db";
			TextView txtView = (TextView) findViewById(R.id.dp_back_loc);
			txtView.setText(sdFile);
            // Loads a banner with a default request; because it runs last, a settings failure
            // above also skips the ad.
            AdView adView = (AdView) this.findViewById(R.id.adView);
        	AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
	}

	/**
	 * 드랍다운 셋팅
	 */
	private void doSetOptList(UsrVO usrVO) {
		// 언어
		List<LabelVO> pltList = new ArrayList<LabelVO>();
		// Spinner positions follow list order, so the setSelection indices below (KO at 1, ES at
		// 2) must be updated if entries are added or reordered.
		pltList.add(new LabelVO("US", "English"));
		pltList.add(new LabelVO("KO", "Korean"));
		pltList.add(new LabelVO("ES", "Espa\u00f1ol"));
		Spinner langSpin = (Spinner) findViewById(R.id.lang_cd);
		CarSpinAdapter langAdpt = new CarSpinAdapter(this,
				android.R.layout.simple_spinner_item, pltList,
				"DF", 16, rsolVal);
		langSpin.setAdapter(langAdpt);
		// Any code other than KO or ES selects English, including the EN fallback that getInputVal
		// can store.
		if (usrVO.getLang_cd().equals("KO")) {
			langSpin.setSelection(1);
		} else if (usrVO.getLang_cd().equals("ES")) {
			langSpin.setSelection(2);
		} else {
			langSpin.setSelection(0);
		}

		// 날짜 포맷
		List<LabelVO> pltList1 = new ArrayList<LabelVO>();
		// Each LabelVO pairs the stored pattern code with a sample date shown to the user;
		// getInputVal saves the code of the selected entry.
		pltList1.add(new LabelVO("yyyy-MM-dd", "2001-12-30"));
		pltList1.add(new LabelVO("MM/dd/yyyy", "12/30/2001"));
		pltList1.add(new LabelVO("dd.MM.yyy", "30.12.2001"));
		pltList1.add(new LabelVO("dd/MM/yyyy", "30/12/2001"));
		pltList1.add(new LabelVO("dd-MM-yyyy", "30-12-2001"));
		Spinner dtSpin = (Spinner) findViewById(R.id.dt_fmt);
		CarSpinAdapter spinAdpt = new CarSpinAdapter(this,
				android.R.layout.simple_spinner_item, pltList1,
				"DF", 16, rsolVal);
		dtSpin.setAdapter(spinAdpt);
		// An unknown stored pattern falls back to position 0, yyyy-MM-dd.
		if (usrVO.getDt_fmt().equals("yyyy-MM-dd")) {
			dtSpin.setSelection(0);
		} else if (usrVO.getDt_fmt().equals("MM/dd/yyyy")) {
			dtSpin.setSelection(1);
		} else if (usrVO.getDt_fmt().equals("dd.MM.yyy")) {
			dtSpin.setSelection(2);
		} else if (usrVO.getDt_fmt().equals("dd/MM/yyyy")) {
			dtSpin.setSelection(3);
		} else if (usrVO.getDt_fmt().equals("dd-MM-yyyy")) {
			dtSpin.setSelection(4);
		} else {
			dtSpin.setSelection(0);
		}
		// 통화단위
		List<String> currencyList = new ArrayList<String>();
		currencyList.add("Dollar($)");
		currencyList.add("Euro(\u20AC)");
		currencyList.add("Pound(\u00A3)");
		currencyList.add("Peso(\u20B1)");
		currencyList.add("Peso($)");
		currencyList.add("Rial(\uFDFC)");
		currencyList.add("Korea Won(\u20A9)");
		currencyList.add("Afghanistan Afghani(\u060B)");
		currencyList.add("Albania Lek (Lek)");
		currencyList.add("Azerbaijan New Manat(\u043C\u0430\u043D)");
		currencyList.add("Belarus Ruble(p.)");
		currencyList.add("Belize Dollar (BZ$)");
		currencyList.add("Bolivia Boliviano($b)");
		currencyList.add("Botswana Pula(P)");
		currencyList.add("Brazil Real(R$)");
		currencyList.add("Bulgaria Lev(\u043B\u0432)");
		currencyList.add("Cambodia Riel(\u17DB)");
		currencyList.add("Convertible Marka(KM)");
		currencyList.add("Costa Rica Colon(\u20A1)");
		currencyList.add("Croatia Kuna(kn)");
		currencyList.add("Czech Republic(K\u010D)");
		currencyList.add("Denmark Krone(kr)");
		currencyList.add("Dominican Republic(RD$)");
		currencyList.add("Estonia Kroon(kr)");
		currencyList.add("Ghana Cedi(\u00A2)");
		currencyList.add("Guatemala Quetzal(Q)");
		currencyList.add("Honduras Lempira(L)");
		currencyList.add("Hungary Forint(Ft)");
		currencyList.add("Iceland Krona(kr)");
		currencyList.add("India Rupee(\u20B9)");
		currencyList.add("Indonesia Rupiah(Rp)");
		currencyList.add("Israel Shekel(\u20AA)");
		currencyList.add("Jamaica Dollar(J$)");
		currencyList.add("Japan Yen(\u00A5)");
		currencyList.add("Kazakhstan Tenge(\u043B\u0432)");
		currencyList.add("Kyrgyzstan Som(\u043B\u0432)");
		currencyList.add("Laos Kip(\u20AD)");
		currencyList.add("Latvia Lat(Ls)");
		currencyList.add("Lithuania Litas(Lt)");
		currencyList.add("Macedonia Denar(\u0434\u0435\u043D)");
		currencyList.add("Malaysia Ringgit");
		currencyList.add("Mozambique Metical(MT)");
		currencyList.add("Nepal Rupee(\u20A8)");
		currencyList.add("Netherlands Antilles Guilder(\u0192)");
		currencyList.add("Nicaragua Cordoba(C$)");
		currencyList.add("Nigeria Naira(\u20A6)");
		currencyList.add("Norway Krone(kr)");
		currencyList.add("Pakistan Rupee(\u20A8)");
		currencyList.add("Panama Balboa(B/.)");
		currencyList.add("Paraguay Guarani(Gs)");
		currencyList.add("Peru Nuevo Sol(S/.)");
		currencyList.add("Poland Zloty(z\u0142)");
		currencyList.add("Romania New Leu(lei)");
		currencyList.add("Russia Ruble(\u0440\u0443\u0431)");
		currencyList.add("Serbia Dinar(\u0414\u0438\u043D.)");
		currencyList.add("Somalia Shilling(S)");
		currencyList.add("South Africa Rand(R)");
		currencyList.add("Sri Lanka Rupee(\u20A8)");
		currencyList.add("Sweden Krona(kr)");
		currencyList.add("Switzerland Franc(CHF)");
		currencyList.add("Taiwan New Dollar(NT$)");
		currencyList.add("Thailand Baht(\u0E3F)");
		currencyList.add("Turkey Lira(\u20A4)");
		currencyList.add("Ukraine Hryvnia(\u20B4)");
		currencyList.add("Uruguay Peso($U)");
		currencyList.add("Venezuela Bolivar(Bs)");
		currencyList.add("Viet Nam Dong(\u20AB)");
		currencyList.add("Yuan Renminbi(\u00A5)");
		currencyList.add("Zimbabwe Dollar(Z$)");
		
		// curArr runs parallel to currencyList: index i holds the code for label i (index 6, for
		// example, is KRW for Korea Won). Both hold 69 entries and must keep the same length and
		// order.
		String[] curArr = {"USD","EUR","GBP","PHP","ARS","IRR","KRW","AFN","ALL","AZN",
				"BYR","BZD","BOB","BWP","BRL","BGN","KHR","BAM","CRC","HRK",
				"CZK","DKK","DOP","EEK","GHC","GTQ","HNL","HUF","ISK","INR",
				"IDR","ILS","JMD","JPY","KZT","KGS","LAK","LVL","LTL","MKD",
				"MYR","MZN","NPR","ANG","NIO","NGN","NOK","PKR","PAB","PYG",
				"PEN","PLN","RON","RUB","RSD","SOS","ZAR","LKR","SEK","CHF",
				"TWD","THB","TRL","UAH","UYU","VEF","VND","CNY","ZWD"};
		
		// 통화 코드로 선택값 지정
		Spinner curSpin =  (Spinner) findViewById(R.id.dp_crncy_cd);
		ArraySpinAdapter curAdpt = new ArraySpinAdapter(this,
				android.R.layout.simple_spinner_item, currencyList, curArr,
				"DF", 16, rsolVal);
		curSpin.setAdapter(curAdpt);
		
		// Selects the index whose code equals the stored one. With no match, no selection is made
		// and the spinner stays on its default first entry, Dollar.
		for(int i = 0; i < curArr.length; i++ ){
			if(usrVO.getCur_cd().equals(curArr[i])){
				curSpin.setSelection(i);
				break;
			}
		}

		// 부피
		List<LabelVO> pltList3 = new ArrayList<LabelVO>();
		pltList3.add(new LabelVO("L", "Liter"));
		pltList3.add(new LabelVO("G", "Gallon"));
		Spinner volSpin = (Spinner) findViewById(R.id.dp_vol_cd);
		CarSpinAdapter volAdpt = new CarSpinAdapter(this,
				android.R.layout.simple_spinner_item, pltList3,
				"DF", 16, rsolVal);
		volSpin.setAdapter(volAdpt);
		// Only L selects Liter; every other non-null code shows Gallon.
		if (usrVO.getVol_cd().equals("L")) {
			volSpin.setSelection(0);
			
		} else {
			volSpin.setSelection(1);
		}
		// 길이
		List<LabelVO> pltList4 = new ArrayList<LabelVO>();
		pltList4.add(new LabelVO("K", "Kilometer"));
		pltList4.add(new LabelVO("M", "Mile"));
		Spinner lenSpin = (Spinner) findViewById(R.id.dp_len_cd);
		CarSpinAdapter lenAdpt = new CarSpinAdapter(this,
				android.R.layout.simple_spinner_item, pltList4,
				"DF", 16, rsolVal);
		lenSpin.setAdapter(lenAdpt);
		// Likewise, only K selects Kilometer and other codes select Mile.
		if (usrVO.getLen_cd().equals("K")) {
			lenSpin.setSelection(0);
		} else {
			lenSpin.setSelection(1);
		}

		// 알람 주기
		List<LabelVO> pltList5 = new ArrayList<LabelVO>();
		// The codes are numeric strings; getInputVal parses the selected one to an int before
		// saving.
		pltList5.add(new LabelVO("1", "Daily"));
		pltList5.add(new LabelVO("7", "Weekly"));
		pltList5.add(new LabelVO("30", "Monthly"));
		Spinner notiSpin = (Spinner) findViewById(R.id.dp_len_noti);
		CarSpinAdapter notiAdpt = new CarSpinAdapter(this,
				android.R.layout.simple_spinner_item, pltList5,
				"DF", 16, rsolVal);
		notiSpin.setAdapter(notiAdpt);
		// Matched as an int: 1 selects Daily, 7 selects Weekly, and any other value, not only 30,
		// selects Monthly.
		if (usrVO.getNoti_term() == 1) {
			notiSpin.setSelection(0);
		} else if (usrVO.getNoti_term() == 7) {
			notiSpin.setSelection(1);
		} else {
			notiSpin.setSelection(2);
		}

		// 통계기간
		List<LabelVO> pltList6 = new ArrayList<LabelVO>();
		// monVal holds the stored code for each entry of the mon_tp_list_shrt resource, matched by
		// position. The loop is bounded by the resource array, so that array must hold at most
		// five entries.
		String monVal[] = new String[5];
		monVal[0] = "-360";
		monVal[1] = "-1";
		monVal[2] = "-3";
		monVal[3] = "-6";
		monVal[4] = "-12";
		String monArr[] = this.getResources().getStringArray(
				R.array.mon_tp_list_shrt);
		// Starts at 2, so a stored period with no match preselects the entry whose code is -3, the
		// same default getInputVal uses.
		int curIdx = 2;
		String tmpVal = usrVO.getFnd_prd();
		for (int i = 0; i < monArr.length; i++) {
			if (tmpVal.equals(monVal[i])) {
				curIdx = i;
			}
			// Labels come from the resource array and follow the current locale, while the codes
			// stay fixed.
			pltList6.add(new LabelVO(monVal[i], monArr[i]));
		}
		Spinner rssSpin = (Spinner) findViewById(R.id.dp_len_rss);
		CarSpinAdapter rssAdpt = new CarSpinAdapter(this,
				android.R.layout.simple_spinner_item, pltList6,
				"DF", 16, rsolVal);
		rssSpin.setAdapter(rssAdpt);
		rssSpin.setSelection(curIdx);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.usr_conf, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		boolean returnVal = false;
		// Up navigation opens the calling page and consumes the event. Other items, save included,
		// are still passed to the superclass, and its result is returned.
		if (item.getItemId() == android.R.id.home) {
			goToFmPage();
			returnVal = true;
		} else {
			if (id == R.id.action_add) {
				doSave();
			}
			returnVal = super.onOptionsItemSelected(item);
		}

		return returnVal;
	}

	/**
	 * 이전화면 다시 호출
	 */
	private void goToFmPage() {
		// callFm comes from the starting intent. A null or any value other than MAIN goes to
		// UsrConfGen, and the null check first keeps equals from throwing. This activity is not
		// finished, so it stays on the back stack.
		Intent mtncItnd = null;
		if (callFm != null && callFm.equals("MAIN")) {
			mtncItnd = new Intent(this, MainActivity.class);
		} else {
			mtncItnd = new Intent(this, UsrConfGen.class);
		}
		mtncItnd.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(mtncItnd);
	}

	/**
	 * 저장
	 */
	public void doSave() {
		try {
			CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
			// The progress indicator is shown before the input is read and the work starts.
			dispUtil.runProgress();
			UsrVO usrVO = this.getInputVal();

			// Maps the saved language code to a locale tag: KO gives ko, ES gives es, and anything
			// else, such as US, keeps en-us.
			String locNm = "en-us";

			if (usrVO.getLang_cd().equals("KO")) {
				locNm = "ko";
			} else if (usrVO.getLang_cd().equals("ES")) {
				locNm = "es";
			}

			// Sets both the JVM default locale and the resources configuration, so strings loaded
			// after the restart below come from the chosen language.
			Locale locale = new Locale(locNm);
			Locale.setDefault(locale);

			Configuration config = new Configuration();
			config.locale = locale;

			getResources().updateConfiguration(config,
					getResources().getDisplayMetrics());

			// If saving to the database throws, the catch skips doCngVal and the restart, so
			// neither the preferences nor the screen are updated.
			carBiz.modifyUsrConf(usrVO);
			// SHARED 변수값 변경
			this.doCngVal(usrVO);

			// Finishing and restarting with the same intent rebuilds the layout in the new locale;
			// reusing getIntent keeps the callFm extra for the up button.
			finish();
			startActivity(getIntent());
			overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
	}

	/**
	 * Mirrors the saved settings into the CarRmd preferences. Length, volume and currency codes go
	 * through StringUtil before storing, while date format, language and period are stored as
	 * chosen.
	 */
	private void doCngVal(UsrVO usrVO) {
		SharedPreferences shp = getSharedPreferences("CarRmd",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = shp.edit();

		editor.putString("dt_fmt", usrVO.getDt_fmt());
		editor.putString("lang_cd", usrVO.getLang_cd());
		editor.putString("len_cd", StringUtil.getCodeVal("len_cd", usrVO.getLen_cd()));
		editor.putString("vol_cd", StringUtil.getCodeVal("vol_cd", usrVO.getVol_cd()));
		editor.putString("cur_cd", StringUtil.getCurrVal(usrVO.getCur_cd()));
		editor.putString("fnd_prd", usrVO.getFnd_prd());
		// mpg_tp is K only for the Liter and Kilometer pair; any mixed pair, or Gallon with Mile,
		// stores D.
		if (usrVO.getVol_cd().equals("L") && usrVO.getLen_cd().equals("K")) {
			editor.putString("mpg_tp", "K");
		} else {
			editor.putString("mpg_tp", "D");
		}
		// commit writes synchronously, so the values are in place before doSave restarts the
		// activity.
		editor.commit();
	}

	/**
	 * 저장할 VO 가져 오기
	 * 
	 * @return
	 */
	private UsrVO getInputVal() {
		// Each setting falls back to a fixed default when its spinner has no selection, as happens
		// when no adapter was set. The defaults are EN, MM/dd/yyyy, USD, G, M, 1 and -3.
		UsrVO usrVO = new UsrVO();
		usrVO.setUsr_id(usrId);
		// 언어 코드
		Spinner spin = (Spinner) findViewById(R.id.lang_cd);
		LabelVO lblVO = (LabelVO) spin.getSelectedItem();
		if (lblVO != null) {
			usrVO.setLang_cd(lblVO.getCodeValue());
		} else {
			usrVO.setLang_cd("EN");
		}
		// 날짜 형식
		Spinner spin1 = (Spinner) findViewById(R.id.dt_fmt);
		LabelVO lblVO1 = (LabelVO) spin1.getSelectedItem();
		if (lblVO1 != null) {
			usrVO.setDt_fmt(lblVO1.getCodeValue());
		} else {
			usrVO.setDt_fmt("MM/dd/yyyy");
		}
		// 디스플레이 통화 코드
		Spinner spin2 = (Spinner) findViewById(R.id.dp_crncy_cd);
		// The currency adapter yields a String array per item, and its first element is the code
		// saved to the database.
		String[] lblArr = (String[]) spin2.getSelectedItem();
		if (lblArr != null) {
			usrVO.setCur_cd(lblArr[0]);
		} else {
			usrVO.setCur_cd("USD");
		}
		
		// 디스플레이 부피 기호
		Spinner spin3 = (Spinner) findViewById(R.id.dp_vol_cd);
		LabelVO lblVO3 = (LabelVO) spin3.getSelectedItem();
		if (lblVO3 != null) {
			usrVO.setVol_cd(lblVO3.getCodeValue());
		} else {
			usrVO.setVol_cd("G");
		}
		// 디스플레이 길이 기호
		Spinner spin4 = (Spinner) findViewById(R.id.dp_len_cd);
		LabelVO lblVO4 = (LabelVO) spin4.getSelectedItem();
		if (lblVO4 != null) {
			usrVO.setLen_cd(lblVO4.getCodeValue());
		} else {
			usrVO.setLen_cd("M");
		}

		// 알람 주기
		Spinner spin5 = (Spinner) findViewById(R.id.dp_len_noti);
		LabelVO lblVO5 = (LabelVO) spin5.getSelectedItem();
		if (lblVO5 != null) {
			// parseInt gets only the numeric codes 1, 7 or 30 that doSetOptList placed in this
			// spinner.
			usrVO.setNoti_term(Integer.parseInt(lblVO5.getCodeValue()));
		} else {
			usrVO.setNoti_term(1);
		}

		// 통계기간
		Spinner spin6 = (Spinner) findViewById(R.id.dp_len_rss);
		LabelVO lblVO6 = (LabelVO) spin6.getSelectedItem();
		if (lblVO6 != null) {
			usrVO.setFnd_prd(lblVO6.getCodeValue());
		} else {
			usrVO.setFnd_prd("-3");
		}

		return usrVO;
	}

	/*
	 * DB 백업 start
	 */

	/**
	 * Back-Up 하기
	 * 
	 * @param view
	 */
	public void doBackUp(View view) {
		// Clears isNetBack so the dialog's apply handler takes the local file branch.
		isNetBack = false;
		doBackup();
	}

	/**
	 * BACK-UP DB
	 */
	private void doBackup() {
		try {
			// The inputs are kept in fields so the anonymous apply handler can read them when it
			// is pressed; doChckUsr reuses the same fields.
			backId = new EditText(this);
			backId.setTextColor(Color.WHITE);
			backId.setHint(this.getString(R.string.lbl_rec_id));
			backPwd = new EditText(this);
			backPwd.setTextColor(Color.WHITE);
			backPwd.setHint(this.getString(R.string.lbl_rec_pwd));
			LinearLayout lay = new LinearLayout(this);
			lay.setOrientation(LinearLayout.VERTICAL);
			lay.addView(backId);
			lay.addView(backPwd);

			new AlertDialog.Builder(this, R.style.PROG_DIALOG)
					.setTitle(this.getString(R.string.lbl_set_back_ttl))
					.setMessage(this.getString(R.string.lbl_set_back))
					.setView(lay)
					.setPositiveButton(
							this.getString(R.string.lbl_btn_aply),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									try {
										String idVal = backId.getText()
												.toString();
										String pwdVal = backPwd.getText()
												.toString();
										// Both entries must be non-empty; otherwise only an error
										// message is shown and nothing is stored or copied.
										if (!idVal.isEmpty()
												&& !pwdVal.isEmpty()) {
											// The id and password are registered for usrId before
											// either backup branch runs.
											CarInfoBiz carBiz = new CarInfoBiz(
													new CarRgstDAO(
															getApplicationContext()));
											// id, 비번 등록하기
											carBiz.addBackIdPwd(usrId, idVal,
													pwdVal);
											// 구글 드라이브에 DB 파일 백업하기.
											if (isNetBack) {
												// JOB_TP BA hands the backup to NetBackUp instead of
												// copying the file locally.
												Intent googleDrv = new Intent(
														getApplicationContext(),
														NetBackUp.class);
												googleDrv.putExtra("JOB_TP",
														"BA");
												startActivity(googleDrv);
											} else {
												// The name must be set before writeData, which reads
												// backupDBPath; its boolean result picks the success
												// or error message.
												backupDBPath = "CAR_BACK_DATA.db";
												boolean isBack = writeData();
												DispUtils dispUtil1 = new DispUtils(
														getApplicationContext());
												dispUtil1
														.showErrMsg(getString(isBack ? R.string.lbl_db_back_ok : R.string.lbl_db_back_err));
											}
										} else {
											dispUtil
													.showErrMsg(getString(R.string.lbl_back_id_pwd_err));
										}
									} catch (NumberFormatException e) {
										Log.e("ERROR", e.toString());
									} catch (Exception e) {
										Log.e("ERROR", e.getMessage());
									}

								}
							})
					.setNegativeButton(
							this.getString(R.string.lbl_cls),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}

							}).show();
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
	}

	/**
	 * Database 파일을 SDCARD 에 쓰기. 파일을 쓴 경우에만 true.
	 */
	private boolean writeData() {
		// Copies the live JKCAR.db byte for byte to sdFileLoc plus backupDBPath. It returns false
		// when storage is not writable, when the database file does not exist, or when any step
		// throws.
		try {
			File sd = Environment.getExternalStorageDirectory();

			if (sd.canWrite()) {
				// getDatabasePath() 함수는 컨텐스트의 메소드 이다.
				File curPath = this.getDatabasePath("JKCAR.db");
				String currentDBPath = curPath.getAbsolutePath();
				File currentDB = new File(currentDBPath);
				// BACK-UP 디렉토리 생성
				File newFolder = new File(sdFileLoc);
				// mkdir creates only the last folder level and its result is ignored, so an
				// existing folder does no harm.
				newFolder.mkdir();
				// 백업 파일
				File backupDB = new File(newFolder.getAbsoluteFile(),
						backupDBPath);

				if (currentDB.exists()) {
					FileChannel src = new FileInputStream(currentDB)
							.getChannel();
					FileChannel dst = new FileOutputStream(backupDB)
							.getChannel();
					// transferFrom copies src.size() bytes into dst starting at position 0.
					// FileOutputStream truncates an existing file first, so an older backup is
					// fully replaced.
					dst.transferFrom(src, 0, src.size());
					src.close();
					dst.close();
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/*
	 * DB 백업 end
	 */

	/*
	 * DB 복원 start
	 */

	/**
	 * Recover 하기.
	 * 
	 * @param view
	 */
	public void doRecover(View view) {
		// Clears isNetBack so doRecovery takes the local file branch.
		isNetBack = false;
		doRecovery();
	}

	/**
	 * Recover 호출
	 */
	private void doRecovery() {
		// JOB_TP RE hands recovery to NetBackUp.
		if (isNetBack) {
			Intent googleDrv = new Intent(this.getApplicationContext(),
					NetBackUp.class);
			googleDrv.putExtra("JOB_TP", "RE");
			startActivity(googleDrv);
		} else {
			// Database Export 반영
			backupDBPath = "CAR_BACK_DATA_TMP.db";
			writeData();
			// Database Import 반영
			backupDBPath = "CAR_BACK_DATA.db";
			doRecoverData();
		}
	}

	/**
	 * Database 파일을 Database에 쓰기.
	 */
	public void doRecoverData() {
		// Copies sdFileLoc plus backupDBPath over the live JKCAR.db, but only when the live file
		// already exists. A missing backup file makes FileInputStream throw, and the catch shows
		// the recovery error.
		try {
			File sd = Environment.getExternalStorageDirectory();

			if (sd.canWrite()) {
				// getDatabasePath() 함수는 컨텐스트의 메소드 이다.
				File curPath = this.getDatabasePath("JKCAR.db");
				String currentDBPath = curPath.getAbsolutePath();
				File currentDB = new File(currentDBPath);
				// 백업 폴더로 가기
				File backupDB = new File(sdFileLoc, backupDBPath);

				if (currentDB.exists()) {
					FileChannel src = new FileInputStream(backupDB)
							.getChannel();
					FileChannel dst = new FileOutputStream(currentDB)
							.getChannel();
					// After the copy, doChckUsr asks for the id and password to confirm the
					// restored data.
					dst.transferFrom(src, 0, src.size());
					src.close();
					dst.close();
					// 사용자 체크 하기.
					doChckUsr();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			dispUtil.showErrMsg(getString(R.string.lbl_db_rcov_err));
		}
	}

	/**
	 * 사용자 체크
	 */
	private void doChckUsr() {
		// Builds the same id and password dialog as doBackup, reusing the backId and backPwd
		// fields. The apply handler passes the entries with usrId to modifyRecoveryIdPwd, and its
		// boolean result picks the branch.
		try {
			backId = new EditText(this);
			backId.setTextColor(Color.WHITE);
			backId.setHint(this.getString(R.string.lbl_rec_id));
			backPwd = new EditText(this);
			backPwd.setTextColor(Color.WHITE);
			backPwd.setHint(this.getString(R.string.lbl_rec_pwd));
			LinearLayout lay = new LinearLayout(this);
			lay.setOrientation(LinearLayout.VERTICAL);
			lay.addView(backId);
			lay.addView(backPwd);

			new AlertDialog.Builder(this, R.style.PROG_DIALOG)
					.setTitle(this.getString(R.string.lbl_set_recovery_ttl))
					.setMessage(this.getString(R.string.lbl_set_recovery))
					.setView(lay)
					.setPositiveButton(this
									.getString(R.string.lbl_btn_aply),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									try {
										String idVal = backId.getText()
												.toString();
										String pwdVal = backPwd.getText()
												.toString();
										if (!idVal.isEmpty()
												&& !pwdVal.isEmpty()) {
											CarInfoBiz carBiz = new CarInfoBiz(
													new CarRgstDAO(
															getApplicationContext()));
											// id, 비번 등록하기
											boolean isWork = carBiz
													.modifyRecoveryIdPwd(usrId,
															idVal, pwdVal);
											// On false, the TMP copy taken by doRecovery is copied
											// back over the live database. Because doRecoverData
											// ends by calling doChckUsr, the dialog then opens
											// again.
											if (!isWork) {
												dispUtil.showErrMsg(getString(R.string.lbl_set_id_err));
												// Database Export를 통한 복원
												backupDBPath = "CAR_BACK_DATA_TMP.db";
												doRecoverData();
											} else {
												// On true, the success message is shown and
												// CarReminder is started; this activity is not
												// finished.
												dispUtil
														.showErrMsg(getString(R.string.lbl_db_rcov_ok));
												Intent itnt = new Intent(
														getApplicationContext(),
														CarReminder.class);
												startActivity(itnt);
											}
										} else {
											dispUtil
													.showErrMsg(getString(R.string.lbl_back_id_pwd_err));
										}
									} catch (NumberFormatException e) {
										Log.e("ERROR", e.toString());
									} catch (Exception e) {
										Log.e("ERROR", e.getMessage());
									}

								}
							})
					.setNegativeButton(
							this.getString(R.string.lbl_cls),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

								}

							}).show();
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
	}

	/*
	 * DB 복원 end
	 */

	/**
	 * 동기화 Page 호출
	 * 
	 * @param view
	 */
	public void doSync(View view) {
		try {
			// Opens UserConn; a failure to start it is only printed.
			Intent mtncItnd = new Intent(this, UserConn.class);
			startActivity(mtncItnd);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
