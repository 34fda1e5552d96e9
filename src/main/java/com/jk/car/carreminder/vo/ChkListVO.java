/*
 * Plain holder for check-list rows, reports and report items. Every field is a String, sequences
 * and mileage included, so callers parse numbers themselves.
 */
package com.jk.car.carreminder.vo;

// Check list item, check report and report item (TB_CHK_LIST, TB_CHK_RPT, TB_CHK_RPT_ITM).
public class ChkListVO {
	private String usr_id;
	/**
	 * A String here, while CarMtncVO keeps prop_seq as an int.
	 */
	private String prop_seq;
	private String chk_tp_cd;
	private String chk_scop;
	/**
	 * Item and report sequences are text too: compare them with equals rather than ==, and parse
	 * them before any numeric ordering.
	 */
	private String chk_itm_seq;
	private String chk_desc;
	private String log_rpt_seq;
	private String wrk_dt;
	/**
	 * Mileage is kept as text here, unlike the int wrk_mldg of CarMtncVO, so copying between the
	 * two needs conversion.
	 */
	private String wrk_mldg;
	private String chk_rsl;
	
	/**
	 * Leaves every field null.
	 */
	public ChkListVO() {
	}
	/**
	 * Sets only usr_id, prop_seq and chk_tp_cd; every other field stays null until its setter
	 * runs.
	 */
	public ChkListVO(String usr_id, String prop_seq, String chk_tp_cd) {
		this.usr_id = usr_id;
		this.prop_seq = prop_seq;
		this.chk_tp_cd = chk_tp_cd;
	}
	public String getUsr_id() {
		return usr_id;
	}
	public void setUsr_id(String usr_id) {
		this.usr_id = usr_id;
	}
	public String getProp_seq() {
		return prop_seq;
	}
	public void setProp_seq(String prop_seq) {
		this.prop_seq = prop_seq;
	}
	public String getChk_tp_cd() {
		return chk_tp_cd;
	}
	public void setChk_tp_cd(String chk_tp_cd) {
		this.chk_tp_cd = chk_tp_cd;
	}
	public String getChk_scop() {
		return chk_scop;
	}
	public void setChk_scop(String chk_scop) {
		this.chk_scop = chk_scop;
	}
	public String getChk_itm_seq() {
		return chk_itm_seq;
	}
	public void setChk_itm_seq(String chk_itm_seq) {
		this.chk_itm_seq = chk_itm_seq;
	}
	public String getChk_desc() {
		return chk_desc;
	}
	public void setChk_desc(String chk_desc) {
		this.chk_desc = chk_desc;
	}
	public String getLog_rpt_seq() {
		return log_rpt_seq;
	}
	public void setLog_rpt_seq(String log_rpt_seq) {
		this.log_rpt_seq = log_rpt_seq;
	}
	public String getWrk_dt() {
		return wrk_dt;
	}
	public void setWrk_dt(String wrk_dt) {
		this.wrk_dt = wrk_dt;
	}
	public String getWrk_mldg() {
		return wrk_mldg;
	}
	public void setWrk_mldg(String wrk_mldg) {
		this.wrk_mldg = wrk_mldg;
	}
	public String getChk_rsl() {
		return chk_rsl;
	}
	public void setChk_rsl(String chk_rsl) {
		this.chk_rsl = chk_rsl;
	}
}
