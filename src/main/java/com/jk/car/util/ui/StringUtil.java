/*
 * Static helpers that turn numbers and numeric strings into display text, map unit and currency
 * codes to labels, and read Android raw resources. Number formatting goes through DecimalFormat,
 * either with the US locale or with the fixed symbols built in the static block, so output always
 * groups with commas and uses a dot for decimals whatever the device locale. The unit and currency
 * lookup maps are built lazily on the first call to getCodeVal or getCurrVal and then reused from
 * static fields. oneDigit, twoDigit and doMoneyFmt place dots and commas by editing the string's
 * characters rather than parsing a number.
 */
package com.jk.car.util.ui;

import android.content.res.Resources;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class StringUtil {
	public static final String DF_MOENY = "#,##0";
	public static final String DF_MOENY_BLANK_TWO = "#,##0.##";
	/**
	 * Shared by every doMoneyFormat call through doDoubleFormat, so changing these separators
	 * changes all money output at once.
	 */
	static DecimalFormatSymbols dfSybl = null; 
	
	static{
		dfSybl = new DecimalFormatSymbols(Locale.ENGLISH);
		dfSybl.setDecimalSeparator('.');
		dfSybl.setGroupingSeparator(',');
	}

	
	public StringUtil() {
	}
	
	public static String nullToBlank(String inVal){
		return (null==inVal)?SysConstant.BLANK_STR:inVal;
	}
	
	public static String doDecFmt(double inVal) {
		// The US-locale instance keeps at most three fraction digits, so 1234.5678 formats as
		// "1,234.568".
		DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
		return formatter.format(inVal);
	}
	
	public static String doDecFmt(int inVal) {
		DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
		return formatter.format(inVal);
	}

	/**
	 * Returns "" for null, empty or any text that fails isNumeric, such as "1e5" or "1,000", so
	 * Double.valueOf is never reached with text it would reject.
	 */
	public static String doDecFmt(String inVal) {
		String rtnStr=SysConstant.BLANK_STR;
		if(null!=inVal&&!inVal.isEmpty()){
			if(isNumeric(inVal)){
				DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
				rtnStr = formatter.format(Double.valueOf(inVal));			
			}
		}
		return rtnStr;
	}
	
		
	public static boolean isNumeric(String str)
	{
		// The argument must not be null, since String.matches is called on it directly.
		return str.matches(SysConstant.NUMCH_STR);  //match a number with optional sign and decimal part.
	}

	//check if the inputStr is a valid email format
	public static boolean isValidEmailAddress(String email) {  
	   String ePattern = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";  
	   java.util.regex.Pattern p = java.util.regex.Pattern.compile(ePattern);  
	   java.util.regex.Matcher m = p.matcher(email);  
	   return m.matches();  
	}

	/**
	 * Returns null if opening or reading throws IOException; outStream.toString() decodes the
	 * bytes with the platform default charset.
	 */
	public static String readTextFromResource(Resources rs, int resourceID) {
		String rtnMsg = null;
		
		BufferedInputStream inStream=null;
		ByteArrayOutputStream outStream = null;
		try {
			byte[] buff = new byte[256];
			inStream = new BufferedInputStream(rs.openRawResource(resourceID));
			outStream=new ByteArrayOutputStream();
			
			// read returns -1 only at end of stream, and only readNum bytes of buff are valid on
			// each pass.
			for (int readNum = inStream.read(buff); readNum != -1; readNum = inStream.read(buff)) {
				outStream.write(buff, 0, readNum);
			}
			
			rtnMsg = outStream.toString();
			
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally{
			try {
				if(null!=outStream) outStream.close();
				if(null!=inStream) inStream.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			} 
		}
		return rtnMsg;
	}

	static HashMap<String,String> cdMap=null;

	/**
	 * Looks up the key formed by joining type and value, so (LEN_CD, "K") finds "km"; an unknown
	 * value falls back to the type's default, and an unknown type gives null.
	 */
	public static String getCodeVal(String cdTp, String cdVal) {
		if(null==cdMap){
			cdMap = new HashMap<String,String>();
			cdMap.put(SysConstant.LEN_CD+"M", "mile");
			cdMap.put(SysConstant.LEN_CD+"K", "km");
			cdMap.put(SysConstant.VOL_CD+"G", "Gallon");
			cdMap.put(SysConstant.VOL_CD+"L", "Litre");
		}
		String rtnLbl = cdMap.get(cdTp+cdVal);
		if(null==rtnLbl){
			if(cdTp.equals(SysConstant.LEN_CD)){
				rtnLbl="mile";
			}else if(cdTp.equals(SysConstant.VOL_CD)){
				rtnLbl="Gallon";
			}else if(cdTp.equals(SysConstant.CUR_CD)){
				rtnLbl="$";
			}
		}
		return rtnLbl;
	}
	
	static HashMap<String,String> currencyMap=null;
	
	/**
	 * Any code not in the map, including null, yields "$".
	 */
	public static String getCurrVal(String cdVal) {
		if(null==currencyMap){
			currencyMap = new HashMap<String,String>();
			currencyMap.put("USD","$");
			currencyMap.put("EUR","€");
			currencyMap.put("GBP","£");
			currencyMap.put("PHP","₱");
			currencyMap.put("ARS","$");
			currencyMap.put("IRR","﷼");
			currencyMap.put("KRW","￦");
			currencyMap.put("AFN","؋");
			currencyMap.put("ALL","Lek");
			currencyMap.put("AZN","ман");
			currencyMap.put("BYR","p.");
			currencyMap.put("BZD","BZ$");
			currencyMap.put("BOB","$b");
			currencyMap.put("BWP","P");
			currencyMap.put("BRL","R$");
			currencyMap.put("BGN","лв");
			currencyMap.put("KHR","៛");
			currencyMap.put("BAM","KM");
			currencyMap.put("CRC","₡");
			currencyMap.put("HRK","kn");
			currencyMap.put("CZK","Kč");
			currencyMap.put("DKK","kr");
			currencyMap.put("DOP","RD$");
			currencyMap.put("EEK","kr");
			currencyMap.put("GHC","¢");
			currencyMap.put("GTQ","Q");
			currencyMap.put("HNL","L");
			currencyMap.put("HUF","Ft");
			currencyMap.put("ISK","kr");
			currencyMap.put("INR","₹");
			currencyMap.put("IDR","Rp");
			currencyMap.put("ILS","₪");
			currencyMap.put("JMD","J$");
			currencyMap.put("JPY","¥");
			currencyMap.put("KZT","лв");
			currencyMap.put("KGS","лв");
			currencyMap.put("LAK","₭");
			currencyMap.put("LVL","Ls");
			currencyMap.put("LTL","Lt");
			currencyMap.put("MKD","ден");
			currencyMap.put("MYR","RM");
			currencyMap.put("MZN","MT");
			currencyMap.put("NPR","₨");
			currencyMap.put("ANG","ƒ");
			currencyMap.put("NIO","C$");
			currencyMap.put("NGN","₦");
			currencyMap.put("NOK","kr");
			currencyMap.put("PKR","₨");
			currencyMap.put("PAB","B/.");
			currencyMap.put("PYG","Gs");
			currencyMap.put("PEN","S/.");
			currencyMap.put("PLN","zł");
			currencyMap.put("RON","lei");
			currencyMap.put("RUB","руб");
			currencyMap.put("RSD","Дин.");
			currencyMap.put("SOS","S");
			currencyMap.put("ZAR","R");
			currencyMap.put("LKR","₨");
			currencyMap.put("SEK","kr");
			currencyMap.put("CHF","CHF");
			currencyMap.put("TWD","NT$");
			currencyMap.put("THB","฿");
			currencyMap.put("TRL","₤");
			currencyMap.put("UAH","₴");
			currencyMap.put("UYU","$U");
			currencyMap.put("VEF","Bs");
			currencyMap.put("VND","₫");
			currencyMap.put("CNY","¥");
			currencyMap.put("ZWD","Z$");
		}
		
		String rtnLbl = currencyMap.get(cdVal);
		if(null==rtnLbl){
			rtnLbl="$";
		}
		return rtnLbl;
	}	
	
	/**
	 * Null or empty gives "0"; other text must parse as a double or Double.valueOf throws
	 * NumberFormatException. "1234.56" becomes "1,235" under DF_MOENY.
	 */
	public static String doMoneyFormat(String amount) {
		String rntVal="0";
		if(null!=amount&&!amount.isEmpty()){
			rntVal=doMoneyFormat(DF_MOENY, Double.valueOf(amount).doubleValue());
		}
		return rntVal;		
	}
	
	public static String doMoneyFormat(String fmtStr,String amount) {
		String rntVal="0";
		if(null!=amount&&!amount.isEmpty()){
			rntVal=doDoubleFormat(fmtStr, Double.valueOf(amount).doubleValue());
		}
		return rntVal;
	}

	public static String doMoneyFormat(double amount) {
		return doDoubleFormat(StringUtil.DF_MOENY, amount);
	}

	public static String doMoneyFormat(String fmtStr,double amount) {
		return doDoubleFormat(fmtStr, amount);
	}

	private static String doDoubleFormat(String fmtStr,double amount) {
		DecimalFormat df = new DecimalFormat(fmtStr, dfSybl);
		return df.format(amount);
	}
	
	/**
	 * Strips only commas, so "1,234.5" becomes "1234.5"; null or empty gives "0".
	 */
	public static String rmMoneyFormat(String amount) {
		String rntVal="0";
		if(null!=amount&&!amount.isEmpty()){
			rntVal=amount.replace(",", "");
		}
		return rntVal;		
	}
	
	/**
	 * Treats the digits as tenths: "5" gives "0.5", "0123" loses its leading zero and gives
	 * "12.3", "10" gives "1.0", and "000" strips to empty and gives "0.0".
	 */
	public static String oneDigit(String str){
		StringBuffer rntTxt = new StringBuffer();
		if(null!=str&&!str.isEmpty()){
			int bgnNum=-1;
			int endIdx=-1;
			if(str.length()<2){
				rntTxt.append("0.");
				rntTxt.append(str);
			}else{
				if(str.equals("00")){
					rntTxt.append("0.0");
				}else{
					bgnNum=str.indexOf("0");
					
					// Removes leading zeros one at a time; a zero anywhere else leaves indexOf
					// non-zero and stops the loop.
					while(bgnNum==0){
						if(bgnNum==0){
							str=str.substring(1);
						}
						bgnNum=str.indexOf("0");
					}
					
					endIdx=str.length()-1;
	
					if(endIdx==-1){
						rntTxt.append("0.0");
					}else{
						if(endIdx==0){
							rntTxt.append("0");
						}else{
							rntTxt.append(str.substring(0, endIdx));
						}
						rntTxt.append(".");
						rntTxt.append(str.substring(endIdx));
					}
				}
			}
		}
		
		return rntTxt.toString();
		
	}
	
	/**
	 * Treats the digits as hundredths: "5" gives "0.05", "12345" gives "123.45", "00123" gives
	 * "1.23". The argument must not be null, because length() is called without a check.
	 */
	public static String twoDigit(String str){
		StringBuffer rntTxt = new StringBuffer();

			int bgnNum=-1;
			int endIdx=-1;
		
			if(str.length()<3){
				rntTxt.append("0.");
				if(str.length()==1){
					rntTxt.append("0");
				}
				rntTxt.append(str);
			}else{
				bgnNum=str.indexOf("0");
		
				// The length guard keeps at least two characters, so "000" stops at "00" and gives
				// "0.00".
				while(bgnNum==0&&str.length()>2){
					if(bgnNum==0){
						str=str.substring(1);
					}
					bgnNum=str.indexOf("0");
				}
				endIdx=str.length()-2;

				if(endIdx==-2){
					rntTxt.append("0.00");
				}else{
					if(endIdx<0){
						rntTxt.append("0.");
						rntTxt.append(str);
						rntTxt.append("0");
						
					}else{
						if(endIdx==0){
							rntTxt.append("0.");
							rntTxt.append(str.substring(0, 2));
						}else{
							rntTxt.append(str.substring(0,endIdx));
							rntTxt.append(".");
							rntTxt.append(str.substring(endIdx));
						}
					}
				}
			}
			
		return rntTxt.toString();
		
	}
	
	/**
	 * Regroups typed numeric text: "-1234567.891" with decPoint 2 gives "-1,234,567.89". An
	 * existing comma is removed first, so input already grouped is grouped again cleanly.
	 */
	public static String doMoneyFmt(String orgStrVal,final int decPoint){
		String rtnVal="";
		if(null!=orgStrVal&&!orgStrVal.isEmpty()){
			if(orgStrVal.equals(".")){
				rtnVal="";
			}else{
				String minusStr=orgStrVal.substring(0, 1);
				if(minusStr.equals("-")){
					orgStrVal=orgStrVal.substring(1);
				}else{
					minusStr=null;
				}
				
				String inStrVal=orgStrVal.replaceAll(",", "");
	
				String dotStr="";
				int dotIdx= inStrVal.indexOf(".");
				if(dotIdx>0){
					dotStr=inStrVal.substring(dotIdx);
					inStrVal=inStrVal.substring(0, dotIdx);
					// For a second dot, as in "12.3.4", the fraction is cut at its last dot,
					// giving ".3".
					int nxtDot= dotStr.lastIndexOf(".");
					if(nxtDot>0){
						dotStr=dotStr.substring(0, nxtDot);
					}
					// dotStr includes the dot itself, hence decPoint+1 characters are kept.
					if(dotStr.length()>decPoint){
						dotStr=dotStr.substring(0, decPoint+1);
					}
				}
				StringBuffer rtnSb=new StringBuffer();
				if(null!=minusStr){
					rtnSb.append(minusStr);	
				}
				int len=inStrVal.length();
				if(len>3){
					String grpStr="";
					int s=0;
					int p=0;
					// Walks three digits at a time from the right; for length 7 it takes "567",
					// then "234", leaving s=1 so "1" is prefixed.
					for(int i=0;((len-i)-3)>0;i=i+3){
						grpStr="," + inStrVal.substring(len-3-i, len-i)+grpStr;
						p++;
						s=len-p*3;
					}
					rtnSb.append(inStrVal.substring(0, s));
					rtnSb.append(grpStr);
				}else{
					rtnSb.append(inStrVal);
				}
				rtnSb.append(dotStr);
				rtnVal=rtnSb.toString();
			}
		}
		return rtnVal;
	}
	
	/**
	 * Returns each line of the raw resource in order; on any failure it returns the lines read so
	 * far, never null.
	 */
	public static List<String> getReadProp(Resources rs, int resourceID){
		BufferedReader reader=null;
		List<String> rtnList=new ArrayList<String>();
		try {
			String line;
			reader= new BufferedReader(new InputStreamReader(rs.openRawResource(resourceID)));
			while ((line = reader.readLine()) != null) {
				rtnList.add(line);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally{
			try{
				if(null != reader){ reader.close(); }
			}catch(IOException exf){exf.printStackTrace();}
		}
		return rtnList;
	}

	/**
	 * Keeps len+1 characters before adding "..", so len 3 turns "abcdef" into "abcd.."; a string
	 * no longer than len, null or empty comes back unchanged.
	 */
	public static String strElipses(int len, String inVal) {
		if(null!=inVal&&!inVal.isEmpty()){
			if(len<inVal.length()){
				StringBuffer rtnBuf = new StringBuffer();
				char[] strArr = inVal.toCharArray();
				for (int i = 0;i<=len;i++){
					rtnBuf.append(strArr[i]);
				}
				rtnBuf.append("..");
				inVal  = rtnBuf.toString();
			}			
		}
		return inVal;
	}

}
