/*
 * Plain holder for one maintenance, gas or expense row, passed between the DAO, CarInfoBiz and the
 * screens through getters and setters. Dates are kept as Strings, mileages and sequence numbers as
 * ints, and the price as a double.
 */
package com.jk.car.carreminder.vo;

// One maintenance record (TB_CAR_MTNC); gas and expense rows are read into it as well.
public class CarMtncVO {
	/**
	 * Numeric fields default to 0 until set, so an unset sequence or mileage reads as 0 rather
	 * than null.
	 */
	private int mtnc_seq;
	private String mtnc_tp;
	private String modi_dt;
	private String svrc_tp;
	/**
	 * prop_seq is an int here but a String in ChkListVO and HomeVO, so values passed between these
	 * classes need converting.
	 */
	private int prop_seq;
	private String usr_id;
	private String wrk_tp;
	private String wrk_dt;
	private int wrk_mldg;
	private String wrk_opt_cd;
	private String wrk_opt_nm;
	private String cur_flg;
	private String mtnc_memo;
	private String wrk_nm;
	// Returned boxed: callers call doubleValue() on it.
	private double wrk_prc;
	private String due_dt;
	/**
	 * Due mileage and the per_mldg interval are ints, while due_dt and per_mon are Strings, so any
	 * date or month arithmetic needs parsing first.
	 */
	private int due_mldg;
	private String lst_noti_dt;
	private int per_mldg;
	// Kept as text: the DAO falls back to the standard period when it is null or empty.
	private String per_mon;
	private String pay_tp;
	private String modi_usr_id;
	private String dt_fmt;
	
	/**
	 * Getters return the fields as they are, and no setter checks or trims its argument, so null
	 * Strings pass through unchanged.
	 */
	public int getMtnc_seq() {
		return mtnc_seq;
	}
	public void setMtnc_seq(int mtnc_seq) {
		this.mtnc_seq = mtnc_seq;
	}
	public String getMtnc_tp() {
		return mtnc_tp;
	}
	public void setMtnc_tp(String mtnc_tp) {
		this.mtnc_tp = mtnc_tp;
	}
	public void setModi_dt(String modi_dt) {
		this.modi_dt = modi_dt;
	}
	public String getSvrc_tp() {
		return svrc_tp;
	}
	public void setSvrc_tp(String svrc_tp) {
		this.svrc_tp = svrc_tp;
	}
	public int getProp_seq() {
		return prop_seq;
	}
	public void setProp_seq(int prop_seq) {
		this.prop_seq = prop_seq;
	}
	public String getUsr_id() {
		return usr_id;
	}
	public void setUsr_id(String usr_id) {
		this.usr_id = usr_id;
	}
	public String getWrk_tp() {
		return wrk_tp;
	}
	public void setWrk_tp(String wrk_tp) {
		this.wrk_tp = wrk_tp;
	}
	public String getWrk_dt() {
		return wrk_dt;
	}
	public void setWrk_dt(String wrk_dt) {
		this.wrk_dt = wrk_dt;
	}
	public int getWrk_mldg() {
		return wrk_mldg;
	}
	public void setWrk_mldg(int wrk_mldg) {
		this.wrk_mldg = wrk_mldg;
	}
	public String getWrk_opt_cd() {
		return wrk_opt_cd;
	}
	public void setWrk_opt_cd(String wrk_opt_cd) {
		this.wrk_opt_cd = wrk_opt_cd;
	}
	public String getWrk_opt_nm() {
		return wrk_opt_nm;
	}
	public void setWrk_opt_nm(String wrk_opt_nm) {
		this.wrk_opt_nm = wrk_opt_nm;
	}
	public String getCur_flg() {
		return cur_flg;
	}
	public void setCur_flg(String cur_flg) {
		this.cur_flg = cur_flg;
	}
	public String getMtnc_memo() {
		return mtnc_memo;
	}
	public void setMtnc_memo(String mtnc_memo) {
		this.mtnc_memo = mtnc_memo;
	}
	public String getWrk_nm() {
		return wrk_nm;
	}
	public void setWrk_nm(String wrk_nm) {
		this.wrk_nm = wrk_nm;
	}
	/**
	 * Autoboxes the double field, so the result is never null; an unset price reads as 0.0.
	 */
	public Double getWrk_prc() {
		return wrk_prc;
	}
	/**
	 * Takes a primitive, so a null price cannot be stored.
	 */
	public void setWrk_prc(double wrk_prc) {
		this.wrk_prc = wrk_prc;
	}
	public String getDue_dt() {
		return due_dt;
	}
	public void setDue_dt(String due_dt) {
		this.due_dt = due_dt;
	}
	public int getDue_mldg() {
		return due_mldg;
	}
	public void setDue_mldg(int due_mldg) {
		this.due_mldg = due_mldg;
	}
	public void setLst_noti_dt(String lst_noti_dt) {
		this.lst_noti_dt = lst_noti_dt;
	}
	public int getPer_mldg() {
		return per_mldg;
	}
	public void setPer_mldg(int per_mldg) {
		this.per_mldg = per_mldg;
	}
	public String getPer_mon() {
		return per_mon;
	}
	public void setPer_mon(String per_mon) {
		this.per_mon = per_mon;
	}
	public String getPay_tp() {
		return pay_tp;
	}
	public void setPay_tp(String pay_tp) {
		this.pay_tp = pay_tp;
	}
	public void setModi_usr_id(String modi_usr_id) {
		this.modi_usr_id = modi_usr_id;
	}
	public String getDt_fmt() {
		return dt_fmt;
	}
}
