/*
 * Bean for a user's maintenance schedule row for one car. It holds the item type, the interval as
 * both mileage and months, the part name and memo, and two manual links.
 */
package com.jk.car.carreminder.vo;

// 사용자 정비 정보 
public class CarMntcTblVO {
	private String usr_id;
	/**
	 * The kind of code that CarMtncStcVO.getMtncNm turns into a display name.
	 */
	private String mtnc_tp;
	private int prop_seq;
	private int per_mldg;
	/**
	 * An int month count here, while CarInfoMtncVO holds per_mon as a String.
	 */
	private int per_mon;
	private String part_nm;
	private String part_memo;
	private String mnl_url;
	private String mnl_vod_url;
	
	public String getUsr_id() {
		return usr_id;
	}
	public void setUsr_id(String usr_id) {
		this.usr_id = usr_id;
	}
	public String getMtnc_tp() {
		return mtnc_tp;
	}
	public void setMtnc_tp(String mtnc_tp) {
		this.mtnc_tp = mtnc_tp;
	}
	public int getProp_seq() {
		return prop_seq;
	}
	public void setProp_seq(int prop_seq) {
		this.prop_seq = prop_seq;
	}
	public int getPer_mldg() {
		return per_mldg;
	}
	public void setPer_mldg(int per_mldg) {
		this.per_mldg = per_mldg;
	}
	public int getPer_mon() {
		return per_mon;
	}
	public void setPer_mon(int per_mon) {
		this.per_mon = per_mon;
	}
	public String getPart_nm() {
		return part_nm;
	}
	public void setPart_nm(String part_nm) {
		this.part_nm = part_nm;
	}
	public String getPart_memo() {
		return part_memo;
	}
	public void setPart_memo(String part_memo) {
		this.part_memo = part_memo;
	}
	public String getMnl_url() {
		return mnl_url;
	}
	public void setMnl_url(String mnl_url) {
		this.mnl_url = mnl_url;
	}
	public String getMnl_vod_url() {
		return mnl_vod_url;
	}
	public void setMnl_vod_url(String mnl_vod_url) {
		this.mnl_vod_url = mnl_vod_url;
	}
}
