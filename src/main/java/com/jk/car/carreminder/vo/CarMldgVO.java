/*
 * Bean for one mileage entry of a car: the mileage value, the car key, the user and string flags,
 * plus date and format strings. CarInfoForm.getCarMldgVO creates it with only the key and mileage
 * filled in.
 */
package com.jk.car.carreminder.vo;

/**
 * 회원 주행 정보  
 */
public class CarMldgVO {

	/**
	 * Filled from CarInfoForm.cur_mldg by getCarMldgVO.
	 */
	private int mldg;
	private int prop_seq;
	private String usr_id;
	/**
	 * Both flags are plain strings. No value is checked or interpreted in this class.
	 */
	private String cur_flg;
	private String fm_cur_flg;
	private String in_tp;
	private String mldg_dt;
	private String dt_fmt;
	private String modi_dt;
	
	public int getProp_seq() {
		return prop_seq;
	}
	public void setProp_seq(int prop_seq) {
		this.prop_seq = prop_seq;
	}
	
	public int getMldg() {
		return mldg;
	}
	public void setMldg(int mldg) {
		this.mldg = mldg;
	}
	public String getUsr_id() {
		return usr_id;
	}
	public void setUsr_id(String usr_id) {
		this.usr_id = usr_id;
	}
	public String getCur_flg() {
		return cur_flg;
	}
	public void setCur_flg(String cur_flg) {
		this.cur_flg = cur_flg;
	}
	public String getFm_cur_flg() {
		return fm_cur_flg;
	}
	public void setFm_cur_flg(String fm_cur_flg) {
		this.fm_cur_flg = fm_cur_flg;
	}
	public String getIn_tp() {
		return in_tp;
	}
	public void setIn_tp(String in_tp) {
		this.in_tp = in_tp;
	}
	public String getMldg_dt() {
		return mldg_dt;
	}
	public void setMldg_dt(String mldg_dt) {
		this.mldg_dt = mldg_dt;
	}
	public String getDt_fmt() {
		return dt_fmt;
	}
	public void setDt_fmt(String dt_fmt) {
		this.dt_fmt = dt_fmt;
	}
	public String getModi_dt() {
		return modi_dt;
	}
	public void setModi_dt(String modi_dt) {
		this.modi_dt = modi_dt;
	}
}
