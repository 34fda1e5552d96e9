/*
 * Gives default maintenance intervals for an item code: 6 months, 5000 of mileage and 180 days.
 * Every branch assigns the same value as the initial default, so any code, listed or not, gets
 * these numbers. OilMtnc uses them when an item has no month interval of its own.
 */
package com.jk.car.carreminder.util;

public class MtncStdFinder {

	
	/**
	 * Returns the month interval as a string; mtnc_tp must not be null, since equals is called on
	 * it.
	 */
	public static String getStdMonth(String mtnc_tp){
		String stdMonth = "6";
		
		if(mtnc_tp.equals("EO")){
			stdMonth = "6";
		}else if(mtnc_tp.equals("BO")){
			stdMonth = "6";
		}else if(mtnc_tp.equals("CF")){
			stdMonth = "6";
		}else if(mtnc_tp.equals("EF")){
			stdMonth = "6";
		}else if(mtnc_tp.equals("FW")){
			stdMonth = "6";
		}else if(mtnc_tp.equals("RW")){
			stdMonth = "6";
		}else if(mtnc_tp.equals("TR")){
			stdMonth = "6";
		}else if(mtnc_tp.equals("TC")){
			stdMonth = "6";
		}
		
		return stdMonth;
	}
	/**
	 * Returns the mileage interval, which is 5000 for any non-null code.
	 */
	public static int getMldgStd(String mtnc_tp){
		int stdMldg = 5000;
		
		if(mtnc_tp.equals("EO")){
			stdMldg = 5000;
		}else if(mtnc_tp.equals("BO")){
			stdMldg = 5000;
		}else if(mtnc_tp.equals("CF")){
			stdMldg = 5000;
		}else if(mtnc_tp.equals("EF")){
			stdMldg = 5000;
		}else if(mtnc_tp.equals("FW")){
			stdMldg = 5000;
		}else if(mtnc_tp.equals("RW")){
			stdMldg = 5000;
		}else if(mtnc_tp.equals("TR")){
			stdMldg = 5000;
		}else if(mtnc_tp.equals("TC")){
			stdMldg = 5000;
		}
		
		return stdMldg;
	}
	/**
	 * Returns the day interval, which is 180 for any non-null code.
	 */
	public static int getDateStd(String mtnc_tp){
		int stdDate = 180;
		
		if(mtnc_tp.equals("EO")){
			stdDate = 180;
		}else if(mtnc_tp.equals("BO")){
			stdDate = 180;
		}else if(mtnc_tp.equals("CF")){
			stdDate = 180;
		}else if(mtnc_tp.equals("EF")){
			stdDate = 180;
		}else if(mtnc_tp.equals("FW")){
			stdDate = 180;
		}else if(mtnc_tp.equals("RW")){
			stdDate = 180;
		}else if(mtnc_tp.equals("TR")){
			stdDate = 180;
		}else if(mtnc_tp.equals("TC")){
			stdDate = 180;
		}
		
		return stdDate;
	}
}
