/*
 * Plain holder for a maker and model pair. mkr_cd and mdl_cd can be set but have no getters, so
 * only the names and the year are read back.
 */
package com.jk.car.carreminder.vo;

// Car maker and model (TB_CAR_MDL).
public class MdlVO {
	private String mkr_cd;
	private String mkr_nm;
	private String mdl_cd;
	private String mdl_nm;
	private String mdl_year;
	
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
}
