/*
 * Builds a maintenance status record for an item from its last service mileage and date and its
 * chosen intervals, then scores how much of the interval remains as a rate from 0 to 100.
 * getPerMtncInfo or getStdInfo must run first, because they fill the intervals and last-service
 * values that doCalcMntc, through calcHealthRate, reads from the same CarMtncStcVO. The rate comes
 * from mileage when the current mileage was recorded today and a mileage interval exists;
 * otherwise it comes from elapsed days.
 */
package com.jk.car.carreminder.util;

import com.jk.car.carreminder.vo.CarInfoVO;
import com.jk.car.carreminder.vo.CarMtncStcVO;
import com.jk.car.carreminder.vo.CarMtncVO;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OilMtnc extends CalcMtncStatus{

	@Override
	public CarMtncStcVO getPerMtncInfo(String mtncTp, CarMtncVO chckVO, String dtFmt)throws Exception {
		
		// Copies the last service mileage and date and the per-item intervals out of the check
		// record; dtFmt is passed along to getStdInfo.
		return getStdInfo(mtncTp, chckVO.getWrk_mldg()
				, chckVO.getWrk_dt(), chckVO.getPer_mon(), chckVO.getPer_mldg(), dtFmt);
	}

	/**
	 * An empty or missing per_mon takes the item's default intervals; any other per_mon must parse as
	 * an integer, otherwise NumberFormatException is thrown.
	 */
	public CarMtncStcVO getStdInfo(String mtncTp, int wrk_mldg, String wrk_dt, String per_mon, int per_mldg, String dtFmt) throws Exception {
		
		CarMtncStcVO mtncVO = new CarMtncStcVO();
		
		mtncVO.setMtnc_tp(mtncTp);
		
		mtncVO.setLstWrkMldg(wrk_mldg);
		mtncVO.setLstWrkDate(wrk_dt);
		
		int perMon = per_mon == null || per_mon.isEmpty() ? 0 : Integer.parseInt(per_mon);
		
		mtncVO.setStdMonth(per_mon);
		
		if(perMon > 0){
			// a month is counted as 30.4 days
			long tmpVal = Math.round(Double.parseDouble(per_mon) * 30.4);
			// Example: per_mon "3" gives 3 × 30.4 = 91.2, which rounds to 91 days. A zero or
			// negative month leaves the day interval at 0.
			mtncVO.setStdDate(Integer.parseInt(Long.toString(tmpVal)));
		}else{
			mtncVO.setStdDate(0);
		}
		
		mtncVO.setStdMldg(per_mldg);
		
		// When no month is given, all three intervals are replaced by MtncStdFinder's defaults,
		// including a supplied per_mldg. A month of "0" is kept as it is.
		if(mtncVO.getStdMonth() == null || mtncVO.getStdMonth().isEmpty()){
			mtncVO.setStdMonth(MtncStdFinder.getStdMonth(mtncTp));
			mtncVO.setStdDate(MtncStdFinder.getDateStd(mtncTp));
			mtncVO.setStdMldg(MtncStdFinder.getMldgStd(mtncTp));
		}
		
		return mtncVO;
	}

	@Override
	public CarMtncStcVO doCalcMntc(CarInfoVO infoVO, CarMtncStcVO mtncVO) throws Exception {

		// The current mileage date is parsed with the car's own format. The record is filled in
		// place and returned.
		calcHealthRate(infoVO.getMldg_mon(), DateUtil.getStrToDate(infoVO.getCur_mldg_dt(), infoVO.getDt_fmt())
				, infoVO.getCur_mldg(), mtncVO);
		
		return mtncVO;
	}

	public void calcHealthRate(int mldgPerMonth, Date curMldgDt, int curMldg, CarMtncStcVO mtncVO) {
		
		double mldgRemainRate = 0;
		
		Calendar cal = Calendar.getInstance();
		Date todayDt = cal.getTime();
		
		// Comparing the yyyyMMdd forms tests only the calendar day, in the default time zone, and
		// ignores the time.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		
		boolean isSameDay = false;
		boolean isMldgRt = false;
		
		// rate by mileage only when the mileage was recorded today
		if(fmt.format(todayDt).equals(fmt.format(curMldgDt))){
			if(mtncVO.getStdMldg() > 0){
				isMldgRt = true;
			}else{
				// Recorded today but with no mileage interval: this flag lets the final branch
				// report a full rate when there is no day interval either.
				isSameDay = true;
			}
		}
		
		if(isMldgRt){
			if(curMldg == mtncVO.getLstWrkMldg()){
				mldgRemainRate = 100.0;
			}else{
				double mldgDiff = curMldg - mtncVO.getLstWrkMldg();
				
				// Example: last service at 10000, now 12500, interval 5000 gives 100 - 2500/5000 ×
				// 100 = 50.
				mldgRemainRate = 100.0 - ((mldgDiff / (double)mtncVO.getStdMldg()) * 100.0);
			}
			
			// Values under 1 drop to 0. A current mileage below the last service mileage would
			// give more than 100, so the rate is capped.
			if(mldgRemainRate < 1)
				mldgRemainRate = 0;
			else if(mldgRemainRate > 100.0)
				mldgRemainRate = 100.0;
			
			BigDecimal rtnAmt = new BigDecimal(mldgRemainRate);
			
			// Rounds half up to a whole number and stores it as text, so 49.6 becomes "50".
			mtncVO.setMldgRate(Integer.toString(rtnAmt.setScale(0, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().intValueExact()));
			mtncVO.setDispRateBy("M");
		}else if(mtncVO.getStdDate() > 0){
			int mldgDtRt = 0;
			
			// The last service date is always read as yyyy-MM-dd, regardless of the car's date
			// format.
			Date lstWrkDt = DateUtil.getStrToDate(mtncVO.getLstWrkDate(), "yyyy-MM-dd");
			
			// Counts whole days elapsed, truncated. A service date later than now gives a negative
			// count, which leaves the rate at 0.
			int diffInDays = (int)((cal.getTimeInMillis() - lstWrkDt.getTime()) / (1000 * 60 * 60 * 24));
			
			if(diffInDays == 0){
				mldgDtRt = 100;
			}else if(diffInDays > 0 && mtncVO.getStdDate() > 0){
				// Example: 45 days of a 180-day interval is 25 percent used, so the rate is 75.
				// The percentage is truncated before it is subtracted.
				mldgDtRt = 100 - ((int)(((double)diffInDays / (double)mtncVO.getStdDate()) * 100));
			}
			
			if(mldgDtRt < 1){
				mldgDtRt = 0;
			}else if(mldgDtRt > 100){
				mldgDtRt = 100;
			}
			
			BigDecimal rtnAmt = new BigDecimal(mldgDtRt);
			mtncVO.setDateRate(Integer.toString(rtnAmt.setScale(0, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().intValueExact()));
			mtncVO.setDispRateBy("D");
			
		}else{
			mtncVO.setDispRateBy("D");
			
			if(isSameDay)
				mtncVO.setDateRate("100");
			else
				mtncVO.setDateRate("0");
		}
	}


}
