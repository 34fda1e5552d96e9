/*
 * Serializable record of one user's car: identity fields, current and estimated mileage, and
 * purchase and monthly-mileage values. CarInfoForm.getCarInfoVO fills the car-detail part. The
 * other fields are set separately through their setters.
 */
package com.jk.car.carreminder.vo;

import java.io.Serializable;

/**
 * 사용자 차량 정보
 */
public class CarInfoVO implements Serializable {

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 8847793800486231095L;
	
	private int prop_seq;
	/**
	 * getCarInfoVO does not fill this field, so a caller that needs the owner has to set it.
	 */
	private String usr_id;
	private String mkr_cd;
	private String mdl_nm;
	private String mdl_year;
	private String plt_no;
	/**
	 * Held as an int, while buy_mldg and mon_mldg below are Strings. Those need parsing for
	 * arithmetic and are null when never set.
	 */
	private int cur_mldg;
	private int mldg_mon;
	private String memo;
	private String vin_no;
	private String color_cd;
	private String modi_dt;
	private String modi_usr_id;
	/**
	 * None of the fields from here to the end are filled by CarInfoForm.getCarInfoVO.
	 */
	private String cur_mldg_dt;
	private int est_mldg;
	private String	dt_fmt;
	private String  img_src;
	private String  buy_mldg;	// 구매시 거리
	private String  buy_dt;		// 구매일	
	private String  mon_mldg;	// 월 주행 거리
	
	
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
	public String getMkr_cd() {
		return mkr_cd;
	}
	public void setMkr_cd(String mkr_cd) {
		this.mkr_cd = mkr_cd;
	}
	public String getMdl_nm() {
		return mdl_nm;
	}
	public void setMdl_nm(String mdl_nm) {
		this.mdl_nm = mdl_nm;
	}
	public String getMdl_year() {
		return mdl_year;
	}
	public void setMdl_year(String mdl_year) {
		this.mdl_year = mdl_year;
	}
	public String getPlt_no() {
		return plt_no;
	}
	public void setPlt_no(String plt_no) {
		this.plt_no = plt_no;
	}
	public int getCur_mldg() {
		return cur_mldg;
	}
	public void setCur_mldg(int cur_mldg) {
		this.cur_mldg = cur_mldg;
	}
	public int getMldg_mon() {
		return mldg_mon;
	}
	public void setMldg_mon(int mldg_mon) {
		this.mldg_mon = mldg_mon;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getVin_no() {
		return vin_no;
	}
	public void setVin_no(String vin_no) {
		this.vin_no = vin_no;
	}
	public String getColor_cd() {
		return color_cd;
	}
	public void setColor_cd(String color_cd) {
		this.color_cd = color_cd;
	}
	public String getModi_dt() {
		return modi_dt;
	}
	public void setModi_dt(String modi_dt) {
		this.modi_dt = modi_dt;
	}
	public String getModi_usr_id() {
		return modi_usr_id;
	}
	public void setModi_usr_id(String modi_usr_id) {
		this.modi_usr_id = modi_usr_id;
	}
	public String getCur_mldg_dt() {
		return cur_mldg_dt;
	}
	public void setCur_mldg_dt(String cur_mldg_dt) {
		this.cur_mldg_dt = cur_mldg_dt;
	}
	public int getEst_mldg() {
		return est_mldg;
	}
	public void setEst_mldg(int est_mldg) {
		this.est_mldg = est_mldg;
	}
	public String getDt_fmt() {
		return dt_fmt;
	}
	public void setDt_fmt(String dt_fmt) {
		this.dt_fmt = dt_fmt;
	}
	public String getImg_src() {
		return img_src;
	}
	public void setImg_src(String img_src) {
		this.img_src = img_src;
	}
	public String getBuy_mldg() {
		return buy_mldg;
	}
	public void setBuy_mldg(String buy_mldg) {
		this.buy_mldg = buy_mldg;
	}
	public String getBuy_dt() {
		return buy_dt;
	}
	public void setBuy_dt(String buy_dt) {
		this.buy_dt = buy_dt;
	}
	public String getMon_mldg() {
		return mon_mldg;
	}
	public void setMon_mldg(String mon_mldg) {
		this.mon_mldg = mon_mldg;
	}
	
	

}
