/*
 * Collects a new car's registration details (plate, odometer, VIN, monthly mileage, purchase date
 * and mileage, and an optional photo) and saves them. onCreate takes the maker and model values
 * from Intent extras, picks a date pattern from the device's locale, and then wires the input
 * fields. Picking a photo goes through onActivityResult, which copies the chosen file into
 * internal storage and keeps that copy's path in selectedImagePath. doSave gathers the fields with
 * getInputVal and validates them in order with checkInputVal. It then passes the record to
 * CarInfoBiz, opens MainActivity and writes the new values to the "CarRmd" preferences.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.util.RealPathUtil;
import com.jk.car.carreminder.util.ValChkUtil;
import com.jk.car.carreminder.util.WebImgUtil;
import com.jk.car.carreminder.view.DecimalTxtWatch;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.vo.TbCarVO;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CarRecord extends Activity {
	
	/**
	 * Display pattern for the purchase-date field, either "MM/dd/yyyy" or "yyyy-MM-dd", chosen in
	 * onCreate; updateLabel writes dates in it, getInputVal converts from it to "yyyy-MM-dd", and
	 * doSave stores it with the record.
	 */
	private String dtFmt;
	
	private String mdl_year;
	private String mkr;
	private String mkr_nm;
	private String mdl_cd;
	private String mdl_nm;
	
	EditText dtInput;
	
	private static final int SELECT_PICTURE = 1;
	/**
	 * Internal-storage path of the most recently picked photo, null until one is chosen; each new
	 * pick deletes the file it points to before replacing it.
	 */
	private String selectedImagePath = null;
	
	/**
	 * Holds the last picked purchase date, so the date dialog opens on that date, or on the
	 * current date before any pick.
	 */
	Calendar myCalendar = Calendar.getInstance();
	DatePickerDialog.OnDateSetListener date = null;
	
	DispUtils dispUtil = null;
	
	String filemanagerstring = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_record);
		dispUtil = new DispUtils(this);
		
		Intent tmpItnt = getIntent();
		
		mdl_year = tmpItnt.getStringExtra("MDL_YEAR");
		mkr = tmpItnt.getStringExtra("MKR");
		mkr_nm = tmpItnt.getStringExtra("MKR_NM");
		mdl_cd = tmpItnt.getStringExtra("MDL_CD");
		mdl_nm = tmpItnt.getStringExtra("MDL_NM");
		
		// The locale's date format is cast to SimpleDateFormat so its pattern can be read; only an
		// exact "M/d/yyyy" selects the US-style pattern, and every other locale pattern falls back
		// to "yyyy-MM-dd".
		SimpleDateFormat dateFormat = (SimpleDateFormat) DateFormat.getDateFormat(getApplicationContext());
		if(dateFormat.toPattern().equals("M/d/yyyy")){
			dtFmt = "MM/dd/yyyy";
		}
		else{
			dtFmt = "yyyy-MM-dd";
		}
		
		initConfig();
		setViewEvent();
	}
	
	private void initConfig(){
		EditText curMldgEdt = (EditText)findViewById(R.id.txt_mldg);
		// Each mileage field gets its own watcher instance; getInputVal strips any commas from
		// these fields before validation.
		curMldgEdt.addTextChangedListener(new DecimalTxtWatch());
		
		EditText perMldgEdt = (EditText)findViewById(R.id.txt_per_mldg);
		perMldgEdt.addTextChangedListener(new DecimalTxtWatch());
		
		EditText buyMldgEdt = (EditText)findViewById(R.id.txt_buy_mldg);
		buyMldgEdt.addTextChangedListener(new DecimalTxtWatch());
	}
	
	private void setViewEvent(){
		
    	ImageView fileSlt = (ImageView)findViewById(R.id.view_car_img);
    	fileSlt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
	            intent.setType("image/*");
	            intent.setAction(Intent.ACTION_GET_CONTENT);
	            // SELECT_PICTURE is the request code that onActivityResult checks to recognise
	            // this result.
	            startActivityForResult(Intent.createChooser(intent,"Select Picture"), SELECT_PICTURE);
			}
		});
    	
    	// Kept in a field so the click handler below can pass the same listener to every dialog it
    	// opens; monthOfYear is zero-based like Calendar.MONTH, so it is stored without
    	// adjustment.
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
    	
    	dtInput = (EditText)findViewById(R.id.txt_buy_date);
    	dtInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(CarRecord.this, android.R.style.Theme_DeviceDefault_Dialog_Alert, date,myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
	}
	
    private void updateLabel() {
    	// Locale.US keeps the formatted digits and separators independent of the device language,
    	// since the text is later converted from dtFmt by getInputVal.
    	SimpleDateFormat sdf = new SimpleDateFormat(dtFmt, Locale.US);
        dtInput.setText(sdf.format(myCalendar.getTime()));
    }
	
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {
                Uri selectedImageUri = data.getData();
                filemanagerstring = selectedImageUri.getPath();
                
                Uri tmpUri = data.getData();
                String tmpPath = null;
                
                // URIs whose authority contains "com.android" are resolved with the API19 helper,
                // and all others with the API11to18 helper.
                if (!(tmpUri.getAuthority().indexOf("com.android") == -1)) {
                	tmpPath = RealPathUtil.getRealPathFromURI_API19(CarRecord.this, tmpUri);
				} else {
                	tmpPath = RealPathUtil.getRealPathFromURI_API11to18(CarRecord.this, tmpUri);
				}
                
                if(tmpPath != null){
                	// The previous copy is deleted so that repeated picks keep only the newest
                	// photo in internal storage.
                	if(selectedImagePath != null && !selectedImagePath.isEmpty()){
                		File tmpFile = new File(selectedImagePath);
                		tmpFile.delete();
                	}
                	
                	StringBuffer fileNm = new StringBuffer();
                	// The stored name is a yyMMddHHmmss timestamp plus the source extension,
                	// including its dot (for example ".jpg"), if it has one.
                	fileNm.append(DateUtil.getTodayStr("yyMMddHHmmss"));
                	int extPos = tmpPath.lastIndexOf(".");
                	fileNm.append(extPos < 0 ? "" : tmpPath.substring(extPos));
                	
                	WebImgUtil imgUtil = new WebImgUtil();
                	// The source file is decoded to a bitmap and saved under the timestamp name;
                	// the returned path becomes selectedImagePath, and the preview below is
                	// decoded from that saved copy rather than the source.
                	selectedImagePath = imgUtil.saveImageToInternalStorage(CarRecord.this, fileNm.toString(), imgUtil.decodeFile(new File(tmpPath)));
                	
                	ImageView imageView = (ImageView) findViewById(R.id.view_car_img);
                	imageView.setImageBitmap(imgUtil.decodeFile(new File(selectedImagePath)));
                }
            }
        }
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.car_record, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.mtnc_add_save_btn) {}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * 저장버튼 클릭 이벤트.
	 */
	public void doSave(View view){
		// Its public (View) signature fits a layout onClick handler; the maker, model and
		// date-pattern values come from onCreate, not from the form.
		TbCarVO carVO = getInputVal();
		carVO.setDt_fmt(dtFmt);
		carVO.setMkr_cd(mkr);
		carVO.setMkr_nm(mkr_nm);
		carVO.setMdl_year(mdl_year);
		carVO.setMdl_cd(mdl_cd);
		carVO.setMdl_nm(mdl_nm);
		
		SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);
		// An empty user id is stored when none was saved in preferences.
		carVO.setUsr_id(shp.getString("usr_id", ""));
		
		// Nothing is saved unless every check passes; checkInputVal shows its own error message on
		// failure.
		boolean rslt = checkInputVal(carVO);

		if(rslt){
			try {
				dispUtil.runProgress();
				CarInfoBiz biz = new CarInfoBiz(new CarRgstDAO(this));
				biz.addCarInf(carVO);
				
				// MainActivity is started before the preferences are written; commit writes
				// synchronously, so the values are stored before doSave returns.
				Intent usrItnd = new Intent(this, MainActivity.class);
				startActivity(usrItnd);
				
				//초기 정보 셋팅. 
				SharedPreferences.Editor editor = shp.edit();
				editor.putString("prop_seq", carVO.getProp_seq());
				editor.putString("cur_mldg", carVO.getCur_mldg());
				editor.putString("cur_plt_no", carVO.getPlt_no());
				editor.commit();
			} catch (Exception e) {
				// Any exception from the save or the preference write skips the remaining steps
				// and is only logged, with no message shown to the user.
				Log.e("Error", e.getMessage(), e);
			}
		}
	}
	
	/**
	 * Builds the record from the form as text; the mileage fields lose their commas, buy_dt is set
	 * only when the date field has text, and img_src only when a photo has been picked.
	 */
	private TbCarVO getInputVal(){
		TbCarVO carVO = new TbCarVO();
		EditText pltEdt = (EditText)findViewById(R.id.txt_plt);
		carVO.setPlt_no(pltEdt.getText().toString());
		
		EditText mldgEdt = (EditText)findViewById(R.id.txt_mldg);
		carVO.setCur_mldg(mldgEdt.getText().toString().replaceAll(",", ""));
		
		EditText vinEdt = (EditText)findViewById(R.id.txt_vin);
		carVO.setVin_no(vinEdt.getText().toString());
		
		EditText perMldgEdt = (EditText)findViewById(R.id.txt_per_mldg);
		carVO.setMldg_mon(perMldgEdt.getText().toString().replaceAll(",", ""));
		
		EditText buyDateEdt = (EditText)findViewById(R.id.txt_buy_date);
		String tmpVal = buyDateEdt.getText().toString(); 
		if(tmpVal != null && !tmpVal.isEmpty()){
			carVO.setBuy_dt(DateUtil.dtFmtChanger(this.dtFmt, "yyyy-MM-dd", tmpVal));
		}
		
		EditText buyMldgEdt = (EditText)findViewById(R.id.txt_buy_mldg);
		carVO.setBuy_mldg(buyMldgEdt.getText().toString().replaceAll(",", ""));
		
		if(selectedImagePath != null){
			carVO.setImg_src(selectedImagePath);
		}
		return carVO;
	}
	
	/**
	 * Runs the checks in a fixed order (plate 1–100, odometer 1–1000000, VIN 0–35, monthly mileage
	 * 1–1000000, purchase date 0–10, purchase mileage 0–1000000) and stops at the first non-zero
	 * result. It shows "error label[field label]message" for that field and returns false.
	 */
	private boolean checkInputVal(TbCarVO carVO){
		boolean isOk = true;
		
		ValChkUtil.getInstance();
		StringBuffer errBuf = new StringBuffer();
		
		int rntMsg = ValChkUtil.chkUsrVal(1, 100, carVO.getPlt_no());
		if(rntMsg != 0){
			errBuf.append(getString(R.string.lbl_error));
			errBuf.append("[");
			errBuf.append(getString(R.string.lbl_plt_nm));
			errBuf.append("]");
			errBuf.append(this.getMsg(rntMsg));
			dispUtil.showErrMsg(errBuf.toString());
			isOk = false;
			return isOk;
		}
		else{
			rntMsg = ValChkUtil.chkUsrIntStrVal(1, 1000000, carVO.getCur_mldg());
			if(rntMsg != 0){
				errBuf.append(getString(R.string.lbl_error));
				errBuf.append("[");
				errBuf.append(getString(R.string.lbl_odometer));
				errBuf.append("]");
				errBuf.append(this.getMsg(rntMsg));
				dispUtil.showErrMsg(errBuf.toString());
				isOk = false;
				return isOk;
			}
			else{
				rntMsg = ValChkUtil.chkUsrVal(0, 35, carVO.getVin_no());
				if(rntMsg != 0){
					errBuf.append(getString(R.string.lbl_error));
					errBuf.append("[");
					errBuf.append(getString(R.string.lbl_vin));
					errBuf.append("]");
					errBuf.append(this.getMsg(rntMsg));
					dispUtil.showErrMsg(errBuf.toString());
					isOk = false;
					return isOk;
				}
				else{
					rntMsg = ValChkUtil.chkUsrIntStrVal(1, 1000000, carVO.getMldg_mon());
					if(rntMsg != 0){
						errBuf.append(getString(R.string.lbl_error));
						errBuf.append("[");
						errBuf.append(getString(R.string.lbl_per_mon_mldg));
						errBuf.append("]");
						errBuf.append(this.getMsg(rntMsg));
						dispUtil.showErrMsg(errBuf.toString());
						isOk = false;
						return isOk;
					}
					else{
						rntMsg = ValChkUtil.chkUsrVal(0, 10, carVO.getBuy_dt());
						if(rntMsg != 0){
							errBuf.append(getString(R.string.lbl_error));
							errBuf.append("[");
							errBuf.append(getString(R.string.lbl_buy_dt_opt));
							errBuf.append("]");
							errBuf.append(this.getMsg(rntMsg));
							dispUtil.showErrMsg(errBuf.toString());
							isOk = false;
							return isOk;
						}
						else{
							rntMsg = ValChkUtil.chkUsrIntStrVal(0, 1000000, carVO.getBuy_mldg());
							if(rntMsg != 0){
								errBuf.append(getString(R.string.lbl_error));
								errBuf.append("[");
								errBuf.append(getString(R.string.lbl_buy_mldg_opt));
								errBuf.append("]");
								errBuf.append(this.getMsg(rntMsg));
								dispUtil.showErrMsg(errBuf.toString());
								isOk = false;
								return isOk;
							}
						}
					}
				}
			}
		}
		
		// Reached only when every check returned 0.
		return isOk;
	}
	
	/**
	 * Maps result codes 1 to 4 to their message resources; any other code gives an empty string,
	 * so the error text ends after the bracketed field label.
	 */
	private String getMsg(int errCase){
		String msg = "";
		switch(errCase){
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
}
