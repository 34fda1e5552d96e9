/*
 * Holds one sequence row's code string, sequence value and registration date as strings; the class
 * has setters but no getters.
 */
package com.jk.car.carreminder.vo;

// Sequence row (TB_SEQ_MNG), read for sync.
public class SeqMngVO {
	private String cmn_cd_str;
	private String cmn_cd_seq;
	private String reg_dt;
	
	public void setCmn_cd_str(String cmn_cd_str) {
		this.cmn_cd_str = cmn_cd_str;
	}
	public void setCmn_cd_seq(String cmn_cd_seq) {
		this.cmn_cd_seq = cmn_cd_seq;
	}
	public void setReg_dt(String reg_dt) {
		this.reg_dt = reg_dt;
	}
}
