/*
 * Pairs a display label with a code value; CarSpinAdapter shows the label and searches by the
 * code.
 */
package com.jk.car.util.ui;

public class LabelVO {
	private String txtLabel = null;
	private String codeValue = null;
	
	/**
	 * Starts with empty strings, while the two-argument constructor may store nulls.
	 */
	public LabelVO() {
		this.txtLabel = "";
		this.codeValue = "";
	}
	
	public LabelVO(String cdVal, String txtLbl) {
		this.codeValue = cdVal;
		this.txtLabel = txtLbl;
	}
	
	public String getTxtLabel() {
		return txtLabel;
	}
	
	public void setTxtLabel(String txtLabel) {
		this.txtLabel = txtLabel;
	}
	
	public String getCodeValue() {
		return codeValue;
	}
	
	public void setCodeValue(String codeValue) {
		this.codeValue = codeValue;
	}	
}
