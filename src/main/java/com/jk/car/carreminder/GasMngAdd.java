/*
 * Drives a single-screen form for adding, editing or deleting one fuel purchase record. onCreate
 * reads preferences and intent extras, doInitConf wires the fields, watchers, spinners and date
 * picker, and then either doSearch loads an existing record or the date and mileage are
 * pre-filled. While the user types, the rate and volume watchers keep the amount field at rate
 * times volume. Save and delete both gather the screen into a TbGasLogVO through getInputVal and
 * run checkInputVal, which stops at the first failing field, before calling CarInfoBiz. doCalcMpg
 * derives fuel economy from the distance since the previous mileage divided by the volume.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.util.ValChkUtil;
import com.jk.car.carreminder.view.DecimalTxtWatch;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.vo.TbGasLogVO;
import com.jk.car.util.ui.CarSpinAdapter;
import com.jk.car.util.ui.LabelVO;
import com.jk.car.util.ui.StringUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class GasMngAdd extends Activity {

    /**
     * Backs the date picker: it starts at the current time, onDateSet overwrites its year, month
     * and day, and updateLabel formats it into the date field.
     */
    Calendar myCalendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener date = null;
    DispUtils dispUtil = null;
    /**
     * Display scaling factor taken from the disp_resol preference; it defaults to 1 and is passed
     * to both spinner adapters.
     */
    float rsolVal = 1.0f;
    boolean isBegin = true;
    /**
     * Chooses what goToFmPage does: save and delete set it so the list screen is started, while
     * close leaves it false so the activity just finishes.
     */
    boolean isRefresh = false;
    String usrId = null;
    String propSeq = null;
    /**
     * Mileage from the cur_mldg preference, formatted with the #,##0 pattern; it pre-fills a new
     * entry and acts as the placeholder text the mileage focus listener clears and restores.
     */
    String curMldg = null;
    String curMldgDt = null;
    /**
     * A non-null value means an existing record is being edited; null means a new entry.
     */
    String gasSeq = null;
    /**
     * Display date pattern from the caller; dates are converted between it and yyyy-MM-dd for
     * storage.
     */
    String dtFmt = null;
    String volLblStr = null;
    String volCd = null;
    String mpgTp = null;
    EditText gasRateEdt = null;
    EditText gasVolEdt = null;
    EditText gasAmtEdt = null;
    EditText gasDtEdt = null;
    EditText gasMldgEdt = null;
    EditText gasMpgEdt = null;
    EditText gasMemoEdt = null;
    Spinner spin = null;

    /**
     * Loads settings and caller extras first, because doInitConf reads volCd and mpgTp and
     * doSearch reads the ids and dtFmt.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gas_mng_add);

        // Stretches the window to the full screen width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        dispUtil = new DispUtils(GasMngAdd.this);
        // Disp Resolution
        SharedPreferences preferences = getSharedPreferences("CarRmd", MODE_PRIVATE);
        // Float.parseFloat accepts a trailing f, so the default "1f" parses to 1.0.
        rsolVal = Float.parseFloat(preferences.getString("disp_resol", "1f"));
        volCd = preferences.getString("vol_cd", "Gallon");
        mpgTp = preferences.getString("mpg_tp", null);
        curMldg = StringUtil.doMoneyFormat("#,##0", preferences.getString("cur_mldg", "0"));

        Intent mtncItnd = getIntent();
        usrId = mtncItnd.getStringExtra("usr_id");
        propSeq = mtncItnd.getStringExtra("prop_seq");
        gasSeq = mtncItnd.getStringExtra("gas_seq");
        curMldgDt = mtncItnd.getStringExtra("curMldgDt");
        dtFmt = mtncItnd.getStringExtra("dtFmt");

        // Mtnc Setup
        doInitConf();

        // Editing loads the stored record; a new entry only gets the caller's date and the saved
        // mileage.
        if (gasSeq != null) {
            doSearch();
        } else {
            gasDtEdt.setText(curMldgDt);
            gasMldgEdt.setText(curMldg);
        }

    }

    /**
     * Must run before doSearch, which writes into the fields found here and reads the spinner
     * adapters that setOptCd installs.
     */
    private void doInitConf() {
        spin = (Spinner) findViewById(R.id.gas_tp_cd);

        gasRateEdt = (EditText) findViewById(R.id.gas_rate);
        // The rate keeps two decimals, and each change recomputes the amount.
        gasRateEdt.addTextChangedListener(txtWatcher);

        gasVolEdt = (EditText) findViewById(R.id.gas_vol);
        // The volume keeps three decimals, and it also recomputes the amount.
        gasVolEdt.addTextChangedListener(threeWatcher);

        gasAmtEdt = (EditText) findViewById(R.id.gas_amt);
        // The amount only gets formatting, so editing it by hand does not change rate or volume.
        gasAmtEdt.addTextChangedListener(new DecimalTxtWatch(2));

        gasDtEdt = (EditText) findViewById(R.id.gas_dt);
        gasMldgEdt = (EditText) findViewById(R.id.gas_mldg);
        // The mileage watcher is built with no argument, unlike the decimal fields.
        gasMldgEdt.addTextChangedListener(new DecimalTxtWatch());

        gasMpgEdt = (EditText) findViewById(R.id.gas_mpg);
        gasMpgEdt.addTextChangedListener(new DecimalTxtWatch(2));

        gasMemoEdt = (EditText) findViewById(R.id.gas_memo);

        // The volume label (also used in the check messages) is the layout's gallon string; a
        // volume unit other than "Gallon" switches it to the litre string.
        volLblStr = getString(R.string.lbl_vol);
        if (!volCd.equals("Gallon")) {
            volLblStr = getString(R.string.lbl_lit);
            TextView txtView = (TextView) findViewById(R.id.lbl_gas_vol);
            txtView.setText(volLblStr);
        }

        // A K setting switches the economy label and the calculate button text to the
        // per-kilometre strings.
        if (mpgTp.equals("K")) {
            TextView mpgLbl = (TextView) findViewById(R.id.lbl_cur_mpg);
            mpgLbl.setText(getText(R.string.lbl_mpg_km));
            TextView mpgLbl1 = (TextView) findViewById(R.id.imageButton2);
            mpgLbl1.setText(getText(R.string.lbl_mpg_km_calc));
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hide the soft keypad when acivity starts up
        imm.hideSoftInputFromWindow(this.gasDtEdt.getWindowToken(), 0);

        // Stores the picked date in myCalendar and refreshes the field text.
        date = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
        // Date Watch
        gasDtEdt.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                new DatePickerDialog(GasMngAdd.this, android.R.style.Theme_DeviceDefault_Dialog_Alert, date, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Treats the saved mileage as placeholder text. If curMldg is "12,345", focusing a field
        // that shows "12,345" empties it, and leaving it blank puts "12,345" back; any other value
        // is left as typed.
        gasMldgEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        if (curMldg.equals(gasMldgEdt.getText().toString())) {
                            gasMldgEdt.setText("");
                        }
                    } else {
                        if (gasMldgEdt.getText().toString().equals("")) {
                            gasMldgEdt.setText(curMldg);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions are only logged, so focus handling never interrupts input.
                    Log.e("Error", e.getMessage(), e);
                }
            }
        });

        // OPT_CD Setup
        setOptCd();

        // The delete button appears only for a non-empty record id, so new entries cannot be
        // deleted.
        if (gasSeq != null && !gasSeq.isEmpty()) {
            Button btn = (Button) findViewById(R.id.btn_delete);
            btn.setVisibility(View.VISIBLE);
        }
        // Ads
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Uses Locale.US so the date text follows the caller's pattern rather than the device
     * language.
     */
    private void updateLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat(dtFmt, Locale.US);
        gasDtEdt.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Rate watcher. Calling s.replace fires afterTextChanged again, and isEdiging makes that
     * nested call return at once. The amount is rate times volume at scale 2 with HALF_UP: rate
     * 3.45 and volume 10.125 give 34.93125, shown as 34.93. If either field is empty the amount is
     * 0.00.
     */
    TextWatcher txtWatcher = new TextWatcher() {
        boolean isEdiging;
        int decPoint = 2;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isEdiging)
                return;
            isEdiging = true;
            String str = s.toString();
            // Rewrites the edited text in the money format with decPoint decimals.
            s.replace(0, s.length(), StringUtil.doMoneyFmt(str, decPoint));

            str = gasRateEdt.getText().toString();
            // Starts at zero so an empty rate or volume still yields an amount of 0.00.
            BigDecimal amt = new BigDecimal("0");

            if (str != null && !str.isEmpty()) {
                String volTxt = gasVolEdt.getText().toString();

                if (volTxt != null && !volTxt.isEmpty()) {
                    // Grouping commas are stripped because BigDecimal cannot parse them.
                    str = str.replaceAll(",", "");
                    volTxt = volTxt.replaceAll(",", "");
                    BigDecimal rate = new BigDecimal(str);
                    BigDecimal vol = new BigDecimal(volTxt);
                    amt = rate.multiply(vol);
                }
            }
            amt = amt.setScale(2, RoundingMode.HALF_UP);
            // Writing the amount triggers only the amount field's own watcher, so the rate and
            // volume fields are not touched again.
            gasAmtEdt.setText(amt.toString());
            isEdiging = false;
        }
    };

    /**
     * Volume watcher: the same flow as the rate watcher but formatting to three decimals, so
     * editing either field refreshes the amount.
     */
    TextWatcher threeWatcher = new TextWatcher() {
        boolean isEdiging;
        int decPoint = 3;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isEdiging)
                return;
            isEdiging = true;
            String str = s.toString();
            s.replace(0, s.length(), StringUtil.doMoneyFmt(str, decPoint));

            str = gasRateEdt.getText().toString();
            BigDecimal amt = new BigDecimal("0");

            if (str != null && !str.isEmpty()) {
                String volTxt = gasVolEdt.getText().toString();

                if (volTxt != null && !volTxt.isEmpty()) {
                    str = str.replaceAll(",", "");
                    volTxt = volTxt.replaceAll(",", "");
                    BigDecimal rate = new BigDecimal(str);
                    BigDecimal vol = new BigDecimal(volTxt);
                    amt = rate.multiply(vol);
                }
            }
            amt = amt.setScale(2, RoundingMode.HALF_UP);
            gasAmtEdt.setText(amt.toString());
            isEdiging = false;
        }
    };

    /**
     * The delete menu item is shown only when editing a stored record.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.gas_mng_add, menu);

        if (gasSeq != null) {
            MenuItem item = menu.findItem(R.id.mtnc_del_btn);
            item.setVisible(true);
        }

        return true;
    }

    /**
     * Home goes through goToFmPage, and items not matched here fall back to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean rtnYn = true;
        if (item.getItemId() == android.R.id.home) {
            goToFmPage();
        } else if (item.getItemId() == R.id.mtnc_add_save_btn) {

        } else if (item.getItemId() == R.id.mtnc_del_btn) {

        } else {
            rtnYn = super.onOptionsItemSelected(item);
        }

        return rtnYn;
    }

    /**
     * Takes a View so it can serve as a click handler. Validation runs before the progress
     * indicator starts. addGasLog returns the new current mileage or null, and a non-null value is
     * saved as cur_mldg so the next new entry starts from it. On an exception the error is only
     * logged and the screen stays open.
     */
    public void doAddGas(View view) {
        TbGasLogVO gasVO = getInputVal();
        if (checkInputVal(gasVO)) {
            try {
                dispUtil.runProgress();

                CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(GasMngAdd.this));
                String newCurMldg = carBiz.addGasLog(gasVO);

                if (newCurMldg != null) {
                    // Set currMldg
                    SharedPreferences shp = getSharedPreferences("CarRmd", Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = shp.edit();
                    editor.putString("cur_mldg", newCurMldg);
                    // commit writes synchronously, so the value is stored before the list screen
                    // is started.
                    editor.commit();
                }
                // Makes goToFmPage start the list screen instead of just finishing.
                isRefresh = true;

                goToFmPage();
            } catch (Exception e) {
                Log.e("ERROR", e.toString());
            }
        }
    }

    /**
     * Runs the same full validation as saving, so a record whose fields fail any check cannot be
     * deleted.
     */
    public void doDelGas(View view) {
        TbGasLogVO gasVO = getInputVal();
        if (checkInputVal(gasVO)) {
            try {
                dispUtil.runProgress();

                CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(GasMngAdd.this));
                carBiz.removeGasLog(gasVO);

                isRefresh = true;
                goToFmPage();
            } catch (Exception e) {
                Log.e("ERROR", e.toString());
            }
        }
    }

    /**
     * After a save or delete it starts GasMng; otherwise it finishes and returns to the previous
     * screen.
     */
    private void goToFmPage() {
        try {
            if (isRefresh) {
                Intent mtncItnd = new Intent(GasMngAdd.this, GasMng.class);
                startActivity(mtncItnd);
            } else {
                finish();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    /**
     * Fills the fuel type spinner from code group GT, passing the empty-selection label, and fills
     * the payment spinner from the payment_list string array.
     */
    private void setOptCd() {
        try {
            CarInfoBiz biz = new CarInfoBiz(new CarRgstDAO(GasMngAdd.this));
            List<LabelVO> tpList = biz.searchCodeDtlList("GT", getString(R.string.lbl_select_empty));

            CarSpinAdapter spinAdpt = new CarSpinAdapter(GasMngAdd.this, android.R.layout.simple_spinner_item, tpList, "DI", 16, rsolVal);

            spin.setAdapter(spinAdpt);

            List<LabelVO> payLst = new ArrayList<LabelVO>();
            String[] payArr = getResources().getStringArray(R.array.payment_list);

            for (int i = 0; i < payArr.length; i++) {
                // Payment codes are the array positions as strings ("0", "1", ...), so stored
                // pay_tp values depend on the array's order.
                payLst.add(new LabelVO(Integer.toString(i), payArr[i]));
            }

            CarSpinAdapter payAdpt = new CarSpinAdapter(GasMngAdd.this, android.R.layout.simple_spinner_item, payLst, "DI", 16, rsolVal);

            Spinner payTp = (Spinner) findViewById(R.id.pay_tp);
            payTp.setAdapter(payAdpt);

        } catch (Exception e) {
            Log.e("ERROR", e.toString());
        }

    }

    /**
     * Looks up the record by usr_id, prop_seq and gas_seq and copies each result into the fields,
     * so with several rows the last one wins and an empty list leaves the form blank.
     */
    private void doSearch() {
        try {
            HashMap paramMap = new HashMap();
            paramMap.put("usr_id", usrId);
            paramMap.put("prop_seq", propSeq);
            paramMap.put("gas_seq", gasSeq);

            CarInfoBiz biz = new CarInfoBiz(new CarRgstDAO(GasMngAdd.this));
            List<TbGasLogVO> hisList = biz.searchGasLogList(paramMap);

            for (TbGasLogVO gasVO : hisList) {
                if (gasVO.getGas_rate() != null && !gasVO.getGas_rate().isEmpty()) {
                    // Missing values are shown as zeros: two places for rate, amount and economy,
                    // three for volume.
                    gasRateEdt.setText(StringUtil.doMoneyFormat("###0.00", gasVO.getGas_rate()));
                } else {
                    gasRateEdt.setText("0.00");
                }

                if (gasVO.getGas_vol() != null && !gasVO.getGas_vol().isEmpty()) {
                    gasVolEdt.setText(StringUtil.doMoneyFormat("###0.00#", gasVO.getGas_vol()));
                } else {
                    gasVolEdt.setText("0.000");
                }

                if (gasVO.getGas_amt() != null && !gasVO.getGas_amt().isEmpty()) {
                    gasAmtEdt.setText(StringUtil.doMoneyFormat("###0.00", gasVO.getGas_amt()));
                } else {
                    gasAmtEdt.setText("0.00");
                }

                // An economy value of exactly zero is shown as 0.00 instead of being formatted.
                if (gasVO.getGas_mpg() == 0) {
                    gasMpgEdt.setText("0.00");
                } else {
                    gasMpgEdt.setText(StringUtil.doMoneyFormat("###0.00", Double.toString(gasVO.getGas_mpg())));
                }

                // Stored dates are yyyy-MM-dd and are converted to the display pattern.
                gasDtEdt.setText(DateUtil.dtFmtChanger("yyyy-MM-dd", dtFmt, gasVO.getGas_dt()));
                gasMldgEdt.setText(Integer.toString(gasVO.getGas_mldg()));
                gasMemoEdt.setText(gasVO.getGas_memo());

                CarSpinAdapter spinAdpt = (CarSpinAdapter) spin.getAdapter();
                // Each spinner is moved to the position of the stored code in its adapter.
                spin.setSelection(spinAdpt.getPosition(gasVO.getGas_tp()));

                Spinner payTpSpin = (Spinner) findViewById(R.id.pay_tp);
                CarSpinAdapter payTpAdpt = (CarSpinAdapter) payTpSpin.getAdapter();
                payTpSpin.setSelection(payTpAdpt.getPosition(gasVO.getPay_tp()));
            }

            if (isBegin) {
                isBegin = false;
            }
        } catch (Exception e) {
            Log.e("ERROR", e.toString());
        }
    }

    /**
     * Screen에서 입력된 값을 Get하는 메소드
     * 
     * @return VO
     */
    private TbGasLogVO getInputVal() {
        // Copies the screen into a new value object. Grouping commas are removed from the numeric
        // text, and empty rate, volume and amount strings are kept as empty strings for
        // checkInputVal to judge.
        TbGasLogVO gasVO = new TbGasLogVO();
        gasVO.setUsr_id(usrId);
        gasVO.setProp_seq(Integer.parseInt(propSeq));

        if (gasSeq != null) {
            gasVO.setGas_seq(Integer.parseInt(gasSeq));
        }

        gasVO.setGas_rate(gasRateEdt.getText().toString());
        if (!gasVO.getGas_rate().isEmpty()) {
            gasVO.setGas_rate(gasVO.getGas_rate().replaceAll(",", ""));
        }

        gasVO.setGas_vol(gasVolEdt.getText().toString());
        if (!gasVO.getGas_vol().isEmpty()) {
            gasVO.setGas_vol(gasVO.getGas_vol().replaceAll(",", ""));
        }

        gasVO.setGas_amt(gasAmtEdt.getText().toString());
        if (!gasVO.getGas_amt().isEmpty()) {
            gasVO.setGas_amt(gasVO.getGas_amt().replaceAll(",", ""));
        }

        String tmpVal = gasDtEdt.getText().toString();
        if (tmpVal != null && !tmpVal.isEmpty()) {
            // The date is converted back to yyyy-MM-dd only when present; otherwise gas_dt stays
            // unset and the date check handles it.
            gasVO.setGas_dt(DateUtil.dtFmtChanger(dtFmt, "yyyy-MM-dd", tmpVal));
        }

        String curMldg = gasMldgEdt.getText().toString();

        // An empty mileage becomes 0, which is below the lower bound of 1 in the mileage check.
        if (curMldg != null && curMldg.isEmpty()) {
            curMldg = "0";
        }
        gasVO.setGas_mldg(Integer.parseInt(curMldg.replaceAll(",", "")));

        String mpg = gasMpgEdt.getText().toString();

        // An empty economy field leaves gas_mpg at its default.
        if (mpg != null && !mpg.isEmpty()) {
            gasVO.setGas_mpg(Double.parseDouble(mpg.replaceAll(",", "")));
        }

        gasVO.setGas_memo(gasMemoEdt.getText().toString());

        // Spinner selections supply their code values, not the labels shown.
        LabelVO lblVO = (LabelVO) spin.getSelectedItem();
        if (lblVO != null) {
            gasVO.setGas_tp(lblVO.getCodeValue());
        }

        Spinner paySpin = (Spinner) findViewById(R.id.pay_tp);
        LabelVO payLblVO = (LabelVO) paySpin.getSelectedItem();
        if (payLblVO != null) {
            gasVO.setPay_tp(payLblVO.getCodeValue());
        }

        return gasVO;
    }

    /**
     * Screen에서 입력된 Valuation 체크하는 메소드
     */
    private boolean checkInputVal(TbGasLogVO gasVO) {
        // Checks in a fixed order (rate, volume, amount, date, mileage, economy, memo, type). Only
        // the first failure is reported, as the error label, the field name in brackets and the
        // getMsg text, and then false is returned.
        boolean isOk = true;
        ValChkUtil.getInstance();
        StringBuffer errBuf = new StringBuffer();

        int rntMsg = ValChkUtil.chkUsrVal(0, 9999999, gasVO.getGas_rate());
        if (rntMsg != 0) {
            errBuf.append(getString(R.string.lbl_error));
            errBuf.append("[");
            errBuf.append(getString(R.string.lbl_prc));
            errBuf.append("]");
            errBuf.append(getMsg(rntMsg));
            dispUtil.showErrMsg(errBuf.toString());
            isOk = false;
        } else {
            rntMsg = ValChkUtil.chkUsrVal(0, 9999999, gasVO.getGas_vol());
            if (rntMsg != 0) {
                errBuf.append(getString(R.string.lbl_error));
                errBuf.append("[");
                errBuf.append(volLblStr);
                errBuf.append("]");
                errBuf.append(getMsg(rntMsg));
                dispUtil.showErrMsg(errBuf.toString());
                isOk = false;
            } else {

                // The amount allows a larger upper bound than rate and volume, since it is their
                // product.
                rntMsg = ValChkUtil.chkUsrVal(0, 999999999, gasVO.getGas_amt());
                if (rntMsg != 0) {
                    errBuf.append(getString(R.string.lbl_error));
                    errBuf.append("[");
                    errBuf.append(getString(R.string.lbl_amount));
                    errBuf.append("]");
                    errBuf.append(getMsg(rntMsg));
                    dispUtil.showErrMsg(errBuf.toString());
                    isOk = false;
                } else {
                    // Check Date
                    rntMsg = ValChkUtil.chkUsrVal(10, 10, gasVO.getGas_dt());
                    if (rntMsg != 0) {
                        errBuf.append(getString(R.string.lbl_error));
                        errBuf.append("[");
                        errBuf.append(getString(R.string.lbl_dt));
                        errBuf.append("]");
                        errBuf.append(getMsg(rntMsg));
                        dispUtil.showErrMsg(errBuf.toString());
                        isOk = false;
                    } else {
                        // Check Current Mileage
                        rntMsg = ValChkUtil.chkUsrIntVal(1, 1000000, gasVO.getGas_mldg());
                        if (rntMsg != 0) {
                            errBuf.append(getString(R.string.lbl_error));
                            errBuf.append("[");
                            errBuf.append(getString(R.string.lbl_cur_mldg));
                            errBuf.append("]");
                            errBuf.append(getMsg(rntMsg));
                            dispUtil.showErrMsg(errBuf.toString());
                            isOk = false;
                        } else {
                            rntMsg = ValChkUtil.chkUsrDoubleVal(0, 999, gasVO.getGas_mpg());
                            if (rntMsg != 0) {
                                errBuf.append(getString(R.string.lbl_error));
                                errBuf.append("[");
                                errBuf.append(getString(R.string.lbl_mpg));
                                errBuf.append("]");
                                errBuf.append(getMsg(rntMsg));
                                dispUtil.showErrMsg(errBuf.toString());
                                isOk = false;
                            } else {
                                // Check Current Memo
                                rntMsg = ValChkUtil.chkUsrVal(0, 900, gasVO.getGas_memo());
                                if (rntMsg != 0) {
                                    errBuf.append(getString(R.string.lbl_error));
                                    errBuf.append("[");
                                    errBuf.append(getString(R.string.lbl_cur_memo));
                                    errBuf.append("]");
                                    errBuf.append(getMsg(rntMsg));
                                    dispUtil.showErrMsg(errBuf.toString());
                                    isOk = false;
                                } else {
                                    // Check Gas Type
                                    rntMsg = ValChkUtil.chkUsrVal(0, 100, gasVO.getGas_tp());
                                    if (rntMsg != 0) {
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

            }
        }

        return isOk;
    }

    /**
     * Validates the date, mileage and volume in turn, then fetches the previous mileage through
     * searchCalcMpg. Economy is the distance divided by the volume at scale 2 with HALF_UP:
     * mileage 12345 after 12000 with volume 10.5 gives 345 / 10.5 = 32.857..., shown as 32.86. Any
     * failed check sets the field to 0.00.
     */
    public void doCalcMpg(View view) {
        try {
            // Check Date
            String gasDt = "";

            String gasVol = gasVolEdt.getText().toString();

            String tmpVal = gasDtEdt.getText().toString();
            if (tmpVal != null && !tmpVal.isEmpty()) {
                gasDt = DateUtil.dtFmtChanger(dtFmt, "yyyy-MM-dd", tmpVal);
            }
            tmpVal = gasMldgEdt.getText().toString();
            if (tmpVal != null && tmpVal.isEmpty()) {
                tmpVal = "0";
            }

            // Commas are stripped before parsing, so "12,345" becomes 12345.
            int mldg = Integer.parseInt(tmpVal.replaceAll(",", ""));
            StringBuffer errBuf = new StringBuffer();
            boolean isOk = true;
            ValChkUtil.getInstance();
            int rntMsg = ValChkUtil.chkUsrVal(10, 10, gasDt);
            if (rntMsg != 0) {
                errBuf.append(getString(R.string.lbl_error));
                errBuf.append("[");
                errBuf.append(getString(R.string.lbl_dt));
                errBuf.append("]");
                errBuf.append(getMsg(rntMsg));
                dispUtil.showErrMsg(errBuf.toString());
                isOk = false;
            }

            if (isOk) {
                // Check Mileage
                rntMsg = ValChkUtil.chkUsrIntVal(1, 1000000, mldg);
                if (rntMsg != 0) {
                    errBuf.append(getString(R.string.lbl_error));
                    errBuf.append("[");
                    errBuf.append(getString(R.string.lbl_cur_mldg));
                    errBuf.append("]");
                    errBuf.append(getMsg(rntMsg));
                    dispUtil.showErrMsg(errBuf.toString());
                    isOk = false;
                }
            }

            if (isOk) {
                // Check gasVol
                if (gasVol == null || gasVol.isEmpty()) {
                    gasVol = "0";
                }
                // The volume is parsed straight from the field, and an empty field counts as 0,
                // below the lower bound of 1.
                rntMsg = ValChkUtil.chkUsrDoubleVal(1, 1000000, Double.parseDouble(gasVol));
                if (rntMsg != 0) {
                    errBuf.append(getString(R.string.lbl_error));
                    errBuf.append("[");
                    errBuf.append(volLblStr);
                    errBuf.append("]");
                    errBuf.append(getMsg(rntMsg));
                    dispUtil.showErrMsg(errBuf.toString());
                    isOk = false;
                }
            }

            if (isOk) {
                CarInfoBiz carBiz = new CarInfoBiz(new CarRgstDAO(GasMngAdd.this));
                String lstMldg = carBiz.searchCalcMpg(usrId, propSeq, Integer.toString(mldg));
                // An empty previous mileage takes the warning branch, so no division is attempted.
                if (lstMldg != null && lstMldg.isEmpty()) {
                    errBuf.append(getString(R.string.lbl_warning));
                    errBuf.append("[");
                    errBuf.append(getString(R.string.lbl_qty));
                    errBuf.append("]");
                    errBuf.append(getMsg(rntMsg));
                } else {
                    // Appending .00 gives both mileages scale 2 before the subtraction.
                    BigDecimal newMldgDec = new BigDecimal(Integer.toString(mldg) + ".00");
                    BigDecimal lstMldgDec = new BigDecimal(lstMldg + ".00");
                    BigDecimal volDec = new BigDecimal(gasVol);

                    newMldgDec = newMldgDec.subtract(lstMldgDec);
                    // The scale and rounding are passed explicitly so a non-terminating quotient
                    // such as 345 / 10.5 does not throw.
                    newMldgDec = newMldgDec.divide(volDec, 2, RoundingMode.HALF_UP);
                    gasMpgEdt.setText(newMldgDec.toString());
                }
            } else {
                gasMpgEdt.setText("0.00");
            }
        } catch (NumberFormatException e) {
            Log.e("NumberFormatException", e.toString());
        } catch (Exception e) {
            Log.e("ERROR", e.toString());
        }
    }

    /**
     * Close handler: isRefresh is still false unless a save or delete ran, so this normally just
     * finishes the screen.
     */
    public void doCls(View view) {
        try {
            goToFmPage();
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    /**
     * Maps validation codes 1 to 4 to their message strings; any other code gives an empty string,
     * leaving only the error label and the bracketed field name.
     */
    private String getMsg(int errCase) {
        String rtnMsg = "";
        switch (errCase) {
        case 1:
            rtnMsg = getString(R.string.lbl_err_msg_1);
            break;
        case 2:
            rtnMsg = getString(R.string.lbl_err_msg_2);
            break;
        case 3:
            rtnMsg = getString(R.string.lbl_err_msg_3);
            break;
        case 4:
            rtnMsg = getString(R.string.lbl_err_msg_4);
            break;
        }

        return rtnMsg;
    }
}
