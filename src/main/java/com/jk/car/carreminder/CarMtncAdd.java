/*
 * Runs the screen that adds, edits or deletes one maintenance record of the type passed in the
 * launching Intent. onCreate reads user, vehicle, date-format and mileage settings from the
 * "CarRmd" preferences and the Intent extras. It then wires the form in doInitConf, fills it
 * either with the current mileage and date or with a stored record via doSearch, and loads the
 * interval table into mtncTblVO. Saving builds a CarMtncVO with getInputVal, checks it with
 * checkInputVal and writes it through CarInfoBiz. Saving and deleting both set isRefresh, which
 * makes goToFmPage open the calling screen again rather than just finishing.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.util.LabelUtil;
import com.jk.car.carreminder.util.ValChkUtil;
import com.jk.car.carreminder.view.DecimalTxtWatch;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.vo.CarMntcTblVO;
import com.jk.car.carreminder.vo.CarMtncVO;
import com.jk.car.util.ui.CarSpinAdapter;
import com.jk.car.util.ui.LabelVO;
import com.jk.car.util.ui.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CarMtncAdd extends Activity {

	/**
	 * Date the picker dialog opens on; it starts at the current time and only changes when the
	 * user picks a date, not when doSearch fills the date field.
	 */
	Calendar myCalendar = Calendar.getInstance();
	DatePickerDialog.OnDateSetListener date = null;
	
	String usrId        = null;
	String propSeq      = null;
    String mtncTP       = null;
	/**
	 * Current mileage from preferences, formatted with the "#,##0" pattern; the mileage field's
	 * focus listener compares it as text to tell the untouched default from user input.
	 */
	String curMldg	    = null;
    String curMldgDt    = null;
    String fmPage       = null;
    String mtncSeq      = null;
    String dtFmt        = null;
    /**
     * Set true only after a save or delete has gone through CarInfoBiz, so goToFmPage reopens the
     * caller instead of just finishing.
     */
    boolean isRefresh   = false;
    
    DispUtils dispUtil  = null;
    /**
     * Display factor read from preferences and handed to both spinner adapters.
     */
    float rsolVal       = 1F;
    
    EditText wrkMldgEdt = null;
    EditText wrkDtEdt   = null;
    EditText wrkNmEdt   = null;
    EditText wrkPrcEdt  = null;
    EditText mtncMemoEdt = null;
    
    /**
     * Interval table for this maintenance type; getInputVal reads its per_mldg and per_mon to work
     * out the due mileage and due date.
     */
    CarMntcTblVO mtncTblVO = null;
    
    /**
     * Shared by the name and price fields so that gaining focus places the cursor after the
     * existing text.
     */
    private OnFocusChangeListener editClick = new OnFocusChangeListener() {
    	public void onFocusChange(View v, boolean hasFocus) {
    		EditText edt = (EditText) v;
    		if(hasFocus) {
    			edt.requestFocus();
    			edt.setSelection(edt.getText().length());
    		} 
    	}
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {   
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_car_mtnc_add);
        
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        dispUtil = new DispUtils(this);
        
        SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);
        usrId   = shp.getString("usr_id", null);
        propSeq = shp.getString("prop_seq", null);
        dtFmt = shp.getString("dt_fmt", null);
        // Falls back to "0" when no mileage has been stored yet.
        curMldg = StringUtil.doMoneyFormat("#,##0", shp.getString("cur_mldg", "0"));
        // The default "1f" parses to 1.0 because Float.parseFloat accepts a trailing f suffix.
        rsolVal = Float.parseFloat(shp.getString("disp_resol", "1f"));
        Intent mtncItnd = getIntent();
        this.mtncTP    = mtncItnd.getStringExtra("mtncTp");
        this.curMldgDt   = mtncItnd.getStringExtra("curMldgDt");
        this.fmPage = mtncItnd.getStringExtra("fmPage");
        this.mtncSeq = mtncItnd.getStringExtra("mtncSeq");
        TextView txtVw = (TextView)findViewById(R.id.lbl_mtnc_ttl);
        txtVw.setText(LabelUtil.getMtncLabel(this, mtncTP));
        // Must run before doSearch, which reads the spinner adapters that doInitConf installs.
        doInitConf();
        // No sequence means a new record, so the form starts with the current mileage and date;
        // otherwise the stored record is loaded.
        if(mtncSeq == null || mtncSeq.isEmpty()) {
        	this.wrkMldgEdt.setText(this.curMldg);
        	this.wrkDtEdt.setText(this.curMldgDt);        
        } else {
        	doSearch();
        }
        
        CarInfoBiz biz = new CarInfoBiz(new CarRgstDAO(this));
        try {
            HashMap<String, String> paramMap = new HashMap<String,  String>();
            paramMap.put("usr_id", this.usrId); 
            paramMap.put("prop_seq", this.propSeq);
            paramMap.put("mtnc_tp", this.mtncTP);
            paramMap.put("mtnc_seq", this.mtncSeq);
            paramMap.put("cur_flg", "X");
            // Any failure here is only logged, leaving mtncTblVO null.
            this.mtncTblVO = biz.searchMtncStdTbl(paramMap);
        	
        } catch(Exception e) {
            Log.e("ERROR", e.toString());            
        }
    }
    
    private void doInitConf() {
        try {
    		wrkMldgEdt = ((EditText)findViewById(R.id.wrk_mldg));
    		wrkMldgEdt.addTextChangedListener(new DecimalTxtWatch());
        	wrkNmEdt   = ((EditText)findViewById(R.id.wrk_nm)); 
        	wrkNmEdt.setOnFocusChangeListener(editClick);
        	wrkDtEdt   = ((EditText)findViewById(R.id.wrk_dt));
        	wrkPrcEdt  = ((EditText)findViewById(R.id.wrk_prc));
        	wrkPrcEdt.setOnFocusChangeListener(editClick);
        	wrkPrcEdt.addTextChangedListener(new DecimalTxtWatch(2));
        	mtncMemoEdt = ((EditText)findViewById(R.id.mtnc_memo));
        	
            InputMethodManager imm = (InputMethodManager)getSystemService(CarMtncAdd.INPUT_METHOD_SERVICE);
        	// Hides the keyboard for the date field, which is filled through the picker dialog
        	// rather than typed.
        	imm.hideSoftInputFromWindow(wrkDtEdt.getWindowToken(), 0);
        	date = new DatePickerDialog.OnDateSetListener() {

	            @Override
	            public void onDateSet(DatePicker view, int year, int monthOfYear,
	                    int dayOfMonth) {
	                myCalendar.set(Calendar.YEAR, year);
	                myCalendar.set(Calendar.MONTH, monthOfYear);
	                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	                
	                // Writes the chosen date into the field in the user's format.
	                updateLabel();
	            }
	        };
	        
	        wrkDtEdt.setOnClickListener(new View.OnClickListener() {
	            public void onClick(View v) {
	                // Opens the picker on myCalendar's date, so a second opening shows the last
	                // picked date.
	                new DatePickerDialog(CarMtncAdd.this, android.R.style.Theme_DeviceDefault_Dialog_Alert, date, myCalendar
	                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
	                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
	            }
	        });
	        // Treats the current mileage as a placeholder. With "12,345" shown, focusing the field
	        // clears it; leaving it empty puts "12,345" back; any other typed value is kept.
	        wrkMldgEdt.setOnFocusChangeListener(new OnFocusChangeListener() {
	        	public void onFocusChange(View v, boolean hasFocus) {
	        		try {
	        			EditText curVw = ((EditText)v);
	        			if(hasFocus) {
	        				if(CarMtncAdd.this.curMldg.equals(curVw.getText().toString())) {
	        					curVw.setText("");
	        				} 
	        			} else if(curVw.getText().toString().equals("")){
	        				curVw.setText(CarMtncAdd.this.curMldg);
	        			}
	        		} catch(Exception e) {
	                    Log.e("Error", e.getMessage(),e);
	                } 
	        	}
	        });    
        	CarInfoBiz biz = new CarInfoBiz(new CarRgstDAO(this));
        	// Options come from the code table for this maintenance type, with the empty-selection
        	// label passed in as well.
        	List<LabelVO> tpList = biz.searchCodeDtlList(mtncTP, getString(R.string.lbl_select_empty));
            CarSpinAdapter spinAdpt = new CarSpinAdapter(this, android.R.layout.simple_spinner_item, tpList, "DI", 16, rsolVal);
    		Spinner spin = ((Spinner)findViewById(R.id.wrk_opt_cd));
    		spin.setAdapter(spinAdpt);	

    		List<LabelVO> payLst = new ArrayList<LabelVO>();
    		String[] payArr = this.getResources().getStringArray(R.array.payment_list);
    		
    		// Each payment option's code is its index in the resource array, so the first entry
    		// has code "0", the second "1", and so on.
    		for(int i=0;i<payArr.length;i++) {
    			payLst.add(new LabelVO(Integer.toString(i),payArr[i]));
    		}
            CarSpinAdapter payAdpt = new CarSpinAdapter(this, android.R.layout.simple_spinner_item, payLst, "DI", 16, rsolVal);
    		Spinner payTpSpin = ((Spinner)findViewById(R.id.pay_tp));
    		payTpSpin.setAdapter(payAdpt);	
    		
    		// The delete button appears only when an existing record, with a non-empty sequence,
    		// is being edited.
    		if(this.mtncSeq != null && !this.mtncSeq.isEmpty()) {
    	        ((Button)findViewById(R.id.btn_delete)).setVisibility(View.VISIBLE);
            }

		    // Look up the AdView as a resource and load a request
		    AdView adView = (AdView)this.findViewById(R.id.adView);
		    AdRequest adRequest = new AdRequest.Builder().build();
		    adView.loadAd(adRequest);
        	
        } catch(Exception e) {
            Log.e("ERROR", e.toString());            
        }
    }
    
    private void doSearch() {
    	try {
        	CarInfoBiz biz = new CarInfoBiz(new CarRgstDAO(this));
        	HashMap paramMap = new HashMap();
            paramMap.put("usr_id", this.usrId); 
            paramMap.put("prop_seq", this.propSeq);
            paramMap.put("mtnc_tp", this.mtncTP);
            paramMap.put("mtnc_seq", this.mtncSeq);
            paramMap.put("cur_flg", "X");
        	Spinner spin = ((Spinner)findViewById(R.id.wrk_opt_cd));
        	CarSpinAdapter spinAdpt = (CarSpinAdapter)spin.getAdapter();	 
        	Spinner payTpSpin = ((Spinner)findViewById(R.id.pay_tp));
        	CarSpinAdapter payTpAdpt = (CarSpinAdapter)payTpSpin.getAdapter();	
        	List<CarMtncVO> rtnList = biz.searchMtncDetail(paramMap);
        	// Every returned row overwrites the fields, so if several come back the last one is
        	// what stays on screen.
        	for(CarMtncVO tmpVO : rtnList){
        		wrkMldgEdt.setText(Integer.toString(tmpVO.getWrk_mldg()));
        		// Stored dates are yyyy-MM-dd; the field shows them in the user's preferred
        		// format.
        		wrkDtEdt.setText(DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, tmpVO.getWrk_dt()));
        		wrkNmEdt.setText(tmpVO.getWrk_nm());
        		wrkPrcEdt.setText(Double.toString(tmpVO.getWrk_prc().doubleValue()));
        		mtncMemoEdt.setText(tmpVO.getMtnc_memo());
        		// Spinner selections are matched by code value via the adapters' getPosition.
        		spin.setSelection(spinAdpt.getPosition(tmpVO.getWrk_opt_cd()));
        		payTpSpin.setSelection(payTpAdpt.getPosition(tmpVO.getPay_tp()));
        	}
        } catch(Exception e) {
            Log.e("ERROR", e.toString());            
        }
    }
    
	private void updateLabel() { 
	    // Uses the stored date format with Locale.US, so the output format does not change with
	    // the device language.
	    SimpleDateFormat sdf = new SimpleDateFormat(this.dtFmt, Locale.US);
	    wrkDtEdt.setText(sdf.format(myCalendar.getTime()));
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.car_mtnc_add, menu);
        // The menu delete item is shown whenever a sequence was passed, even an empty one.
        if(this.mtncSeq != null) {
        	menu.findItem(R.id.mtnc_del_btn).setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Stays true for the three handled items; anything else is left to the base class.
		boolean consumed = true;
		if (item.getItemId() == android.R.id.home) {
			goToFmPage();
		} else if (item.getItemId() == R.id.mtnc_add_save_btn) {
			doAddMtnc(null);
		} else if (item.getItemId() == R.id.mtnc_del_btn) {
			doDelMtnc(null);
		} else {
			consumed = super.onOptionsItemSelected(item);
		}
		return consumed;
	}
    
    private void goToFmPage() {
        try {    
        	// After a change the caller is started again so it shows the new data; with no change
        	// the screen simply closes.
        	if(isRefresh) {
		        Intent mtncItnd;
	        	// A caller of "CarMtnc" gets the maintenance list with the mileage and type; any
	        	// other value leads to the main screen.
	        	if(this.fmPage.equals("CarMtnc")) {
	        		mtncItnd = new Intent(this,CarMtnc.class);
        			mtncItnd.putExtra("cur_mldg", this.curMldg);
        			mtncItnd.putExtra("mtncTp", this.mtncTP);
	        	} else {
	        		mtncItnd = new Intent(this,CarMain.class);
	        	}
	        	startActivity(mtncItnd);
        	} else {
        		this.finish();
        	}
        } catch(Exception e) {
            Log.e("Error", e.getMessage());
        } 
    }
    
    public void doAddMtnc(View view) {
    	CarMtncVO mtncVO = getInputVal();
    	// Nothing is written unless every field passes validation; checkInputVal has already shown
    	// the message.
    	if(checkInputVal(mtncVO)) {
	        try {
	        	dispUtil.runProgress();
	            CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
	            int dupCnt = carBiz.searchMldgDup(mtncVO);
	            // A new record is saved only when searchMldgDup counts no matching entry; an edit,
	            // with a sequence present, is always saved. A new duplicate leaves the screen open
	            // with nothing saved.
	            if(mtncSeq != null || dupCnt <= 0) {
	            	String newCurMldg = carBiz.addUsrMtncPop(mtncVO);
	            	// A non-null return is stored as the new current mileage so later screens
	            	// start from it.
	            	if(newCurMldg != null) {
	                	SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);
	                	SharedPreferences.Editor editor = shp.edit();
	                	editor.putString("cur_mldg", newCurMldg);
	                	editor.commit();
	            	} 
	            	isRefresh = true;
	            	goToFmPage();
	            }         
	        } catch(Exception e) {
	            Log.e("ERROR", e.toString());            
	        } 
    	}
    }
    
    /**
     * Builds the record key from the form through getInputVal but skips checkInputVal, so a delete
     * is not blocked by invalid field contents.
     */
    public void doDelMtnc(View view) {
    	try {
    		dispUtil.runProgress();
            CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
            carBiz.removeUsrMtncPop(getInputVal());
            isRefresh = true;
        	goToFmPage();
        } catch(Exception e) {
            Log.e("ERROR", e.toString());            
        }
    }
    
    public void doCls(View view) {
        try {    
        	goToFmPage();
        } catch(Exception e) {
            Log.e("Error", e.getMessage());
        } 
    }
    
    /**
     * Reads every form field into a new CarMtncVO and also derives the due mileage and due date
     * from mtncTblVO.
     */
    private CarMtncVO getInputVal() {
    	CarMtncVO mtncVO = new CarMtncVO();
    	
    	String tmpVal = null;
    	mtncVO.setUsr_id(this.usrId);
    	mtncVO.setProp_seq(Integer.parseInt(this.propSeq));
    	mtncVO.setMtnc_tp(this.mtncTP);
    	// A sequence is set only when editing, so a new record has none.
    	if(this.mtncSeq != null) {
    		mtncVO.setMtnc_seq(Integer.parseInt(this.mtncSeq));
    	}
    	tmpVal = wrkMldgEdt.getText().toString();
    	if(tmpVal != null && !tmpVal.isEmpty()) {
    		// Grouping commas are stripped before parsing, e.g. "12,345" becomes 12345; an empty
    		// field leaves wrk_mldg unset.
    		mtncVO.setWrk_mldg(Integer.parseInt(tmpVal.replaceAll(",", "")));   
    	}
    	tmpVal = wrkDtEdt.getText().toString();
    	if(tmpVal != null && !tmpVal.isEmpty()) {
    		mtncVO.setWrk_dt(DateUtil.dtFmtChanger(this.dtFmt, "yyyy-MM-dd", tmpVal));  
    	}
    	mtncVO.setWrk_nm(wrkNmEdt.getText().toString());
    	// Commas are removed and an empty price counts as zero, e.g. "1,234.50" becomes 1234.5.
    	String prcAmt = wrkPrcEdt.getText().toString().replaceAll(",", "");
    	if(prcAmt.isEmpty()) {
    		prcAmt = "0";
    	}
    	mtncVO.setWrk_prc(Double.parseDouble(prcAmt));
    	mtncVO.setMtnc_memo(mtncMemoEdt.getText().toString());
        Spinner spin = ((Spinner)findViewById(R.id.wrk_opt_cd));
        LabelVO lblVO = (LabelVO) spin.getSelectedItem();
        if(lblVO != null) {
        	mtncVO.setWrk_opt_cd(lblVO.getCodeValue());
        }
        Spinner paySpin = ((Spinner)findViewById(R.id.pay_tp));
        LabelVO payLblVO = (LabelVO) paySpin.getSelectedItem();
        if(payLblVO != null) {
        	mtncVO.setPay_tp(payLblVO.getCodeValue());
        }
        // Due mileage is the interval plus the work mileage, e.g. 5000 + 12345 = 17345.
        mtncVO.setDue_mldg(mtncTblVO.getPer_mldg()+mtncVO.getWrk_mldg());
        // Due date is the work date, parsed as yyyy-MM-dd, moved forward by per_mon months.
        mtncVO.setDue_dt(DateUtil.addByMonth(DateUtil.getStrToDate(mtncVO.getWrk_dt(), "yyyy-MM-dd"), "yyyy-MM-dd", mtncTblVO.getPer_mon()));
        // Fixed codes written on every record this screen produces.
        mtncVO.setWrk_tp("1");
        mtncVO.setSvrc_tp("P");
    	return mtncVO;
    }
    
    /**
     * Checks fields in order and stops at the first failure: mileage, then date, name, price, memo
     * and option code. It shows one error naming that field and returns false.
     */
    private boolean checkInputVal(CarMtncVO mtncVO) {
    	boolean isOk = true;
    	ValChkUtil.getInstance();
    	// Mileage must lie between 1 and 1000000, so an empty field, which leaves the mileage
    	// unset, fails here first.
    	int rntMsg = ValChkUtil.chkUsrIntVal(1, 1000000, mtncVO.getWrk_mldg());
    	StringBuffer errBuf = new StringBuffer();
    	if(rntMsg != 0) {
    		errBuf.append(getString(R.string.lbl_error));
        	errBuf.append("[");
        	errBuf.append(getString(R.string.lbl_cur_mldg));
        	errBuf.append("]");
        	errBuf.append(getMsg(rntMsg));
    		dispUtil.showErrMsg(errBuf.toString());
    		isOk = false;
    	} else {
	    	// Both bounds are 10, matching the ten characters of a yyyy-MM-dd date.
	    	rntMsg = ValChkUtil.chkUsrVal(10, 10, mtncVO.getWrk_dt());
	    	if(rntMsg != 0) {
	    		errBuf.append(getString(R.string.lbl_error));
	        	errBuf.append("[");
	        	errBuf.append(getString(R.string.lbl_dt));
	        	errBuf.append("]");
	        	errBuf.append(getMsg(rntMsg));
	    		dispUtil.showErrMsg(errBuf.toString());
	    		isOk = false;
	    	} else {
	    		rntMsg = ValChkUtil.chkUsrVal(0, 90, mtncVO.getWrk_nm());
		    	if(rntMsg != 0) {
		    		errBuf.append(getString(R.string.lbl_error));
		    		errBuf.append("[");
		    		errBuf.append(getString(R.string.lbl_wrk));
		    		errBuf.append("]");
		    		errBuf.append(getMsg(rntMsg));
		    		dispUtil.showErrMsg(errBuf.toString());
		    		isOk = false;
		    	} else {
		    		// Price is checked against 0 and 999999999.
		    		rntMsg = ValChkUtil.chkUsrDoubleVal(0, 999999999, mtncVO.getWrk_prc());
			    	if(rntMsg != 0) {
			    		errBuf.append(getString(R.string.lbl_error));
			    		errBuf.append("[");
			    		errBuf.append(getString(R.string.lbl_prc));
			    		errBuf.append("]");
			    		errBuf.append(getMsg(rntMsg));
			    		dispUtil.showErrMsg(errBuf.toString());
			    		isOk = false;
			    	} else {
			    		rntMsg = ValChkUtil.chkUsrVal(0, 900, mtncVO.getMtnc_memo());
				    	if(rntMsg != 0) {
				    		errBuf.append(getString(R.string.lbl_error));
				    		errBuf.append("[");
				    		errBuf.append(getString(R.string.lbl_cur_memo));
				    		errBuf.append("]");
				    		errBuf.append(getMsg(rntMsg));
				    		dispUtil.showErrMsg(errBuf.toString());
				    		isOk = false;
				    	} else {
				    		// The option code is checked with bounds 0 and 3.
				    		rntMsg = ValChkUtil.chkUsrVal(0, 3, mtncVO.getWrk_opt_cd());
				    		if(rntMsg != 0) {
				    			errBuf.append(getString(R.string.lbl_error));
				    			errBuf.append("[");
				    			errBuf.append(getString(R.string.lbl_tp));
				    			errBuf.append("]");
				    			errBuf.append(getMsg(rntMsg));
				    			dispUtil.showErrMsg(errBuf.toString());
				    			isOk = false;
				    		}
				    	}
			    	}	    		
		    	}
	    	}
    	}
		return isOk;
    }
    
    /**
     * Turns the validator's result codes 1 to 4 into message text; any other code gives an empty
     * string, so the error shows only the field label.
     */
    private String getMsg(int errCase) {
    	String msg = "";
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
    		default:
    			break;
    	}
    	return msg;
    }
    
}
