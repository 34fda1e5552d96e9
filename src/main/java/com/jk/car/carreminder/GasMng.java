/*
 * Shows the fuel-log history for the current vehicle over a chosen period: a summary of amount and
 * mileage figures plus a table with one row per entry. onCreate reads the shared preferences and
 * the intent extras, builds the navigation drawer, fills the period spinner and then calls
 * doSearch, which queries CarInfoBiz and builds the table rows. Picking another period does not
 * re-query in place. It puts the new period into the same intent, then finishes and restarts the
 * activity, so doSearch runs once per instance. Tapping a row opens GasMngAdd for that entry, and
 * the action bar can add an entry, open the map or export every entry.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.AppRptUtil;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.vo.TbGasLogVO;
import com.jk.car.util.ui.CarSpinAdapter;
import com.jk.car.util.ui.LabelVO;
import com.jk.car.util.ui.MenuUtil;
import com.jk.car.util.ui.StringUtil;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class GasMng extends Activity {

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private String[] menuTitle;
	
	String usrId = null;
	String propSeq = null;
	String curMldg = null;
	String curMldgDt = null;
	/**
	 * Period code as a string month offset such as "-3". "-999" means a custom range taken from
	 * uiBgnDt/uiEndDt, and "-360" means from 2000-01-01.
	 */
	String prd_param = null;
	String dtFmt = null;
	String mpgTp = null;
	String volStr = null;
	String lenStr = null;
	String curStr = null;
	/**
	 * Display scale factor from the "disp_resol" preference. It sets the row height in doSearch
	 * and is passed to the spinner adapter.
	 */
	float rsolVal = 1.0f;
	/**
	 * Custom range bounds in yyyyMMdd form. They are set only when the activity was restarted from
	 * the custom-date dialog.
	 */
	String uiBgnDt = null;
	String uiEndDt = null;
	DispUtils dispUtil = null;
	/**
	 * Set to false only when doSearch reaches its end without an exception.
	 */
	boolean isStart = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gas_mng);

		// get pref.
		SharedPreferences shp = getSharedPreferences("CarRmd", Activity.MODE_PRIVATE);
		this.usrId = shp.getString("usr_id", "");
		this.propSeq = shp.getString("prop_seq", null);
		this.dtFmt = shp.getString("dt_fmt", null);
		this.volStr = shp.getString("vol_cd", null);
		this.lenStr = shp.getString("len_cd", null);
		this.curStr = shp.getString("cur_cd", null);
		this.mpgTp = shp.getString("mpg_tp", null);
		this.curMldg = shp.getString("cur_mldg", null);
		this.curMldgDt = DateUtil.getCurrentDate(this.dtFmt);
		this.dispUtil = new DispUtils(this);
		// Float.parseFloat accepts the "1f" default and yields 1.0.
		this.rsolVal = Float.parseFloat(shp.getString("disp_resol", "1f"));
		// get defalut params
		Intent curItnt = getIntent();
		String curPrd = curItnt.getStringExtra("prd_param");
		// An intent extra wins over the saved "fnd_prd" preference, and an empty extra counts as
		// absent. With neither present the period falls back to "-3".
		if(curPrd!=null && curPrd.isEmpty()==false){
			this.prd_param = curPrd;
		} else {
			this.prd_param = shp.getString("fnd_prd", "-3");
		}
		this.uiBgnDt = curItnt.getStringExtra("bgnDt_param");
		this.uiEndDt = curItnt.getStringExtra("endDt_param");

		// get car.
		StringBuffer ttlStr = new StringBuffer(this.getTitle());
		ttlStr.append(" (");
		ttlStr.append(shp.getString("cur_plt_no", null));
		ttlStr.append(")");
		// Both titles start equal. setTitle later replaces only mTitle, so opening the drawer
		// still shows this car title.
		this.mTitle = this.mDrawerTitle = ttlStr.toString();
		this.setTitle(mTitle);
		
		menuTitle = getResources().getStringArray(R.array.menu_list);

		mDrawerLayout = (DrawerLayout) this.findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) this.findViewById(R.id.left_drawer);

		// set a custom shadow that overlays the main content when the drawer
		// opens
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		// set up the drawer's list view with items and click listener
		mDrawerList.setAdapter(new ArrayAdapter(this, R.layout.drawer_list_item, menuTitle));
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// enable ActionBar app icon to behave as action to toggle nav drawer
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// ActionBarDrawerToggle ties together the the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.ic_drawer, /* nav drawer image to replace 'Up' caret */
		R.string.drawer_open, /* "open drawer" description for accessibility */
		R.string.drawer_close /* "close drawer" description for accessibility */
		) {
			public void onDrawerClosed(View view) {
				getActionBar().setTitle(mTitle);
				invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
			}

			public void onDrawerOpened(View drawerView) {
				getActionBar().setTitle(mDrawerTitle);
				invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		
		if (savedInstanceState == null) {
			// With -1, selectItem does nothing, so a fresh start leaves no drawer item checked.
			selectItem(-1);
		}
		
		/** init GUI bottom banner **/
		this.initConfig();
		
		/** OPT_CD **/
		this.setOptCd();
		
		// setOptCd must run first, so that the spinner's first selection callback matches
		// prd_param and does not restart the activity.
		this.doSearch();

		this.getOverflowMenu();
		
	}

	/**
	 * Loads the banner ad and labels the summary fields with the currency and length units taken
	 * from preferences.
	 */
	private void initConfig(){

		//Look up the AdView as a resource and load a request.
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		//add Currency
		TextView tmpView = (TextView)findViewById(R.id.dp_cur_lbl);
		tmpView.setText(curStr);
		TextView tmpView1 = (TextView)findViewById(R.id.dp_mil_lbl);
		tmpView1.setText(lenStr);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.gas_mng, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
	    // If the nav drawer is open, hide action items related to the content view
	    boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
	    // The add action is hidden while the drawer covers the content. invalidateOptionsMenu in
	    // the toggle callbacks re-runs this check.
	    menu.findItem(R.id.action_add).setVisible(!drawerOpen);
	    return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // The action bar home/up action should open or close the drawer.
	    // ActionBarDrawerToggle will take care of this.
	    if (mDrawerToggle.onOptionsItemSelected(item)) {
	      return true;
	    } else 	if (item.getItemId()==R.id.action_add) {
			Intent mtncItnd = new Intent(this, GasMngAdd.class);	
			mtncItnd.putExtra("usr_id", this.usrId);
			mtncItnd.putExtra("prop_seq", this.propSeq);
			mtncItnd.putExtra("curMldg", this.curMldg);
			mtncItnd.putExtra("curMldgDt", this.curMldgDt);
			mtncItnd.putExtra("dtFmt", this.dtFmt);
			startActivity(mtncItnd);
			return true;		
		} else if ( item.getItemId()==R.id.action_map) {
			Intent mtncItnd = new Intent(this, ViewMap.class);
			mtncItnd.putExtra("MAP_TP", "GAS");
			mtncItnd.putExtra("CALL_FM", "GAS");
			startActivity(mtncItnd);
			// After starting ViewMap, this branch returns the superclass result instead of true.
			return super.onOptionsItemSelected(item);
		} else if ( item.getItemId()==R.id.action_expt) {
			this.goRptEml();
			return true;			
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
	
	// forces the overflow menu to show even on devices with a hardware menu key
	private void getOverflowMenu() {
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			// getDeclaredField throws NoSuchFieldException rather than returning null, so a
			// missing field ends in the catch, which only prints the trace. Because the field is
			// static, setBoolean ignores the config instance.
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if(menuKeyField != null) {
			     menuKeyField.setAccessible(true);
			     menuKeyField.setBoolean(config, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView parent, View view, int position, long id) {
			selectItem(position);
		}
	}

	/**
	 * Position -1 is the no-op used at startup. Any other position hands navigation to MenuUtil,
	 * then checks the item, shows its title and closes the drawer.
	 */
	private void selectItem(int position) {
		if (position != -1) {
			MenuUtil.onCreateView(position, this);
			mDrawerList.setItemChecked(position, true);
			setTitle(menuTitle[position]);
			mDrawerLayout.closeDrawer(mDrawerList);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Keeping mTitle in step lets onDrawerClosed restore the title last set.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The toggle must see configuration changes to redraw its drawer icon.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}	
	
	
	// fills the search period spinner
	private void setOptCd(){
		try {
			List<LabelVO> tpList = new ArrayList<LabelVO>();
			
			int selectIdx = 0;
			// The codes pair by index with the mon_tp_list strings. A resource array longer than
			// six throws ArrayIndexOutOfBoundsException, which is logged and leaves the spinner
			// without an adapter.
			String[] monVal   = { "-360", "-1", "-3", "-6","-12","-999"};
			String[] monArr = getResources().getStringArray(R.array.mon_tp_list);
			for(int i = 0; i < monArr.length; i++){
				tpList.add(new LabelVO(monVal[i], monArr[i]));				
			}
			
			// The search finds the entry whose code equals prd_param, so "-3" selects index 2.
			// With no match the selection stays at index 0, the "-360" entry.
			for(int i = 0; i < tpList.size(); i++)
				if(tpList.get(i).getCodeValue().equals(prd_param)){
					selectIdx = i;
					break;
				}
			
			CarSpinAdapter spinAdpt = new CarSpinAdapter(this, android.R.layout.simple_spinner_item, tpList, "DF", 16,  this.rsolVal);
			Spinner spin = (Spinner) this.findViewById(R.id.fnd_prd_cnd);
			spin.setAdapter(spinAdpt);
			spin.setSelection(selectIdx);
			// The listener is attached after setSelection. The callback that Android still
			// delivers on layout carries the current code, so onItemSelected ignores it.
			spin.setOnItemSelectedListener(spinCng);
			
		} catch(Exception e){
			Log.e("ERROR", e.toString());
		}
	}	
	private OnItemSelectedListener spinCng = new OnItemSelectedListener(){
		Dialog dialog = null;
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			
			// prop
			Spinner spin = (Spinner) findViewById(R.id.fnd_prd_cnd);
			LabelVO lblVO = (LabelVO)spin.getSelectedItem();
			// An unchanged code does nothing, which stops restarts from looping. It also means
			// that choosing the custom entry again while already on "-999" reopens no dialog.
			if(lblVO.getCodeValue().equals(prd_param)==false){
				// A preset period restarts the activity with the new code. The same intent is
				// reused, so any older bgnDt/endDt extras ride along but are read only for "-999".
				if(lblVO.getCodeValue().equals("-999")==false){
					Intent intent = getIntent();
					intent.putExtra("prd_param", lblVO.getCodeValue());
					finish();
					startActivity(intent);
				} else {
						// custom period: ask for start and end dates
						Context contextThemeWrapper = new ContextThemeWrapper(getApplicationContext(), android.R.style.Theme_Holo_Dialog);
						LayoutInflater inflater = getLayoutInflater();
								   final View customView = inflater.cloneInContext(contextThemeWrapper).inflate(R.layout.fmto_date_picker, null);
						final DatePicker dpStartDate = (DatePicker)customView.findViewById(R.id.dpStartDate);
						final DatePicker dpEndDate = (DatePicker)customView.findViewById(R.id.dpEndDate);
						
						// The dialog is kept in a field so the apply button's handler can dismiss
						// it.
						dialog = new Dialog(GasMng.this, android.R.style.Theme_Holo_Dialog);
						dialog.setContentView(customView);
						dialog.setTitle("Custom Search");
						dialog.show();
						
						Button nextButton = (Button) dialog.findViewById(R.id.dt_aply);
						nextButton.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Calendar calendar = Calendar.getInstance();
									// Calendar.set changes only year, month and day and keeps the
									// current time of day. The formatter then keeps only the date.
									calendar.set(dpStartDate.getYear(), dpStartDate.getMonth(), dpStartDate.getDayOfMonth());
									 
									SimpleDateFormat  format = new SimpleDateFormat("yyyyMMdd");
									String bgnParam  =  format.format(calendar.getTime());
									
									calendar.set(dpEndDate.getYear(), dpEndDate.getMonth(), dpEndDate.getDayOfMonth());

									String endParam  =  format.format(calendar.getTime());
									// yyyyMMdd digits run year, then month, then day, so comparing
									// them as integers follows date order. A start later than the
									// end shows an error and leaves the dialog open.
									if(Integer.parseInt(bgnParam.toString()) > Integer.parseInt(endParam.toString())){
										StringBuffer errBuf = new StringBuffer();
										errBuf.append("[");
										errBuf.append(getString(R.string.lbl_error));
										errBuf.append("]");
										errBuf.append(getString(R.string.lbl_err_date));
										dispUtil.showErrMsg(errBuf.toString());
									} else {
										// The bounds travel as extras and come back as
										// uiBgnDt/uiEndDt when onCreate runs again.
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
						
				};
			};
		}
	
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}};
	
	/**
	 * Works out the date bounds from prd_param, fills the summary, then appends one four-cell row
	 * per log entry to the table.
	 */
	private void doSearch(){
		
		CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
		try {
			HashMap paramMap = new HashMap();
			// set conditiond info
			paramMap.put("usr_id", this.usrId);
			paramMap.put("prop_seq", this.propSeq);
			paramMap.put("dtFmt", this.dtFmt);
			
			// View ids start at 200. Each entry uses five: the row plus its four cells.
			int count = 200;
			
			TableLayout tlb = (TableLayout) findViewById(R.id.tbl_gas_disp);
						
			String bgnDt = null;
			String endDt = null;
			StringBuffer dtBuf = new StringBuffer();
			
			// One LayoutParams instance is shared by every row and gives each row a 2-pixel top
			// margin.
			TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
			tableRowParams.setMargins(0, 2, 0, 0);

			TextView searchCond = (TextView) findViewById(R.id.dp_sear_cond);
			if(prd_param.equals("-999")==false){
				// The start bound comes from DateUtil.addDateByMonth with the parsed offset, and
				// the end bound is today. The display line uses the user's date format.
				bgnDt = DateUtil.addDateByMonth("yyyy-MM-dd", Integer.parseInt(prd_param));
				endDt = DateUtil.getCurrentDate("yyyy-MM-dd");
				
				if(prd_param.equals("-360")==false){
					dtBuf.append(DateUtil.dtFmtChanger("yyyy-MM-dd", this.dtFmt, bgnDt));
				} else {
					// For "-360" the computed start is discarded and replaced by a fixed start of
					// 2000-01-01.
					bgnDt = "2000-01-01";
					dtBuf.append(DateUtil.dtFmtChanger("yyyy-MM-dd", this.dtFmt, bgnDt));
				};
				
				dtBuf.append("~");
				dtBuf.append(DateUtil.dtFmtChanger("yyyy-MM-dd", this.dtFmt, endDt));
				
			} else {
				// Custom dates arrive as yyyyMMdd from the dialog; the query needs the stored
				// yyyy-MM-dd form.
				bgnDt = DateUtil.dtFmtChanger("yyyyMMdd", "yyyy-MM-dd", this.uiBgnDt);
				endDt = DateUtil.dtFmtChanger("yyyyMMdd", "yyyy-MM-dd", this.uiEndDt);
				
				dtBuf.append(DateUtil.dtFmtChanger("yyyyMMdd", this.dtFmt, this.uiBgnDt));
				dtBuf.append("~");
				dtBuf.append(DateUtil.dtFmtChanger("yyyyMMdd", this.dtFmt, this.uiEndDt));
				
			}
			searchCond.setText(dtBuf.toString());
			// gas_dt holds a bare yyyy-MM-dd, so the from bound is the bare date (a time suffix
			// would sort after the first day); the suffixed to bound still takes in the last day.
			paramMap.put("fm_dt", bgnDt);
			paramMap.put("to_dt", endDt + "00:00:00");
			
			// The summary and the list use the same parameter map, so both cover the same period.
			HashMap<String,String> rtnMap = carBiz.searcghGasSmry(paramMap);
			List<TbGasLogVO> hisList = carBiz.searchGasLogList(paramMap);
			
			// mak smry.
			if(rtnMap.containsKey("dp_amt")){
				TextView dpAmt = (TextView)findViewById(R.id.dp_amt);
				String dpAmtStr = StringUtil.doMoneyFormat("#,##0.##", rtnMap.get("dp_amt")); 
				dpAmt.setText(dpAmtStr);
				TextView dpMpg = (TextView)findViewById(R.id.dp_mpg);
				dpMpg.setText(rtnMap.get("dp_mpg"));
			}
			
			// Under mpgTp "K" both mileage headers use the per-km label. A missing mpg_tp
			// preference throws here and is caught below.
			if(mpgTp.equals("K")){
				TextView mpgLbl = (TextView)findViewById(R.id.dp_lbl_col_5);
				mpgLbl.setText(getText(R.string.lbl_mpg_km));
				TextView mpgLbl1 = (TextView)findViewById(R.id.dp_lbl_2);
				mpgLbl1.setText(getText(R.string.lbl_mpg_km));
			}
			
			// make his list
			int lightGrey =  Color.parseColor("#b8b8b8");
			int darkGrey = Color.parseColor("#e9e9e9");
			int txtGrey = Color.parseColor("#3e4347");
			
			// The base row height is 38, scaled by rsolVal; a factor of 1.5 gives 57.
			int dispVal = Math.round(this.rsolVal*38);
			for(int i=0; i< hisList.size(); i++){
				TbGasLogVO gasVO = hisList.get(i);
				TableRow rowTr = new TableRow(this);
				rowTr.setId(count++);
				rowTr.setBackgroundColor(darkGrey);
				rowTr.setLayoutParams(tableRowParams);
				rowTr.setClickable(true);
				rowTr.setOnClickListener(gasRowClick);

				TextView rowCol = new TextView(this);
				rowCol.setId(count++);
				rowCol.setHeight(dispVal);
				rowCol.setMinimumHeight(dispVal);
				// The date cell must stay the first child, because gasRowClick reads gas_seq from
				// child 0's tag.
				rowCol.setText(DateUtil.dtFmtChanger("yyyy-MM-dd", this.dtFmt, gasVO.getGas_dt()));
				rowCol.setTextAppearance(this, R.style.LBL_ITM_TTL_COL);
				rowCol.setPadding(2, 0, 5, 0);
				rowCol.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
				rowCol.setTextColor(txtGrey);
				rowCol.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.MATCH_PARENT));
				rowCol.setTag(Integer.toString(gasVO.getGas_seq()));
				rowTr.addView(rowCol);

				TextView rowCol0 = new TextView(this);
				rowCol0.setId(count++);
				rowCol0.setText(StringUtil.doMoneyFormat(gasVO.getGas_mldg()));
				rowCol0.setTextAppearance(this, R.style.LBL_ITM_TTL_COL_G);
				rowCol0.setPadding(2, 0, 5, 0);
				rowCol0.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				rowCol0.setTextColor(txtGrey);
				rowCol0.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.MATCH_PARENT));
				// The mileage and efficiency cells take the lighter background, so the shading
				// alternates across the four columns.
				rowCol0.setBackgroundColor(lightGrey);
				rowTr.addView(rowCol0);

				TextView rowCol1 = new TextView(this);
				rowCol1.setId(count++);
				// An empty amount leaves the cell blank rather than formatting an empty string.
				if(gasVO.getGas_amt().isEmpty()==false)rowCol1.setText(StringUtil.doMoneyFormat("#,##0.##", gasVO.getGas_amt()));;
				rowCol1.setTextAppearance(this, R.style.LBL_ITM_TTL_COL);
				rowCol1.setPadding(2, 0, 5, 0);
				rowCol1.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				rowCol1.setTextColor(txtGrey);
				rowCol1.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.MATCH_PARENT));
				rowTr.addView(rowCol1);
				
				TextView rowCol2 = new TextView(this);
				rowCol2.setId(count++);
				rowCol2.setText(StringUtil.doMoneyFormat("#,##0.##", gasVO.getGas_mpg()));
				rowCol2.setTextAppearance(this, R.style.LBL_ITM_TTL_COL_G);
				rowCol2.setBackgroundColor(lightGrey);
				rowCol2.setPadding(2, 0, 5, 0);
				rowCol2.setTextColor(txtGrey);
				rowCol2.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				rowCol2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.MATCH_PARENT));
				rowTr.addView(rowCol2);
				
				tlb.addView(rowTr);
			}
			
			isStart = false;
			
		} catch (Exception e){
			Log.e("ERROR", e.toString());
		}
		
	}	
	
	// opens the tapped gas log entry for editing
	private View.OnClickListener gasRowClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only rows built in doSearch carry this listener, so the cast to TableRow and the
			// String tag on child 0 hold.
			TableRow currentRow = (TableRow)v;
			TextView curTxt = (TextView)currentRow.getChildAt(0);
			
			String gasSeq = (String)curTxt.getTag();
			
			Intent mtncItnd = new Intent(getApplicationContext(), GasMngAdd.class);	
			mtncItnd.putExtra("usr_id", usrId);
			mtncItnd.putExtra("prop_seq", propSeq);
			// Passing gas_seq makes GasMngAdd load that entry, where the add action leaves it out.
			mtncItnd.putExtra("gas_seq", gasSeq);
			mtncItnd.putExtra("dtFmt", dtFmt);
			startActivity(mtncItnd);
		}
	};
	
	/**
	 * Exports every log entry regardless of the on-screen period and hands the rows with eight
	 * column titles to AppRptUtil.
	 */
	public void goRptEml(){
		try {
			HashMap paramMap = new HashMap();
			// set conditiond info
			paramMap.put("usr_id", this.usrId);
			paramMap.put("prop_seq", this.propSeq);
			paramMap.put("dtFmt", this.dtFmt);
			// Bounds of "10000101" and "99999999" bracket any stored date, so the query returns
			// all entries.
			paramMap.put("fm_dt", "10000101" + " 00:00:00");
			paramMap.put("to_dt", "99999999" + " 00:00:00");
			CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
			List<TbGasLogVO> rtnList = carBiz.searchGasLogList(paramMap);
			
			// report column titles
			String[] ttlStr = new String[8];
			ttlStr[0] = this.getString(R.string.lbl_dt);
			ttlStr[1] = this.getString(R.string.lbl_odometer);
			ttlStr[2] = this.getString(R.string.lbl_prc);
			// The volume header uses the gallon label only when the volume unit preference is
			// exactly "Gallon", and the litre label otherwise.
			if(this.volStr.equals("Gallon"))ttlStr[3] = this.getString(R.string.lbl_vol);
			else ttlStr[3] = this.getString(R.string.lbl_lit);
			ttlStr[4] = this.getString(R.string.lbl_total);
			ttlStr[5] = this.getString(R.string.lbl_payment);
			if(mpgTp.equals("K"))ttlStr[6] = this.getString(R.string.lbl_mpg_km);
			else ttlStr[6] = this.getString(R.string.lbl_mpg);
			ttlStr[7] = this.getString(R.string.lbl_cur_memo);
			
			AppRptUtil rptUtil = new AppRptUtil();
			rptUtil.getExpStr(this, 2, 0, ttlStr, rtnList);
			
		} catch (Exception e){
			e.printStackTrace();
		}

	}	
	
	
	public void callPrdPop(){};


}
