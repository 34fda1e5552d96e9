/*
 * An Android form for adding, editing or deleting one expense record of a vehicle. onCreate reads
 * the user settings from shared preferences and the record keys from the launching intent, then
 * binds the fields, and doInit fills both spinners and wires up the date picker. When a record
 * sequence was passed, doSearch loads that record into the form; otherwise the current date is
 * shown. doAddExp builds a value object with getInputVal, validates it with checkInputVal and
 * saves it through CarInfoBiz, while doDelExp removes it; both then set isRefresh and call
 * doRefreshCls, which opens the ExpRpt screen and closes this one.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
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
import android.widget.Spinner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.util.LabelUtil;
import com.jk.car.carreminder.util.ValChkUtil;
import com.jk.car.carreminder.view.DecimalTxtWatch;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.vo.CarMtncVO;
import com.jk.car.util.ui.CarSpinAdapter;
import com.jk.car.util.ui.LabelVO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ExpRptAdd extends Activity {

     /**
      * Holds the last picked date, starting at the current time; the picker opens at it and
      * updateLabel formats it into the date field.
      */
     Calendar myCalendar = Calendar.getInstance();
     /**
      * Created in doInit; the date field's click listener hands it to each new DatePickerDialog.
      */
     DatePickerDialog.OnDateSetListener date = null;
     
    /**
     * Display scale read from preferences and passed to both spinner adapters; 1 when the
     * preference is absent.
     */
    float rsolVal = 1f;
     String usrId = null;
     String propSeq = null;
     /**
      * User date format. Records store dates as yyyy-MM-dd, and the form converts them to this
      * format for display and back again on save.
      */
     String dtFmt = null;
     
     DispUtils dispUtil = null;
     
     EditText wrkDtEdt = null;
     EditText wrkNmEdt = null;
     EditText wrkPrcEdt = null;
     EditText mtncMemoEdt = null;
     
     /**
      * Set only after a save or delete, and doRefreshCls navigates only when it is true.
      */
     boolean isRefresh =false;
     /**
      * Key of the record being edited, taken from the intent; null or empty means a new record.
      */
     String mtncSeq = null;
     /**
      * Record type from the intent. "XP" unlocks the category spinner and shows the delete button,
      * and "GAS" makes doSearch send the key as gas_seq.
      */
     String mtncTp  = null;
     
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.activity_exp_rpt_add);
	
			//Set the Layout width as MATCH_PARENT
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			getWindow().setAttributes(params);    		
	
			dispUtil = new DispUtils(this);
	
			//Bring User Value from SharedPreference
			SharedPreferences shp = getSharedPreferences("CarRmd",Context.MODE_PRIVATE);
			usrId = shp.getString("usr_id", null);
			dtFmt = shp.getString("dt_fmt",null);
			// The preference is stored as text; the default "1f" parses to 1.0 because
			// Float.parseFloat accepts a trailing f suffix.
			rsolVal = Float.parseFloat(shp.getString("disp_resol", "1f"));
	
			//Read the values passed by the calling screen
			Intent itnt = getIntent();
			mtncSeq = itnt.getStringExtra("mtncSeq");
			mtncTp  = itnt.getStringExtra("mtncTp");
			propSeq = itnt.getStringExtra("propSeq");
	
			wrkNmEdt = (EditText)findViewById(R.id.wrk_nm);
			wrkDtEdt = (EditText)findViewById(R.id.wrk_dt);
			wrkPrcEdt = (EditText)findViewById(R.id.wrk_prc);
			wrkPrcEdt.addTextChangedListener(new DecimalTxtWatch(2));
			mtncMemoEdt = (EditText)findViewById(R.id.mtnc_memo);
			
	    	//Initialize the Objects
	    	doInit();
	    	
			// doSearch must run after doInit, since it casts and queries the spinner adapters that
			// doInit installs.
			if(mtncSeq != null && !mtncSeq.isEmpty()){
				doSearch();
			}else{
				wrkDtEdt.setText(DateUtil.getCurrentDate(dtFmt));
			}
		}catch(Exception e){
			Log.e("Error",e.getMessage(),e);
		}		
	}
	

    /**
     * Loads the banner ad, sets up the delete button, the category and payment spinners and the
     * date picker. It compares mtncTp with equals, so it expects the intent to have supplied a
     * type.
     */
    private void doInit(){
    	try{
    		AdView mAdView = (AdView) findViewById(R.id.adView);
    		AdRequest adRequest = new AdRequest.Builder().build();
    		mAdView.loadAd(adRequest);
                 
    	    // Only existing XP records can be deleted here; a new record instead starts with
    	    // today's date.
    	    if(mtncSeq != null && !mtncSeq.isEmpty()){
        	    if(mtncTp.equals("XP")){
        	    	Button delBtn = (Button)findViewById(R.id.btn_delete);
        	    	delBtn.setVisibility(View.VISIBLE);
        	    }
        	    
    		}else{
    			wrkDtEdt.setText(DateUtil.getTodayStr(dtFmt));
        	}
    	    
	    	// Each spinner item gets its array index as its code, so the third entry has code "2".
	    	// doSearch selects items by these codes and getInputVal saves them.
	    	List<LabelVO> payTp = new ArrayList<LabelVO>();
	    	String[] tpArr = getResources().getStringArray(R.array.pay_ctgry);
	    	for(int i=0;i<tpArr.length;i++){
	    		payTp.add(new LabelVO(Integer.toString(i),tpArr[i]));
	    	}

			CarSpinAdapter spinAdpt = new CarSpinAdapter(this, 
					android.R.layout.simple_spinner_item, payTp, "DI",
					16,rsolVal);			
			Spinner wrkTpOpt = (Spinner) findViewById(R.id.wrk_tp);
			// For any type other than XP the category is fixed, and doSearch picks its position.
			if (!mtncTp.equals("XP")) {
				wrkTpOpt.setEnabled(false);
				wrkTpOpt.setClickable(false);
			}
			wrkTpOpt.setAdapter(spinAdpt);
						
	    	//Make Payment List for Spinner
	    	List<LabelVO> payLst = new ArrayList<LabelVO>();
	    	String[] payArr = getResources().getStringArray(R.array.payment_list);
	    	for(int i=0;i<payArr.length;i++){
	    		payLst.add(new LabelVO(Integer.toString(i),payArr[i]));
	    	}

			CarSpinAdapter payAdpt = new CarSpinAdapter(this, 
					android.R.layout.simple_spinner_item, payLst, "DI",
					16,rsolVal);		
			
			Spinner payTpSpin = (Spinner) findViewById(R.id.pay_tp);
			payTpSpin.setAdapter(payAdpt);
						


			//Hide the Keyboard from beginning
    		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(wrkDtEdt.getWindowToken(), 0);

	    	date = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					myCalendar.set(Calendar.YEAR, year);
					myCalendar.set(Calendar.MONTH, monthOfYear);
					myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					updateLabel();
				}
			};
		
			// Tapping the date field opens a picker seeded from myCalendar; confirming it runs
			// onDateSet, which stores the date and calls updateLabel.
			wrkDtEdt.setOnClickListener(new Button.OnClickListener() {				
				@Override
				public void onClick(View v) {
                    new DatePickerDialog(
                            ExpRptAdd.this, 
                            android.R.style.Theme_DeviceDefault_Dialog_Alert,
                            date, 
                            myCalendar.get(Calendar.YEAR), 
                            myCalendar.get(Calendar.MONTH),
                            myCalendar.get(Calendar.DAY_OF_MONTH)).show();
				}
			});
    	}catch(Resources.NotFoundException e){
    		Log.e("Error",e.getMessage(),e);
    	}catch(Exception e){
    		e.printStackTrace();
    		Log.e("Error",e.getMessage(),e);
    	}
    }
	
   
   /**
    * Fetches the record for the current user, vehicle and type. The key goes under gas_seq for GAS
    * and under mtnc_seq otherwise. Every returned row overwrites the form, so if several come back
    * the last one is shown.
    */
   private void doSearch(){
   	   try{
		   CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
		   HashMap<String,String> paramMap = new HashMap<String,String>();
		   paramMap.put("usrId", usrId);
		   paramMap.put("prop_seq", propSeq);
		   paramMap.put("mtncTp", mtncTp);
		   if(mtncTp.equals("GAS")){
			   paramMap.put("gas_seq",mtncSeq);
		   }else{
			   paramMap.put("mtnc_seq",mtncSeq);   
		   }
		      		  
		   List<CarMtncVO> mtncLst = carBiz.selectExpRptList(0,paramMap);
		   for(CarMtncVO tmpVO : mtncLst){
			   // Converts the stored yyyy-MM-dd date into the user's format; with dd/MM/yyyy, for
			   // example, the parts are reordered day first.
			   wrkDtEdt.setText(DateUtil.dtFmtChanger("yyyy-MM-dd",dtFmt,tmpVO.getWrk_dt()));
			   // XP rows show their stored name as is. Other types fall back, when the name is
			   // empty, to the refuel label for GAS or the type's label from LabelUtil; if that
			   // label is null, the field keeps its previous text.
			   if(tmpVO.getMtnc_tp().equals("XP")){
				   wrkNmEdt.setText(tmpVO.getWrk_nm());
			   }else{
				   if(tmpVO.getWrk_nm() != null && !tmpVO.getWrk_nm().isEmpty()){
					   wrkNmEdt.setText(tmpVO.getWrk_nm());
				   }else{
					   if(tmpVO.getMtnc_tp().equals("GAS")){
						   wrkNmEdt.setText(getString(R.string.lbl_gas_refuel));   
					   }else{
						   String tmpLblNm = LabelUtil.getMtncLabel(this, tmpVO.getMtnc_tp());
						   if(tmpLblNm != null){
							   wrkNmEdt.setText(tmpLblNm);
						   }
					   }					   
				   }
				   
			   }
			   
			   // Plain digits such as "1234.5" or "10000000", never an exponent form.
			   wrkPrcEdt.setText(BigDecimal.valueOf(tmpVO.getWrk_prc()).toPlainString());
			   
			   mtncMemoEdt.setText(tmpVO.getMtnc_memo());
			   
			   Spinner payTpSpin = (Spinner)findViewById(R.id.pay_tp);
			   CarSpinAdapter spinAdpt = (CarSpinAdapter)payTpSpin.getAdapter();
			   // Selects the payment method whose code matches the stored pay_tp.
			   payTpSpin.setSelection(spinAdpt.getPosition(tmpVO.getPay_tp()));
			   
			   Spinner wrkTpSpin = (Spinner) findViewById(R.id.wrk_tp);
		       CarSpinAdapter wrkTpSpinAdpt = (CarSpinAdapter) wrkTpSpin.getAdapter();
		       
		       // XP uses the stored category, GAS always selects position 2, and any other type
		       // selects position 1.
		       if(mtncTp.equals("XP")){
		          wrkTpSpin.setSelection(wrkTpSpinAdpt.getPosition(tmpVO.getWrk_tp()));
			   }else if(mtncTp.equals("GAS")){
		          wrkTpSpin.setSelection(2);
		       }else{
		          wrkTpSpin.setSelection(1); //일반 수리비를 Default선택
		       }			   
		   }
   	   }catch(Exception e){
   		   Log.e("Error",e.getMessage(),e);
   	   }
    }
   
   
   
   /**
    * Takes a View so it can serve as a click handler; it closes the form without saving.
    */
   public void doCls(View view) {
	   try{
			finish();
		}catch(Exception e){
			Log.e("Error",e.getMessage());
		}
	}
   
   /**
    * Reopens the expense list after a change, so the list shows the saved or deleted record.
    */
   public void doRefreshCls(){
		try{
			// Only reached after a save or delete. The form is finished so that Back does not
			// return to it.
			if(isRefresh == true){
		  	    Intent itnt = new Intent(this,ExpRpt.class);
		  	    startActivity(itnt);
		  	    finish();
			}
		}catch(Exception e){
			Log.e("Error",e.getMessage());
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.exp_rpt_add, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		// The settings item is consumed with no action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
   
   /**
    * Locale.US keeps digits and month names unlocalized, so getInputVal can convert the text back
    * with dtFmt.
    */
   private void updateLabel() {

	    SimpleDateFormat sdf = new SimpleDateFormat(dtFmt, Locale.US);
	    wrkDtEdt.setText(sdf.format(myCalendar.getTime()));
    	
   } 
   
   /**
    * Saves the form only when validation passes. If mtncSeq is null, the key returned by addExpRpt
    * is kept, so the record counts as existing from then on.
    */
   public void doAddExp(View view) {	   
	   try{
		   CarMtncVO mtncVO = getInputVal();
		   if(checkInputVal(mtncVO)){
			    // The progress indicator is started before the save, and the form then closes
			    // through doRefreshCls.
			    dispUtil.runProgress();
			    CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
			    if(mtncSeq != null){
			        carBiz.addExpRpt(mtncVO);			    	
			    }else{
			    	mtncSeq = carBiz.addExpRpt(mtncVO);	
			    }

				isRefresh = true;
				doRefreshCls();
		   }
	   }catch(Exception e){
		   Log.e("ERROR",e.toString(),e);
	   }
   }
   

   /**
    * Deletes the record built from the current form contents; no validation is run before removal.
    */
   public void doDelExp(View view) {	   
	   try{
		    dispUtil.runProgress();
		    CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));
	        carBiz.removeUsrMtncPop(getInputVal());
	        isRefresh = true;
	        doRefreshCls();
	   }catch(Exception e){
		   Log.e("ERROR",e.toString());
	   }
   }

   /**
    * Collects the form into a value object. propSeq must hold an integer, since Integer.parseInt
    * throws otherwise and the exception reaches the caller's catch.
    */
   private CarMtncVO getInputVal(){
	   CarMtncVO mtncVO = new CarMtncVO();
	      mtncVO.setUsr_id(usrId);
	      mtncVO.setProp_seq(Integer.parseInt(propSeq));
	      mtncVO.setMtnc_tp(mtncTp);
	      if(mtncSeq != null && !mtncSeq.isEmpty()){
	          mtncVO.setMtnc_seq(Integer.parseInt(mtncSeq));
	      }
	      String tmpVal = wrkDtEdt.getText().toString();
	      if(tmpVal != null && !tmpVal.isEmpty())
	          mtncVO.setWrk_dt(DateUtil.dtFmtChanger(dtFmt,"yyyy-MM-dd",tmpVal));
	      mtncVO.setWrk_nm(wrkNmEdt.getText().toString());
	      // Commas are stripped and an empty field counts as zero, so "1,234.50" becomes 1234.5
	      // and "" becomes 0.
	      String prcAmt = wrkPrcEdt.getText().toString().replaceAll(",", "");
	      if (prcAmt.isEmpty()){
	    	  prcAmt = "0";
	      }
	      mtncVO.setWrk_prc(Double.parseDouble(prcAmt));
	      mtncVO.setMtnc_memo(mtncMemoEdt.getText().toString());
	   		   		  
	      Spinner spin = (Spinner) findViewById(R.id.pay_tp);
          // The selected LabelVO's code, which is its array index, is saved as the payment type.
          LabelVO lblVO = (LabelVO)spin.getSelectedItem();
          if(lblVO != null)
              mtncVO.setPay_tp(lblVO.getCodeValue());

	      Spinner wrkTpSpin = (Spinner) findViewById(R.id.wrk_tp);
          LabelVO wrkTpVO = (LabelVO)wrkTpSpin.getSelectedItem();
          if(wrkTpVO != null)
              mtncVO.setWrk_tp(wrkTpVO.getCodeValue());
          
          return mtncVO;
   }
   
	/*******************************************
	 * Validation Check
	 *******************************************/
	private boolean checkInputVal(CarMtncVO mtncVO) {
		// Checks date, amount, payee name and memo in that order and stops at the first failure.
		// Only that one message is shown, built as the error label, the field name in brackets and
		// getMsg's text.
		boolean isOk = true;
		ValChkUtil.getInstance();
		StringBuffer errBuf = new StringBuffer();
		
		int rntMsg = ValChkUtil.chkUsrVal(10,10,mtncVO.getWrk_dt());
		if(rntMsg != 0){
			errBuf.append(getString(R.string.lbl_error));
			errBuf.append("["); 
			errBuf.append(getString(R.string.lbl_dt));
			errBuf.append("]");
			errBuf.append(getMsg(rntMsg));
			dispUtil.showErrMsg(errBuf.toString());
			isOk = false;
		}else{
			// The amount is checked against the bounds 1 and 999999999, passed to chkUsrDoubleVal.
			rntMsg = ValChkUtil.chkUsrDoubleVal(1,999999999,mtncVO.getWrk_prc());
			if(rntMsg != 0){
				errBuf.append(getString(R.string.lbl_error));
				errBuf.append("["); 
				errBuf.append(getString(R.string.lbl_amount));
				errBuf.append("]");
				errBuf.append(getMsg(rntMsg));
				dispUtil.showErrMsg(errBuf.toString());
				isOk = false;
			}else{
				rntMsg = ValChkUtil.chkUsrVal(1,90,mtncVO.getWrk_nm());
				if(rntMsg != 0){
					errBuf.append(getString(R.string.lbl_error));
					errBuf.append("["); 
					errBuf.append(getString(R.string.lbl_payee));
					errBuf.append("]");
					errBuf.append(getMsg(rntMsg));
					dispUtil.showErrMsg(errBuf.toString());
					isOk = false;
				}else{
					// The memo is checked with a lower bound of 0 and the name with 1, both up to
					// the upper bounds given.
					rntMsg = ValChkUtil.chkUsrVal(0,900,mtncVO.getMtnc_memo());
					if(rntMsg != 0){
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
	
	
	/**
	 * Maps check codes 1 to 4 to their messages. Any other code yields an empty string, so the
	 * error then ends at the bracketed field name.
	 */
	private String getMsg(int errCase){
		String rntMsg = "";
		switch(errCase){
			case 1:
			   rntMsg = getString(R.string.lbl_err_msg_1);
			   break;
			case 2:
			   rntMsg = getString(R.string.lbl_err_msg_2);
			   break;
			case 3:
			   rntMsg = getString(R.string.lbl_err_msg_3);
			   break;
			case 4:
			   rntMsg = getString(R.string.lbl_err_msg_4);
			   break;
			default:
			   break;
		}
		
		return rntMsg;
	}

}
