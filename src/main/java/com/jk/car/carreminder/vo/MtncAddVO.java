package com.jk.car.carreminder.vo;

// User maintenance item: the interval row of CarMntcTblVO plus its TB_CMN_CD name and memo.
public class MtncAddVO extends CarMntcTblVO {
	private String mtnc_nm;
	private String mtnc_memo;
	// The code fields are never set, so they read null.
	private String mtnc_code_1;
	private String mtnc_code_2;
	private String mtnc_code_3;
	private String mtnc_code_4;
	private String mtnc_code_5;
	
	public String getMtnc_nm() {
		return mtnc_nm;
	}
	public void setMtnc_nm(String mtnc_nm) {
		this.mtnc_nm = mtnc_nm;
	}
	public String getMtnc_memo() {
		return mtnc_memo;
	}
	public void setMtnc_memo(String mtnc_memo) {
		this.mtnc_memo = mtnc_memo;
	}
	public String getMtnc_code_1() {
		return mtnc_code_1;
	}
	public String getMtnc_code_2() {
		return mtnc_code_2;
	}
	public String getMtnc_code_3() {
		return mtnc_code_3;
	}
	public String getMtnc_code_4() {
		return mtnc_code_4;
	}
	public String getMtnc_code_5() {
		return mtnc_code_5;
	}
}
