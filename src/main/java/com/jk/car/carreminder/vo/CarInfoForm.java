/*
 * A plain mutable bean that holds everything one car form submits: car details, current mileage,
 * and a date, mileage and code for each maintenance item. Two methods split part of it into
 * separate objects. getCarInfoVO copies the car details into a new CarInfoVO. getCarMldgVO copies
 * the key and current mileage into a new CarMldgVO. The maintenance fields are read only through
 * their getters.
 */
package com.jk.car.carreminder.vo;

/**
 * 차량 정보 form
 */
public class CarInfoForm {

	/**
	 * Key copied into both the CarInfoVO and the CarMldgVO, so the two objects can be matched to
	 * each other.
	 */
	private int prop_seq;
	private String usr_id;
	private String mkr_cd;
	/**
	 * Neither extraction method reads this model code; getCarInfoVO copies mdl_nm into the car
	 * object.
	 */
	private String mdl_cd;
	private String mdl_year;
	private String plt_no;
	/**
	 * Feeds two outputs: CarInfoVO.cur_mldg and CarMldgVO.mldg. An int, so it reads 0 when no
	 * value was set.
	 */
	private int cur_mldg;
	private int mldg_mon;
	private String memo;
	private String vin_no;
	private String color_cd;
	/**
	 * Separate from cur_mldg, and neither extraction method reads it.
	 */
	private int mldg;
	private String modi_usr_id;
	/**
	 * Each maintenance item below comes as a date string, an int mileage and a code. Neither
	 * extraction method copies any of them.
	 */
	private String egn_oil_date;
	private int egn_oil_mldg;
	private String egn_oil_cd;
	private String cb_filter_date;
	private int cb_filter_mldg;
	private String air_filter_date;
	private int air_filter_mldg;
	private String tire_rot_date;
	private int tire_rot_mldg;
	private String tire_cng_date;
	private int tire_cng_mldg;
	private String cur_step;
	private String cb_filter_cd;
	private String air_filter_cd;
	private String tire_rot_cd;
	private String tire_cng_cd;
	private String wr_tp;
	private String modi_dt;
	private String mdl_nm;
	
	/**
	 * 차량 정보만 추출
	 * @return CarInfoVO
	 */	
	public CarInfoVO getCarInfoVO() {
		// Builds a new object on every call, so later setter calls on the form do not change a
		// CarInfoVO already returned.
		CarInfoVO carInfo = new CarInfoVO();
		// Copies ten fields. usr_id, modi_usr_id and modi_dt stay null on the result, so a caller
		// that needs them must set them itself.
		carInfo.setProp_seq ( prop_seq	);
		carInfo.setMkr_cd	(mkr_cd	)	;
		carInfo.setMdl_nm	(mdl_nm	)	;
		carInfo.setMdl_year	(mdl_year	)	;
		carInfo.setCur_mldg	(cur_mldg	)	;
		carInfo.setMldg_mon	(mldg_mon	)	;
		carInfo.setPlt_no	(plt_no	)	;
		carInfo.setVin_no	(vin_no	)	;
		carInfo.setColor_cd	(color_cd)	;
		carInfo.setMemo		(memo	)	;
		return carInfo;
	}
	/**
	 * 주행 정보만 추출
	 * @return CarMldgVO
	 */	
	public CarMldgVO getCarMldgVO() {
		// Only prop_seq and mldg are set. usr_id, the flags, mldg_dt and the other strings stay
		// null. For example, a form with prop_seq 3 and cur_mldg 12000 gives a CarMldgVO with
		// prop_seq 3 and mldg 12000.
		CarMldgVO mldgInfo = new CarMldgVO();
		mldgInfo.setProp_seq( prop_seq	);
		mldgInfo.setMldg(cur_mldg)	;
		
		return mldgInfo;
	}

	
	public int getProp_seq() {
		return prop_seq;
	}

	public void setProp_seq(int prop_seq) {
		this.prop_seq = prop_seq;
	}

	public String getUsr_id() {
		return usr_id;
	}


	public void setUsr_id(String usr_id) {
		this.usr_id = usr_id;
	}


	public String getMkr_cd() {
		return mkr_cd;
	}


	public void setMkr_cd(String mkr_cd) {
		this.mkr_cd = mkr_cd;
	}


	public String getMdl_cd() {
		return mdl_cd;
	}


	public void setMdl_cd(String mdl_cd) {
		this.mdl_cd = mdl_cd;
	}


	public String getMdl_year() {
		return mdl_year;
	}


	public void setMdl_year(String mdl_year) {
		this.mdl_year = mdl_year;
	}


	public String getPlt_no() {
		return plt_no;
	}


	public void setPlt_no(String plt_no) {
		this.plt_no = plt_no;
	}


	public int getCur_mldg() {
		return cur_mldg;
	}


	public void setCur_mldg(int cur_mldg) {
		this.cur_mldg = cur_mldg;
	}


	public int getMldg_mon() {
		return mldg_mon;
	}


	public void setMldg_mon(int mldg_mon) {
		this.mldg_mon = mldg_mon;
	}


	public String getMemo() {
		return memo;
	}


	public void setMemo(String memo) {
		this.memo = memo;
	}


	public String getVin_no() {
		return vin_no;
	}


	public void setVin_no(String vin_no) {
		this.vin_no = vin_no;
	}


	public String getColor_cd() {
		return color_cd;
	}


	public void setColor_cd(String color_cd) {
		this.color_cd = color_cd;
	}
	public int getMldg() {
		return mldg;
	}
	public void setMldg(int mldg) {
		this.mldg = mldg;
	}
	public String getModi_usr_id() {
		return modi_usr_id;
	}
	public void setModi_usr_id(String modi_usr_id) {
		this.modi_usr_id = modi_usr_id;
	}
	public String getEgn_oil_date() {
		return egn_oil_date;
	}
	public void setEgn_oil_date(String egn_oil_date) {
		this.egn_oil_date = egn_oil_date;
	}
	public int getEgn_oil_mldg() {
		return egn_oil_mldg;
	}
	public void setEgn_oil_mldg(int egn_oil_mldg) {
		this.egn_oil_mldg = egn_oil_mldg;
	}
	public String getEgn_oil_cd() {
		return egn_oil_cd;
	}
	public void setEgn_oil_cd(String egn_oil_cd) {
		this.egn_oil_cd = egn_oil_cd;
	}
	public String getCb_filter_date() {
		return cb_filter_date;
	}
	public void setCb_filter_date(String cb_filter_date) {
		this.cb_filter_date = cb_filter_date;
	}
	public int getCb_filter_mldg() {
		return cb_filter_mldg;
	}
	public void setCb_filter_mldg(int cb_filter_mldg) {
		this.cb_filter_mldg = cb_filter_mldg;
	}
	public String getAir_filter_date() {
		return air_filter_date;
	}
	public void setAir_filter_date(String air_filter_date) {
		this.air_filter_date = air_filter_date;
	}
	public int getAir_filter_mldg() {
		return air_filter_mldg;
	}
	public void setAir_filter_mldg(int air_filter_mldg) {
		this.air_filter_mldg = air_filter_mldg;
	}
	public String getTire_rot_date() {
		return tire_rot_date;
	}
	public void setTire_rot_date(String tire_rot_date) {
		this.tire_rot_date = tire_rot_date;
	}
	public int getTire_rot_mldg() {
		return tire_rot_mldg;
	}
	public void setTire_rot_mldg(int tire_rot_mldg) {
		this.tire_rot_mldg = tire_rot_mldg;
	}
	public String getTire_cng_date() {
		return tire_cng_date;
	}
	public void setTire_cng_date(String tire_cng_date) {
		this.tire_cng_date = tire_cng_date;
	}
	public int getTire_cng_mldg() {
		return tire_cng_mldg;
	}
	public void setTire_cng_mldg(int tire_cng_mldg) {
		this.tire_cng_mldg = tire_cng_mldg;
	}
	public String getCur_step() {
		return cur_step;
	}
	public void setCur_step(String cur_step) {
		this.cur_step = cur_step;
	}
	public String getCb_filter_cd() {
		return cb_filter_cd;
	}
	public void setCb_filter_cd(String cb_filter_cd) {
		this.cb_filter_cd = cb_filter_cd;
	}
	public String getAir_filter_cd() {
		return air_filter_cd;
	}
	public void setAir_filter_cd(String air_filter_cd) {
		this.air_filter_cd = air_filter_cd;
	}
	public String getTire_rot_cd() {
		return tire_rot_cd;
	}
	public void setTire_rot_cd(String tire_rot_cd) {
		this.tire_rot_cd = tire_rot_cd;
	}
	public String getTire_cng_cd() {
		return tire_cng_cd;
	}
	public void setTire_cng_cd(String tire_cng_cd) {
		this.tire_cng_cd = tire_cng_cd;
	}
	public String getWr_tp() {
		return wr_tp;
	}
	public void setWr_tp(String wr_tp) {
		this.wr_tp = wr_tp;
	}
	public String getModi_dt() {
		return modi_dt;
	}
	public void setModi_dt(String modi_dt) {
		this.modi_dt = modi_dt;
	}
	public String getMdl_nm() {
		return mdl_nm;
	}
	public void setMdl_nm(String mdl_nm) {
		this.mdl_nm = mdl_nm;
	}
}
