package com.jk.car.carreminder.util;

import com.jk.car.carreminder.vo.CarInfoVO;

import java.util.Calendar;
import java.util.Date;

/** CAR Utility >> Car Estimation Mileage */
public class CarUtil {

	/** get estimated current mileage */
	public static int getCarEstMldg(boolean isUseEst, CarInfoVO infoVO) {
		int rtnMldg;
		/* get Date Object from String */
		Date tmpMldgDt = DateUtil.getStrToDate(infoVO.getCur_mldg_dt(), infoVO.getDt_fmt());
		/* If cur_mldg_dt is null or does not parse in dt_fmt then 0 */
		if ( tmpMldgDt == null) {
			rtnMldg = 0;
		} else {
			// Monthly mileage is spread over 30 days. For example, cur_mldg 10000 read 10 days ago
			// at 30 per day gives 10300.
			double perDayEst = infoVO.getMldg_mon()/30;
			// -1 is returned when no estimate applies. Without isUseEst, that is any stored date
			// other than today in dt_fmt.
			double estDiffMldg = -1;
			/* Set Current Date */
			Calendar cal = Calendar.getInstance();
			Date todayDt = cal.getTime();
			if (isUseEst) {
				if (tmpMldgDt.compareTo(todayDt) == 0) {
					estDiffMldg = infoVO.getCur_mldg();
				} else {
					int diffInDays = (int) ((cal.getTimeInMillis() - tmpMldgDt.getTime()) / (1000*60*60*24));
			        estDiffMldg = infoVO.getCur_mldg()+(diffInDays*perDayEst);				
				}
			} else {
				if (DateUtil.getDtateToStr(tmpMldgDt, infoVO.getDt_fmt()).equals(DateUtil.getDtateToStr(todayDt, infoVO.getDt_fmt()))) {
					estDiffMldg = infoVO.getCur_mldg();
				}				
			}
			rtnMldg = (int) estDiffMldg;
		}
		return rtnMldg;
	}
}
