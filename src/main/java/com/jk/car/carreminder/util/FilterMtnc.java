package com.jk.car.carreminder.util;

import com.jk.car.carreminder.vo.CarInfoVO;
import com.jk.car.carreminder.vo.CarMtncStcVO;
import com.jk.car.carreminder.vo.CarMtncVO;

import java.util.Calendar;
import java.util.Date;

/**
 * Each Maintenance Filter
 */
public class FilterMtnc extends CalcMtncStatus {

	/** get Calc.Type, Last WR. Date, Mileage, Std Month, Date, Mileage **/
	@Override
	public CarMtncStcVO getPerMtncInfo(String calcType, CarMtncVO chckVO, String dtFmt)
			throws Exception {
    	CarMtncStcVO mtncVO = new CarMtncStcVO();
    	mtncVO.setMtnc_tp(chckVO.getMtnc_tp());
		mtncVO.setLstWrkMldg(chckVO.getWrk_mldg());
		// wrk_dt is kept as stored, yyyy-MM-dd, the form doCalcMntc parses.
		mtncVO.setLstWrkDate(chckVO.getWrk_dt());	
		mtncVO.setStdMonth(MtncStdFinder.getStdMonth(calcType));
		mtncVO.setStdDate(MtncStdFinder.getDateStd(calcType));
		mtncVO.setStdMldg(MtncStdFinder.getMldgStd(calcType));		
		return mtncVO;
	}

	/** Calculate Application Rate **/
	@Override
	public CarMtncStcVO doCalcMntc(CarInfoVO infoVO, CarMtncStcVO mtncVO)
			throws Exception {
	    /* Multification rate of the Mileage */
		int mldgRate = (mtncVO.getLstWrkMldg()*100)/mtncVO.getStdMldg();
		// Remaining share of the interval. For example, last work mileage 3000 of std 5000 is 60,
		// stored as "40". A std mileage of 0 throws ArithmeticException.
		mtncVO.setMldgRate(Integer.toString(100-mldgRate));
		/* Calculate Month Rate */
		Calendar cal = Calendar.getInstance();
		Date lstWrkDt = DateUtil.getStrToDate(mtncVO.getLstWrkDate(), "yyyy-MM-dd");
		int diffInDays = (int) ((cal.getTimeInMillis() - lstWrkDt.getTime()) / (1000*60*60*24));
		// For example, 45 days against std 90 gives 50, stored as "50". Values past the interval
		// go negative.
		int mldgDtRt = (diffInDays*100)/mtncVO.getStdDate();
		mtncVO.setDateRate(Integer.toString(100-mldgDtRt));
		return mtncVO;
	}

}
