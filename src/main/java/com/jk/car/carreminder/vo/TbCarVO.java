/*
 * Carries one car's values for the DAO to insert or update, all as strings: owner id, property
 * sequence, maker and model codes and names, model year, plate, current and monthly mileage, memo,
 * image path, VIN, colour, purchase mileage and date, modification date and date format. Callers
 * fill it through setters and the DAO reads it through getters. There are no getters for mdl_cd,
 * modi_dt and dt_fmt, so other classes can only set those three.
 */
package com.jk.car.carreminder.vo;

// Car to insert or update (TB_CAR).
public class TbCarVO {
	// Fields start as "": the DAO binds them with bindString, which rejects null.
	private String usr_id = "";
	/**
	 * Kept as a string even though it is a sequence number; the tests look cars up with prop_seq
	 * values such as "2".
	 */
	private String prop_seq = "";
	private String mkr_cd = "";
	private String mkr_nm = "";
	private String mdl_cd = "";
	private String mdl_nm = "";
	private String mdl_year = "";
	private String plt_no = "";
	/**
	 * The current mileage is a string, so it holds whatever text it is given (the screens accept
	 * input such as "12,000").
	 */
	private String cur_mldg = "";
	private String mldg_mon = "";
	private String memo = "";
	private String img_src = "";
	private String vin_no = "";
	private String color_cd = "";
	private String buy_mldg = "";
	private String buy_dt = "";
	private String modi_dt = "";
	private String dt_fmt = "";
	
	public String getUsr_id() {
		return usr_id;
	}
	/**
	 * Each setter stores its argument as given, so passing null replaces the "" default; the
	 * default only covers fields that are never set.
	 */
	public void setUsr_id(String usr_id) {
		this.usr_id = usr_id;
	}
	public String getProp_seq() {
		return prop_seq;
	}
	public void setProp_seq(String prop_seq) {
		this.prop_seq = prop_seq;
	}
	public String getMkr_cd() {
		return mkr_cd;
	}
	public void setMkr_cd(String mkr_cd) {
		this.mkr_cd = mkr_cd;
	}
	public String getMkr_nm() {
		return mkr_nm;
	}
	public void setMkr_nm(String mkr_nm) {
		this.mkr_nm = mkr_nm;
	}
	public void setMdl_cd(String mdl_cd) {
		this.mdl_cd = mdl_cd;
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
	public String getCur_mldg() {
		return cur_mldg;
	}
	public void setCur_mldg(String cur_mldg) {
		this.cur_mldg = cur_mldg;
	}
	public String getMldg_mon() {
		return mldg_mon;
	}
	public void setMldg_mon(String mldg_mon) {
		this.mldg_mon = mldg_mon;
	}
	public String getMemo() {
		return memo;
	}
	public void setMemo(String memo) {
		this.memo = memo;
	}
	public String getImg_src() {
		return img_src;
	}
	public void setImg_src(String img_src) {
		this.img_src = img_src;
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
	public void setModi_dt(String modi_dt) {
		this.modi_dt = modi_dt;
	}
	public void setDt_fmt(String dt_fmt) {
		this.dt_fmt = dt_fmt;
	}
}
