/*
 * Checks user input against length or numeric bounds and returns one of the status codes from
 * OK_VAL to WRONG_TP_VAL. The checks are static and need no instance. getInstance creates the
 * single instance and fills the message tables, which are indexed by those codes, on its first
 * call. The chkUsr methods pass straight through to the matching chk method.
 */
package com.jk.car.carreminder.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValChkUtil {

	public static final int OK_VAL = 0;
	public static final int EMPTY_VAL = 1;
	public static final int OVER_LEN_VAL = 2;
	public static final int MINI_LEN_VAL = 3;
	public static final int WRONG_TP_VAL = 4;
	
	static ValChkUtil valChk = null;
	
	/**
	 * Indexed by status code. The OK_VAL slot stays null, and the tables are empty until
	 * getInstance has run once.
	 */
	static String[] intErrMsg = new String[5];
	static String[] stringErrMsg = new String[5];
	
	private ValChkUtil(){
	}
	
	public static ValChkUtil getInstance(){
		
		if(valChk == null){
			valChk = new ValChkUtil();
			doLoadMsg();
		}
		
		return valChk;
	}
	
	private static void doLoadMsg(){
		intErrMsg[EMPTY_VAL] = "Please input value!";
		intErrMsg[OVER_LEN_VAL] = "You wrote too long!";
		intErrMsg[MINI_LEN_VAL] = "You wrote too short!";
		intErrMsg[WRONG_TP_VAL] = "You input wrong value";
		
		stringErrMsg[EMPTY_VAL] = "Please input value!";
		stringErrMsg[OVER_LEN_VAL] = "You wrote too long!";
		stringErrMsg[MINI_LEN_VAL] = "You wrote too short!";
		stringErrMsg[WRONG_TP_VAL] = "You input wrong value";
	}
	
    public static int chkUsrVal(int minLen, int maxLen, String inVal)
    {
    	return chkStrVal(minLen, maxLen, inVal);
    }
    
    public static int chkUsrIntStrVal(int minVal, int maxVal, String inVal)
    {
    	return chkIntStrVal(minVal, maxVal, inVal);
    }

    public static int chkUsrIntVal(int minVal, int maxVal, int inVal)
    {
    	return chkIntVal(minVal, maxVal, inVal);
    }
    
    public static int chkUsrDoubleVal(int minVal, int maxVal, double inVal)
    {
    	return chkDoubleVal(minVal, maxVal, inVal);
    }
    
    public static int chkStrVal(int minLen, int maxLen, String inVal)
    {
		int rtnVal = -1;
		
		// An optional field (minLen 0) accepts null or empty. A whitespace-only value is not empty
		// at this point, so it still reaches the trim and is reported as EMPTY_VAL.
		if(minLen == 0 && (inVal == null || inVal.isEmpty()))
			return OK_VAL;
		else if(inVal == null){
			rtnVal = EMPTY_VAL;
		}else{
			String s = inVal.trim();
			
			if(s.isEmpty()){
				rtnVal = EMPTY_VAL;
			}else{
				// Length is measured after trimming, and the maximum is tested before the minimum.
				// With min 2 and max 5, " ab " passes and "abcdef" gives OVER_LEN_VAL.
				if(s.length() > maxLen){
					rtnVal = OVER_LEN_VAL;
				}else if(s.length() < minLen){
					rtnVal = MINI_LEN_VAL;
				}else{
					rtnVal = OK_VAL;				
				}
			}
		}
		
		return rtnVal;
    }
    
    public static int chkIntVal(int minVal, int maxVal, int inVal)
    {
		int rtnVal = -1;
		
		// Both bounds are inclusive, so an inVal equal to maxVal or minVal gives OK_VAL.
		if(inVal > maxVal){
			rtnVal = OVER_LEN_VAL;
		}else if(inVal < minVal){
			rtnVal = MINI_LEN_VAL;
		}else{
			rtnVal = OK_VAL;				
		}

		return rtnVal;
    }
    
    public static int chkDoubleVal(int minVal, int maxVal, double inVal)
    {
		int rtnVal = -1;
		
		if(inVal > maxVal){
			rtnVal = OVER_LEN_VAL;
		}else if(inVal < minVal){
			rtnVal = MINI_LEN_VAL;
		}else{
			rtnVal = OK_VAL;				
		}

		return rtnVal;
    }
    
    public static int chkIntStrVal(int minVal, int maxVal, String inVal)
    {
		int rtnVal = -1;
		
		if(minVal == 0 && (inVal == null || inVal.isEmpty()))
			return OK_VAL;
		else if(inVal == null){
			rtnVal = EMPTY_VAL;
		}else{
			String s = inVal.trim();
			
			if(s.isEmpty()){
				rtnVal = EMPTY_VAL;
			}else{
				// A sign or more than two decimals fails the pattern, so "-1" and "1.234" give
				// WRONG_TP_VAL before any range test.
				if(!isNumber(s)){
					rtnVal = WRONG_TP_VAL;
				}else{
					// isNumber accepts up to two decimals
					double tmpVal = Double.parseDouble(s);
					
					// The bounds apply to the parsed value, so with a max of 12, "12.5" gives
					// OVER_LEN_VAL.
					if(tmpVal > maxVal){
						rtnVal = OVER_LEN_VAL;
					}else if(tmpVal < minVal){
						rtnVal = MINI_LEN_VAL;
					}else{
						rtnVal = OK_VAL;				
					}
				}	
			}
		}
		
		return rtnVal;
    }
    
    
    private static boolean isNumber(String intStrVal){
    	// Matches one or more digits, optionally followed by a dot and one or two digits; the
    	// whole string must match.
    	Pattern p = Pattern.compile("[0-9]+(\\.[0-9][0-9]?)?");    
        Matcher m = p.matcher(intStrVal);
        return m.matches();
    }
}
