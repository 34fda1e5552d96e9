/*
 * Shows the home screen, which lists the user's registered cars with maintenance, fuel and expense
 * summaries for a chosen period, alongside a navigation drawer, an ad banner and action-bar
 * shortcuts. onCreate reads the user settings from the private CarRmd preferences and the period
 * from the launching intent, fills the period spinner in initConfig, and then doSearch queries
 * CarInfoBiz and binds one row per car, with the primary car first. Changing the period or the
 * primary car does not refresh the list in place. Instead the activity finishes and starts itself
 * again, carrying new intent extras or updated preferences, so onCreate redraws everything.
 */
package com.jk.car.carreminder;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.view.CarInfoBinder;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.vo.HomeVO;
import com.jk.car.carreminder.vo.UsrVO;
import com.jk.car.util.ui.CarSpinAdapter;
import com.jk.car.util.ui.LabelVO;
import com.jk.car.util.ui.MenuUtil;
import com.jk.car.util.ui.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity {
	public static final long SECONDS_PER_MINUTE = 60L;
	public static final String ACCOUNT = "default_account";
	Account mAccount;
	ContentResolver mResolver;
	public static final long SYNC_INTERVAL_IN_MINUTES = 60L;
	/**
	 * Sixty minutes times sixty seconds per minute gives 3600, which is one hour expressed in
	 * seconds.
	 */
	public static final long SYNC_INTERVAL = SYNC_INTERVAL_IN_MINUTES
			* SECONDS_PER_MINUTE;
	public static final String AUTHORITY = "com.example.android.datasync.provider";

	/**
	 * Sequence number of the current primary car, taken from preferences, or -1 when none is
	 * stored. In doSearch, the row whose prop_seq matches it is flagged Y and placed first.
	 */
	private int propSeq = 0;
	private String usrId = null;
	private String dtFmt = null;
	private String volStr = null;
	private String lenStr = null;
	private String curStr = null;
	/**
	 * Custom range bounds as yyyyMMdd strings, taken from the intent extras. doSearch reads them
	 * only when prd_param is -999.
	 */
	String uiBgnDt = null;
	String uiEndDt = null;
	DispUtils dispUtil = null;
	/**
	 * Display scale factor from preferences. It is passed to the spinner adapter and used in
	 * doSearch to pick the value given to CarInfoBinder.
	 */
	float rsolVal = 1.0f;
	/**
	 * Selected period code: either a negative month offset such as -3, or -999 for a custom date
	 * range.
	 */
	String prd_param = null;

	ListView lstView = null;
	MainActivity main = null;
	private String mpgTp = null;

	CarInfoBiz carBiz = null;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private String[] menuTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Every setting is stored as a string. The numeric ones are parsed here, so a missing
		// prop_seq gives -1 and a missing disp_resol gives a scale of 1.
		SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);
		usrId = shp.getString("usr_id", null);
		propSeq = Integer.parseInt(shp.getString("prop_seq", "-1"));
		dtFmt = shp.getString("dt_fmt", null);
		volStr = shp.getString("vol_cd", null);
		lenStr = shp.getString("len_cd", null);
		curStr = shp.getString("cur_cd", null);
		mpgTp = shp.getString("mpg_tp", null);
		rsolVal = Float.parseFloat(shp.getString("disp_resol", "1f"));

		// The same intent is reused across self-restarts. A period code or custom dates chosen in
		// the spinner therefore take precedence over the saved fnd_prd value, which defaults to
		// -3.
		Intent curItnt = getIntent();
		String curPrd = curItnt.getStringExtra("prd_param");
		if(curPrd!=null && !curPrd.isEmpty())
			prd_param=curPrd;
		else prd_param = shp.getString("fnd_prd", "-3");
		uiBgnDt = curItnt.getStringExtra("bgnDt_param");
		uiEndDt = curItnt.getStringExtra("endDt_param");	

		// initConfig must run after prd_param is set, because it selects the spinner entry whose
		// code equals prd_param.
		this.initConfig();

		// Permits every operation, including disk access, on the main thread; doSearch runs its
		// query synchronously from onCreate.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();

		StrictMode.setThreadPolicy(policy);

		// The title becomes the app title followed by the primary car's plate number from
		// cur_plt_no, shown in parentheses.
		StringBuffer ttlStr = new StringBuffer(getTitle());
		ttlStr.append(" (");
		ttlStr.append(shp.getString("cur_plt_no", null));
		ttlStr.append(")");
		mTitle = mDrawerTitle = ttlStr.toString();
		setTitle(mTitle);
		// menuTitle feeds both the drawer list and the titles that selectItem sets, so drawer
		// positions index into this array.
		menuTitle = getResources().getStringArray(R.array.menu_list);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this,
				R.layout.drawer_list_item, menuTitle));
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);


		// As the drawer closes or opens, the toggle switches the action-bar title between mTitle
		// and mDrawerTitle and invalidates the options menu so it is rebuilt.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close) {

			public void onDrawerClosed(View view) {
				getActionBar().setTitle(mTitle);
				invalidateOptionsMenu();
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(mDrawerTitle);
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// carBiz must exist before doSearch runs, because doSearch uses it for the query.
		carBiz = new CarInfoBiz(new CarRgstDAO(this));
		dispUtil = new DispUtils(this);

		doSearch();

		// APP UPDATE 팝업
		String callPop = getIntent().getStringExtra("CAL");
		// When launched with the extra CAL=Y, opens this app's store listing through the market
		// scheme. If no app handles that, it falls back to the store's web page.
		if (callPop != null && callPop.equals("Y")) {
			String appPackageName = getPackageName();
			try {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id="
								+ appPackageName)));
			} catch (ActivityNotFoundException anfe) {
				startActivity(new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ appPackageName)));
			}
		}
	}

	/**
	 * Loads the banner ad and fills the period spinner. Codes and labels are paired by index, so
	 * mon_tp_list needs at most as many entries as monVal, which holds six.
	 */
	private void initConfig() {
		AdView adView = (AdView) this.findViewById(R.id.adView);
		// AdMobSDK Loader
		AdRequest adRequest = new AdRequest.Builder().build();
		// Initiate a generic request to load it
		adView.loadAd(adRequest);

		List<LabelVO> tpList = new ArrayList<LabelVO>();
		String[] monVal = new String[] { "-360", "-1", "-3", "-6", "-12",
				"-999" };
		String[] monArr = getResources().getStringArray(R.array.mon_tp_list);

		for (int i = 0; i < monArr.length; i++)
			tpList.add(new LabelVO(monVal[i], monArr[i]));

		// When prd_param matches no code, the selection falls back to index 0, which is code -360.
		int selectIdx = 0;
		for (int i = 0; i < tpList.size(); i++) {
			if (tpList.get(i).getCodeValue().equals(prd_param)) {
				selectIdx = i;
				break;
			}
		}

		CarSpinAdapter spinAdpt = new CarSpinAdapter(this,
				android.R.layout.simple_spinner_item, tpList, "BW", 15,
				rsolVal);

		Spinner spin = (Spinner) this.findViewById(R.id.fnd_prd_cnd);
		spin.setAdapter(spinAdpt);
		// The selection is set before the listener is attached, but a Spinner still reports its
		// initial selection once after layout. prdCng ignores that call because the code equals
		// prd_param.
		spin.setSelection(selectIdx);
		spin.setOnItemSelectedListener(prdCng);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * The drawer toggle gets the first chance to consume the home button. Otherwise the add-car,
	 * help and settings items start their screens, and any other item goes to the superclass.
	 * Handled items return true.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rtnValue = true;
		Intent usrItnd = null;
		// The action bar home/up action should open or close the drawer.
		// ActionBarDrawerToggle will take care of this.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			rtnValue = true;
		}else if (item.getItemId() == R.id.act_add_car) {
			usrItnd = new Intent(getApplicationContext(), MdlYear.class);
			startActivity(usrItnd);
		}else if (item.getItemId() == R.id.icon_front_help) {
			usrItnd = new Intent(getApplicationContext(), HelpManualActivity.class);
			startActivity(usrItnd);
		}else if (item.getItemId() == R.id.act_go_config) {
			Intent itnt = new Intent(this, UsrConf.class);
			itnt.putExtra("callFm", "MAIN");
			startActivity(itnt);
		} else {
			rtnValue = super.onOptionsItemSelected(item);
		}
		return rtnValue;
	}

	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectItem(position);
		}
	}

	/**
	 * Passes the drawer position to MenuUtil, then marks the item checked, uses its menu_list
	 * entry as the title and closes the drawer. The -1 check skips a position that has no item.
	 */
	private void selectItem(int position) {
		if (position != -1) {
			MenuUtil.onCreateView(position, this);

			mDrawerList.setItemChecked(position, true);
			setTitle(menuTitle[position]);
			mDrawerLayout.closeDrawer(mDrawerList);
		}
	}

	/**
	 * Keeps mTitle in step with the action bar, so the drawer-closed callback restores the most
	 * recent title instead of a stale one.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * Calling syncState after state restore makes the drawer indicator match whether the drawer is
	 * open or closed.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Listens to the period spinner. Choosing a different preset code restarts the activity with
	 * that code. Choosing -999 opens a two-date dialog, and the restart happens only after Apply
	 * with a valid range. Reselecting the active code does nothing.
	 */
	private AdapterView.OnItemSelectedListener prdCng = new AdapterView.OnItemSelectedListener() {
		Dialog dialog = null;

		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			Spinner spin = (Spinner) findViewById(R.id.fnd_prd_cnd);
			LabelVO lblVO = (LabelVO) spin.getSelectedItem();
			if (!lblVO.getCodeValue().equals(prd_param)) {
				if (!lblVO.getCodeValue().equals("-999")) {
					// Calls finish and then startActivity with the same intent, now carrying the
					// new code, so onCreate rebuilds the whole screen from the extra.
					Intent intent = getIntent();
					intent.putExtra("prd_param", lblVO.getCodeValue());
					finish();
					startActivity(intent);
				} else {
					// Inflates the picker layout through an inflater cloned into a Holo Dialog
					// themed context, so the date pickers pick up the dialog styling.
					Context contextThemeWrapper = new ContextThemeWrapper(
							getApplicationContext(),
							android.R.style.Theme_Holo_Dialog);
					// clone the inflater using the ContextThemeWrapper
					LayoutInflater inflater = getLayoutInflater();
					LayoutInflater localInflater = inflater
							.cloneInContext(contextThemeWrapper);
					// inflate the new view with the theme applied
					View customView = localInflater.inflate(
							R.layout.fmto_date_picker, null);
					final DatePicker dpStartDate = (DatePicker) customView
							.findViewById(R.id.dpStartDate);
					final DatePicker dpEndDate = (DatePicker) customView
							.findViewById(R.id.dpEndDate);
					// show dialog with the correctly themed layout
					dialog = new Dialog(MainActivity.this,
							android.R.style.Theme_Holo_Dialog);
					dialog.setContentView(customView);
					dialog.setTitle("Custom Search");
					dialog.show();

					// The apply button is looked up only after setContentView and show, because it
					// lives in the dialog's content view.
					Button nextButton = (Button) dialog.findViewById(R.id.dt_aply);
					nextButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// calendar to get datepicker values
							Calendar calendar = Calendar.getInstance();
							// get values of startdate datepicker
							calendar.set(dpStartDate.getYear(), dpStartDate.getMonth(), dpStartDate.getDayOfMonth());

							// Both dates are formatted as zero-padded yyyyMMdd, so year, month and
							// day run from most to least significant. A later day therefore always
							// gives a larger eight-digit integer, which lets the check below
							// compare them as numbers.
							SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMdd");
							String bgnParam = dateformat.format(calendar.getTime());

							// get values of enddate datepicker
							calendar.set(dpEndDate.getYear(), dpEndDate.getMonth(), dpEndDate.getDayOfMonth());
							String endParam = dateformat.format(calendar.getTime());
							// compare two dates and display message using if(condition)
							if (Integer.parseInt(bgnParam.toString())> Integer.parseInt(endParam.toString())) {
								StringBuffer errBuf = new StringBuffer();
								errBuf.append("[");
								errBuf.append(getString(R.string.lbl_error));
								errBuf.append("]");
								errBuf.append(getString(R.string.lbl_err_date));
								dispUtil.showErrMsg(errBuf.toString());
							} else {
								// Puts -999 and both yyyyMMdd bounds into the intent and dismisses
								// the dialog before finishing. On restart, onCreate loads these
								// extras into uiBgnDt and uiEndDt.
								Intent intent = getIntent();
								intent.putExtra("prd_param", "-999");
								intent.putExtra("bgnDt_param", bgnParam.toString());
								intent.putExtra("endDt_param", endParam.toString());
								dialog.dismiss();
								finish();
								startActivity(intent);
							}
						}
					});
				}
			}

		}

		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	/** 조회 */
	private void doSearch() {
		// Works out the date range, fetches one HomeVO per car, turns each into a map keyed by the
		// adapter's from-keys, and binds the list. Any exception is logged, and the list is then
		// left unbound.
		try {
			UsrVO usrVO = new UsrVO();

			usrVO.setUsr_id(usrId);
			usrVO.setDt_fmt(dtFmt);
			usrVO.setVol_cd(volStr);
			usrVO.setLang_cd(lenStr);
			usrVO.setLen_cd(lenStr);
			usrVO.setCur_cd(curStr);

			String bgnDt = null;
			String endDt = null;
			StringBuffer dtBuf = new StringBuffer();
			TextView srchTxt = (TextView) this.findViewById(R.id.dp_sear_cond);

			if (!prd_param.equals("-999")) {
				// For a preset, the begin date comes from DateUtil.addDateByMonth with prd_param
				// as the month offset (for example -3), and the end date is today. Both are in
				// yyyy-MM-dd.
				bgnDt = DateUtil.addDateByMonth("yyyy-MM-dd", Integer.parseInt(prd_param));
				endDt = DateUtil.getCurrentDate("yyyy-MM-dd");
				
				if (!prd_param.equals("-360")) {
					dtBuf.append(DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, bgnDt));
				} else {	// 전체케이스일때 범위 표시
					// For -360, the begin date is replaced by the fixed date written here, and
					// that date is used for both the label and the query.
					bgnDt = "2000-01-01";
					dtBuf.append(DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, bgnDt));
				}
				dtBuf.append("~");
				dtBuf.append(DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, endDt));
			} else {
				// Custom ranges arrive as yyyyMMdd, unlike the yyyy-MM-dd of the preset branch, so
				// they are formatted from that pattern, and queried as the stored yyyy-MM-dd.
				bgnDt = DateUtil.dtFmtChanger("yyyyMMdd", "yyyy-MM-dd", uiBgnDt);
				endDt = DateUtil.dtFmtChanger("yyyyMMdd", "yyyy-MM-dd", uiEndDt);
				dtBuf.append(DateUtil.dtFmtChanger("yyyyMMdd", dtFmt, uiBgnDt));
				dtBuf.append("~");
				dtBuf.append(DateUtil.dtFmtChanger("yyyyMMdd", dtFmt, uiEndDt));
			}
			// The label shows the range in the user's date format, joined by a tilde.
			srchTxt.setText(dtBuf.toString());

			HashMap<String, String> msgMap = new HashMap<String, String>();

			String[] tpArr = getResources().getStringArray(R.array.pay_ctgry);

			// msgMap passes localized labels to CarInfoBiz. Key 0 holds the unknown-item label,
			// keys 1 to n-1 hold the pay_ctgry entries at the same index (entry 0 of the array is
			// not used), and named keys hold the remaining labels and the currency string.
			msgMap.put("0", getString(R.string.lbl_un_itm));
			for (int i = 1; i < tpArr.length; i++)
				msgMap.put(Integer.toString(i), tpArr[i]);

			String lblAt = getString(R.string.lbl_at);
			String lblPer = getString(R.string.lbl_per);

			msgMap.put("lbl_due_at", getString(R.string.lbl_due_at));
			msgMap.put("lbl_left", getString(R.string.lbl_left));
			msgMap.put("lbl_at", lblAt);
			msgMap.put("lbl_worked_at", getString(R.string.lbl_worked_at));
			msgMap.put("lbl_cur_str", curStr);

			StringBuffer mpgStr = new StringBuffer();
			// The km label is used when mpg_tp is K and the mpg label otherwise. A colon separator
			// is then added before each car's value.
			if (mpgTp.equals("K"))
				mpgStr.append((String) getText(R.string.lbl_mpg_km));
			else
				mpgStr.append((String) getText(R.string.lbl_mpg));
			mpgStr.append(": ");

			/* LAYOUT BINDING SETTING */
			List<HashMap<String, Object>> carList = new ArrayList<HashMap<String, Object>>();
			List<HashMap<String, Object>> tmpList = new ArrayList<HashMap<String, Object>>();

			List<HomeVO> infoList = carBiz.searchHomeInfo(this, usrVO, bgnDt, endDt, msgMap);

			// btnStr is shared across cars and cleared at the start of each iteration.
			StringBuffer btnStr = new StringBuffer();
			for (HomeVO hmVO : infoList) {
				btnStr.delete(0, btnStr.length());

				HashMap<String, Object> carMap = new HashMap<String, Object>();
				carMap.put("icon_car_img", hmVO.getImg_src());
				carMap.put("plt_no", hmVO.getPlt_no());
				carMap.put("cur_mldg", hmVO.getCur_mldg());

				// The mpg, expense and dp_amt values are put only when non-null, so a car without
				// them has no such key in its row map.
				if (hmVO.getGasMpg() != null)
					carMap.put("dp_mpg", mpgStr.toString() + hmVO.getGasMpg());

				carMap.put("avg_mldg", hmVO.getGasMpg());

				if (hmVO.getTotExpAmt() != null)
					carMap.put("exp_amt", curStr + StringUtil.doMoneyFormat("#,##0", hmVO.getTotExpAmt()));

				if (hmVO.getDpAmt() != null)
					carMap.put("dp_amt", hmVO.getDpAmt());

				// MTNC INFO
				StringBuffer msgTxt = new StringBuffer();
				// The last-maintenance line is the date in the user's format and two spaces,
				// followed by "at", the comma-formatted mileage and the length unit when mileage
				// is known. For example, mileage 12345 with unit km gives "at 12,345km".
				msgTxt.append(DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, hmVO.getMtncLstDt()));
				msgTxt.append("  ");
				if (hmVO.getMtncLstMldg() != null && !hmVO.getMtncLstMldg().isEmpty()) {
					msgTxt.append(lblAt);
					msgTxt.append(" ");
					msgTxt.append(StringUtil.doMoneyFormat("#,##0", hmVO.getMtncLstMldg()));
					msgTxt.append(lenStr);
				}
				carMap.put("dp_mtnc_dt", msgTxt.toString());
				// msgTxt is cleared after each put so the next field starts empty.
				msgTxt.delete(0, msgTxt.length());

				if (hmVO.getMtncCnt() != null&& !hmVO.getMtncCnt().isEmpty())
					msgTxt.append(hmVO.getMtncCnt());

				// The per-distance part is appended only when the value is non-empty and not "0".
				// For example, a count of 3 and 1200 gives "3 / per 1,200km" with the per label
				// and unit km.
				if (hmVO.getMtncPerMldg() != null && !hmVO.getMtncPerMldg().isEmpty()&& !hmVO.getMtncPerMldg().equals("0")) {
					msgTxt.append(" / ");
					msgTxt.append(lblPer);
					msgTxt.append(" ");
					msgTxt.append(StringUtil.doMoneyFormat("#,##0", hmVO.getMtncPerMldg()));
					msgTxt.append(lenStr);
				}
				carMap.put("dp_mtnc_visit_cnt", msgTxt.toString());
				msgTxt.delete(0, msgTxt.length());

				// GAS INFO
				msgTxt.append(DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, hmVO.getGasLstDt()));
				msgTxt.append("  ");
				if (hmVO.getGasLstMldg() != null && !hmVO.getGasLstMldg().isEmpty()) {
					msgTxt.append(lblAt);
					msgTxt.append(" ");
					msgTxt.append(StringUtil.doMoneyFormat("#,##0", hmVO.getGasLstMldg()));
					msgTxt.append(lenStr);
				}
				carMap.put("dp_gas_dt", msgTxt.toString());
				msgTxt.delete(0, msgTxt.length());

				if (hmVO.getGasCnt() != null && !hmVO.getGasCnt().isEmpty())
					msgTxt.append(hmVO.getGasCnt());

				if (hmVO.getGasPerMldg() != null && !hmVO.getGasPerMldg().isEmpty()&& !hmVO.getGasPerMldg().equals("0")) {
					msgTxt.append(" / ");
					msgTxt.append(lblPer);
					msgTxt.append(" ");
					msgTxt.append(StringUtil.doMoneyFormat("#,##0", hmVO.getGasPerMldg()));
					msgTxt.append(lenStr);
				}
				carMap.put("dp_visit_cnt", msgTxt.toString());

				List<HashMap<String, String>> stcList = hmVO.getStsList();

				// Sorts the car's status list in place, ascending by the integer value of disp_rt.
				// Every entry must hold a numeric disp_rt for parseInt to succeed.
				Collections.sort(stcList, new Comparator<HashMap<String, String>>() {
							String keyStr = "disp_rt";// 정렬기준

							@Override
							public int compare(HashMap<String, String> m1, HashMap<String, String> m2) {
								int firVal = Integer.parseInt(m1.get(keyStr));
								int secVal = Integer.parseInt(m2.get(keyStr));
								if (firVal > secVal) {
									return 1;
								} else if (firVal == secVal) {
									return 0;
								} else {
									return -1;
								}
							}
						});

				carMap.put("stsList", stcList);

				// Builds the button value as sequence, pipe, plate, caret and then Y for the
				// primary car or N for the others, for example 7|ABC^Y. CarInfoBinder receives
				// this value for the btn_use_chk view.
				btnStr.append(hmVO.getProp_seq());
				btnStr.append("|");
				btnStr.append(hmVO.getPlt_no());
				btnStr.append("^");

				// prop_seq is compared as a string with propSeq converted to text. The match goes
				// straight into carList, and all other cars wait in tmpList to be appended after
				// it.
				if (hmVO.getProp_seq().equals(Integer.toString(propSeq))) {
					btnStr.append("Y");
					carMap.put("btn_use_chk", btnStr.toString());

					carList.add(carMap);
				} else {
					btnStr.append("N");
					carMap.put("btn_use_chk", btnStr.toString());

					tmpList.add(carMap);
				}
			}

			// 현재 선택된 차량을 리스트 상위에 보여준다.
			for (HashMap<String, Object> tmpMap : tmpList) {
				carList.add(tmpMap);
			}

			// PIXCEL 계산
			int dfVal = 26;

			// Picks the value passed to CarInfoBinder from the scale: 39 for 2, 42 for 3, and 26
			// for every other case. The listed scales are exact binary fractions, so parsed values
			// such as 1.5 compare equal.
			if (rsolVal == 0.75f) {//ldpi
				dfVal = 26;
			} else if (rsolVal == 1f) {//mdpi
				dfVal = 26;
			} else if (rsolVal == 1.5f) {//hdpi
				dfVal = 26;
			} else if (rsolVal == 2f) {//xhdpi
				dfVal = 39;
			} else if (rsolVal == 3f) {//xxhdpi
				dfVal = 42;
			} else if (rsolVal > 3f) {//xxxhdpi
				dfVal = 26;
			}

			// From-keys and view ids pair by position, so both arrays must stay the same length
			// and order. avg_mldg is put in each map but is not bound here.
			SimpleAdapter adapter = new SimpleAdapter(this, // context,
					carList,// data,
					R.layout.main_info_view,// resource,
					new String[] { "icon_car_img", "plt_no", "cur_mldg","dp_mpg", "btn_use_chk", "stsList", "dp_mtnc_dt", "dp_mtnc_visit_cnt", "dp_gas_dt", "dp_visit_cnt", "dp_amt", "exp_amt" },
					new int[] { R.id.icon_car_img, R.id.plt_no,R.id.cur_mldg, R.id.dp_mpg, R.id.btn_use_chk, R.id.rind_list, R.id.dp_mtnc_dt, R.id.dp_mtnc_visit_cnt,
							R.id.dp_gas_dt, R.id.dp_visit_cnt, R.id.dp_amt, R.id.exp_amt });

			adapter.setViewBinder(new CarInfoBinder(dfVal));

			ListView lstView = (ListView) this.findViewById(R.id.car_list);
			lstView.setAdapter(adapter);

		} catch (Exception e) {
			try {
				Log.e("Error", e.getMessage(), e);
			} catch (Exception ex) {
				Log.e("Error", ex.getMessage(), ex);
			}
		}
	}

	/** 대표차량변경 */
	public void doCngCar(View view) {
		// Handles a car row's button. The part of the view tag before the first pipe is the car's
		// sequence. If it differs from the current primary, the change is saved through CarInfoBiz
		// with flag C, prop_seq and cur_plt_no are written, and the activity restarts. Reselecting
		// the current primary does nothing, and a malformed tag is only logged.
		try {

			String[] keyArr = ((String) view.getTag()).split("\\|");

			if (Integer.parseInt(keyArr[0]) != propSeq) {
				propSeq = Integer.parseInt(keyArr[0]);

				carBiz.modifyCarPryFlg(usrId, "C", Integer.toString(propSeq));

				SharedPreferences shp = getSharedPreferences("CarRmd",
						MODE_PRIVATE);
				SharedPreferences.Editor editor = shp.edit();

				editor.putString("prop_seq", keyArr[0]);
				editor.putString("cur_plt_no", keyArr[1]);
				// commit writes synchronously, so the restarted activity's onCreate reads the new
				// primary car and plate.
				editor.commit();

				// The fresh intent drops any period extras, so the restarted screen uses the saved
				// fnd_prd period.
				Intent mnItnt = new Intent(getApplicationContext(),
						MainActivity.class);
				startActivity(mnItnt);
				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				finish();
			}
		} catch (NumberFormatException nfe) {
			Log.e("Error", nfe.getMessage(), nfe);
		} catch (Exception e) {
			Log.e("Error", e.getMessage(), e);
		}
	}

	/** 정비 화면이동 */
	public void goMtnc(View view) {
		// Unlike doCngCar, this does not finish, so pressing back returns to this list.
		startActivity(new Intent(this, CarMain.class));
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	/** 주유 화면이동 */
	public void goGas(View view) {
		// Opens the fuel screen with a fade; this activity stays on the back stack.
		startActivity(new Intent(this, GasMng.class));
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}

	/** 해당차량 관리비 정산화면이동*/
	public void goExp(View view) {
		// Opens the expense report with the same fade transition, leaving this screen on the back
		// stack.
		startActivity(new Intent(this, ExpRpt.class));
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}
}
