/*
 * Holds a user's account, contact, session and preference data as one mutable bean that is passed
 * between layers and, being Serializable, can be stored in sessions or streams. Every field has
 * one getter and one setter that read or write it directly, with no checks, conversions or links
 * between fields. The numeric preferences noti_term, rss_term and cur_mldg are ints starting at 0,
 * and all other fields start as null until set. Several values come in paired forms, raw and typed
 * or split and whole, and the class keeps no two of them in step.
 */
package com.jk.car.carreminder.vo;

import java.io.Serializable;
import java.util.HashSet;

/**
 * 사용자기본정보 
 */
public class UsrVO implements Serializable{

    /** 사용자ID */
    private String usr_id;
    
    /** 패스워드 */
    private String pwd;
    
    /** 사용자명(first name) */
    private String usr_nm;
    
    /** 사용자명(last name) */
    private String usr_lst_nm;
    
    /** 사용자전자우편 */
    private String usr_eml;
    
    /** 사용자주소 */
    private String usr_addr;
    
    /** 사용자롤 */
    private String usr_rol;
    
    /** 접속세션 */
    private String ssn_key;
    
    /** 시작IP */
    private String cur_ip;

    /** 접속기기구분 */
    private String cur_dvs;
    
    /** 사용자전화번호 */
    private String usr_phn_no;
    
    /** 우편번호 */
    private String zip_cd;
    
    /** 주정보 */
    private String state_cd;
    
    /** 년 */
    private String year;
    
    /** 월 */
    private String month;
    
    /** 일 */
    private String day;
    
    /** 등록갯수 */
    private String reg_cnt;
    
    /** 프로그램 권한 */
    private HashSet pgm_crud_set;
    
    /** 목표값 */
    private String tgt_cd;
    
    /** 누적주행거리(INPUT) */
    private String cur_mldg_input;
    
    /** 누적주행거리 */
    private int cur_mldg;

    /** 주행거리구분(TB_CMN_CD) */
    private String mldg_tp;
    
    /** 기본선택차량 */
    private String dflt_prop_seq;

    /** 일자포맷(TB_CMN_CD) */
    private String dt_fmt;
    
    /** 생년월일 */
    private String bth_dt;
    
    /** 현재차량번호(1) */
    private String cur_plt_no;

    /** 언어코드 */
    private String lang_cd;

    /** 길이코드 */
    private String len_cd;
    
    /** 부피코드 */
    private String vol_cd;

    /** 지역(나라)코드 */
    private String cur_cd;

    /** 일자포맷(1:년월일,2:월일년,3:일월년) */
    private String dt_fmt_cd;

    /** 알람받을기간(1~99)ex. 2*/
    private int noti_term;

    /** RSS 호출일자 */
    private String rss_call_dt;

    /** RSS받을기간(1~99)ex. 2 */
    private int rss_term;

    /** 캘린더색상(1:red,2:orange,3:yellow,4:green,5:blue,6:brown,7:black) ex.6*/
    private String color_cd;
    
    /** 기본검색기간(1:1주,2:15일,3:1개월,4:3개월,5:6개월,6:1년) ex.1  */
    private String fnd_prd;

    /** 클라우드 연동사용('Y','N') ex. N */
    private String syn_use;
    
    /** 클라우드 연동일자ex. 2 */
    private String syn_dt;

    
    public String getUsr_id() {
        return usr_id;
    }

    public void setUsr_id(String usr_id) {
        this.usr_id = usr_id;
    }

    
    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }


    public String getUsr_nm() {
        return usr_nm;
    }

    public void setUsr_nm(String usr_nm) {
        this.usr_nm = usr_nm;
    }

    
    public String getUsr_eml() {
        return usr_eml;
    }

    public void setUsr_eml(String usr_eml) {
        this.usr_eml = usr_eml;
    }

    
    public String getUsr_addr() {
        return usr_addr;
    }

    public void setUsr_addr(String usr_addr) {
        this.usr_addr = usr_addr;
    }

    
    public String getUsr_rol() {
        return usr_rol;
    }

    public void setUsr_rol(String usr_rol) {
        this.usr_rol = usr_rol;
    }

    
    public String getSsn_key() {
        return ssn_key;
    }

    public void setSsn_key(String ssn_key) {
        this.ssn_key = ssn_key;
    }

    
    public String getCur_ip() {
        return cur_ip;
    }

    public void setCur_ip(String cur_ip) {
        this.cur_ip = cur_ip;
    }

    
    public String getCur_dvs() {
        return cur_dvs;
    }

    public void setCur_dvs(String cur_dvs) {
        this.cur_dvs = cur_dvs;
    }

    
    public String getUsr_phn_no() {
        return usr_phn_no;
    }

    public void setUsr_phn_no(String usr_phn_no) {
        this.usr_phn_no = usr_phn_no;
    }


    public String getZip_cd() {
        return zip_cd;
    }

    public void setZip_cd(String zip_cd) {
        this.zip_cd = zip_cd;
    }

    
    public String getState_cd() {
        return state_cd;
    }

    public void setState_cd(String state_cd) {
        this.state_cd = state_cd;
    }

    
    public String getUsr_lst_nm() {
        return usr_lst_nm;
    }

    public void setUsr_lst_nm(String usr_lst_nm) {
        this.usr_lst_nm = usr_lst_nm;
    }

    
    /**
     * year, month and day are separate Strings independent of bth_dt. Setting bth_dt to a full
     * date does not fill them, and they do not change bth_dt, so a caller that uses both must keep
     * them consistent itself.
     */
    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    
    /**
     * reg_cnt is a String, so a count such as "3" must be parsed before comparison or arithmetic;
     * compared as text, "10" sorts before "3".
     */
    public String getReg_cnt() {
        return reg_cnt;
    }

    public void setReg_cnt(String reg_cnt) {
        this.reg_cnt = reg_cnt;
    }

    
    /**
     * The getter returns the stored set itself, not a copy, so adding or removing entries through
     * it changes this object's set. The set is a raw HashSet, so its element type is not checked
     * at compile time, and it is null until setPgm_crud_set runs.
     */
    public HashSet getPgm_crud_set() {
        return pgm_crud_set;
    }

    public void setPgm_crud_set(HashSet pgm_crud_set) {
        this.pgm_crud_set = pgm_crud_set;
    }

    
    public String getTgt_cd() {
        return tgt_cd;
    }

    public void setTgt_cd(String tgt_cd) {
        this.tgt_cd = tgt_cd;
    }

    
    /**
     * cur_mldg_input holds the typed-in String and cur_mldg the int, and neither setter updates
     * the other. Code that accepts input such as "12000" must parse it and call setCur_mldg(12000)
     * itself.
     */
    public String getCur_mldg_input() {
        return cur_mldg_input;
    }

    public void setCur_mldg_input(String cur_mldg_input) {
        this.cur_mldg_input = cur_mldg_input;
    }

    
    public int getCur_mldg() {
        return cur_mldg;
    }

    public void setCur_mldg(int cur_mldg) {
        this.cur_mldg = cur_mldg;
    }

    
    public String getMldg_tp() {
        return mldg_tp;
    }

    public void setMldg_tp(String mldg_tp) {
        this.mldg_tp = mldg_tp;
    }

    
    /**
     * dflt_prop_seq is a String, like UsrPropVO.prop_seq, but TbGasLogVO.prop_seq is an int, so
     * matching the default vehicle against gas log rows needs a conversion.
     */
    public String getDflt_prop_seq() {
        return dflt_prop_seq;
    }

    public void setDflt_prop_seq(String dflt_prop_seq) {
        this.dflt_prop_seq = dflt_prop_seq;
    }

    
    public String getDt_fmt() {
        return dt_fmt;
    }

    public void setDt_fmt(String dt_fmt) {
        this.dt_fmt = dt_fmt;
    }

    
    public String getBth_dt() {
        return bth_dt;
    }

    public void setBth_dt(String bth_dt) {
        this.bth_dt = bth_dt;
    }

    
    public String getCur_plt_no() {
        return cur_plt_no;
    }

    public void setCur_plt_no(String cur_plt_no) {
        this.cur_plt_no = cur_plt_no;
    }

    
    public String getLang_cd() {
        return lang_cd;
    }

    public void setLang_cd(String lang_cd) {
        this.lang_cd = lang_cd;
    }

    
    public String getLen_cd() {
        return len_cd;
    }

    public void setLen_cd(String len_cd) {
        this.len_cd = len_cd;
    }

    
    public String getVol_cd() {
        return vol_cd;
    }

    public void setVol_cd(String vol_cd) {
        this.vol_cd = vol_cd;
    }

    
    public String getCur_cd() {
        return cur_cd;
    }

    public void setCur_cd(String cur_cd) {
        this.cur_cd = cur_cd;
    }

    
    /**
     * dt_fmt_cd and dt_fmt are separate fields with no link in this class, so setting one leaves
     * the other unchanged.
     */
    public String getDt_fmt_cd() {
        return dt_fmt_cd;
    }

    public void setDt_fmt_cd(String dt_fmt_cd) {
        this.dt_fmt_cd = dt_fmt_cd;
    }

    
    public int getNoti_term() {
        return noti_term;
    }

    /**
     * setNoti_term stores any int, including 0, negatives or values above 99; the 1 to 99 range in
     * the field note is not enforced here.
     */
    public void setNoti_term(int noti_term) {
        this.noti_term = noti_term;
    }

    
    public String getRss_call_dt() {
        return rss_call_dt;
    }

    public void setRss_call_dt(String rss_call_dt) {
        this.rss_call_dt = rss_call_dt;
    }

    
    public int getRss_term() {
        return rss_term;
    }

    /**
     * As with noti_term, any int is accepted, and 0 is also the value before any set.
     */
    public void setRss_term(int rss_term) {
        this.rss_term = rss_term;
    }

    
    public String getColor_cd() {
        return color_cd;
    }

    /**
     * Any String is accepted, so a code outside 1 to 7, or null, reaches whoever maps it to a
     * color.
     */
    public void setColor_cd(String color_cd) {
        this.color_cd = color_cd;
    }

    
    public String getFnd_prd() {
        return fnd_prd;
    }

    public void setFnd_prd(String fnd_prd) {
        this.fnd_prd = fnd_prd;
    }
    


    
    /**
     * syn_use is meant to hold 'Y' or 'N' but accepts any String, so a check such as
     * "Y".equals(getSyn_use()) treats null or a lowercase "y" as not in use.
     */
    public String getSyn_use() {
        return syn_use;
    }

    public void setSyn_use(String syn_use) {
        this.syn_use = syn_use;
    }
    


    
    public String getSyn_dt() {
        return syn_dt;
    }

    public void setSyn_dt(String syn_dt) {
        this.syn_dt = syn_dt;
    }

    
}
