/*
 * Turns a list of maintenance, fuel or expense records into CSV text and hands it to an e-mail app
 * as an attachment. getExpStr picks the report builder and file name from callBy. Each builder
 * starts from the header row made by getTtl and adds one quoted row per record. The finished text
 * goes to WebImgUtil.createCachedFile, and then goEmail attaches it by content URI. Payment and
 * category codes are stored as numeric strings and turned into labels by indexing string-array
 * resources.
 */
package com.jk.car.carreminder.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.jk.car.carreminder.R;
import com.jk.car.carreminder.vo.CarMtncVO;
import com.jk.car.carreminder.vo.TbGasLogVO;

import java.util.List;

/** Application Report Utility: builds CSV reports and sends them by e-mail */
public class AppRptUtil {

	/** quotation text */
	String quotStr = "\"";
	
	/** get Report File and Email  */
	public void getExpStr(Context ctxt, int callBy, int rtpTp, String[] ttlList, List valList) throws Exception {
		// All three stay null for a callBy other than 1, 2 or 3, so the check below skips both the
		// file and the e-mail.
		String rtnStr = null;
		String fileNm = null;
		String emlTtl = null;
		/* get Reference Label */
		if (callBy == 1) {
			fileNm = "Maintenance.csv";
			emlTtl = ctxt.getString(R.string.lbl_rpt_mtnc);
			// valList must hold CarMtncVO objects for callBy 1 and 3 and TbGasLogVO objects for 2,
			// because the builders cast every element and a mismatch throws ClassCastException.
			rtnStr = getMtncRpt(ctxt, rtpTp, getTtl(ttlList), valList);
		} else if (callBy == 2) {
			fileNm = "GasLog.csv";
			emlTtl = ctxt.getString(R.string.lbl_rpt_gas);
			rtnStr = getGasRpt(ctxt, rtpTp, getTtl(ttlList), valList);
		} else if (callBy == 3) {
			fileNm = "Expense.csv";
			emlTtl = ctxt.getString(R.string.lbl_rpt_exp);
			rtnStr = getExpRpt(ctxt, rtpTp, getTtl(ttlList), valList);
		}
		if (rtnStr != null) {
			// The file is written under fileNm first, since goEmail only names it in the
			// attachment URI and does not carry the text itself.
			WebImgUtil.createCachedFile(ctxt, fileNm, rtnStr);
			goEmail(ctxt, emlTtl, fileNm);		
		}
	}
	/** go Email */
	public void goEmail(Context ctxt, String emlTtl, String csvPath) {
		// The mailto: data set here is replaced when setType below clears the intent's data, so
		// the chooser matches apps on the message/rfc822 type.
		Intent email = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));     
		try {
			email.setType("message/rfc822");
			email.putExtra(Intent.EXTRA_EMAIL, "");
			email.putExtra(Intent.EXTRA_SUBJECT, emlTtl);
			email.putExtra(Intent.EXTRA_TEXT, "");
			email.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://" 
					+ "com.jk.car.carreminder.mail" + "/" + csvPath));
		} catch(Exception e) {
			e.printStackTrace();
		}
		try {
			// When no app handles the send intent, a toast is shown instead of letting
			// ActivityNotFoundException escape.
			ctxt.startActivity(Intent.createChooser(email, "Choose an email client from..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(ctxt, "No email client installed.", Toast.LENGTH_LONG).show();
		}
	}
	
	/** Get Title Sentence */	
	private String getTtl(String[] ttlList) {
		// Each title is wrapped in double quotes and the titles are joined by commas, e.g. {Date,
		// Cost} gives "Date","Cost". An empty array gives an empty header line.
		StringBuffer ttlStr = new StringBuffer();
		boolean isBegin = false;
		for (String ttlItem : ttlList) {
			if (isBegin) {
				ttlStr.append(",");
			} else {
				isBegin = true;
			}
			ttlStr.append(quotStr).append(ttlItem).append(quotStr);
		}
		return ttlStr.toString();
	}
	
	/** Get CSV Value: double quotes in user text are doubled, the standard CSV form inside a quoted field */
	private String getCsvVal(Object val) {
		// String.valueOf turns null into the text null. Quotes are doubled, e.g. a memo 12" rim
		// becomes 12"" rim.
		return String.valueOf(val).replace(quotStr, quotStr + quotStr);
	}
	
	/** Get Maintenance Sentence */	
	@SuppressWarnings("unchecked")
	private String getMtncRpt(Context ctxt, int rtpTp, String ttlStr, List valList) {
		// Slot 0 is blanked so that a pay_tp of 0 prints nothing in the payment column.
		String[] payArr = ctxt.getResources().getStringArray(R.array.payment_list);
		payArr[0] = "";		
		StringBuffer sbf = new StringBuffer(ttlStr);
		sbf.append("\n");
		int lstSize = valList.size();
		// Labels, work names and memos have their double quotes doubled; a null getter result is
		// appended as the text null.
		for (int i = 0; i < lstSize; i++) {
			CarMtncVO mtncVO = (CarMtncVO) valList.get(i);
			sbf.append(quotStr).append(getCsvVal(LabelUtil.getMtncLabel(ctxt, mtncVO.getMtnc_tp()))).append(quotStr);
			sbf.append(",").append(quotStr).append(mtncVO.getWrk_dt()).append(quotStr);
			sbf.append(",").append(quotStr).append(mtncVO.getWrk_mldg()).append(quotStr);
			sbf.append(",").append(quotStr).append(getCsvVal(mtncVO.getWrk_nm())).append(quotStr);
			sbf.append(",").append(quotStr).append(mtncVO.getWrk_prc()).append(quotStr);
			sbf.append(",").append(quotStr);
				if (mtncVO.getPay_tp() != null && !mtncVO.getPay_tp().isEmpty()) {
				// A pay_tp that is not a number throws NumberFormatException, and one past the
				// array's end throws ArrayIndexOutOfBoundsException; both propagate out of
				// getExpStr.
				sbf.append(payArr[Integer.parseInt(mtncVO.getPay_tp())]);
			}
			sbf.append(quotStr);
			sbf.append(",").append(quotStr).append(mtncVO.getDue_dt()).append(quotStr);
			sbf.append(",").append(quotStr).append(mtncVO.getDue_mldg()).append(quotStr);
			sbf.append(",").append(quotStr).append(getCsvVal(mtncVO.getMtnc_memo())).append(quotStr);
			sbf.append("\n");
		}
		return sbf.toString();
	}
	
	/** Get Gas Sentence */	
	@SuppressWarnings("unchecked")
	private String getGasRpt(Context ctxt, int rtpTp, String ttlStr, List valList) {
		// Rows are written as date, mileage, rate, volume, amount, payment, mpg and memo, so
		// ttlList should list its headers in that order.
		String[] payArr = ctxt.getResources().getStringArray(R.array.payment_list);
		payArr[0] = "";		
		StringBuffer sbf = new StringBuffer(ttlStr);
		sbf.append("\n");
		int lstSize = valList.size();
		for (int i = 0; i < lstSize; i++) {
			TbGasLogVO gasVO = (TbGasLogVO) valList.get(i);
			sbf.append(quotStr).append(gasVO.getGas_dt()).append(quotStr);
			sbf.append(",").append(quotStr).append(gasVO.getGas_mldg()).append(quotStr);
			sbf.append(",").append(quotStr).append(gasVO.getGas_rate()).append(quotStr);
			sbf.append(",").append(quotStr).append(gasVO.getGas_vol()).append(quotStr);
			sbf.append(",").append(quotStr).append(gasVO.getGas_amt()).append(quotStr);
			sbf.append(",").append(quotStr);
				if (gasVO.getPay_tp() != null && !gasVO.getPay_tp().isEmpty()) {
				sbf.append(payArr[Integer.parseInt(gasVO.getPay_tp())]);
			}
			sbf.append(quotStr);
			sbf.append(",").append(quotStr).append(gasVO.getGas_mpg()).append(quotStr);
			sbf.append(",").append(quotStr).append(getCsvVal(gasVO.getGas_memo())).append(quotStr);
			sbf.append("\n");
		}
		return sbf.toString();
	}	

	/** Get Cost Management Sentence */	
	@SuppressWarnings("unchecked")
	private String getExpRpt(Context ctxt, int rtpTp, String ttlStr, List valList) {
		String[] payArr = ctxt.getResources().getStringArray(R.array.payment_list);
		payArr[0] = "";		
		// Category codes in wrk_tp index pay_ctgry the same way payment codes index payment_list,
		// with slot 0 blanked.
		String[] tpArr = ctxt.getResources().getStringArray(R.array.pay_ctgry);
		tpArr[0] = "";
		StringBuffer sbf = new StringBuffer(ttlStr);
		sbf.append("\n");
		String gasLbl = ctxt.getString(R.string.lbl_gas_refuel);
		// isGas carries the choice made in the name column over to the category column of the same
		// row. It is reset there, so it never reaches the next record.
		boolean isGas = false;
		int lstSize = valList.size();
		for (int i = 0; i < lstSize; i++) {
			CarMtncVO mtncVO = (CarMtncVO) valList.get(i);
			sbf.append(quotStr).append(mtncVO.getWrk_dt()).append(quotStr);
			sbf.append(",").append(quotStr).append(mtncVO.getWrk_prc()).append(quotStr);
			sbf.append(",").append(quotStr);
			// For the name column, XP records always use their work name. Other records use the
			// work name when it is present, fall back to the refuel label for GAS, and otherwise
			// use the maintenance label.
			if (mtncVO.getMtnc_tp().equals("XP")) {
				sbf.append(getCsvVal(mtncVO.getWrk_nm()));
			} else if (mtncVO.getWrk_nm() != null && !mtncVO.getWrk_nm().isEmpty()) {
				sbf.append(getCsvVal(mtncVO.getWrk_nm()));
			} else if (mtncVO.getMtnc_tp().equals("GAS")) {
				sbf.append(gasLbl);
				isGas = true;
			} else {
				sbf.append(getCsvVal(LabelUtil.getMtncLabel(ctxt, mtncVO.getMtnc_tp())));
			}
			sbf.append(quotStr);
			sbf.append(",").append(quotStr).append(getCsvVal(mtncVO.getMtnc_memo())).append(quotStr);
			sbf.append(",").append(quotStr);
			// A GAS row with no work name also shows the refuel label as its category, so both
			// columns read gasLbl.
			if (isGas) {
				sbf.append(gasLbl);
				isGas = false;
			} else if (mtncVO.getWrk_tp() != null && !mtncVO.getWrk_tp().isEmpty()) {
				sbf.append(tpArr[Integer.parseInt(mtncVO.getWrk_tp())]);
			}
			sbf.append(quotStr);
			sbf.append(",").append(quotStr);
				if (mtncVO.getPay_tp() != null && !mtncVO.getPay_tp().isEmpty()) {
				sbf.append(payArr[Integer.parseInt(mtncVO.getPay_tp())]);
			}
			sbf.append(quotStr);
			sbf.append("\n");
		}
		return sbf.toString();
	}
}
