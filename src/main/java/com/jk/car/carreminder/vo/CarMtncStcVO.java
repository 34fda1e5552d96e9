/*
 * Status of one maintenance item for display: the standard interval, the last work date and
 * mileage, and rate and message strings. getDispRt picks either the mileage rate or the date rate,
 * based on dispRateBy. getMtncNm turns the two-letter type code into an English name.
 */
package com.jk.car.carreminder.vo;

public class CarMtncStcVO {
	private String mtnc_tp; 
	/**
	 * getDispRt reads dispRateBy, not this field.
	 */
	private String dispRateTp;
	
	private int stdMldg;
	/**
	 * An int, while stdMonth is a String.
	 */
	private int stdDate;
	private String stdMonth;	
	
	private String lstWrkDate;
	private int lstWrkMldg;
	
	/**
	 * The rates are kept as strings and returned as they are, with no formatting in this class.
	 */
	private String mldgRate;
	private String dateRate;
	private String dispRateBy;
	private String okMldg;
	private String okDate;	
	private String mntcMsg;	

	// "M"이면 주행거리 비율, 아니면 날짜 비율
	public String getDispRt() {
		// Throws NullPointerException if dispRateBy was never set. The match is case-sensitive, so
		// "m" returns dateRate.
		return dispRateBy.equals("M") ? mldgRate : dateRate;
	}
	public String getMtncNm() {
		// The codes are checked in order with equals. A null or unknown code returns an empty
		// string. For example, "EO" gives "Engine Oil" and "XX" gives "".
		String rtnStr = "";
		if ( mtnc_tp == null ) 
		{
			rtnStr = "";
		}
		else if ( mtnc_tp.equals("EO") )
		{
			rtnStr = "Engine Oil";
		}
		else if ( mtnc_tp.equals("BO") ) 
		{
			rtnStr = "Break Oil";
		}
		else if (  mtnc_tp.equals("CF") )
		{
			rtnStr = "Cabin Filter";
		}
		else if ( mtnc_tp.equals("AF") )
		{
			rtnStr = "Engine Air Filter";			
		}
		else if ( mtnc_tp.equals("FW") ) 
		{
			rtnStr = "Front Wiper";			
		}
		else if ( mtnc_tp.equals("RW")) 
		{
			rtnStr = "Rear Wiper";			
		}
		else if ( mtnc_tp.equals("TR") )
		{
			rtnStr = "Tire Rotation";
		}
		else if ( mtnc_tp.equals("TC") )
		{
			rtnStr = "Tire Change";
		}
		
		return rtnStr; 
	}
	
	public String getMtnc_tp() {
		return mtnc_tp;
	}
	public void setMtnc_tp(String mtnc_tp) {
		this.mtnc_tp = mtnc_tp;
	}
	public String getDispRateTp() {
		return dispRateTp;
	}
	public void setDispRateTp(String dispRateTp) {
		this.dispRateTp = dispRateTp;
	}
	public int getStdMldg() {
		return stdMldg;
	}
	public void setStdMldg(int stdMldg) {
		this.stdMldg = stdMldg;
	}
	public String getMldgRate() {
		return mldgRate;
	}
	public void setMldgRate(String mldgRate) {
		this.mldgRate = mldgRate;
	}
	public String getDateRate() {
		return dateRate;
	}
	public void setDateRate(String dateRate) {
		this.dateRate = dateRate;
	}
	public String getOkMldg() {
		return okMldg;
	}
	public void setOkMldg(String okMldg) {
		this.okMldg = okMldg;
	}
	public String getOkDate() {
		return okDate;
	}
	public void setOkDate(String okDate) {
		this.okDate = okDate;
	}	
	public String getMntcMsg() {
		return mntcMsg;
	}
	public void setMntcMsg(String mntcMsg) {
		this.mntcMsg = mntcMsg;
	}
	
	
	public String getStdMonth() {
		return stdMonth;
	}
	public void setStdMonth(String stdMonth) {
		this.stdMonth = stdMonth;
	}
	public void setStdDate(int stdDate) {
		this.stdDate = stdDate;
	}
	public int getStdDate() {
		return stdDate;
	}
	public int getLstWrkMldg() {
		return lstWrkMldg;
	}
	public void setLstWrkMldg(int lstWrkMldg) {
		this.lstWrkMldg = lstWrkMldg;
	}
	public String getDispRateBy() {
		return dispRateBy;
	}
	public void setDispRateBy(String dispRateBy) {
		this.dispRateBy = dispRateBy;
	}
	public void setLstWrkDate(String lstWrkDate) {
		this.lstWrkDate = lstWrkDate;
	}
	public String getLstWrkDate() {
		return lstWrkDate;
	}
}
