/*
 * Shows an expense report for the current car. onCreate reads user, car, date-format and unit
 * settings from the "CarRmd" shared preferences and takes a period code and a work-type code from
 * the launching intent. doSearch then queries a total and a record list through CarInfoBiz and
 * builds one table row per record. The two spinners never re-query in place: they write the new
 * code into the same intent, finish this activity and start it again, so every search goes through
 * onCreate. Tapping a row or the add action opens ExpRptAdd, and the export action passes records
 * to AppRptUtil.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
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
import com.jk.car.carreminder.util.LabelUtil;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.vo.CarMtncVO;
import com.jk.car.util.ui.CarSpinAdapter;
import com.jk.car.util.ui.LabelVO;
import com.jk.car.util.ui.MenuUtil;
import com.jk.car.util.ui.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 *
 * class ExpRpt
 *
 * 지출내역 조회
 *
 */
public class ExpRpt extends Activity {
    //Class Fields
    String usrId = null;
    String propSeq = null;
    String curMldgDt = null;
    /**
     * Period code from the spinner: a negative month offset, "-360" for a fixed start of
     * 2000-01-01, or "-999" for a custom range taken from uiBgnDt and uiEndDt.
     */
    String prd_param = null;
    /**
     * Work-type code, which is the position in the pay_ctgry array as a string. It defaults to
     * "0", the first category.
     */
    String wrk_tp_param = null;
    String dtFmt = null;
    String volStr = null;
    String lenStr = null;
    String curStr = null;
    /**
     * Custom range bounds in yyyyMMdd, set by the date dialog through intent extras. doSearch
     * reads them only when prd_param is "-999"; otherwise they may be null.
     */
    String uiBgnDt = null ;
    String uiEndDt = null ;
    /**
     * Display scale read from disp_resol. It sets the row height in doSearch and is passed to both
     * spinner adapters.
     */
    float rsolVal = 1.0f;
    DispUtils dispUtil = null;

    /**
     * Cleared once doSearch has built the table.
     */
    boolean isStart = true;

    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private CharSequence mTitle;
    private CharSequence mDrawerTitle;
    private ActionBarDrawerToggle mDrawerToggle;
    private String[] menuTitle;

    /**
     * Life Cycle Method
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp_rpt);

        //shared preference 에서 정보 획득
        SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);
        usrId = shp.getString("usr_id", "");
        propSeq = shp.getString("prop_seq", null);
        dtFmt = shp.getString("dt_fmt", null);
        volStr = shp.getString("vol_cd", null);
        lenStr = shp.getString("len_cd", null);
        curStr = shp.getString("cur_cd", null);
        curMldgDt = DateUtil.getCurrentDate(dtFmt);
        //rsol
        rsolVal = Float.parseFloat( shp.getString("disp_resol", "1f") ) ;
        dispUtil = new DispUtils(this);

        Intent curItnt = getIntent();
        String curPrd = curItnt.getStringExtra("prd_param");
        // An intent extra wins over the stored preference, and an empty extra counts as absent.
        // With neither, the code is "-3", the third entry of the period codes in setOptCd.
        if(curPrd!=null && !curPrd.isEmpty()){
            prd_param = curPrd;
        }else{
            prd_param = shp.getString("fnd_prd", "-3");
        }
        String tmpWrkTp = curItnt.getStringExtra("wrk_tp_param");
        if(tmpWrkTp!=null && !tmpWrkTp.isEmpty()){
            wrk_tp_param = tmpWrkTp;
        }else{
            wrk_tp_param = "0";
        }

        // Both are null unless the custom-range dialog restarted the activity, because only that
        // path puts these extras.
        uiBgnDt = curItnt.getStringExtra("bgnDt_param");
        uiEndDt = curItnt.getStringExtra("endDt_param") ;

        //action bar
        StringBuffer ttlStr = new StringBuffer(getTitle());
        ttlStr.append(" (");
        ttlStr.append(shp.getString("cur_plt_no",null));
        ttlStr.append(")");
        mTitle = mDrawerTitle = ttlStr.toString();
        setTitle(mTitle);
        //side menu
        menuTitle = getResources().getStringArray(R.array.menu_list);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        // set up the drawer's list view with items and click listener
        mDrawerList.setAdapter(new ArrayAdapter<String>(this,
                R.layout.drawer_list_item, menuTitle));
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);
        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                R.drawable.ic_drawer,  /* nav drawer image to replace 'Up' caret */
                R.string.drawer_open,  /* "open drawer" description for accessibility */
                R.string.drawer_close  /* "close drawer" description for accessibility */
        ) {
            public void onDrawerClosed(View view) {
                getActionBar().setTitle(mTitle);
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            public void onDrawerOpened(View drawerView) {
                getActionBar().setTitle(mDrawerTitle);
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // selectItem ignores -1, so on a fresh start this call navigates nowhere.
        if (savedInstanceState == null) {
            selectItem(-1);
        }

        //init config
        this.initConfig();

        // The spinners are filled before doSearch. Their listeners compare the selected code with
        // the current params, so the initial selection, which matches, does not trigger a restart.
        this.setOptCd();

        try{
            doSearch();
        }catch(Exception e){
            Log.e("Error", e.getMessage(), e);
        }
    }

    /** private method : init Configuration */
    private void initConfig(){

        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        TextView tmpView = (TextView) findViewById(R.id.dp_cur_lbl);
        // Shows the currency code from the cur_cd preference beside the amount.
        tmpView.setText(curStr);
    }

    /** Action Bar Menu Inflate */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.exp_rpt, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Hides the add action while the drawer covers the screen.
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
        menu.findItem(R.id.action_add).setVisible(!drawerOpen);
        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean bRslt = true ;
        // The toggle consumes taps on the home icon and opens or closes the drawer. The method
        // still returns true for them.
        if(mDrawerToggle.onOptionsItemSelected(item)){
        }else if(item.getItemId() == R.id.action_add){
            this.dispExpAdd();
        }else if(item.getItemId() == R.id.action_expt){
            this.goRptEml();
        }else{
            bRslt = super.onOptionsItemSelected(item);
        }
        return  bRslt ;
    }
    /** private method : goto Menu screen */
    private void selectItem(int position) {
        // -1 means stay on this screen. Any other position comes from a drawer tap and indexes
        // menuTitle.
        if (-1 != position) {
            MenuUtil.onCreateView(position, this);
            mDrawerList.setItemChecked(position, true);
            setTitle(menuTitle[position]);
            mDrawerLayout.closeDrawer(mDrawerList);
        }
    }
    /** private Class : ItemClick Listener */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }
    @Override
    public void setTitle(CharSequence title) {
        // Keeps mTitle in step so that closing the drawer restores the last title set.
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }
    /**
     * Opens the editor for a new record: an empty mtncSeq and type "XP". expRowClick uses the same
     * extra keys with a real sequence and type.
     */
    private void dispExpAdd(){
        Intent itnt = new Intent(this, ExpRptAdd.class);
        itnt.putExtra("usr_id", usrId);
        itnt.putExtra("propSeq", propSeq);
        itnt.putExtra("mtncSeq", "");
        itnt.putExtra("mtncTp" , "XP");
        itnt.putExtra("dtFmt", dtFmt);
        startActivity(itnt);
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
        mDrawerToggle.onConfigurationChanged(newConfig);
    }


    /** set Opt Code Combo box */
    private void setOptCd(){
        try{
            List<LabelVO> tpList = new ArrayList<LabelVO>();
            // monVal pairs with mon_tp_list by index. If the resource array has more entries than
            // monVal, the lookup throws, the catch logs it, and neither spinner is set up.
            String[] monVal = new String[] { "-360", "-1", "-3",  "-6", "-12", "-999"  };
            String[] monArr = getResources().getStringArray(R.array.mon_tp_list);
            for(int i = 0 ; i < monArr.length ; i ++) {
                tpList.add(new LabelVO(monVal[i], monArr[i]));
            }
            // Finds the entry whose code equals prd_param and falls back to 0 when none matches.
            // For example, "-6" gives index 3.
            int selectIdx = 0 ;
            for(int i = 0 ; i < tpList.size() ; i ++) {
                if( tpList.get(i).getCodeValue().equals(this.prd_param) ){
                    selectIdx = i ;
                    break;
                }
            }
            CarSpinAdapter spinAdpt = new CarSpinAdapter(this, android.R.layout.simple_spinner_item, tpList, "DF", 16, rsolVal) ;
            Spinner spin = (Spinner) findViewById(R.id.fnd_prd_cnd);
            spin.setAdapter(spinAdpt);
            spin.setOnItemSelectedListener(spinCng);
            // The adapter already starts at position 0, so an explicit selection is needed only
            // for a later entry.
            if(selectIdx > 0){
                spin.setSelection(selectIdx);
            }

            //work type
            int wrkIdx = 0;
            List<LabelVO> payTpList = new ArrayList<LabelVO>();
            String[] tpArr = getResources().getStringArray(R.array.pay_ctgry);
            for(int i = 0 ; i < tpArr.length ; i ++) {
                // The code is the array position, so the third category has code "2". The loop has
                // no break, but the codes are unique, so at most one index matches.
                payTpList.add(new LabelVO(Integer.toString(i), tpArr[i]));
                if( payTpList.get(i).getCodeValue().equals(this.wrk_tp_param) ){
                    wrkIdx = i ;
                }
            }
            CarSpinAdapter wrkTpAdpt = new CarSpinAdapter(this, android.R.layout.simple_spinner_item, payTpList, "DF", 16, rsolVal) ;
            Spinner wrkTpSpin = (Spinner) findViewById(R.id.wrk_tp);
            wrkTpSpin.setAdapter(wrkTpAdpt);
            wrkTpSpin.setOnItemSelectedListener(wrkCng);
            if(wrkIdx > 0){
                wrkTpSpin.setSelection(wrkIdx);
            }
        }catch(Exception e){
            Log.e("Error", e.getMessage(), e);
        }
    }
    private AdapterView.OnItemSelectedListener spinCng = new AdapterView.OnItemSelectedListener(){
        // Held in the listener so the apply button's handler can dismiss the same dialog.
        Dialog dialog = null;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            Spinner spin = (Spinner) findViewById(R.id.fnd_prd_cnd);
            LabelVO lblVO = (LabelVO)spin.getSelectedItem();
            // Acting only on a change prevents an endless restart, since the spinner also reports
            // its initial selection.
            if(!lblVO.getCodeValue().equals(prd_param)){
                if(!lblVO.getCodeValue().equals("-999")){
                    // Reuses the current intent, so its other extras, such as wrk_tp_param, carry
                    // over into the restarted activity.
                    Intent intent = getIntent();
                    intent.putExtra("prd_param", lblVO.getCodeValue());
                    finish();
                    startActivity(intent);
                }else{
                    // Inflates the two-date picker layout under a Holo dialog theme and shows it
                    // in a dialog. Nothing changes until the apply button is pressed.
                    Context contextThemeWrapper = new ContextThemeWrapper( getApplicationContext(), android.R.style.Theme_Holo_Dialog);
                    LayoutInflater inflater = getLayoutInflater();
                    inflater = inflater.cloneInContext(contextThemeWrapper);
                    View customView= inflater.inflate(R.layout.fmto_date_picker, null );

                    final DatePicker dpStartDate    = (DatePicker) customView.findViewById( R.id.dpStartDate      );
                    final DatePicker dpEndDate      = (DatePicker) customView.findViewById( R.id.dpEndDate      );

                    dialog = new Dialog(ExpRpt.this,android.R.style.Theme_Holo_Dialog);
                    dialog.setContentView(customView);
                    dialog.setTitle( "Custom Search" );
                    dialog.show();

                    Button nextButton = (Button) dialog.findViewById( R.id.dt_aply );
                    nextButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View arg0) {
                            Calendar calendar = Calendar.getInstance();
                            // DatePicker months are zero-based, the same as Calendar, so the
                            // values pass straight through.
                            calendar.set(dpStartDate.getYear(), dpStartDate.getMonth(), dpStartDate.getDayOfMonth());
                            // The digits in yyyyMMdd run from year to day, so comparing the
                            // formatted strings as integers orders them like the calendar.
                            SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyyMMdd");
                            Date chosenDate = calendar.getTime();
                            final String bgnParam = dateFormatter.format(chosenDate);

                            calendar.set(dpEndDate.getYear(), dpEndDate.getMonth(), dpEndDate.getDayOfMonth());
                            chosenDate = calendar.getTime();
                            final String endParam = dateFormatter.format(chosenDate);

                            // A start after the end shows an error and leaves the dialog open for
                            // another try.
                            if(   Integer.parseInt(bgnParam.toString()) > Integer.parseInt(endParam.toString())  ){
                                StringBuffer errBuf = new StringBuffer();
                                errBuf.append("[");
                                errBuf.append(getString(R.string.lbl_error));
                                errBuf.append("]");
                                errBuf.append(getString(R.string.lbl_err_date));
                                dispUtil.showErrMsg(errBuf.toString());
                            }else{
                                // Records the custom code and both bounds. onCreate picks these up
                                // as prd_param, uiBgnDt and uiEndDt after the restart.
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
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    private AdapterView.OnItemSelectedListener wrkCng = new AdapterView.OnItemSelectedListener(){
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            Spinner spin = (Spinner) findViewById(R.id.fnd_prd_cnd);
            Spinner wrkTpOpt = (Spinner) findViewById(R.id.wrk_tp);
            LabelVO selectedItem = (LabelVO)spin.getSelectedItem();
            LabelVO wrkTpVO = (LabelVO)wrkTpOpt.getSelectedItem();
            String wrkTpStr = null ;
            // Guards every value before comparing. wrkTpStr stays null unless a different work
            // type was chosen, so the initial selection does not restart.
            if(wrkTpVO!=null && wrk_tp_param != null && wrkTpVO.getCodeValue()!=null){
                if(!wrkTpVO.getCodeValue().equals(wrk_tp_param)){
                    wrkTpStr = wrkTpVO.getCodeValue();
                }
            }

            // Passes the current period code along. A custom range's bgnDt and endDt extras are
            // still on the reused intent, so that range survives the work-type change.
            if(wrkTpStr!=null){
                Intent intent = getIntent();
                intent.putExtra("prd_param", prd_param);
                intent.putExtra("wrk_tp_param", wrkTpStr);
                finish();
                startActivity(intent);
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    /** search detail */
    private void doSearch(){
        CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
        try{
            // view ids are assigned sequentially, starting at 200
            int count = 200;
            TableLayout tlb = (TableLayout)findViewById(R.id.tbl_gas_disp);
            TableLayout.LayoutParams tableRowParams=
                    new TableLayout.LayoutParams
                            (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
            tableRowParams.setMargins(0, 2, 0, 0);

            //search condiiton
            String bgnDt = null ;
            String endDt = null ;
            StringBuffer dtBuf = new StringBuffer();
            // For fixed periods the start is today shifted by the negative month count and the end
            // is today. "-360" then swaps the start for 2000-01-01.
            if( !prd_param.equals("-999") ){
                bgnDt = DateUtil.addDateByMonth("yyyy-MM-dd", Integer.parseInt(prd_param) );
                endDt = DateUtil.getCurrentDate("yyyy-MM-dd");
                if( prd_param.equals("-360") ){
                    bgnDt = "2000-01-01" ;
                    dtBuf.append( DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, bgnDt) );
                }else{
                    dtBuf.append( DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, bgnDt) );
                }
                dtBuf.append("~");
                dtBuf.append( DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, endDt) );
            }else{
                // A custom range is converted twice: to yyyy-MM-dd for the query and to the user's
                // dtFmt for the "start~end" label.
                bgnDt = DateUtil.dtFmtChanger("yyyyMMdd", "yyyy-MM-dd", uiBgnDt) ;
                endDt = DateUtil.dtFmtChanger("yyyyMMdd", "yyyy-MM-dd", uiEndDt) ;
                dtBuf.append( DateUtil.dtFmtChanger("yyyyMMdd", dtFmt, uiBgnDt ) );
                dtBuf.append("~");
                dtBuf.append( DateUtil.dtFmtChanger("yyyyMMdd", dtFmt, uiEndDt ) );
            }
            TextView searchCond = (TextView)findViewById(R.id.dp_sear_cond);
            searchCond.setText( dtBuf.toString() );

            // Arguments for selectExpSmry by position: user, car, start, end and work type.
            String[] rtnArr = new String[5] ;
            rtnArr[0] = usrId ;
            rtnArr[1] = propSeq ;
            // Stored dates are bare yyyy-MM-dd: a time suffix on the from bound would sort after
            // the first day, while the suffixed to bound still takes in the last day.
            rtnArr[2] = bgnDt ;
            rtnArr[3] = endDt + "00:00:00"  ;
            rtnArr[4] = wrk_tp_param  ;

            HashMap<String, String> rtnMap = carBiz.selectExpSmry(rtnArr);

            // Uses the same bounds and work type as the summary, so the total and the listed rows
            // cover the same selection.
            HashMap paramMap = new HashMap();
            paramMap.put("usrId", usrId);
            paramMap.put("prop_seq", propSeq);
            paramMap.put("bgnDt", rtnArr[2] );
            paramMap.put("endDt", rtnArr[3] );
            paramMap.put("wrkTpParam", wrk_tp_param );
            // 1 asks for the list (0 is the single-record detail lookup).
            List<CarMtncVO> expList = carBiz.selectExpRptList( 1, paramMap);

            // The total is written only when the summary has dp_amt. Otherwise the view keeps its
            // layout text.
            if(rtnMap!=null){
                if(rtnMap.containsKey("dp_amt")){
                    TextView dpAmt = (TextView)findViewById(R.id.dp_amt);
                    String dpAmtStr = StringUtil.doMoneyFormat("#,##0.##", rtnMap.get("dp_amt") );

                    dpAmt.setText( dpAmtStr );
                }
            }
            String gasLbl = getString(R.string.lbl_gas_refuel);
            String[] payArr = getResources().getStringArray(R.array.payment_list);
            // Columns 1 and 3 paint lightGrey over the row's darkGrey background, which stripes
            // the table by column.
            int lightGrey = Color.parseColor("#b8b8b8");
            int darkGrey  = Color.parseColor("#e9e9e9");
            int txtGrey = Color.parseColor("#3e4347");
            // Row height is scaled by the display factor. For example, rsolVal 1.5 gives
            // Math.round(57.0) = 57.
            int dispVal = Math.round((38*rsolVal)) ;
            for( int i = 0 ; i < expList.size() ; i ++ ){
                CarMtncVO expVO = expList.get(i);
                //table row
                TableRow rowTr = new TableRow(this);
                // Each record uses five ids, one for the row and one for each of its four columns.
                // The second record's row therefore gets 205.
                rowTr.setId(count++);
                rowTr.setBackgroundColor(darkGrey);
                rowTr.setLayoutParams(tableRowParams);
                rowTr.setClickable(true);
                // Rows are the only views given this listener, which is why expRowClick can cast
                // its argument to TableRow.
                rowTr.setOnClickListener(expRowClick);
                //date
                TextView rowCol = new TextView(this);
                rowCol.setId(count++);
                rowCol.setHeight(dispVal);
                rowCol.setMinimumHeight( dispVal );
                rowCol.setText( DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, expVO.getWrk_dt() ) );
                rowCol.setTextAppearance(this, R.style.LBL_ITM_CTNT_COL);
                rowCol.setPadding(2, 0, 5, 0);
                rowCol.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                rowCol.setTextColor(txtGrey);
                // Tag format is prop_seq^mtnc_seq^mtnc_tp, for example "3^17^XP". expRowClick
                // splits it on "^" and reads it from child 0, so this column must stay first in
                // the row.
                rowCol.setTag(expVO.getProp_seq() + "^" + Integer.toString(expVO.getMtnc_seq()) + "^" + expVO.getMtnc_tp() );
                rowCol.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                rowTr.addView(rowCol);
                //work name
                TextView rowCol1 = new TextView(this);
                rowCol1.setId(count++);
                // "XP" records always show their own name. Other types fall back to the refuel
                // label for "GAS", or to LabelUtil's label, when their name is empty.
                if( expVO.getMtnc_tp().equals("XP") ){
                    // The name goes through strElipses with a limit of 13.
                    rowCol1.setText( StringUtil.strElipses(13, expVO.getWrk_nm() ) );
                }else{
                    if(expVO.getWrk_nm()!=null && !expVO.getWrk_nm().isEmpty()){
                        rowCol1.setText( StringUtil.strElipses(13, expVO.getWrk_nm() ) );
                    }else{
                        if(expVO.getMtnc_tp().equals("GAS")){
                            rowCol1.setText(gasLbl);
                        }else{
                            rowCol1.setText( LabelUtil.getMtncLabel(this, expVO.getMtnc_tp()) );
                        }
                    }
                }
                rowCol1.setTextAppearance(this, R.style.LBL_ITM_CTNT_COL_G );
                rowCol1.setPadding(2, 0, 5, 0);
                rowCol1.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                rowCol1.setTextColor(txtGrey);
                rowCol1.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                rowCol1.setBackgroundColor(lightGrey);
                rowTr.addView(rowCol1);
                //work price
                TextView rowCol2 = new TextView(this);
                rowCol2.setId(count++);
                // If the record has no price, doubleValue throws. The outer catch then logs it,
                // and no further rows are added.
                rowCol2.setText( StringUtil.doMoneyFormat("#,##0.##", expVO.getWrk_prc().doubleValue() ) );
                rowCol2.setTextAppearance(this, R.style.LBL_ITM_CTNT_COL);
                rowCol2.setPadding(2, 0, 5, 0);
                rowCol2.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
                rowCol2.setTextColor(txtGrey);
                rowCol2.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                rowTr.addView(rowCol2);
                //payment types
                TextView rowCol3 = new TextView(this);
                rowCol3.setId(count++);
                // An empty or "0" payment code leaves the column blank. Any other code indexes
                // payment_list, so "2" shows the third entry.
                if(expVO.getPay_tp()!=null && !expVO.getPay_tp().isEmpty() && expVO.getPay_tp().equals("0")==false){
                    rowCol3.setText(payArr[Integer.parseInt(expVO.getPay_tp())] );
                }
                rowCol3.setTextAppearance(this, R.style.LBL_ITM_CTNT_COL_G);
                rowCol3.setBackgroundColor(lightGrey);
                rowCol3.setPadding(2, 0, 5, 0);
                rowCol3.setTextColor(txtGrey);
                rowCol3.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
                rowCol3.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                rowTr.addView(rowCol3);
                //row add
                tlb.addView(rowTr);
            }

            isStart = false;
        }catch(Exception e){
            Log.e("Error", e.getMessage(), e);
        }
    }
    private View.OnClickListener expRowClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            TableRow cTr = (TableRow)v ;
            TextView curTxt = (TextView)cTr.getChildAt(0) ; //date column
            // The caret is escaped because split takes a regex, where a bare ^ is an anchor. The
            // three parts are read back in the order doSearch wrote them.
            String[] rtnArr = ((String)curTxt.getTag()).split("\\^");
            Intent itnt = new Intent(getApplicationContext(), ExpRptAdd.class);
            itnt.putExtra("usr_id", usrId);
            // Uses the record's own prop_seq from the tag, not the propSeq field.
            itnt.putExtra("propSeq", rtnArr[0]);
            itnt.putExtra("mtncSeq", rtnArr[1]);
            itnt.putExtra("mtncTp" , rtnArr[2]);
            itnt.putExtra("dtFmt", dtFmt);
            startActivity(itnt);
        }
    };

    public void goRptEml(){
        try{
            // The export ignores the on-screen period. It sends fixed extreme bounds and carries
            // over only the current work-type filter.
            HashMap paramMap = new HashMap();
            paramMap.put("usrId", usrId);
            paramMap.put("prop_seq", propSeq);
            paramMap.put("dtFmt", dtFmt);
            paramMap.put("bgnDt", "10000101 00:00:00" );
            paramMap.put("endDt", "99999999 00:00:00" );
            paramMap.put("wrkTpParam", wrk_tp_param );

            CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
            List<CarMtncVO> expList = carBiz.selectExpRptList( 1, paramMap);

            // Column headings for the export, in the order they are handed to AppRptUtil.
            String[] ttlStr = new String[] {
                    getString(R.string.lbl_dt), getString(R.string.lbl_prc),
                    getString(R.string.lbl_wrk), getString(R.string.lbl_cur_memo),
                    getString(R.string.lbl_tp), getString(R.string.lbl_payment)
            };

            AppRptUtil rptUtil = new AppRptUtil();
            rptUtil.getExpStr(this, 3, 0, ttlStr, expList);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
