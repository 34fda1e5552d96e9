/*
 * Links a user ID to one property entry, with its type, sequence, registration step and priority
 * flag, all held as Strings with plain accessors. Because the class is Serializable, instances can
 * be written to streams or session stores.
 */
package com.jk.car.carreminder.vo;

import java.io.Serializable;

//사용자재산관계
public class UsrPropVO implements Serializable{

    /**
     * The fixed serialVersionUID keeps stored serialized instances readable after compatible
     * changes to the class. Changing it makes those stored forms fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5551712594019026385L;

    //재산유형
    private String prop_tp    ;

    //재산순번
    private String prop_seq    ;

    //사용자ID
    private String usr_id    ;

    //진행단계
    private String reg_step ;

    //우선차량여부
    private String pry_flg    ;
    
    /**
     * 재산유형
     */
    public String getProp_tp() {
        return prop_tp;
    }
    /**
     * 재산유형
     */
    public void setProp_tp(String prop_tp) {
        this.prop_tp = prop_tp;
    }
    /**
     * 재산순번
     */
    public String getProp_seq() {
        return prop_seq;
    }
    /**
     * 재산순번
     */
    public void setProp_seq(String prop_seq) {
        this.prop_seq = prop_seq;
    }
    
    /**
     * 사용자ID
     */
    public String getUsr_id() {
        return usr_id;
    }
    /**
     * 사용자ID
     */
    public void setUsr_id(String usr_id) {
        this.usr_id = usr_id;
    }
    /**
     * 진행단계
     */
    public String getReg_step() {
        return reg_step;
    }
    /**
     * 진행단계
     */
    public void setReg_step(String reg_step) {
        this.reg_step = reg_step;
    }
    /**
     * 우선차량여부
     */
    public String getPry_flg() {
        return pry_flg;
    }
    /**
     * 우선차량여부
     */
    public void setPry_flg(String pry_flg) {
        this.pry_flg = pry_flg;
    }

}
