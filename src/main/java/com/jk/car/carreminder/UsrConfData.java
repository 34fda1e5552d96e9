/*
 * Edits one registered car. onCreate reads the user id, selected car sequence, date format and
 * unit codes from the CarRmd preferences, and doBizLogic then loads that car and the user's plate
 * list through CarInfoBiz to fill the form and spinner. Saving collects the fields into a TbCarVO,
 * validates them in a fixed order that stops at the first error, updates the car, records a
 * changed odometer reading and reloads. Choosing another plate or deleting the car writes a new
 * prop_seq to the preferences and starts a fresh copy of this screen, which rereads it. A picked
 * image is copied into internal storage, and the file it replaces is deleted only after a save.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.util.RealPathUtil;
import com.jk.car.carreminder.util.ValChkUtil;
import com.jk.car.carreminder.util.WebImgUtil;
import com.jk.car.carreminder.view.DecimalTxtWatch;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.vo.CarInfoVO;
import com.jk.car.carreminder.vo.CarMldgVO;
import com.jk.car.carreminder.vo.TbCarVO;
import com.jk.car.carreminder.vo.UsrVO;
import com.jk.car.util.ui.CarSpinAdapter;
import com.jk.car.util.ui.LabelVO;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Car Info Update
 *
 */
public class UsrConfData extends Activity {

    /**
     * Request code passed to startActivityForResult by the image click listener and matched in
     * onActivityResult.
     */
    private static final int SELECT_PICTURE = 1;

    // DB
    private int propSeq = 0;
    private String usrId = null;
    private String dtFmt = null;
    private String volStr = null;
    private String lenStr = null;
    private String curStr = null;
    /**
     * Plates of the user's cars as loaded by doBizLogic. Each codeValue is a prop_seq in string
     * form, used by the spinner, by the selection loop in setDisp1 and by doRemoveData to pick the
     * next car.
     */
    List<LabelVO> pltList = null;
    /**
     * Display resolution factor read from the preferences and passed on to CarSpinAdapter.
     */
    float rsolVal = 1;

    // UI
    private String selectedImagePath = null;
    EditText dtInput;
    Calendar myCalendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener date = null;
    String filemanagerstring = null;
    DispUtils dispUtil = null;
    /**
     * Image path as loaded from the database. onActivityResult never deletes this file, and doSave
     * removes it once a different image has been saved.
     */
    String orgImg = null;
    /**
     * Odometer value as loaded, compared in doSave to decide whether a new mileage record is
     * added.
     */
    int orgMldg = 0;

    // spinner
    AdapterView.OnItemSelectedListener spinSelect = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Spinner spin = (Spinner) findViewById(R.id.wrk_opt_cd);
            LabelVO lblVO = (LabelVO) spin.getSelectedItem();

            // Selecting the current car's entry, as setDisp1 does, leaves propSeq unchanged and
            // does nothing here. Only choosing a different plate stores it as prop_seq and
            // cur_plt_no and starts a new instance of this screen, whose onCreate reads the new
            // value.
            if (propSeq != Integer.parseInt(lblVO.getCodeValue())) {
                propSeq = Integer.parseInt(lblVO.getCodeValue());

                SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);
                SharedPreferences.Editor editor = shp.edit();
                editor.putString("prop_seq", lblVO.getCodeValue());
                editor.putString("cur_plt_no", lblVO.getTxtLabel());
                editor.commit();

                Intent newCtnt = new Intent(getApplicationContext(), UsrConfData.class);
                startActivity(newCtnt);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usr_conf_data);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);

        usrId = shp.getString("usr_id", null);
        // The sequence is stored as a string, and a missing entry parses as -1.
        propSeq = Integer.parseInt(shp.getString("prop_seq", "-1"));
        dtFmt = shp.getString("dt_fmt", null);
        volStr = shp.getString("vol_cd", null);
        lenStr = shp.getString("len_cd", null);
        curStr = shp.getString("cur_cd", null);
        // The resolution is also stored as a string. The default "1f" parses to 1.0 because
        // Float.parseFloat accepts a trailing float suffix.
        rsolVal = Float.parseFloat(shp.getString("disp_resol", "1f"));

        // Initiate the progress dialog
        dispUtil = new DispUtils(this);

        // Watchers and listeners are attached before doBizLogic fills the form, so the loaded
        // mileage text passes through DecimalTxtWatch. The spinner's initial selection also
        // reaches spinSelect, where the propSeq comparison keeps it from restarting the screen.
        initConfig();
        setViewEvent();

        // doBizlogic
        doBizLogic();
    }

    private void initConfig() {
        // mileage
        EditText curMldgEdt = (EditText) findViewById(R.id.txt_mldg);
        // getInputVal strips commas from these three fields before validation, so grouping in the
        // text does not reach the integer checks.
        curMldgEdt.addTextChangedListener(new DecimalTxtWatch());

        EditText perMldgEdt = (EditText) findViewById(R.id.txt_per_mldg);
        perMldgEdt.addTextChangedListener(new DecimalTxtWatch());

        EditText buyMldgEdt = (EditText) findViewById(R.id.txt_buy_mldg);
        buyMldgEdt.addTextChangedListener(new DecimalTxtWatch());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.usr_conf_data, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean isOk = false;

        if (item.getItemId() == android.R.id.home) {
            goToFmPage();
            isOk = true;
        } else {

            // Save and delete do their work here, but the return value still comes from the
            // superclass, not from this branch.
            if (id == R.id.action_add) {
                doSave();
            } else if (id == R.id.action_del_btn) {
                // dialog
                doRemove();
            }
            isOk = super.onOptionsItemSelected(item);
        }

        return isOk;
    }

    private void setViewEvent() {

        ((ImageView) findViewById(R.id.view_car_img)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Below API 19 an ACTION_GET_CONTENT chooser is used; from 19 on,
                // ACTION_OPEN_DOCUMENT is used. Both results arrive in onActivityResult under
                // SELECT_PICTURE.
                if (Build.VERSION.SDK_INT < 19) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
                } else {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    startActivityForResult(intent, SELECT_PICTURE);
                }
            }
        });

        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is zero-based like Calendar.MONTH, so it is stored unchanged.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };

        dtInput = (EditText) findViewById(R.id.txt_buy_date);
        dtInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on myCalendar's date, which starts as the current date and then
                // keeps the last picked date, not the buy date loaded from the database.
                new DatePickerDialog(UsrConfData.this,
                        android.R.style.Theme_DeviceDefault_Dialog_Alert, date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        Spinner spin = (Spinner) findViewById(R.id.wrk_opt_cd);
        spin.setOnItemSelectedListener(spinSelect);

        // AD
        // 1) Initialize the AdView
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void updateLabel() {
        // The label uses the user's dt_fmt pattern, and getInputVal converts it back to yyyy-MM-dd
        // with the same pattern. Locale.US keeps month names and digits independent of the device
        // locale.
        SimpleDateFormat sdf = new SimpleDateFormat(dtFmt, Locale.US);
        dtInput.setText(sdf.format(myCalendar.getTime()));
    }

    private void goToFmPage() {
        // to main
        Intent mtncItnd = new Intent(this, UsrConfGen.class);
        mtncItnd.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(mtncItnd);

    }

    /**
     * Queries with prop_tp "C" and cur_flg "Y" for the current propSeq: searchCarInfo returns this
     * car and searchMainDisp the plate list. doSave calls this again to reload, which resets
     * orgImg and orgMldg to the stored values. Any exception is only logged, and the form keeps
     * its previous content.
     */
    private void doBizLogic() {
        try {
            // set value
            UsrVO usrVO = new UsrVO();
            usrVO.setUsr_id(usrId);
            usrVO.setDt_fmt(dtFmt);
            usrVO.setVol_cd(volStr);
            usrVO.setLang_cd(lenStr);
            usrVO.setCur_cd(curStr);

            // Biz
            CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(this));

            HashMap<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("usr_id", usrVO.getUsr_id());
            paramMap.put("prop_tp", "C");
            paramMap.put("prop_seq", Integer.toString(propSeq));
            paramMap.put("cur_flg", "Y");

            // get car info
            CarInfoVO infoVO = carBiz.searchCarInfo(paramMap);

            // get plate info
            pltList = carBiz.searchMainDisp(paramMap);

            // set main data
            setDisp1(infoVO, pltList);

        } catch (Exception exc) {
            Log.e("Error", exc.getMessage(), exc);
        }
    }

    /**
     * show car info on the screen.
     * 
     * @param infoVO
     * @param pltList
     * 
     * @throws Exception
     */
    private void setDisp1(CarInfoVO infoVO, List<LabelVO> pltList) throws Exception {
        // plate
        EditText editTxt = (EditText) findViewById(R.id.txt_plt);
        editTxt.setText(infoVO.getPlt_no());

        // cur_mileage
        EditText editTxt1 = (EditText) findViewById(R.id.txt_mldg);
        // The loaded odometer is kept in orgMldg so doSave can tell whether the user changed it.
        editTxt1.setText(Integer.toString(infoVO.getCur_mldg()));
        orgMldg = infoVO.getCur_mldg();

        // vin
        EditText editTxt2 = (EditText) findViewById(R.id.txt_vin);
        editTxt2.setText(infoVO.getVin_no());

        // The VIN title and field are made visible only when a VIN exists; otherwise they keep the
        // layout's visibility.
        if (infoVO.getVin_no() != null && !infoVO.getVin_no().isEmpty()) {
            ((TextView) findViewById(R.id.ttl_vin)).setVisibility(View.VISIBLE);
            editTxt2.setVisibility(View.VISIBLE);
        }

        // mileage per month
        EditText editTxt3 = (EditText) findViewById(R.id.txt_per_mldg);
        editTxt3.setText(Integer.toString(infoVO.getMldg_mon()));

        // buy_dt
        EditText editTxt4 = (EditText) findViewById(R.id.txt_buy_date);
        // Stored dates are yyyy-MM-dd and are shown in the user's format; getInputVal reverses the
        // conversion.
        editTxt4.setText(DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, infoVO.getBuy_dt()));

        // buy_mldg
        EditText editTxt5 = (EditText) findViewById(R.id.txt_buy_mldg);
        editTxt5.setText(infoVO.getBuy_mldg());

        // memo
        EditText editTxt6 = (EditText) findViewById(R.id.txt_memo);
        editTxt6.setText(infoVO.getMemo());

        // image
        selectedImagePath = infoVO.getImg_src();
        if (infoVO.getImg_src() != null && !infoVO.getImg_src().isEmpty()) {
            ImageView imgView = ((ImageView) findViewById(R.id.view_car_img));
            orgImg = infoVO.getImg_src();
            File f = new File(infoVO.getImg_src());

            // If the stored path's file no longer exists, the view keeps the layout's image.
            if (f.exists()) {
                WebImgUtil imgUtil = new WebImgUtil();
                imgView.setImageBitmap(imgUtil.decodeFile(f));
            }
        }

        // spinner
        Spinner spin = (Spinner) findViewById(R.id.wrk_opt_cd);
        CarSpinAdapter spinAdpt = new CarSpinAdapter(this,
                android.R.layout.simple_spinner_item, pltList, "DF", 15, rsolVal);
        spin.setAdapter(spinAdpt);
        // Selects the entry whose code equals propSeq. With no match, no selection is set here.
        for (int i = 0; i < pltList.size(); i++) {
            LabelVO tmpVO = pltList.get(i);

            if (propSeq == Integer.parseInt(tmpVO.getCodeValue())) {
                spin.setSelection(i);
                break;
            }
        }

    }

    /**
     * save car info to DB.
     * 
     */
    private void doSave() {
        // get input value
        TbCarVO carVO = getInputVal();

        // check
        if (checkInputVal(carVO) == true) {
            // registeration
            try {
                // BIZ
                dispUtil.runProgress();
                CarInfoBiz biz = new CarInfoBiz(new CarRgstDAO(this));
                biz.updateCarInf(carVO);

                // a changed odometer is recorded as CarMain's today's mileage is
                int curMldg = Integer.parseInt(carVO.getCur_mldg());
                if (curMldg != orgMldg) {
                    CarMldgVO mldgVO = new CarMldgVO();
                    mldgVO.setUsr_id(usrId);
                    mldgVO.setProp_seq(propSeq);
                    mldgVO.setMldg(curMldg);
                    mldgVO.setIn_tp("UI");
                    biz.addCurMldg(mldgVO);
                }

                // reload
                String savedImg = orgImg;
                doBizLogic();

                // image delete
                if (savedImg != null && selectedImagePath != null && !savedImg.equals(selectedImagePath)) {
                    File delFile = new File(savedImg);
                    delFile.delete();
                }

            } catch (Exception exc) {
                Log.e("Error", exc.getMessage(), exc);
            }
        }
    }

    /**
     * remove car information
     * 
     */
    private void doRemove() {
        try {
            // Deletion runs only from the positive button; the negative button just closes the
            // dialog.
            new AlertDialog.Builder(this, R.style.PROG_DIALOG)
                    .setMessage(getString(R.string.lbl_remove_con))
                    .setPositiveButton(getString(R.string.lbl_delete), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            try {
                                doRemoveData();
                            } catch (NumberFormatException e) {
                                Log.e("ERROR", e.toString());
                            } catch (Exception e) {
                                Log.e("ERROR", e.getMessage());
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.lbl_cancel), new DialogInterface.OnClickListener() {

                        /**
                         * cancel removal
                         */
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).show();
        } catch (Exception e1) {
            Log.e("ERROR", e1.toString());
        }
    }

    private void doRemoveData() {
        try {
            dispUtil.runProgress();
            String dfltPropSeq = null;
            String pltLbl = null;
            String delPropSeq = Integer.toString(propSeq);

            // Picks the first plate other than the one being deleted as the new default car. With
            // a single car, dfltPropSeq and pltLbl stay null.
            for (LabelVO tmpVO : pltList) {
                if (!delPropSeq.equals(tmpVO.getCodeValue())) {
                    dfltPropSeq = tmpVO.getCodeValue();
                    pltLbl = tmpVO.getTxtLabel();
                    break;
                }
            }

            CarInfoBiz biz = new CarInfoBiz(new CarRgstDAO(this));
            // removeCarInf receives that default sequence, which is null when no other car exists.
            biz.removeCarInf(usrId, delPropSeq, dfltPropSeq);

            // When this was the only car, the app goes to MdlYear. Otherwise the default car is
            // written to the preferences and this screen restarts on it.
            if (pltList.size() == 1) {
                // goto first
                Intent usrItnd = new Intent(getApplicationContext(), MdlYear.class);
                startActivity(usrItnd);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            } else {

                SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);
                SharedPreferences.Editor editor = shp.edit();
                editor.putString("prop_seq", dfltPropSeq);
                editor.putString("cur_plt_no", pltLbl);
                editor.commit();

                Intent newCtnt = new Intent(getApplicationContext(), UsrConfData.class);
                startActivity(newCtnt);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            }
            // the removed car's screen is closed
            finish();

        } catch (Exception exc) {
            Log.e("Error", exc.getMessage(), exc);
        }
    }

    /**
     * car master VO
     * 
     * @return
     */
    private TbCarVO getInputVal() {
        TbCarVO carVO = new TbCarVO();
        // user info
        carVO.setUsr_id(usrId);
        carVO.setProp_seq(Integer.toString(propSeq));

        // plate
        EditText editTxt = (EditText) findViewById(R.id.txt_plt);
        carVO.setPlt_no(editTxt.getText().toString());

        // cur_mileage
        EditText editTxt1 = (EditText) findViewById(R.id.txt_mldg);
        // Commas are removed, so a grouped value such as 12,345 is stored as 12345.
        carVO.setCur_mldg(editTxt1.getText().toString().replaceAll(",", ""));

        // vin
        EditText editTxt2 = (EditText) findViewById(R.id.txt_vin);
        carVO.setVin_no(editTxt2.getText().toString());

        // mileage per month
        EditText editTxt3 = (EditText) findViewById(R.id.txt_per_mldg);
        carVO.setMldg_mon(editTxt3.getText().toString().replaceAll(",", ""));

        // buy_dt
        EditText editTxt4 = (EditText) findViewById(R.id.txt_buy_date);
        String tmpVal = editTxt4.getText().toString();
        // An empty date field leaves buy_dt unset on the VO rather than converting an empty
        // string.
        if (tmpVal != null && !tmpVal.isEmpty()) {
            carVO.setBuy_dt(DateUtil.dtFmtChanger(dtFmt, "yyyy-MM-dd", tmpVal));
        }

        // buy_mldg
        EditText editTxt5 = (EditText) findViewById(R.id.txt_buy_mldg);
        carVO.setBuy_mldg(editTxt5.getText().toString().replaceAll(",", ""));

        // memo
        EditText editTxt6 = (EditText) findViewById(R.id.txt_memo);
        carVO.setMemo(editTxt6.getText().toString());

        // image
        if (selectedImagePath != null) {
            carVO.setImg_src(selectedImagePath); // image source
        }

        return carVO;
    }

    /**
     * input check
     * 
     * @param carVO
     * @return
     */
    private boolean checkInputVal(TbCarVO carVO) {
        // Checks run as a chain: plate, odometer, VIN, monthly mileage, buy date, buy mileage,
        // then memo. The first nonzero code from ValChkUtil shows one message and skips the rest.
        // The message is the error label, the field name in brackets, then the getMsg text. The
        // two numbers passed to each check are its bounds, for example 1 and 100 for the plate.
        boolean isOk = true;
        ValChkUtil.getInstance();

        int rntMsg = ValChkUtil.chkUsrVal(1, 100, carVO.getPlt_no());
        StringBuffer errBuf = new StringBuffer();

        if (rntMsg != 0) {

            errBuf.append(getString(R.string.lbl_error));
            errBuf.append("[");
            errBuf.append(getString(R.string.lbl_plt_nm));
            errBuf.append("]");
            errBuf.append(getMsg(rntMsg));

            dispUtil.showErrMsg(errBuf.toString());
            isOk = false;

        } else {
            // current mileage
            rntMsg = ValChkUtil.chkUsrIntStrVal(1, 1000000, carVO.getCur_mldg());

            if (rntMsg != 0) {

                errBuf.append(getString(R.string.lbl_error));
                errBuf.append("[");
                errBuf.append(getString(R.string.lbl_odometer));
                errBuf.append("]");
                errBuf.append(getMsg(rntMsg));

                dispUtil.showErrMsg(errBuf.toString());
                isOk = false;

            } else {
                // vin
                rntMsg = ValChkUtil.chkUsrVal(0, 35, carVO.getVin_no());

                if (rntMsg != 0) {

                    errBuf.append(getString(R.string.lbl_error));
                    errBuf.append("[");
                    errBuf.append(getString(R.string.lbl_vin));
                    errBuf.append("]");
                    errBuf.append(getMsg(rntMsg));

                    dispUtil.showErrMsg(errBuf.toString());
                    isOk = false;

                } else {
                    // mileage per mon
                    rntMsg = ValChkUtil.chkUsrIntStrVal(1, 1000000, carVO.getMldg_mon());

                    if (rntMsg != 0) {

                        errBuf.append(getString(R.string.lbl_error));
                        errBuf.append("[");
                        errBuf.append(getString(R.string.lbl_per_mon_mldg));
                        errBuf.append("]");
                        errBuf.append(getMsg(rntMsg));

                        dispUtil.showErrMsg(errBuf.toString());
                        isOk = false;

                    } else {
                        // buy dt
                        rntMsg = ValChkUtil.chkUsrVal(0, 10, carVO.getBuy_dt());

                        if (rntMsg != 0) {

                            errBuf.append(getString(R.string.lbl_error));
                            errBuf.append("[");
                            errBuf.append(getString(R.string.lbl_buy_dt_opt));
                            errBuf.append("]");
                            errBuf.append(getMsg(rntMsg));

                            dispUtil.showErrMsg(errBuf.toString());
                            isOk = false;

                        } else {

                            // buy mileage
                            rntMsg = ValChkUtil.chkUsrIntStrVal(0, 1000000, carVO.getBuy_mldg());

                            if (rntMsg != 0) {

                                errBuf.append(getString(R.string.lbl_error));
                                errBuf.append("[");
                                errBuf.append(getString(R.string.lbl_buy_mldg_opt));
                                errBuf.append("]");
                                errBuf.append(getMsg(rntMsg));

                                dispUtil.showErrMsg(errBuf.toString());
                                isOk = false;

                            } else {
                                // memo
                                rntMsg = ValChkUtil.chkUsrVal(0, 900, carVO.getMemo());

                                if (rntMsg != 0) {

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
                }
            }
        }
        return isOk;
    }

    /**
     * Select Picture
     * 
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or any other request code leaves the current image untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_PICTURE) {
                Uri selectedImageUri = data.getData();

                // OI FILE Manager
                filemanagerstring = selectedImageUri.getPath();

                // MEDIA GALLERY
                String tmpPath = null;
                Uri tmpUri = data.getData();

                // Authorities containing "com.android" go through the API 19 resolver and all
                // others through the 11-to-18 one. If the resolver returns null, nothing below
                // runs.
                if (tmpUri.getAuthority() != null && tmpUri.getAuthority().indexOf("com.android") != -1) {
                    tmpPath = RealPathUtil.getRealPathFromURI_API19(this, tmpUri);
                } else {
                    tmpPath = RealPathUtil.getRealPathFromURI_API11to18(this, tmpUri);
                }

                if (tmpPath != null) {
                    // check exists: an earlier unsaved pick is removed, the stored image only on save
                    if (selectedImagePath != null && !selectedImagePath.isEmpty() && !selectedImagePath.equals(orgImg)) {
                        File tmpFile = new File(selectedImagePath);
                        tmpFile.delete();
                    }

                    StringBuffer fileNm = new StringBuffer();
                    // The copy is named by the current time as yyMMddHHmmss plus the source
                    // extension: twelve digits followed by, for example, ".jpg" (nothing without one).
                    fileNm.append(DateUtil.getTodayStr("yyMMddHHmmss"));
                    int extPos = tmpPath.lastIndexOf(".");
                    fileNm.append(extPos < 0 ? "" : tmpPath.substring(extPos));

                    WebImgUtil imgUtil = new WebImgUtil();

                    // The picked image is decoded and saved under the new name, and
                    // selectedImagePath now points at this copy, which the next save stores.
                    this.selectedImagePath = imgUtil.saveImageToInternalStorage(this, fileNm.toString(),
                            imgUtil.decodeFile(new File(tmpPath)));

                    // set view
                    ImageView imageView = (ImageView) findViewById(R.id.view_car_img);
                    // The preview is decoded from the internal copy, not from the source file.
                    imageView.setImageBitmap(imgUtil.decodeFile(new File(selectedImagePath)));
                }
            }
        }
    }

    /**
     * Maps ValChkUtil result codes 1 to 4 to their message strings. Any other code gives an empty
     * string, so the error shows only the label and field name.
     */
    private String getMsg(int errCase) {
        String rntStr = "";

        switch (errCase) {
        case 1:
            rntStr = getString(R.string.lbl_err_msg_1);
            break;
        case 2:
            rntStr = getString(R.string.lbl_err_msg_2);
            break;
        case 3:
            rntStr = getString(R.string.lbl_err_msg_3);
            break;
        case 4:
            rntStr = getString(R.string.lbl_err_msg_4);
            break;
        default:
            break;
        }
        return rntStr;
    }

}
