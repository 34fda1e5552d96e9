/*
 * Bundles Strings and a list of status maps, with no logic. All fields start null, and every
 * figure is a String, so any arithmetic on them needs parsing first.
 */
package com.jk.car.carreminder.vo;

import java.util.ArrayList;
import java.util.HashMap;

// Summary of one car for the home list.
public class HomeVO {
	private String prop_seq;
	private String plt_no;
	/**
	 * Compare cur_mldg numerically only after parsing, because as Strings "900" sorts after
	 * "1000".
	 */
	private String cur_mldg;
	private String img_src;
	private String totGasAmt;
	private String gasMpg;
	private String totExpAmt;
	private String dpAmt;
	/**
	 * The last date, last mileage, count and per-mileage figures come in matching sets for
	 * maintenance and for gas, and each is set separately.
	 */
	private String mtncLstDt;
	private String mtncLstMldg;
	private String mtncCnt;
	private String mtncPerMldg;
	private String gasLstDt;
	private String gasLstMldg;
	private String gasCnt;
	private String gasPerMldg;
	/**
	 * Each status row is a String-to-String map; the list is null until setStsList runs.
	 */
	private ArrayList<HashMap<String, String>> stsList;
	
	public String getProp_seq() {
		return prop_seq;
	}
	public void setProp_seq(String prop_seq) {
		this.prop_seq = prop_seq;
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
	public String getImg_src() {
		return img_src;
	}
	public void setImg_src(String img_src) {
		this.img_src = img_src;
	}
	public String getTotGasAmt() {
		return totGasAmt;
	}
	public void setTotGasAmt(String totGasAmt) {
		this.totGasAmt = totGasAmt;
	}
	public String getGasMpg() {
		return gasMpg;
	}
	public void setGasMpg(String gasMpg) {
		this.gasMpg = gasMpg;
	}
	public String getTotExpAmt() {
		return totExpAmt;
	}
	public void setTotExpAmt(String totExpAmt) {
		this.totExpAmt = totExpAmt;
	}
	public String getDpAmt() {
		return dpAmt;
	}
	public void setDpAmt(String dpAmt) {
		this.dpAmt = dpAmt;
	}
	public String getMtncLstDt() {
		return mtncLstDt;
	}
	public void setMtncLstDt(String mtncLstDt) {
		this.mtncLstDt = mtncLstDt;
	}
	public String getMtncLstMldg() {
		return mtncLstMldg;
	}
	public void setMtncLstMldg(String mtncLstMldg) {
		this.mtncLstMldg = mtncLstMldg;
	}
	public String getMtncCnt() {
		return mtncCnt;
	}
	public void setMtncCnt(String mtncCnt) {
		this.mtncCnt = mtncCnt;
	}
	public String getMtncPerMldg() {
		return mtncPerMldg;
	}
	public void setMtncPerMldg(String mtncPerMldg) {
		this.mtncPerMldg = mtncPerMldg;
	}
	public String getGasLstDt() {
		return gasLstDt;
	}
	public void setGasLstDt(String gasLstDt) {
		this.gasLstDt = gasLstDt;
	}
	public String getGasLstMldg() {
		return gasLstMldg;
	}
	public void setGasLstMldg(String gasLstMldg) {
		this.gasLstMldg = gasLstMldg;
	}
	public String getGasCnt() {
		return gasCnt;
	}
	public void setGasCnt(String gasCnt) {
		this.gasCnt = gasCnt;
	}
	public String getGasPerMldg() {
		return gasPerMldg;
	}
	public void setGasPerMldg(String gasPerMldg) {
		this.gasPerMldg = gasPerMldg;
	}
	/**
	 * Returns the stored list, not a copy, so changes made through it reach this object.
	 */
	public ArrayList<HashMap<String, String>> getStsList() {
		return stsList;
	}
	/**
	 * Stores the caller's list itself, so later changes the caller makes to it show through
	 * getStsList.
	 */
	public void setStsList(ArrayList<HashMap<String, String>> stsList) {
		this.stsList = stsList;
	}
}
