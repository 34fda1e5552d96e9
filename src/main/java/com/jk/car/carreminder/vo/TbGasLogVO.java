/*
 * Carries one fuel log entry between layers as plain fields with paired accessors. The numeric
 * fields prop_seq, gas_seq and gas_mldg are ints and gas_mpg is a double, so they start at 0 and
 * 0.0, while volume, amount, rate and the other Strings start as null. No accessor derives one
 * value from another: gas_mpg is not computed from gas_vol or gas_mldg here, so whoever fills the
 * object must set it.
 */
package com.jk.car.carreminder.vo;

public class TbGasLogVO {
    
    private String gas_tp;
    /**
     * prop_seq is an int here, while UsrPropVO keeps prop_seq as a String, so moving the value
     * between the two needs a parse or format step.
     */
    private int prop_seq;
    
    private int gas_seq;

    private String usr_id;

    private String gas_dt;

 
    /**
     * gas_vol, gas_amt and gas_rate are Strings, so any arithmetic on them needs parsing by the
     * caller, and a blank or non-numeric value fails there rather than in this class.
     */
    private String gas_vol;
 
    private String gas_amt;

    private String gas_rate;

    /**
     * gas_mldg is an int and holds whole distance units only, so a reading such as 12345.6 must be
     * rounded or truncated before setGas_mldg.
     */
    private int gas_mldg;
 
    private double gas_mpg;
    
    private String gas_memo;

    
    private String pay_tp;

    /**
     * @return 차량순번
     */
    public int getProp_seq() {
        return prop_seq;
    }

    /**
     * 차량순번
     *    
     */
    public void setProp_seq(int prop_seq) {
        this.prop_seq = prop_seq;
    }

    /**
     * @return 순번
     */
    public int getGas_seq() {
        return gas_seq;
    }

    /**
     * 순번
     *    
     */
    public void setGas_seq(int gas_seq) {
        this.gas_seq = gas_seq;
    }
    
    /**
     * @return 사용자ID
     */
    public String getUsr_id() {
        return usr_id;
    }

    /**
     * 사용자ID
     *    
     */
    public void setUsr_id(String usr_id) {
        this.usr_id = usr_id;
    }

    /**
     * @return 유류구분
     */
    public String getGas_tp() {
        return gas_tp;
    }

    /**
     * 유류구분
     *    
     */
    public void setGas_tp(String gas_tp) {
        this.gas_tp = gas_tp;
    }

    /**
     * @return 주유일자
     */
    public String getGas_dt() {
        return gas_dt;
    }

    /**
     * 주유일자
     *    
     */
    public void setGas_dt(String gas_dt) {
        this.gas_dt = gas_dt;
    }

    /**
     * @return 주유량(L)
     */
    public String getGas_vol() {
        return gas_vol;
    }

    /**
     * 주유량(L)
     *    
     */
    public void setGas_vol(String gas_vol) {
        this.gas_vol = gas_vol;
    }

    /**
     * @return 자량합계
     */
    public String getGas_amt() {
        return gas_amt;
    }

    /**
     * 자량합계
     *    
     */
    public void setGas_amt(String gas_amt) {
        this.gas_amt = gas_amt;
    }

    /**
     * @return 주유당시km당 유류단가
     */
    public String getGas_rate() {
        return gas_rate;
    }

    /**
     * 주유당시km당 유류단가
     *    
     */
    public void setGas_rate(String gas_rate) {
        this.gas_rate = gas_rate;
    }

    /**
     * @return 누적주행거리
     */
    public int getGas_mldg() {
        return gas_mldg;
    }

    /**
     * 누적주행거리
     *    
     */
    public void setGas_mldg(int gas_mldg) {
        this.gas_mldg = gas_mldg;
    }

    /**
     * @return 연비
     */
    public double getGas_mpg() {
        return gas_mpg;
    }

    /**
     * 연비
     *    
     */
    public void setGas_mpg(double gas_mpg) {
        this.gas_mpg = gas_mpg;
    }
    
    /**
     * @return 메모
     */
    public String getGas_memo() {
        return gas_memo;
    }

    /**
     * 메모
     *    
     */
    public void setGas_memo(String gas_memo) {
        this.gas_memo = gas_memo;
    }

    /**
     * @return 결재구분
     */
    public String getPay_tp() {
        return pay_tp;
    }

    /**
     * 결재구분
     *    
     */
    public void setPay_tp(String pay_tp) {
        this.pay_tp = pay_tp;
    }

}
