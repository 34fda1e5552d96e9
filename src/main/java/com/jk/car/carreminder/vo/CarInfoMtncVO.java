/*
 * Extends CarMtncStcVO, adding the car's current and monthly mileage and the item's period and
 * total amount, so one object carries a maintenance item's status together with car data. The
 * inherited getDispRt and getMtncNm also work on it.
 */
package com.jk.car.carreminder.vo;

public class CarInfoMtncVO extends CarMtncStcVO {
	private int mldg_mon;
	private int cur_mldg;
	private String cur_mldg_dt;
	private int per_mldg;
	/**
	 * A String here, while CarMntcTblVO keeps per_mon as an int, so copying between them needs a
	 * conversion.
	 */
	private String per_mon;
	private String tot_amt;
	public int getMldg_mon() {
		return mldg_mon;
	}
	public void setMldg_mon(int mldg_mon) {
		this.mldg_mon = mldg_mon;
	}
	public int getCur_mldg() {
		return cur_mldg;
	}
	public void setCur_mldg(int cur_mldg) {
		this.cur_mldg = cur_mldg;
	}
	public String getCur_mldg_dt() {
		return cur_mldg_dt;
	}
	public void setCur_mldg_dt(String cur_mldg_dt) {
		this.cur_mldg_dt = cur_mldg_dt;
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
	public String getTot_amt() {
		return tot_amt;
	}
	public void setTot_amt(String tot_amt) {
		this.tot_amt = tot_amt;
	}
}
