/*
 * Holds one row of common code data in seven String fields, each with a plain getter and setter.
 * Nothing is parsed, checked or defaulted, so every field reads null until its setter runs.
 */
package com.jk.car.carreminder.vo;

  //COMMON 기준정보
  public class TbCmnCdVO {
    //common code
    private String cmn_cd    ;
    //code name
    private String cmn_cd_nm    ;
    //code name(영문)
    private String cmn_cd_lbl    ;
    //description
    private String cmd_cd_desc    ;
    //code type
    private String cd_tp_cd    ;
    //workflag
    private String wrk_flg    ;
    //window display sequence
    private String disp_seq    ;

    public String getCmn_cd() {
        return cmn_cd;
    }

    public void setCmn_cd(String cmn_cd) {
        this.cmn_cd = cmn_cd;
    }

    public String getCmn_cd_nm() {
        return cmn_cd_nm;
    }

    public void setCmn_cd_nm(String cmn_cd_nm) {
        this.cmn_cd_nm = cmn_cd_nm;
    }

    public String getCmn_cd_lbl() {
        return cmn_cd_lbl;
    }

    public void setCmn_cd_lbl(String cmn_cd_lbl) {
        this.cmn_cd_lbl = cmn_cd_lbl;
    }

    /**
     * The accessor names follow the field spelling cmd_cd_desc exactly, so any mapping that
     * matches bean property names must use cmd_cd_desc, not a cmn_cd-prefixed name.
     */
    public String getCmd_cd_desc() {
        return cmd_cd_desc;
    }

    public void setCmd_cd_desc(String cmd_cd_desc) {
        this.cmd_cd_desc = cmd_cd_desc;
    }

    public String getCd_tp_cd() {
        return cd_tp_cd;
    }

    public void setCd_tp_cd(String cd_tp_cd) {
        this.cd_tp_cd = cd_tp_cd;
    }

    public String getWrk_flg() {
        return wrk_flg;
    }

    public void setWrk_flg(String wrk_flg) {
        this.wrk_flg = wrk_flg;
    }

    /**
     * disp_seq is text, so ordering on it as a String puts "10" before "9"; a numeric display
     * order needs a conversion by the caller.
     */
    public String getDisp_seq() {
        return disp_seq;
    }

    public void setDisp_seq(String disp_seq) {
        this.disp_seq = disp_seq;
    }
}
