/*
 * Lists the check records stored for the saved usr_id and prop_seq, filtered by a period and a
 * check type, as a table. onCreate reads SharedPreferences and intent extras into fields, then
 * initConfig fills the two filter spinners and the label map, and doSearch queries through
 * CarInfoBiz and builds one TableRow per record. Changing a spinner does not re-query in place:
 * the new value is written into the launching intent, and the activity finishes and restarts so
 * that onCreate reads it again. Tapping a row opens ChkRptAdd for that record.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.vo.ChkListVO;
import com.jk.car.util.ui.CarSpinAdapter;
import com.jk.car.util.ui.LabelVO;
import com.jk.car.util.ui.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 점검내역 Information 정보 리스트 클래스
 * 
 */
public class ChkRptList extends Activity {

	/**
	 * Scale factor from the disp_resol preference, applied to pixel sizes such as the row height
	 * and the spinner adapter's text size.
	 */
	float   rsolVal   = 1;
	/**
	 * Period code: a month offset taken from monVal in initConfig, or "-999" for a custom range,
	 * in which case uiBgnDt and uiEndDt carry its yyyyMMdd bounds from the intent.
	 */
	String  prd_param = null;
	String  usrId     = null;
	String  propSeq   = null;
	String  dtFmt     = null;
	String  chkTpCd   = null;
	String  uiBgnDt   = null;
	String  uiEndDt   = null;
	
	DispUtils dispUtil = null;
	/**
	 * Display labels keyed both by check type code (DY, MN, SM, YR) and by result index as a
	 * string ("0", "1", …). The letter and digit keys cannot collide, so one map serves both table
	 * columns.
	 */
	HashMap<String, String> lblMap = new HashMap<String, String>();

	boolean isStart = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chk_rpt_list);
		
		SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);
		usrId   = shp.getString("usr_id", "");
		propSeq = shp.getString("prop_seq", null);
		// The default "1f" still parses, because Float.parseFloat accepts a trailing f suffix.
		rsolVal = Float.parseFloat(shp.getString("disp_resol", "1f"));
		dtFmt   = shp.getString("dt_fmt", null);
		
		this.getActionBar().setDisplayHomeAsUpEnabled(true);
		this.getActionBar().setHomeButtonEnabled(true);
			
		Intent curItnt = getIntent();
		String curPrd = curItnt.getStringExtra("prd_param");
		
		// A period passed in by a restart takes precedence over the saved fnd_prd preference, and
		// "-3" is used when neither exists.
		if(curPrd == null || curPrd.isEmpty()){
			prd_param = shp.getString("fnd_prd", "-3");
		} else {
			prd_param = curPrd;
		}
		
		uiBgnDt = curItnt.getStringExtra("bgnDt_param");
		uiEndDt = curItnt.getStringExtra("endDt_param");
		
		String tmpChkTp = curItnt.getStringExtra("chkTpCd");

		// An absent or empty type means no type filter, coded "AL", which is also the first
		// spinner entry.
		if(tmpChkTp == null || tmpChkTp.isEmpty()){
			chkTpCd = "AL";
		} else {
			chkTpCd = tmpChkTp;
		}

		dispUtil = new DispUtils(this);
		// initConfig must run before doSearch because doSearch reads lblMap to label the rows.
		initConfig();
		doSearch();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.chk_rpt_list, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}	
	
	/**
	 * 조건 Spinner 초기화
	 */
	private void initConfig(){
		
		try {
			/*********************
			 *                   * 
			 *  조회기간 설정     *
			 *                   * 
			 *********************/
			List<LabelVO> tpList = new ArrayList<LabelVO>();
			// Codes are paired with the mon_tp_list labels by index. If the resource had more
			// entries than this array, the loop would overrun, and the catch below would skip all
			// remaining setup, including the ads.
			String[] monVal = { "-360", "-1", "-3", "-6", "-12", "-999"};
			String[] monArr = getResources().getStringArray(R.array.mon_tp_list);
			
			for ( int i = 0 ; i < monArr.length ; i++ ) {
				tpList.add( new LabelVO( monVal[i], monArr[i] ) );
			}
			
			int selectIdx = 0;
			
			// If prd_param matches no code, index 0 ("-360") is selected. Because that differs
			// from prd_param, the listener then restarts the activity with "-360".
			for(int i = 0; i < tpList.size(); i++){
				if(tpList.get(i).getCodeValue().equals(prd_param)){
					selectIdx = i;
					break;
				}
			}

			CarSpinAdapter spinAdpt = new CarSpinAdapter(this, android.R.layout.simple_spinner_item, tpList, "DF", 16, rsolVal );

			Spinner spin = (Spinner) findViewById(R.id.fnd_prd_cnd);
			spin.setAdapter( spinAdpt );

			spin.setSelection(selectIdx);
			// The spinner reports its initial selection to this listener too. prdCng compares the
			// selection with prd_param, so this report causes no restart and no loop.
			spin.setOnItemSelectedListener( prdCng );
			
			/**********************
			 *                    * 
			 *  점검구분 조건 설정 *
			 *                    * 
			 **********************/
			List<LabelVO> chkTpList = new ArrayList<LabelVO>();
			
			chkTpList.add(new LabelVO("AL", getString(R.string.lbl_all)));
			chkTpList.add(new LabelVO("DY", getString(R.string.lbl_chk_tp_1)));
			chkTpList.add(new LabelVO("MN", getString(R.string.lbl_chk_tp_2)));
			chkTpList.add(new LabelVO("SM", getString(R.string.lbl_chk_tp_3)));
			chkTpList.add(new LabelVO("YR", getString(R.string.lbl_chk_tp_4)));
			
			selectIdx = 0;
			
			for(int i = 0; i < chkTpList.size(); i++){
				if(chkTpList.get(i).getCodeValue().equals(chkTpCd)){
					selectIdx = i;
					break;
				}
			}		
			
			// The "AL" type gets no entry here because records carry a concrete type.
			lblMap.put("DY", getString(R.string.lbl_chk_tp_1));
			lblMap.put("MN", getString(R.string.lbl_chk_tp_2));
			lblMap.put("SM", getString(R.string.lbl_chk_tp_3));
			lblMap.put("YR", getString(R.string.lbl_chk_tp_4));
			
			String[] resultArr = getResources().getStringArray(R.array.result_arr);
			
			// Result codes are stored as the index into result_arr. For example, result "1" shows
			// result_arr[1].
			for ( int i = 0 ; i < resultArr.length ; i++ ) {
				lblMap.put( Integer.toString(i), resultArr[i] );
			}
			
			CarSpinAdapter chkAdpt = new CarSpinAdapter(this, android.R.layout.simple_spinner_item, chkTpList, "DF", 16, rsolVal );
			
			Spinner chkSpin = (Spinner) findViewById(R.id.wrk_opt_cd);
			chkSpin.setAdapter( chkAdpt );
			
			chkSpin.setSelection(selectIdx);
			chkSpin.setOnItemSelectedListener( wrkTpCng );
			
			AdView adView = (AdView)this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			
			adView.loadAd(adRequest);				
			
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		} 
	}	
	/**
	 * 점검내역을 조회한다. 
	 */
	private void doSearch(){
		
		try {
			StringBuffer dtBuf = new StringBuffer();
			
			String bgnDt = null;
			String endDt = null;
			
			TextView searchCond = (TextView) findViewById( R.id.dp_sear_cond );
			
			// Period codes are month offsets from today. "-999" means a custom range taken from
			// the intent extras in yyyyMMdd form, turned into the yyyy-MM-dd the other codes give.
			if ( !prd_param.equals( "-999" )) {
				
				bgnDt = DateUtil.addDateByMonth( "yyyy-MM-dd",Integer.parseInt(prd_param ) );
				endDt = DateUtil.getCurrentDate( "yyyy-MM-dd" );
				
				// "-360" stands for the whole history. Its computed start is replaced by a fixed
				// early date, and that fixed date is also what the header shows.
				if ( !prd_param.equals( "-360" )) {
					dtBuf.append(DateUtil.dtFmtChanger( "yyyy-MM-dd", dtFmt, bgnDt ) );
				} else {
					bgnDt = "2000-01-01";
					dtBuf.append(DateUtil.dtFmtChanger( "yyyy-MM-dd", dtFmt, bgnDt )); 
				}

				dtBuf.append("~");
				dtBuf.append(DateUtil.dtFmtChanger( "yyyy-MM-dd", dtFmt, endDt )); 
				
			} else {
				// For a custom range, the query bounds use the same yyyy-MM-dd form as the period
				// codes. The header, by contrast, is built straight from the yyyyMMdd extras in
				// the user's dtFmt.
				bgnDt = DateUtil.dtFmtChanger( "yyyyMMdd", "yyyy-MM-dd", uiBgnDt );
				endDt = DateUtil.dtFmtChanger( "yyyyMMdd", "yyyy-MM-dd", uiEndDt );

				dtBuf.append(DateUtil.dtFmtChanger( "yyyyMMdd", dtFmt, uiBgnDt ));
				dtBuf.append("~");
				dtBuf.append(DateUtil.dtFmtChanger( "yyyyMMdd", dtFmt, uiEndDt )); 
			}
			
			searchCond.setText(dtBuf.toString());
			
			String[] pramArr = new String[5];
			
			pramArr[0] = usrId;
			pramArr[1] = propSeq;
			pramArr[2] = chkTpCd;
			// wrk_dt holds a bare yyyy-MM-dd: a time suffix on the begin date would sort after the
			// first day, while the suffixed end date still takes in the last day.
			pramArr[3] = bgnDt;
			pramArr[4] = endDt + "00:00:00";
						
			CarInfoBiz carBiz = new CarInfoBiz( new CarRgstDAO( this ));
			// The positional order of pramArr is user, prop_seq, type code, begin date, end date.
			// searchChkRptList receives the array as is, and "AL" is passed through unchanged.
			List<ChkListVO> chkList = carBiz.searchChkRptList(pramArr);
			
			int lightGrey = Color.parseColor( "#b8b8b8" );
			int darkGrey  = Color.parseColor( "#e9e9e9" );
			int txtGrey   = Color.parseColor( "#3e4347" );
				
			TableLayout tlb = (TableLayout)findViewById(R.id.tbl_gas_disp);
			TableLayout.LayoutParams params = new TableLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f );
            
			params.setMargins(0, 2, 0, 0);
			
			int count = 0;
			
			// Row height in pixels: for example, rsolVal 1.5 gives Math.round(57.0) = 57.
			int dispVal = Math.round(38*rsolVal);
			
			for ( int i = 0 ; i < chkList.size() ; i++ ) {

				ChkListVO chkVO = chkList.get(i);
				
	            TableRow rowTr = new TableRow(this);
	            // Each record consumes five ids, one for the row and four for its cells. For
	            // example, the second record's row gets id 5.
	            rowTr.setId( count++ );

	            rowTr.setBackgroundColor(darkGrey);
	            rowTr.setLayoutParams(params);
	            rowTr.setClickable(true);
	            rowTr.setOnClickListener( chkRowClick );
	            
	            TextView rowCol = new TextView(this);
	            rowCol.setId( count++ );
	            rowCol.setHeight(dispVal);
	            rowCol.setMinimumHeight(dispVal);
	            
	            rowCol.setText(DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, chkVO.getWrk_dt()));
	            rowCol.setTextAppearance(this, R.style.LBL_ITM_TTL_COL);
	            rowCol.setPadding(2, 0, 5, 0);
	            rowCol.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
	            rowCol.setTextColor(txtGrey);
	            rowCol.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	            
	            // The record's log_rpt_seq travels on the first cell. chkRowClick reads it back
	            // from getChildAt(0) and casts it to String.
	            rowCol.setTag(chkVO.getLog_rpt_seq());
	            rowTr.addView(rowCol);

	            TextView rowCol2 = new TextView(this);
	            rowCol2.setId( count++ );
	            
	            rowCol2.setText( lblMap.get(chkVO.getChk_tp_cd()) );
	            rowCol2.setTextAppearance(this, R.style.LBL_ITM_TTL_COL_G);
	            rowCol2.setPadding(2, 0, 5, 0);
	            rowCol2.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
	            rowCol2.setTextColor(txtGrey);
	            rowCol2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	            rowCol2.setBackgroundColor(lightGrey);
	            rowTr.addView(rowCol2);

	            TextView rowCol3 = new TextView(this);
	            rowCol3.setId( count++ );
	            
	            // Formats wrk_mldg with grouping and at most two decimals.
	            rowCol3.setText( StringUtil.doMoneyFormat( "#,##0.##", chkVO.getWrk_mldg()));
	            rowCol3.setTextAppearance(this, R.style.LBL_ITM_TTL_COL);
	            rowCol3.setPadding(2, 0, 5, 0);
	            rowCol3.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
	            rowCol3.setTextColor(txtGrey);
	            rowCol3.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	            
	            rowTr.addView(rowCol3);

	            TextView rowCol4 = new TextView(this);
	            rowCol4.setId( count++ );
	            
	            rowCol4.setText( lblMap.get(chkVO.getChk_rsl()) );
	            rowCol4.setTextAppearance(this, R.style.LBL_ITM_TTL_COL_G);
	            rowCol4.setBackgroundColor(lightGrey);
	            rowCol4.setPadding(2, 0, 5, 0);
	            rowCol4.setTextColor(txtGrey);
	            rowCol4.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
	            rowCol4.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            
	            rowTr.addView(rowCol4);
	            tlb.addView(rowTr);
			}

			isStart = false;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	} 

	/**
	 * Handles the period spinner. For a fixed period, it restarts with the new code. For "-999",
	 * it opens a dialog with two date pickers and restarts only once a valid range is applied.
	 * dialog is held on the listener so that the button handler can dismiss it.
	 */
	private AdapterView.OnItemSelectedListener prdCng = new AdapterView.OnItemSelectedListener(){

		Dialog dialog = null;

		@Override
	    public void onItemSelected( AdapterView<?> parent, View view, int pos, long id){

	        Spinner spin = (Spinner)findViewById(R.id.fnd_prd_cnd);
            LabelVO  lblVO = (LabelVO)spin.getSelectedItem();
            
            // Ignores the selection that matches the current period. This covers the initial
            // report after setSelection and reselecting custom while a custom range is already
            // shown.
            if ( !lblVO.getCodeValue().equals( prd_param ) ) {

                if ( !lblVO.getCodeValue().equals( "-999" ) ) {
                    // getIntent is reused, so the existing extras (chkTpCd and any custom bounds)
                    // carry over into the restarted activity.
                    Intent intent1 = getIntent();
                    intent1.putExtra( "prd_param", lblVO.getCodeValue() );
                    finish();
                    startActivity( intent1 );

                } else {

                	ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper( ChkRptList.this.getApplicationContext(), android.R.style.Theme_Holo_Dialog );
                	LayoutInflater inflater = ChkRptList.this.getLayoutInflater();
                	LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
                	
                	View dateLayout = localInflater.inflate(R.layout.fmto_date_picker, null);
                	DatePicker dpStartDate = (DatePicker) dateLayout.findViewById(R.id.dpStartDate);
                	DatePicker dpEndDate = (DatePicker) dateLayout.findViewById(R.id.dpEndDate);
                	
                	dialog = new Dialog(ChkRptList.this, android.R.style.Theme_Holo_Dialog);
    				dialog.setContentView(dateLayout);
    				dialog.setTitle("Custom Search");
    				dialog.show();
                	
                	Button nextButton = (Button) dialog.findViewById(R.id.dt_aply);
                	
                	nextButton.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							
							Calendar cal = Calendar.getInstance();
							
		                	// DatePicker months are zero-based, as Calendar.set expects, so no
		                	// adjustment is needed.
		                	cal.set( dpStartDate.getYear() , dpStartDate.getMonth() , dpStartDate.getDayOfMonth() );
		                	
		        			SimpleDateFormat fm = new SimpleDateFormat ( "yyyyMMdd" );
		        			String bgnParam = fm.format( cal.getTime() );
		                	
		                	cal.set( dpEndDate.getYear() , dpEndDate.getMonth() , dpEndDate.getDayOfMonth() );
		                	String endParam = fm.format( cal.getTime() );

		                	// Fixed-width yyyyMMdd strings compare as integers in date order
		                	// because the year digits lead. A begin date after the end date only
		                	// shows an error and keeps the dialog open.
		                	if ( Integer.parseInt( bgnParam.toString() ) > Integer.parseInt ( endParam.toString() ) ) {
		                		
		                		StringBuffer errBuf = new StringBuffer();
		                		
		                		errBuf.append("[");
		                		errBuf.append(getString(R.string.lbl_error));
		                		errBuf.append("]");
		                		errBuf.append(getString(R.string.lbl_err_date));
		                		
		                		dispUtil.showErrMsg(errBuf.toString());
		                	} else {
		                		
		                		Intent intent2 = getIntent();
		                		intent2.putExtra( "prd_param", "-999" );
		                		intent2.putExtra( "bgnDt_param", bgnParam.toString() );
		                		intent2.putExtra( "endDt_param", endParam.toString() );
		                		dialog.dismiss();
		                		finish();
		                		startActivity( intent2 );
		                	}
						}
					});
                }
            }
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	
	private AdapterView.OnItemSelectedListener wrkTpCng = new AdapterView.OnItemSelectedListener(){

		@Override
	    public void onItemSelected( AdapterView<?> parent, View view, int pos, long id){

	        Spinner tpSpin = (Spinner)findViewById(R.id.wrk_opt_cd);
            LabelVO lblVO = (LabelVO)tpSpin.getSelectedItem();

            // As with the period spinner, matching the current value suppresses the initial
            // selection report so the activity does not restart endlessly.
            if ( !lblVO.getCodeValue().equals( chkTpCd ) ) {
                Intent intent1 = getIntent();
                intent1.putExtra( "chkTpCd", lblVO.getCodeValue() );
                // The period in effect goes with the new type so that it survives the restart,
                // also when the custom range dialog was closed without applying.
                intent1.putExtra( "prd_param", prd_param );
                finish();
                startActivity( intent1 );

            }
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	
	/**
	 * Opens ChkRptAdd for the tapped row. Only TableRows built in doSearch register this listener,
	 * so casting the view and reading its first cell's tag are both valid.
	 */
	private OnClickListener chkRowClick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			TableRow tblRow = (TableRow)v;
			TextView  curTxt = (TextView)tblRow.getChildAt(0);
			
			Intent mtncItnd = new Intent(getApplicationContext(), ChkRptAdd.class);
			mtncItnd.putExtra("usr_id", usrId);
			mtncItnd.putExtra("prop_seq", propSeq);
			mtncItnd.putExtra("log_rpt_seq", (String)curTxt.getTag());
			// This sends the list's current type filter, which may be "AL", rather than the type
			// of the tapped record.
			mtncItnd.putExtra("chk_tp_cd", chkTpCd);
			mtncItnd.putExtra("fmPage", "ChkRptList");
			
			startActivity(mtncItnd);
		}
	};
}
