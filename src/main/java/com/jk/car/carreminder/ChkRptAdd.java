/*
 * Creates, edits or deletes a check report for the vehicle the user has selected. onCreate reads
 * the user, vehicle, date format, mileage and display scale from the "CarRmd" preferences, and the
 * check type, report sequence, source page and chosen item keys from the launching intent. It then
 * calls doConfig to bind the views and, for an existing report, doSearch to fill them. The public
 * handlers that take a View save, delete, list items or close; save and delete build a ChkListVO
 * through getInputVal, call CarInfoBiz, then leave through goToFmPage. Whether logRptSeq is
 * non-empty decides edit versus new mode everywhere: delete button, prefilled values, modify
 * versus add, and whether the sequence goes into the VO.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.util.ValChkUtil;
import com.jk.car.carreminder.view.DecimalTxtWatch;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.view.StsTblBinder;
import com.jk.car.carreminder.vo.ChkListVO;
import com.jk.car.util.ui.CarSpinAdapter;
import com.jk.car.util.ui.LabelVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The fields below are set in onCreate and doConfig and read by the click handlers, so every
 * handler assumes onCreate has already completed.
 */
public class ChkRptAdd extends Activity {
    
    // 달력 object
    Calendar myCalendar = Calendar.getInstance();
    
    // DatePicker 
    DatePickerDialog.OnDateSetListener date = null;
    
    // 뷰페이저 서브 페이지 초기화를 위한 컴포넌트
    ViewPager mViewPager;
    
    // 접속 사용자 ID
    String usrId = null;
    
    // 접속 사용자 선택 차량 일련번호
    String propSeq = null;
    
    // 유지보수 유형
    String mtncTP = null;
    
    // 점검내용 유형
    String chkTpCd = null;

    // 접속 사용자 선택 차량 주행거리
    String curMldg = null;
    
    // 최종주행 일자
    String curMldgDt = null;
    
    // From Activity
    String fmPage = null;
    
    // 날짜 포멧
    String dtFmt = null;
    
    // 작업에서 리턴된 이후에 리스트로 이동하는 부분
    boolean isRefresh = false;

    // 화면 Display 유틸
    DispUtils dispUtil = null;
    
    // 단말 해상도
    float rsolVal = 1;

    // 현주행 거리
    EditText wrkMldgEdt = null;
    
    // 작업 일자
    EditText wrkDtEdt = null;
    
    // 메모
    EditText chkDescEdt = null;
    
    // 점검결과
    Spinner chkRslSpn = null;
    
    // 로그/리포트 일련번호
    String logRptSeq = null;
    
    // 수행 항목목록
    String[] chkItmArr = null;

    String chkItmStr = null;

    // 점검 항목 목록
    List<HashMap<String,String>> feedList = null;
    
    // 점검결과 선택 목록
    List<LabelVO> rslLst = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 화면 상단 타이틀 바 제거
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // 해당 화면의 layout
        setContentView(R.layout.activity_chk_rpt_add);
                
        // 화면 너비를 전체로 설정
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the width is changed; writing the copied attributes back with setAttributes is what
        // applies the full-width layout to the window.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        // 화면 Util 객체 생성
        dispUtil = new DispUtils(this);
        
        // 어플리케이션 기본 설정 Shared Preference
        SharedPreferences shp = getSharedPreferences("CarRmd", Activity.MODE_PRIVATE);
        // Missing preferences fall back to null, except mileage, which defaults to "0" so a new
        // report starts with a zero mileage.
        usrId = shp.getString("usr_id", null);
        propSeq = shp.getString("prop_seq", null);
        dtFmt = shp.getString("dt_fmt", null);
        curMldg = shp.getString("cur_mldg", "0");
        // Float.parseFloat accepts the "f" suffix, so the default "1f" parses to 1.0; a stored
        // value that is not a number throws here and stops onCreate.
        rsolVal = Float.parseFloat(shp.getString("disp_resol", "1f"));

        Intent mtncItnd = getIntent();
        // An absent or empty log_rpt_seq means a new report; any other value is treated as the key
        // of an existing report to edit.
        chkTpCd = mtncItnd.getStringExtra("chk_tp_cd");
        logRptSeq = mtncItnd.getStringExtra("log_rpt_seq");
        fmPage = mtncItnd.getStringExtra("fmPage");
        
        // May be null when no items were chosen; doAddRpt then passes a null item list to the
        // business layer.
        chkItmArr = mtncItnd.getStringArrayExtra("chkItmLst");
        
        // 해당 페이지로 이동시 초기 세팅 수행
        doConfig();
        
        // This must run after doConfig, because doSearch fills the views found there and matches
        // against rslLst, which doConfig builds.
        if(logRptSeq != null && !logRptSeq.isEmpty()) {
            doSearch();
        }
    }


    
    /**
     * 초기 설정(콤보박스 초기화 및 데이트 피커 초기화)
     */
    private void doConfig() {
        // 현재 주행거리
        wrkMldgEdt = (EditText) findViewById(R.id.wrk_mldg);
        // getInputVal removes commas from this field before validation, so any separators shown
        // while typing never reach Integer.parseInt.
        wrkMldgEdt.addTextChangedListener(new DecimalTxtWatch());
        
        // 작업일자
        wrkDtEdt = (EditText) findViewById(R.id.wrk_dt);

        // 점검내용
        chkDescEdt = (EditText) findViewById(R.id.chk_desc);

        // 점검상태
        chkRslSpn = (Spinner) findViewById(R.id.chk_rsl);
        // Each result label gets its array index as its code, e.g. the third entry has code "2";
        // doSearch selects the spinner row by comparing the stored result with these index
        // strings.
        rslLst = new ArrayList<>();
        String[] resultArr = getResources().getStringArray(R.array.result_arr);
        
        for(int i = 0; i < resultArr.length; i++) {
            rslLst.add(new LabelVO(Integer.toString(i), resultArr[i])); 
        }

        // 점검결과 스피너 어댑터
        CarSpinAdapter rslAdpt = new CarSpinAdapter( this, android.R.layout.simple_spinner_item, rslLst, "DF", 16, rsolVal);
        chkRslSpn.setAdapter(rslAdpt);
        
        // 소프트 키 안보이게 처리
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the date field's window token so the soft keyboard is not shown while the form
        // opens.
        imm.hideSoftInputFromWindow(wrkDtEdt.getWindowToken(), 0);
 
        // 작업일자
        date =
            new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based like Calendar.MONTH, so it is stored without
                // adjustment before updateLabel formats it.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };
        
        wrkDtEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on myCalendar, which starts at the current time and changes
                // only when a date is picked, so in edit mode it does not start from the loaded
                // report's date.
                new DatePickerDialog(ChkRptAdd.this, -1, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        
        // In edit mode only the delete button is revealed and the fields are left for doSearch; a
        // new report is prefilled with the saved mileage and today's date in the user's format.
        if(logRptSeq != null && !logRptSeq.isEmpty()) {
            Button btn = (Button)findViewById(R.id.btn_delete);
            btn.setVisibility(View.VISIBLE);
        }else {
            wrkMldgEdt.setText(curMldg);
            wrkDtEdt.setText(DateUtil.getTodayStr(dtFmt));
        }

        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                                    .build();
        // Loads a banner ad into the layout's AdView.
        adView.loadAd(adRequest);
    }
    
    // *********************************************************************************************
    // 날짜 포멧 변경
    // *********************************************************************************************
    private void updateLabel() {
        // Writes the picked date back in the same user format that getInputVal later converts to
        // yyyy-MM-dd, keeping display and storage formats apart.
        SimpleDateFormat sdf = new SimpleDateFormat(dtFmt, Locale.US);
        wrkDtEdt.setText(sdf.format(myCalendar.getTime()));
    }
    
    // *********************************************************************************************
    // 옵션메뉴 보여주는 콜백함수
    // *********************************************************************************************
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present
        getMenuInflater().inflate(R.menu.chk_list_rpt, menu);
        return true;
    }

    // *********************************************************************************************
    // 옵션메뉴 이벤트 처리 콜백함수
    // *********************************************************************************************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // 환경설정을 선택한 경우에는 처리 완료로 반환
        if(id == R.id.action_settings) {
            // The settings item is consumed with no action so it never reaches the default
            // handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    
    // 점검 리포트 조회
    public void doSearch() {
        try {
            CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(ChkRptAdd.this));
            // Looks up the report by user, vehicle and report sequence; when nothing is found the
            // form stays blank, because doConfig skipped prefilling in edit mode.
            ChkListVO chkVO = carBiz.searchChkRpt(usrId, propSeq, logRptSeq);

            if(chkVO != null) {
                // 점검항목 모음 조회
                feedList = carBiz.searchChkRptItm(usrId, propSeq, logRptSeq);
                // 작업일자
                wrkDtEdt.setText(DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, chkVO.getWrk_dt()));

                // 현재 주행거리
                wrkMldgEdt.setText(chkVO.getWrk_mldg());
                // 점검내역
                chkDescEdt.setText(chkVO.getChk_desc());
                
                LabelVO tmpVO = null;

                // 결과 선택
                for(int i = 0; i < rslLst.size(); i++) {
                    tmpVO = rslLst.get(i);
                    
                    if(chkVO.getChk_rsl().equals(tmpVO.getCodeValue())) {
                        chkRslSpn.setSelection(i);
                        break;
                    }
                }

                // The item button is only made visible here, labelled with the count, e.g. three
                // items give "3 " followed by the lbl_itms text.
                if(feedList.size() > 0) {
                    StringBuffer sbf = new StringBuffer(Integer.toString(feedList.size()));
                    sbf.append(" ");
                    sbf.append(getString(R.string.lbl_itms));
                    
                    Button btnView = (Button) findViewById(R.id.btn_itm_list);
                    btnView.setVisibility(View.VISIBLE);
                    btnView.setText(sbf.toString());
                    
                    sbf.delete(0, sbf.length());
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    

    // *********************************************************************************************
    // 항목 등록
    // *********************************************************************************************
    public void doAddRpt(View view) {
        try {
            // The progress indicator starts before validation, so it is already showing when
            // checkInputVal reports an error.
            dispUtil.runProgress();
            ChkListVO chkVO = getInputVal();
            // checkInputVal shows its own error message on failure, and nothing is saved or
            // navigated in that case.
            if(checkInputVal(chkVO)) {
                List<ChkListVO> chkItmList = null;
                
                if(chkItmArr != null && chkItmArr.length > 0) {
                    chkItmList = getChkItmList();
                }
                
                // Only a caller that passed "ChkRptList" sends the user back to the report list
                // after saving; any other source goes to ChkList. A missing fmPage throws and is
                // caught below.
                if(fmPage.equals("ChkRptList")) {
                    isRefresh = true;
                }
                
                CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(ChkRptAdd.this));
                
                // Edit mode modifies the existing report and new mode adds one; goToFmPage runs
                // only when the business call returns true.
                if(logRptSeq != null && !logRptSeq.isEmpty()) {
                    if(carBiz.modiChkListRpt(chkVO, chkItmList)) {
                        // 저장 후 다음 화면으로 이동
                        goToFmPage();
                    }
                }else {
                    if(carBiz.addChkListRpt(chkVO, chkItmList)) {
                        // 저장 후 다음 화면으로 이동
                        goToFmPage();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ERROR", e.toString());
        }
    }

    // *********************************************************************************************
    // 항목 삭제
    // *********************************************************************************************
    public void doDelRpt(View view) {
        try {
            // The VO carries log_rpt_seq only in edit mode, which is also the only mode where
            // doConfig reveals the delete button.
            ChkListVO chkVO = getInputVal();
            dispUtil.runProgress();
            CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(ChkRptAdd.this));
            // The result of the removal is not checked; the user is always sent on to the report
            // list afterwards.
            carBiz.removeChkListRpt(chkVO);
            
            isRefresh = true;
            goToFmPage();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ERROR", e.toString());
        }
    }

    // *********************************************************************************************
    // 점검항목 보여줌
    // *********************************************************************************************
    public void doShowRptList(View view) {
        try {
            String keyStr = "fd_nm";
            
            StringBuffer sbf = new StringBuffer();
            
            // feedList is only set by doSearch, which also is the only place that reveals the item
            // button; if it is null the loop throws into the catch and no dialog appears.
            for(HashMap<String,String> fdMap : feedList) {
                sbf.append(fdMap.get(keyStr));
                sbf.append("\n");
            }

            // Binds each map's "fd_nm" value to the txt_lbl view of one itm_blk_list row.
            SimpleAdapter adapter = new SimpleAdapter(ChkRptAdd.this, feedList, R.layout.itm_blk_list, new String[]{"fd_nm"}, new int[]{R.id.txt_lbl});

            // stsTblBinder is a class that implement SimpleAdapter.ViewBinder
            adapter.setViewBinder(new StsTblBinder());

            ListView lstView = new ListView(ChkRptAdd.this);
            lstView.setAdapter(adapter);

            // The list is shown inside an alert dialog whose only button closes it; AlertDialog
            // dismisses itself on a button press, so the empty listener is enough.
            new AlertDialog.Builder(ChkRptAdd.this, R.style.PROG_DIALOG).setTitle(getString(R.string.lbl_chk_itms_list))
                    .setView(lstView)
                    .setNegativeButton(getString(R.string.lbl_cls), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                         // Canceled.
                    }
                }).show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ERROR", e.toString());
        }
    }
    
    // *********************************************************************************************
    // 차후 페이지 링킹
    // *********************************************************************************************
    private void goToFmPage() {
        try {
            // Starts the next screen without calling finish, so this activity stays on the back
            // stack beneath it.
            if(isRefresh) {
                Intent mtncItnd = new Intent(this, ChkRptList.class);
                startActivity(mtncItnd);
            }else {
                Intent mtncItnd = new Intent(this, ChkList.class);
                startActivity(mtncItnd);
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }

    }

    // *********************************************************************************************
    // 취소(CLOSE) Listener
    // *********************************************************************************************
    public void doCls(View view) {
        try {
            finish();
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }
    
    // *********************************************************************************************
    // 입력한 값들을 매핑하여 Return
    // *********************************************************************************************
    private ChkListVO getInputVal() {
        ChkListVO chkVO = new ChkListVO();
        
        chkVO.setUsr_id(usrId);
        chkVO.setProp_seq(propSeq);
        chkVO.setChk_tp_cd(chkTpCd);
        
        // New reports carry no sequence, which lets the business layer tell them apart from edits.
        if(logRptSeq != null && !logRptSeq.isEmpty()) {
            chkVO.setLog_rpt_seq(logRptSeq);
        }

        // 작업일자
        String tmpVal = wrkDtEdt.getText().toString();
        // An empty date field leaves wrk_dt unset, and checkInputVal then validates a null date.
        if(tmpVal != null && !tmpVal.isEmpty()) {
            // Converts the displayed dtFmt text back to yyyy-MM-dd for storage, the reverse of
            // doSearch.
            chkVO.setWrk_dt(DateUtil.dtFmtChanger(dtFmt, "yyyy-MM-dd", tmpVal));
        }

        // 현재 주행거리
        chkVO.setWrk_mldg(wrkMldgEdt.getText().toString().replaceAll(",", ""));
        
        // 점검내역
        chkVO.setChk_desc(chkDescEdt.getText().toString());
        
        // 점검 결과
        LabelVO lblVO = (LabelVO) chkRslSpn.getSelectedItem();
        
        // No selection, as with an empty result array, stores "EN" instead of an index code.
        if(lblVO != null) {
            chkVO.setChk_rsl(lblVO.getCodeValue());
        }else {
            chkVO.setChk_rsl("EN");
        }

        return chkVO;
    }
    
    // *********************************************************************************************
    // 점검항목 값을 매핑하여 리턴
    // *********************************************************************************************
    private List<ChkListVO> getChkItmList() throws Exception {
        List<ChkListVO> rtnList = new ArrayList<ChkListVO>();
        
        ChkListVO chkVO = null;
        // Every chosen item gets result "Y" and an empty description; one VO is made per key, in
        // the order of the intent array.
        String chkRsl = "Y";
        String chkDesc = "";
        
        // Each VO is built from the same user, vehicle and check type as the report, so only the
        // item sequence differs between entries.
        for(String key : chkItmArr) {
            chkVO = new ChkListVO(usrId, propSeq, chkTpCd);
            
            chkVO.setChk_itm_seq(key);
            chkVO.setChk_rsl(chkRsl);
            chkVO.setChk_desc(chkDesc);
            rtnList.add(chkVO);
        }

        return rtnList;
    }

    // *********************************************************************************************
    // 입력한 값을 체크
    // *********************************************************************************************
    private boolean checkInputVal(ChkListVO chkVO) {

        boolean isOk = true;
        ValChkUtil.getInstance();
        StringBuffer errBuf = new StringBuffer();
        int rntMsg = 0;
        
        // 현재주행거리 필수 항목 체크
        if(chkVO.getWrk_mldg() == null || chkVO.getWrk_mldg().isEmpty()) {
            errBuf.append(getString(R.string.lbl_error));
            errBuf.append("[");
            errBuf.append(getString(R.string.lbl_cur_mldg));
            errBuf.append("]");
            // rntMsg is still 0 on this path, so getMsg returns an empty string and the message
            // ends with the bracketed label.
            errBuf.append(getMsg(rntMsg));
            
            dispUtil.showErrMsg(errBuf.toString());
            isOk = false;
        } else {
            
            // Mileage must fall between 1 and 1,000,000; text that is not an integer, or that
            // exceeds the int range, makes parseInt throw into doAddRpt's catch rather than
            // showing a message.
            rntMsg = ValChkUtil.chkUsrIntVal(1, 1000000, Integer.parseInt(chkVO.getWrk_mldg()));
            
            // 현재주행거리 범위 체크
            if(rntMsg != 0) {
                errBuf.append(getString(R.string.lbl_error));
                errBuf.append("[");
                errBuf.append(getString(R.string.lbl_cur_mldg));
                errBuf.append("]");
                errBuf.append(getMsg(rntMsg));
                
                dispUtil.showErrMsg(errBuf.toString());
                isOk = false;
                
            } else {
                // 작업 날자 체크
                rntMsg = ValChkUtil.chkUsrVal(10, 10, chkVO.getWrk_dt());
                
                if(rntMsg != 0) {
                    errBuf.append(getString(R.string.lbl_error));
                    errBuf.append("[");
                    errBuf.append(getString(R.string.lbl_dt));
                    errBuf.append("]");
                    errBuf.append(getMsg(rntMsg));
                    
                    dispUtil.showErrMsg(errBuf.toString());
                    isOk = false;
                } else {
                    // 점검내역 글자수 체크
                    rntMsg = ValChkUtil.chkUsrVal(0, 900, chkVO.getChk_desc());
                    
                    if(rntMsg != 0) {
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
    
    // *********************************************************************************************
    // Return Value Check Message
    // *********************************************************************************************
    private String getMsg(int errCase) {

        String msg = "";
        
        // Only codes 1 to 4 have messages; any other code, including 0, leaves msg empty, so the
        // error text ends right after the field label.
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
    
    // *********************************************************************************************
    // Edit Text Focus Listener Define
    // *********************************************************************************************
    private View.OnFocusChangeListener editClick = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText edt = (EditText)v;
            
            if(hasFocus) {
                edt.requestFocus();
                edt.setSelection(edt.getText().length());
            }
        }
    };
}
