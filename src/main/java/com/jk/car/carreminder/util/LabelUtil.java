/*
 * Maps maintenance item codes to display labels. The map is built once from the "MT" code list
 * read through CarInfoBiz and CarRgstDAO, then reused on later calls. Nine codes always take their
 * labels from the app's string resources instead of the stored text. doResetLbl drops the cache so
 * the next getMtncLabel call reads the list again.
 */
package com.jk.car.carreminder.util;

import android.content.Context;

import com.jk.car.carreminder.R;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.util.ui.LabelVO;

import java.util.HashMap;
import java.util.List;

public class LabelUtil {

	/**
	 * Shared cache from code to label; null means it has not been built yet or was reset.
	 */
	static HashMap<String, String>	LblMap = null;
	
	public static void doResetLbl(){
		LblMap = null;
	}
	/**
	 * Builds the cache on first use with the given Context, then looks up inval. A null or empty
	 * inval gives null, and so does a code that is in neither the list nor the nine resource
	 * codes.
	 */
	public static String getMtncLabel(Context ctxt, String inval) {
		
		if(LblMap == null){
			CarInfoBiz carInfoBiz = null;
			
			try {
				carInfoBiz = new CarInfoBiz(new CarRgstDAO(ctxt));
				List<LabelVO> lblList = carInfoBiz.searchMtncCdList("MT");
				
				LblMap = new HashMap<String, String>();
				
				//예외조건 처리 시작 
				String cmpVal = "EO:BO:TO:CF:EF:FW:RW:TR:TC";
				
				for(LabelVO curLbl:lblList){
					if(cmpVal.indexOf(curLbl.getCodeValue()) != -1 ){
						if(cmpVal.equals("EO")){
							LblMap.put(curLbl.getCodeValue(), ctxt.getString(R.string.lbl_MTNC_EO));
						}else if(cmpVal.equals("BO")){
							LblMap.put(curLbl.getCodeValue(), ctxt.getString(R.string.lbl_MTNC_BO));
						}else if(cmpVal.equals("TO")){
							LblMap.put(curLbl.getCodeValue(), ctxt.getString(R.string.lbl_MTNC_TO));
						}else if(cmpVal.equals("CF")){
							LblMap.put(curLbl.getCodeValue(), ctxt.getString(R.string.lbl_MTNC_CF));
						}else if(cmpVal.equals("EF")){
							LblMap.put(curLbl.getCodeValue(), ctxt.getString(R.string.lbl_MTNC_EF));
						}else if(cmpVal.equals("FW")){
							LblMap.put(curLbl.getCodeValue(), ctxt.getString(R.string.lbl_MTNC_FW));
						}else if(cmpVal.equals("RW")){
							LblMap.put(curLbl.getCodeValue(), ctxt.getString(R.string.lbl_MTNC_RW));
						}else if(cmpVal.equals("TR")){
							LblMap.put(curLbl.getCodeValue(), ctxt.getString(R.string.lbl_MTNC_TR));
						}else if(cmpVal.equals("TC")){
							LblMap.put(curLbl.getCodeValue(), ctxt.getString(R.string.lbl_MTNC_TC));
						}
					}else{
						LblMap.put(curLbl.getCodeValue(), curLbl.getTxtLabel());
					}
				}
				
				// These are set after the loop, so the nine resource labels replace whatever the
				// stored list supplied for the same codes.
				LblMap.put("EO", ctxt.getString(R.string.lbl_MTNC_EO));
				LblMap.put("BO", ctxt.getString(R.string.lbl_MTNC_BO));
				LblMap.put("TO", ctxt.getString(R.string.lbl_MTNC_TO));
				LblMap.put("CF", ctxt.getString(R.string.lbl_MTNC_CF));
				LblMap.put("EF", ctxt.getString(R.string.lbl_MTNC_EF));
				LblMap.put("FW", ctxt.getString(R.string.lbl_MTNC_FW));
				LblMap.put("RW", ctxt.getString(R.string.lbl_MTNC_RW));
				LblMap.put("TR", ctxt.getString(R.string.lbl_MTNC_TR));
				LblMap.put("TC", ctxt.getString(R.string.lbl_MTNC_TC));
			} catch (Exception e) {
				// A failure is only printed. If it happens before the map is created, LblMap stays
				// null and the next call tries the read again.
				e.printStackTrace();
			}
		}
		
		return inval != null && !inval.isEmpty() ? LblMap.get(inval) : null;
	}

	
}
