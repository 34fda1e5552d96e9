package com.jk.car.carreminder.util;

import com.jk.car.carreminder.vo.CarInfoVO;
import com.jk.car.carreminder.vo.CarMtncStcVO;
import com.jk.car.carreminder.vo.CarMtncVO;

/** Maintenance Standard Calculator >> Input(Current Information, Last Maintenance Information) 
 *  Output(Application Rate) >> Date & Mileage
 */
public abstract class CalcMtncStatus {

	/** All Process to fill the CarMtncStcVO */
	public CarMtncStcVO getCalcMtnc(CarInfoVO infoVO, CarMtncVO mtncVO, String dtFmt) 
									throws Exception {
		/* assign Standard Info */
		CarMtncStcVO mtncStcVO = getPerMtncInfo(mtncVO.getMtnc_tp(), mtncVO, dtFmt);
		/* Calculate Maintenance Rate */
		return doCalcMntc(infoVO, mtncStcVO); 
	}	
	
	/** Calculate the rates of the CarMtncStcVO */
	abstract public CarMtncStcVO doCalcMntc(CarInfoVO infoVO, CarMtncStcVO mtncStcVO)
									throws Exception ;
	
	/** All Maintenance have a standard need to adopt before filling MtncStcVO */
	abstract public CarMtncStcVO getPerMtncInfo(String calcType, CarMtncVO mtncVO, String dtFmt)
									throws Exception ;
	
}
