/*
 * Static helpers that parse, format and shift dates with SimpleDateFormat and Calendar, plus plain
 * string reshaping of slash- and colon-separated date and time text. Most parse helpers catch
 * ParseException and return a fallback instead: null, the original text or an empty string.
 * getModiStrDate passes the exception on to its caller. Date shifts start from the device clock
 * through Calendar.getInstance, and addDateByDay and addDateByMonth both go through calcDate.
 */
package com.jk.car.carreminder.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	/** get Date Difference */
	public static int getDateDiff(Date beginDt, Date endDt) {
		// Milliseconds are divided by one day's length and truncated toward zero, so 36 hours
		// gives 1 and minus 36 hours gives -1. The result is positive when beginDt is the later
		// date.
		int diffInDays = (int) ((beginDt.getTime() - endDt.getTime()) / (1000 * 60 * 60 * 24));
		return diffInDays;
	}
	
	/** add Date 
	 * dateFormat to change the string
	 * addDate add date (Integer)
	 * */
	public static String addDateByDay(String dateFormat, int addDate) {
		// The -1 year tells calcDate not to set a date, so the day count is added to the current
		// moment.
		return calcDate(-1, -1, -1, Calendar.DATE, dateFormat, addDate);
	}
	
	/** add Month 
	 * dateFormat to change the string
	 * addMonth add Month (Integer)
	 * */
	public static String addDateByMonth(String dateFormat, int addMonth) {
		return calcDate(-1, -1, -1, Calendar.MONTH, dateFormat, addMonth);
	}	
	
	/** add Month by Std Input */	
	public static String addByMonth(Date inDate, String toDtFmt, int addMonth) {
		 Calendar cal = Calendar.getInstance();
		 cal.setTime(inDate);
		 /* Add Month */
		 cal.add(Calendar.MONTH, addMonth);
		 SimpleDateFormat dateFmt = new SimpleDateFormat(toDtFmt); 
		 return dateFmt.format(cal.getTime());
	}
	
	/** Add Min */
	public static Date addTime(Date inDate, String toDtFmt, int addMin) {
		 Calendar cal = Calendar.getInstance();
		 cal.setTime(inDate);
		 /* Add Minute */
		 cal.add(Calendar.MINUTE, addMin);
		 return cal.getTime();
	}
	
	/** change Date Format */ 
	public static String dtFmtChanger(String fmFmt, String toFmt, String value) {
		try {
			if ((value == null) || (value.isEmpty())) {
				value = "";
			} else {
				// One formatter parses with fmFmt, then applyPattern switches it to toFmt for the
				// output.
				SimpleDateFormat sdf = new SimpleDateFormat(fmFmt);
				Date d = sdf.parse(value);
				sdf.applyPattern(toFmt);
				value = sdf.format(d);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return value;
	}

    /** get Today String in the given format */
    public static String getTodayStr(String dtFmt) {
    	 Calendar cal = Calendar.getInstance();
         SimpleDateFormat format = new SimpleDateFormat(dtFmt);
         return format.format(cal.getTime());
    }
    
    /** get Date Type from String */
    public static Date getStrToDate(String dateStr, String dtFmt) {
    	Date date = null;
    	// Null or empty input yields null, the same as unparseable input.
    	if ((dateStr == null) || (dateStr.isEmpty())) {
    		
    	} else {
    		try {
    			date = new SimpleDateFormat(dtFmt).parse(dateStr);
    		} catch (ParseException e) {
    			e.printStackTrace();
    		}
    	}
		return date;    	
    }
    
    /** get String from Date Object */
    public static String getDtateToStr(Date curDate, String dtFmt) {
    	if (curDate == null) {
    		return "";
    	} else {
    		SimpleDateFormat format = new SimpleDateFormat(dtFmt);
    		return format.format(curDate);
    	}
    }
	
	/** calculate Date and month by simple way */
	private static String calcDate(int year, int month, int day, int calAttr, 
										String dateFormat, int addDate) {
        Calendar cal = Calendar.getInstance();
        // Only a positive year replaces the current date; month is zero-based, as Calendar
        // expects.
        if( year > 0 ) {
            cal.set(year, month, day);
        }         
        cal.add(calAttr, addDate);         
        return new SimpleDateFormat(dateFormat).format(cal.getTime());		
	}

	
	/** change Format to Remove slashes (2011/02/03 => 20110203) */
	public static String rmDateFormat(String orgDate) {
		String rtnVal = orgDate;
		if (orgDate == null) {
			rtnVal = null;
		} else if (orgDate.length() >= 4){
			rtnVal = orgDate.replace("/", "");
		}
		return rtnVal;
	}
	
	/** change Format 20110203 => 2011/02/03 */
	public static String mkDateFormat(String orgDate) {
		StringBuffer rtnVal = new StringBuffer();
		if (orgDate != null) {
			// Only an 8-character input is split as 4+2+2 and joined with slashes. A null input or
			// any other length returns an empty string.
			if (orgDate.length() == 8) {
				rtnVal.append(orgDate.substring(0, 4)).append("/");
				rtnVal.append(orgDate.substring(4, 6)).append("/");
				rtnVal.append(orgDate.substring(6, 8));
			}
		}
		return rtnVal.toString();
	}

	/** change Format to Remove colons (12:30 => 1230) */
	public static String rmTimeFormat(String orgDate) {
		String rtnVal = orgDate;
		if (orgDate == null) {
			rtnVal = null;
		} else if (orgDate.length() >= 4){
			rtnVal = orgDate.replace(":", "");
		}
		return rtnVal;
	}
	
	/** get Changed Date String */
	public static String getModiStrDate(String orgFormat, String orgDate, String toFormat) throws ParseException {
		String rtnStr = null; 
		if (orgFormat != null) {
			try {
				// Inputs under 4 characters skip parsing and are returned unchanged; a null
				// orgFormat returns null.
				if (orgDate.length() < 4) {
					rtnStr = orgDate;
				} else {
					SimpleDateFormat simplFmt = new SimpleDateFormat(orgFormat);
					Date date = simplFmt.parse(orgDate);
					rtnStr = new SimpleDateFormat(toFormat).format(date);
				}
			} catch (ParseException pse) {
				throw pse;
			}
		}
		return rtnStr;
	}
	
	/** get Current Date by format 
	 * dateFormat("yyyy/MM/dd");
	 * */
	 public static String getCurrentDate(String dateFormat) {
	        Calendar cal = Calendar.getInstance();          
	        return  new SimpleDateFormat(dateFormat).format(cal.getTime());         
	}
	// Sets two sample dates; nothing is calculated or returned
    public static void daysBetween2Dates(){		
	     Calendar c1 = Calendar.getInstance();
	     Calendar c2 = Calendar.getInstance();

	     c1.set( 1999, 0, 20 );
	     c2.set( 1999, 0, 22 );	    
	}
	
    /* get year list */
    public static ArrayList<String> getYearList(int addYear, int loopCnt, boolean isDecend) {
    	ArrayList<String> aList = new ArrayList<String>();
    	int prevYear;
    	int nextYear;
    	int curYear = Calendar.getInstance().get(Calendar.YEAR);
    	curYear = curYear + addYear;
    	// A descending list starts at the current year plus addYear, called Y, and runs Y, Y-1 and
    	// so on for loopCnt entries. An ascending list starts loopCnt years earlier and runs from
    	// Y-loopCnt up to Y-1, so Y itself is left out.
    	if (isDecend) {
	        for (int i = 0; i < loopCnt; i++) {
	        	prevYear = curYear-1;
	        	aList.add(Integer.toString(curYear));
	        	curYear = prevYear;
	        }
    	} else {
    		curYear = curYear - loopCnt;
	        for (int i = 0; i < loopCnt; i++) {
	        	nextYear = curYear+1;
	        	aList.add(Integer.toString(curYear));
	        	curYear = nextYear;
	        }    		
    	}    	
    	return aList;    	
    }
    
    /* get Last Day of Month 201103 => 20110331*/
    public static String getLstDayOfMonth(String inDate) {
    	StringBuffer sb = new StringBuffer();
    	// Inputs under 6 characters give an empty string. Otherwise the first six characters are
    	// read as year and month, and the result is YYYYMM followed by that month's last day.
    	if (inDate.length() >= 6) {
    		String yearStr = inDate.substring(0, 4);
    		String monStr = inDate.substring(4, 6);
    		sb.append(yearStr);
    		sb.append(monStr);
    		sb.append(getLastDay(yearStr, monStr));
    	}
    	return sb.toString();
    }
    
    /* get Last Day of Month */
    public static String getLastDay(String yearStr, String monStr) {
    	String lstDay = "";
    	// The year must be 4 characters and the month 2, e.g. 02, which becomes Calendar month 1.
    	// getActualMaximum then gives 28 or 29 for that month depending on the leap year.
    	if ((yearStr.length() == 4) && (monStr.length() == 2)) {
	        Calendar cal = Calendar.getInstance();
	        /* start from day 1 so that a short month does not roll over into the next */
	        cal.set(Calendar.DAY_OF_MONTH, 1);
	        cal.set(Calendar.YEAR, Integer.parseInt(yearStr));
	        int monVal = Integer.parseInt(monStr); 
	        cal.set(Calendar.MONTH, monVal-1);
	        lstDay = Integer.toString(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
    	}
        return lstDay;
    }
    
}
