/*
 * Supplies SQL text with ? placeholders, which callers bind, for the app's car, maintenance,
 * mileage, fuel, user, settings, news, code and checklist tables. Most methods first look up their
 * statement in the static sqlMap through getSql. The key is either fixed or has the selector
 * argument appended. Only on a miss do they assemble the text with a StringBuffer and store it, so
 * later calls return the same text. Depending on the method, a selector it does not handle yields
 * null, an empty string, or the shared base statement without the extra clauses. getAutoMkr and
 * getSyncSQL skip the cache and build fresh text on each call.
 */
package com.jk.car.carreminder.dao;

import java.util.HashMap;

/**
 * Builds the SQL statements used by the app and caches them by key in {@link #sqlMap}.
 */
public class WrkSQL {

	/**
	 * Static, so one map is shared by every WrkSQL instance. Keys are chosen per method, for
	 * example "getMtncInfo_SQL4" or "selectTB_GAS_LOGtrue", because String concatenation turns the
	 * int or boolean selector into text. A null value counts as a miss, so that statement is
	 * rebuilt on the next call.
	 */
	public  static HashMap<String, String>  sqlMap    = new HashMap<String, String>(); 
	
	/**
	 * These selector codes are compared with logicNum in getTB_CD_TP, getTB_CMN_CD, getTB_SEQ_MNG,
	 * the checklist methods, sqlTB_RSS_CTNT_TMP, getTB_EMG_ADDR_SQL, selectNEWS_FD and
	 * getRatingCall. Being instance fields, they are read through a WrkSQL object. Methods such as
	 * getUsrLogin and deleteTB_CAR_MTNC test the literal numbers 5 and 6, which equal LOGIC_1 and
	 * LOGIC_2.
	 */
	public final int MK_PK   = 0;
	public final int INSERT  = 1;
	public final int UPDATE  = 2;
	public final int DELETE  = 3;
	public final int SELECT  = 4;
	/**
	 * LOGIC_1 and LOGIC_2 carry no fixed meaning; each method gives them its own. In getTB_CMN_CD,
	 * LOGIC_1 deletes a whole code type, while in getTB_CHK_RPT it lists reports of one type in a
	 * period.
	 */
	public final int LOGIC_1 = 5;
	public final int LOGIC_2 = 6;
	
	/**
	 * Plain map lookup that returns the cached text, or null when the key was never stored; every
	 * builder treats null as "build now".
	 */
	public String getSql(String keyNum){
		return sqlMap.get(keyNum);
	}

	/*   Home SQL 정의   */
	public String getHomeSql(int callNum){
		// callNum 1 lists the user's cars, 2 totals maintenance spending per car and work type,
		// and 3 totals fuel per car. Any other number returns null and caches nothing.
		String rtnSql = null;
		
		if (callNum == 1) {   //차량번호 List 조회
			// Binds usr_id only; rows come back sorted by plate number.
			rtnSql = getSql("getHomeSql1");
			if (rtnSql == null){
				StringBuffer sql = new StringBuffer();
				sql.append("   SELECT  prop_seq, plt_no, cur_mldg, img_src ");
				sql.append("     FROM  tb_car car ");
				sql.append("    WHERE  usr_id = ? ");
				sql.append(" ORDER BY  plt_no ");
				
				rtnSql = sql.toString();
				sqlMap.put("getHomeSql1", sql.toString());
			};
			
		}else if (callNum == 2) {
			rtnSql = getSql("getHomeSql2");
			if (rtnSql == null){
				StringBuffer sql = new StringBuffer();
				// The inner query sums wrk_prc per car and work type; the outer ORDER BY lists
				// each car's types with the largest total first. Example: car 1 with type A
				// costing 200 and 100 and type B costing 120 gives (1, 300, A) then (1, 120, B).
				sql.append("  SELECT  inval.prop_seq,  inval.totExpAmt,  inval.wrk_tp ");
				sql.append("  FROM( ");
				sql.append("     SELECT  prop_seq, SUM(wrk_prc) AS totExpAmt,  wrk_tp ");
				sql.append("       FROM  tb_car_mtnc ");
				sql.append("      WHERE  usr_id = ? ");
				// Binds usr_id, then start and end of the period; BETWEEN includes both end
				// values.
				sql.append("        AND  wrk_dt BETWEEN ? AND  ? ");
				sql.append("   GROUP BY prop_seq, wrk_tp  ");
				sql.append("  )inval ");
				sql.append("  ORDER BY inval.prop_seq,  inval.totExpAmt DESC ");
				
				rtnSql = sql.toString();
				sqlMap.put("getHomeSql2", sql.toString());
			};
			
		}else if (callNum == 3) {
			rtnSql = getSql("getHomeSql3");
			if (rtnSql == null){
				StringBuffer sql = new StringBuffer();
				// One row per car that has fills in the period, with the amount summed and the
				// average mpg rounded to two decimals. Cars with no fills in the range produce no
				// row.
				sql.append("   SELECT  prop_seq, sum(gas_amt) AS totGasAmt,  ROUND(AVG(gas_mpg),2) AS gasMpg ");
				sql.append("     FROM  tb_gas_log ");
				sql.append("    WHERE  usr_id = ? ");
				sql.append("      AND  gas_dt BETWEEN ? AND  ? ");
				sql.append(" GROUP BY prop_seq ");
			
				rtnSql = sql.toString();
				sqlMap.put("getHomeSql3", sql.toString());
			};
		};
		
		return rtnSql;
	};
	

	/*   Login   */
	public String getUsrLogin(int logicNum){
		// Returns a row only when both id and pwd match and a tb_usr_conf row exists, since all
		// tables are inner-joined. logicNum 5 reads user and settings; 6 also pulls the primary
		// car. Other numbers return null.
		String rtnSql = null;

		if ( logicNum == 5) {

			rtnSql = getSql("getUsrLogin1");
			if (rtnSql == null){
				StringBuffer sql = new StringBuffer();
				sql.append("  SELECT  usr.usr_id,    usr.usr_eml,    cnf.dt_fmt,   ");
				sql.append("          cnf.lang_cd,   cnf.len_cd,     cnf.vol_cd,    cnf.cur_cd,       cnf.noti_term,   usr.rss_call_dt,  cnf.rss_term, cnf.syn_use,    ");
				// strftime returns syn_dt as text of eight date digits, a space and six time
				// digits, instead of the stored value.
				sql.append("          strftime('%Y%m%d %H%M%S', usr.syn_dt) AS syn_dt  ");
				sql.append("    FROM  tb_usr usr, tb_usr_conf cnf  ");
				sql.append("   WHERE  usr.usr_id = ? AND usr.pwd = ? ");
				sql.append("     AND  usr.usr_id    = cnf.usr_id  ");
				
				rtnSql = sql.toString();

				sqlMap.put("getUsrLogin1", sql.toString());
			};


		} else if ( logicNum == 6) {
			
			rtnSql = getSql("getUsrLogin2");
			if (rtnSql == null){
				StringBuffer sql = new StringBuffer();
				// Joins the property row flagged pry_flg 'Y' and its car. A user with the right
				// password but no primary car, or no matching tb_car row, gets no row from this
				// variant.
				sql.append("  SELECT  usr.usr_id,    prop.prop_seq,    usr.usr_eml,   cnf.dt_fmt,    car.plt_no,  ");
				sql.append("          cnf.lang_cd,   cnf.len_cd,       cnf.vol_cd,    cnf.cur_cd,    cnf.noti_term,  usr.rss_call_dt,  cnf.rss_term,  car.color_cd, cnf.syn_use,  ");
				sql.append("          strftime('%Y%m%d %H%M%S', usr.syn_dt) AS syn_dt  ");
				sql.append("    FROM  tb_usr usr, tb_usr_prop prop, tb_car car, tb_usr_conf cnf  ");
				sql.append("   WHERE  usr.usr_id = prop.usr_id  ");
				sql.append("     AND  prop.pry_flg = 'Y'  ");
				sql.append("     AND  usr.usr_id    = car.usr_id  ");
				sql.append("     AND  prop.prop_seq = car.prop_seq  ");
				sql.append("     AND  usr.usr_id    = cnf.usr_id  ");
				// As in variant 5, the two binds are usr_id then pwd.
				sql.append("     AND  usr.usr_id = ? AND usr.pwd = ? ");
				
				rtnSql = sql.toString();

				sqlMap.put("getUsrLogin2", sql.toString());
			};

		};
		
		return rtnSql;
	};

	
	/*   Car model lists   */
	public String getMdlYearListSql(){     //Model 차량연식 List
		// GROUP BY collapses duplicate years, so each model year for the maker appears once,
		// newest first; binds mkr_cd.
		String rtnSql = getSql("getMdlYearListSql");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT  mdl_year FROM tb_car_mdl  ");
			sql.append("  WHERE  mkr_cd = ? ");
			sql.append(" GROUP BY mdl_year       ");
			sql.append("  ORDER BY mdl_year DESC  ");
			
			rtnSql = sql.toString();

			sqlMap.put("getMdlYearListSql", sql.toString());
		};
			
		return rtnSql;
	};

	/**
	 * One row per model name for the given maker and year, in alphabetical order; binds mkr_cd
	 * then mdl_year.
	 */
	public String getMdlNameListSql(){      //Model 차종 by 제조사, 차량연식 List
		String rtnSql = getSql("getMdlNameListSql");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT  mdl_cd,  mdl_nm FROM tb_car_mdl  ");
			sql.append("  WHERE  mkr_cd = ?   ");
			sql.append("    AND  mdl_year = ? ");
			sql.append(" GROUP BY mdl_nm     ");
			sql.append("  ORDER BY mdl_nm ASC ");
			
			rtnSql = sql.toString();

			sqlMap.put("getMdlNameListSql", sql.toString());
		};
			
		return rtnSql;
	};
	
	
	/*   tb_car   */
	public String getTB_CAR_SQL(int sqlTp){
		// sqlTp 0 gives the next prop_seq, 1 the insert and 2 the update. Any other value returns
		// null without caching. Case 0 is stored under the key ending in 3, so key suffixes here
		// do not match the case numbers.
		String rtnSql = null;
    
		switch(sqlTp) {
			case 0: //MAX(PROP_SEQ)+1
				rtnSql = getSql("getTB_CAR_SQL3");
				if (rtnSql == null){
					StringBuffer sql = new StringBuffer();
					// Takes the maximum over the whole tb_car table, not per user. On an empty
					// table IFNULL turns the NULL maximum into 0, giving 1; a maximum of 7 gives
					// 8.
					sql.append("SELECT ifnull(MAX(prop_seq), 0)+1 FROM tb_car ");
					
					rtnSql = sql.toString();
					sqlMap.put("getTB_CAR_SQL3", sql.toString());
				};
				break;
			case 1:  //INSERT
				rtnSql = getSql("getTB_CAR_SQL1");
				if (rtnSql == null){
					StringBuffer sql = new StringBuffer();

					sql.append("INSERT INTO tb_car( ");
					sql.append("\tusr_id,     prop_seq,   mkr_cd,     mkr_nm,    mdl_nm,     mdl_year, ");
					sql.append("\tplt_no,     cur_mldg,   mldg_mon,   memo,      img_src, ");
					sql.append("\tvin_no,     color_cd,   buy_mldg,   buy_dt,    modi_dt ");
					sql.append(" )VALUES( ");
					sql.append("\t?,  ?,  ?,  ?,  ?,  ?, ");
					sql.append("\t?,  ?,  ?,  ?,  ?, ");
					// Fifteen binds in column order. buy_dt passes through DATETIME(?) so it is
					// normalised by the database, and modi_dt is stamped with the current time
					// rather than bound.
					sql.append("\t?,  ?,  ?,  DATETIME(?),  datetime('now') ");
					sql.append(" ) ");
					
					rtnSql = sql.toString();
					sqlMap.put("getTB_CAR_SQL1", sql.toString());
				};
				break;
			case 2:  //UPDATE
				rtnSql = getSql("getTB_CAR_SQL2");
				if (rtnSql == null){
					StringBuffer sql = new StringBuffer();

					sql.append(" UPDATE  tb_car ");
					// Ten binds: the eight SET values, then usr_id and prop_seq. Maker, model and
					// cur_mldg are not touched here; cur_mldg changes through
					// updateTB_CAR_CUR_MLDG.
					sql.append("\tSET    plt_no = ?,     mldg_mon = ?,   memo = ?,       img_src = ?, ");
					sql.append("\t       vin_no = ?,     color_cd = ?,   buy_mldg = ?,   buy_dt = ?,    modi_dt = datetime('now') ");
					sql.append("\tWHERE  usr_id = ?  AND  prop_seq = ? ");
					
					rtnSql = sql.toString();
					sqlMap.put("getTB_CAR_SQL2", sql.toString());
				};
				break;
		};

		return rtnSql;
	};


	public String getCarMainDisp_SQL(){
		// The LEFT OUTER JOIN on the current ('Y') mileage row keeps the car in the result even
		// with no mileage history, in which case cur_mldg_dt is null. Binds usr_id and prop_seq.
		String rtnSql = getSql("getCarMainDisp_SQL");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT  car.usr_id,       car.prop_seq,  ");
			sql.append("         car.mkr_cd,       car.mdl_nm,      car.mdl_year,      ");
			sql.append("         car.mldg_mon,     car.plt_no,      ");
			sql.append("         car.vin_no,       car.color_cd,    car.memo,  ");
			sql.append("         cml.mldg_dt AS cur_mldg_dt,        car.cur_mldg,   car.img_src,   car.buy_mldg,   car.buy_dt,  ");
			// mon_mldg divides total distance by the history's span in 30-day units, rounded.
			// Example: readings of 10000 and 13000 taken 90 days apart give 3000 / 3 = 1000. A
			// span under 15 days rounds the divisor to 0.
			sql.append("         (  SELECT  ROUND(  (MAX(inval.mldg)-MIN(inval.mldg))/  ");
			sql.append("                    (ROUND(( julianday( MAX(inval.mldg_dt)) - julianday(MIN(inval.mldg_dt)) )/30 )))  ");
			sql.append("              FROM  tb_car_mldg inval  ");
			sql.append("             WHERE  inval.usr_id   = car.usr_id  ");
			sql.append("               AND  inval.prop_seq = car.prop_seq  )AS mon_mldg  ");
			sql.append("   FROM  tb_car car LEFT OUTER JOIN tb_car_mldg cml  ");
			sql.append("     ON  car.usr_id   = cml.usr_id   ");
			sql.append("    AND  car.prop_seq = cml.prop_seq   ");
			sql.append("    AND  'Y' = cml.cur_flg  ");
			sql.append("  WHERE  car.usr_id = ?   AND car.prop_seq = ?  ");

			rtnSql = sql.toString();
			sqlMap.put("getCarMainDisp_SQL", sql.toString());
		};

		return rtnSql;
	};
	

	//조회 case  1:CurrentRecords, 2:OldRecords, 3:SpecificRecords, 4:AlarmRecords, 5:AllRecords
	public String getMtncInfo_SQL(int caseNum){
		// The key carries caseNum, so each variant is cached separately. Cases 1 to 5 append their
		// own filters, the 'XP' exclusion and the ordering. Any other number yields the base query
		// with no extra filter or ORDER BY, cached under its own key.
		String keyStr = "getMtncInfo_SQL"+Integer.toString(caseNum);

		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append("  SELECT mtnc.mtnc_seq,   mtnc.mtnc_tp,    mtnc.modi_dt, ");
			sql.append("  \t     mtnc.svrc_tp,    mtnc.prop_seq,   mtnc.usr_id, ");
			sql.append("  \t     mtnc.wrk_tp,     mtnc.wrk_dt,     mtnc.wrk_mldg, ");
			sql.append("  \t     mtnc.wrk_opt_cd, ");
			// The correlated subquery looks up the label of wrk_opt_cd in the code type equal to
			// this record's mtnc_tp; it returns null when no code matches.
			sql.append("  \t     (SELECT cmn_cd_lbl FROM tb_cmn_cd cd WHERE  cd.cd_tp_cd = mtnc.mtnc_tp  AND cd.cmn_cd = mtnc.wrk_opt_cd) AS wrk_opt_nm, ");
			sql.append("  \t     mtnc.cur_flg,    mtnc.mtnc_memo, ");
			sql.append("  \t     mtnc.wrk_nm,     mtnc.wrk_prc,    mtnc.due_dt,     mtnc.due_mldg,  mtnc.lst_noti_dt,  ");
			// per_mldg and per_mon come from the user's own interval row and std_mldg and std_mon
			// from the standard row. The LEFT OUTER JOINs leave either pair null when that row is
			// missing.
			sql.append("  \t     utd.per_mldg,    utd.per_mon,     std.per_mldg AS std_mldg,        std.per_mon AS std_mon,  mtnc.pay_tp ");
			sql.append("   FROM  tb_car_mtnc mtnc  ");
			sql.append(" LEFT OUTER JOIN  tb_car_mtnc_tbl utd  ");
			sql.append("     ON  mtnc.usr_id = utd.usr_id AND mtnc.prop_seq = utd.prop_seq  ");
			sql.append("    AND  mtnc.mtnc_tp = utd.mtnc_tp  ");
			sql.append(" LEFT OUTER JOIN  tb_car_mtnc_std std  ");
			sql.append("     ON  mtnc.mtnc_tp = std.mtnc_tp  ");
			// Every variant starts with usr_id and prop_seq as the first two binds; the case
			// blocks below add theirs after these.
			sql.append("  WHERE  mtnc.usr_id = ?  AND  mtnc.prop_seq = ? ");
			
			if (caseNum == 1) {   //1.CurrentRecords
				// Current records: the third bind is the cur_flg value to match.
				sql.append("    AND  mtnc.cur_flg = ? ");
				sql.append("    AND  mtnc.mtnc_tp NOT IN ('XP') ");
				sql.append("ORDER BY  mtnc.due_mldg DESC, mtnc.due_dt DESC ");
				
			} else if (caseNum == 2) {  //2. OldRecords
				// Old records: filters by type only, so records of that type come back whatever
				// their cur_flg.
				sql.append("    AND  mtnc.mtnc_tp = ? ");
				sql.append("    AND  mtnc.mtnc_tp NOT IN ('XP') ");
				sql.append("ORDER BY  mtnc.due_mldg DESC, mtnc.due_dt DESC ");

			} else if (caseNum == 3) {  //3. SpecificRecords
				sql.append("    AND  mtnc.mtnc_tp  = ? ");
				// Specific record: binds mtnc_tp then mtnc_seq after the two base binds.
				sql.append("    AND  mtnc.mtnc_seq = ? ");
				sql.append("    AND  mtnc.mtnc_tp NOT IN ('XP') ");
				sql.append("ORDER BY  mtnc.due_mldg DESC, mtnc.due_dt DESC ");

			} else if (caseNum == 4) {  //4. AlarmRecords   lst_noti_dt + ? <= today
				// Alarm records bind cur_flg, then a date modifier that date() adds to
				// lst_noti_dt. A record never notified (NULL) always qualifies. Otherwise it
				// qualifies once the shifted date is today or earlier. Example: last notified ten
				// days ago with '+7 days' gives a date three days back, so the row is included.
				sql.append("    AND  mtnc.cur_flg = ? ");
				sql.append("    AND        ( mtnc.lst_noti_dt IS NULL ");
				sql.append("            OR ( strftime('%Y-%m-%d', date(mtnc.lst_noti_dt, ? ) ) <= strftime('%Y-%m-%d', 'now')   )  ");
				sql.append("         ) ");
				sql.append("    AND  mtnc.mtnc_tp NOT IN ('XP') ");
				sql.append("ORDER BY  mtnc.due_mldg DESC, mtnc.due_dt DESC ");
				
			} else if (caseNum == 5) {  //5. AllRecords
				// All records: no binds beyond usr_id and prop_seq.
				sql.append("    AND  mtnc.mtnc_tp NOT IN ('XP') ");
				sql.append("ORDER BY  mtnc.due_mldg DESC, mtnc.due_dt DESC ");
				
			};
			

			rtnSql = sql.toString();

			sqlMap.put(keyStr, sql.toString());
		};

		return rtnSql;
	};



	//조회 유지관리 + 주유  -- isWrkTp : 작업구분(wrk_tp)으로 필터
	public String getExpRptLst_SQL(boolean isWrkTp){
		// The boolean is appended to the key, giving separate cached texts ending in "true" and
		// "false".
		String rtnSql = getSql("getExpRptLst_SQL"+isWrkTp);
		if (rtnSql == null){
			
			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT rtn.mtnc_seq,   rtn.mtnc_tp, ");
			sql.append("\t\trtn.pay_tp,    rtn.prop_seq,   rtn.usr_id,  ");
			sql.append("\t\trtn.wrk_tp,     rtn.wrk_dt,    ");
			sql.append("\t\trtn.wrk_opt_cd, rtn.mtnc_memo,  ");
			sql.append("\t\trtn.wrk_nm,     rtn.wrk_prc    ");
			sql.append("\t\tFROM( ");
			sql.append("\t\t  SELECT mtnc.mtnc_seq,   mtnc.mtnc_tp,     ");
			sql.append("\t\t\t\t mtnc.pay_tp,     mtnc.prop_seq,   mtnc.usr_id,  ");
			sql.append("\t\t\t\t mtnc.wrk_tp,     mtnc.wrk_dt,    ");
			sql.append("\t\t\t\t mtnc.wrk_opt_cd, mtnc.mtnc_memo,  ");
			sql.append("\t\t\t\t mtnc.wrk_nm,     mtnc.wrk_prc    ");
			sql.append("\t\t   FROM  tb_car_mtnc mtnc   ");
			// Maintenance half binds usr_id, prop_seq, start and end; with isWrkTp it also binds
			// the work type.
			sql.append("\t\t  WHERE  usr_id = ? AND prop_seq = ? AND  wrk_dt BETWEEN ?  AND ?  ");
			if (isWrkTp) {   //유지관리 작업구분 필터
				sql.append(" AND mtnc.wrk_tp = ? ");
			};

			sql.append("\t\tUNION ");

			// Fuel rows are reshaped into the maintenance column set: type 'GAS', '0' for wrk_tp
			// and wrk_opt_cd, gas_amt as wrk_prc. Callers can then read both kinds of row through
			// the same columns.
			sql.append("\t\tSELECT  gas_seq AS mtnc_seq,  'GAS' AS mtnc_tp,   ");
			sql.append("\t\t\t\tpay_tp,              prop_seq,          usr_id, ");
			sql.append("\t\t\t   '0' AS wrk_tp,        gas_dt AS wrk_dt, ");
			sql.append("\t\t\t   '0' AS wrk_opt_cd,    gas_memo AS mtnc_memo, ");
			sql.append("\t\t\t   wrk_nm,               gas_amt  AS wrk_prc ");
			sql.append("\t\t FROM  tb_gas_log  ");
			sql.append("\t\tWHERE  usr_id = ?  AND prop_seq = ?  AND  gas_dt BETWEEN ?  AND ? ");

			if (isWrkTp) {   //주유는 작업구분 '2'일 때만 포함
				// The caller binds the same work type again here; fuel rows pass only when it
				// equals '2'. Example: '2' includes fuel spending, while '1' makes '2' = '1' false
				// and drops every fuel row.
				sql.append(" AND '2' = ? ");
			};
			
			sql.append("\t)rtn ");
			// Newest date first; rows on the same date are sorted by name.
			sql.append(" ORDER BY rtn.wrk_dt DESC, rtn.wrk_nm ASC ");

			rtnSql = sql.toString();

			sqlMap.put("getExpRptLst_SQL"+isWrkTp, sql.toString());
		};

		return rtnSql;
	};



	//유지관리 상세 
	public String getExpRptDtl_SQL(){
		// Detail of one maintenance record; binds usr_id, prop_seq, mtnc_tp, mtnc_seq.
		String rtnSql = getSql("getExpRptDtl_SQL");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append("  SELECT mtnc.mtnc_seq,   mtnc.mtnc_tp,     ");
			sql.append("  \t     mtnc.pay_tp,     mtnc.prop_seq,   mtnc.usr_id, ");
			sql.append("  \t     mtnc.wrk_tp,     mtnc.wrk_dt,  ");
			sql.append("  \t     mtnc.wrk_opt_cd, mtnc.mtnc_memo, ");
			sql.append("  \t     mtnc.wrk_nm,     mtnc.wrk_prc   ");
			sql.append("   FROM  tb_car_mtnc mtnc  ");
			sql.append("  WHERE  usr_id  = ?  AND  prop_seq = ? ");
			sql.append("    AND  mtnc_tp = ?  AND  mtnc_seq = ? ");

			rtnSql = sql.toString();

			sqlMap.put("getExpRptDtl_SQL", sql.toString());
		};

		return rtnSql;
	};
	
	//주유 상세 
	public String getGAS_LOG_EXP_SQL(){
		// Detail of one fuel record, shaped like getExpRptLst_SQL's fuel rows so the same reader
		// handles both; binds usr_id, prop_seq, gas_seq.
		String rtnSql = getSql("getGAS_LOG_EXP_SQL");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append("\t\tSELECT  gas_seq AS mtnc_seq,  'GAS' AS mtnc_tp,   ");
			sql.append("\t\t\t\tpay_tp,              prop_seq,          usr_id, ");
			sql.append("\t\t\t   '0' AS wrk_tp,        gas_dt AS wrk_dt, ");
			sql.append("\t\t\t   '0' AS wrk_opt_cd,    gas_memo AS mtnc_memo, ");
			sql.append("\t\t\t   wrk_nm,               gas_amt  AS wrk_prc ");
			sql.append("\t\t FROM  tb_gas_log  ");
			sql.append("\t\tWHERE  usr_id = ?  AND  prop_seq = ?  AND  gas_seq = ?\t  ");

			rtnSql = sql.toString();

			sqlMap.put("getGAS_LOG_EXP_SQL", sql.toString());
		};

		return rtnSql;
	};

	

	//사용자 등록
	public String getAddUsr(){
		// Eight binds in order: usr_id, pwd, usr_eml, usr_rol, ssn_key, cur_ip, usr_nm,
		// usr_lst_nm. Address, phone, zip, state and birth date are inserted as null, and jon_dt
		// is stamped with the current time.
		String rtnSql = getSql("getAddUsr");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();
			sql.append(" INSERT INTO tb_usr(  ");
			sql.append(" \tusr_id,    pwd,       usr_eml,  ");
			sql.append(" \tusr_addr,  usr_rol,   ssn_key,  ");
			sql.append(" \tcur_ip,    usr_phn_no,  ");
			sql.append(" \tzip_cd,    state_cd,  usr_nm,      usr_lst_nm,  ");
			sql.append(" \tbth_dt,    jon_dt  ");
			sql.append(" )VALUES(  ");
			sql.append(" \t?, ?, ?,  ");
			sql.append(" \tnull, ?, ?,  ");
			sql.append(" \t?, null,  ");
			sql.append(" \tnull, null, ?, ?,  ");
			sql.append(" \tnull, datetime('now') ");
			sql.append(" )  ");
			
			rtnSql = sql.toString();

			sqlMap.put("getAddUsr", sql.toString());
		};

		return rtnSql;
	};

	
	public String getRemoveUsr(){
		String rtnSql = getSql("getRemoveUsr");
		if (rtnSql == null){
			
			// There is no WHERE clause, so this statement removes every row in tb_usr.
			rtnSql = " DELETE FROM tb_usr   ";

			sqlMap.put("getRemoveUsr", rtnSql);
		};

		return rtnSql;
	};

	public String getChkUsrData(){
		String rtnSql = getSql("getChkUsrData");
		if (rtnSql == null){
			
			// Counts all users with no filter; a result of 0 means no user is stored.
			rtnSql = " SELECT COUNT(*) FROM tb_usr   ";

			sqlMap.put("getChkUsrData", rtnSql);
		};

		return rtnSql;
	};
	

	// tb_usr_prop
	public String getTB_USR_PROP(int sqlTp){
		// Cases 0, 1, 2, 5 and 6 are handled; 5 and 6 equal LOGIC_1 and LOGIC_2. Any other sqlTp
		// leaves the buffer empty, so an empty string is cached and returned.
		String keyStr = "getTB_USR_PROP"+sqlTp;

		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();
    
			switch(sqlTp) {

				case 0: //MAX(PROP_SEQ)+1
					// Numbering is per user and property type. With no rows IFNULL gives 0, so the
					// first seq is 1; an existing maximum of 3 gives 4.
					sql.append("  SELECT  IFNULL(MAX(prop_seq), 0)+1  ");
					sql.append("    FROM  tb_usr_prop    ");
					sql.append("   WHERE  usr_id = ? AND prop_tp = ?  ");
					
					break;
				case 1:  //INSERT
					sql.append("  INSERT INTO tb_usr_prop(   ");
					sql.append("  \t\tusr_id,       prop_seq,      prop_tp, pry_flg  ");
					sql.append("  )VALUES(  ");
					sql.append("\t\t?,    ?,   ?,   ?  ");
					sql.append("  )  ");
					
					break;
				case 2:  //UPDATE
					sql.append("  UPDATE tb_usr_prop    ");
					sql.append("  \tSET  pry_flg = ? ");
					// Sets the flag on every row of that type for the user. The flag is bound
					// first, then usr_id and prop_tp.
					sql.append("   WHERE  usr_id = ? AND prop_tp = ? ");
					
					break;
				case 5:  //SELECT COUNT
					// Counts the rows holding a given flag, for example how many properties of a
					// type are marked primary.
					sql.append("  SELECT  COUNT(pry_flg) ");
					sql.append("    FROM  tb_usr_prop    ");
					sql.append("   WHERE  usr_id = ? AND prop_tp = ?  AND pry_flg = ?");
					
					break;
				case 6:  //SELECT PROP_SEQ by prop_tp
					sql.append("  SELECT  prop_seq ");
					sql.append("    FROM  tb_usr_prop    ");
					sql.append("   WHERE  usr_id = ? AND prop_tp = ? ");
					
					break;
			};

			rtnSql = sql.toString();
			sqlMap.put(keyStr, sql.toString());
		};

			
		return rtnSql;
	};

	
	/*   정비 기본값: 사용자 설정 우선, 없으면 표준값   */
	public String selectDFLT_MTNC(){
		// Picks the service interval for a type: the user's own row is ranked 1 and the standard
		// row 2, and ORDER BY with LIMIT 1 keeps the user's row when it exists. Binds usr_id,
		// prop_seq, mtnc_tp, then mtnc_tp again for the standard half.
		String rtnSql = getSql("selectDFLT_MTNC");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();
			sql.append("  SELECT std.prop_seq, std.per_mldg, std.per_mon,   std.part_nm,   std.part_memo,  std.mnl_url,  std.mnl_vod_url   ");
			sql.append("  FROM(  ");
			// The literal 1 or 2 aliased as prop_seq is only the ranking used by the ORDER BY, not
			// a car number.
			sql.append("      SELECT  1 as prop_seq, per_mldg, per_mon,   part_nm,   part_memo, mnl_url, mnl_vod_url   ");
			sql.append("        FROM  tb_car_mtnc_tbl ");
			sql.append("        WHERE  usr_id = ? AND prop_seq = ?  AND mtnc_tp = ?   ");
			sql.append("    UNION ALL  ");
			// Standard rows have no part or manual fields, so empty strings fill those columns to
			// match the user half of the UNION ALL.
			sql.append("      SELECT  2 as prop_seq, per_mldg, per_mon,  '' AS part_nm,  '' AS part_memo, '' AS mnl_url,  '' AS mnl_vod_url    ");
			sql.append("        FROM  tb_car_mtnc_std ");
			sql.append("        WHERE  mtnc_tp = ?   ");
			sql.append("  ) AS std  ");
			sql.append("  ORDER BY std.prop_seq   ");
			sql.append("  limit 1  ");
					
			rtnSql = sql.toString();
			sqlMap.put("selectDFLT_MTNC", sql.toString());

		};

		return rtnSql;
	};

	/**
	 * Needs a current ('Y') mileage row and a current maintenance row for the type, because all
	 * joins are inner; without either, no row comes back. Binds usr_id, prop_seq, mtnc_tp.
	 */
	public String selectCAR_MTNC_MAIN(){
		String rtnSql = getSql("selectCAR_MTNC_MAIN");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT  mtnc.mtnc_tp,  ");
			sql.append("    \t mtnc.wrk_dt AS lstWrkDate,        mtnc.wrk_mldg AS lstWrkMldg,  ");
			sql.append("  \t     car.mldg_mon,  ");
			sql.append("  \t     cml.mldg_dt AS cur_mldg_dt,        cml.mldg AS cur_mldg,  ");
			// tot_amt sums every record of this type for the car, current or not, so it is a
			// lifetime total rather than the current record's price.
			sql.append("  \t     (SELECT SUM(inc.wrk_prc)  FROM tb_car_mtnc inc WHERE inc.usr_id   = car.usr_id  ");
			sql.append("  \t         AND  inc.prop_seq = car.prop_seq  AND inc.mtnc_tp = mtnc.mtnc_tp) AS tot_amt  ");
			sql.append("   FROM  tb_car car, tb_car_mldg cml, tb_car_mtnc mtnc  ");
			sql.append("  WHERE  car.usr_id   = cml.usr_id  ");
			sql.append("    AND  car.prop_seq = cml.prop_seq  ");
			sql.append("    AND  cml.cur_flg  = 'Y'  ");
			sql.append("    AND  car.usr_id   = mtnc.usr_id   ");
			sql.append("    AND  car.prop_seq = mtnc.prop_seq   ");
			sql.append("    AND  mtnc.cur_flg = 'Y'  ");
			sql.append("    AND  car.usr_id   = ?   AND car.prop_seq = ?  ");
			sql.append("    AND  mtnc.mtnc_tp = ?  ");
			sql.append("    AND  mtnc.mtnc_tp NOT IN ('XP') ");
			sql.append("  ORDER BY  mtnc.wrk_dt DESC,  mtnc.wrk_mldg DESC  ");

			rtnSql = sql.toString();
			sqlMap.put("selectCAR_MTNC_MAIN", sql.toString());
		};

		return rtnSql;
	};


	/*   공통코드   */
	public String selectTB_CMN_CD(){  
		// Lists one code type's codes in disp_seq order; binds cd_tp_cd.
		String rtnSql = getSql("selectTB_CMN_CD");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append("    SELECT  cd_tp_cd ,         cmn_cd,        cmn_cd_nm,  ");
			sql.append("            cmn_cd_lbl,        cmd_cd_desc,   disp_seq  ");
			sql.append("      FROM  tb_cmn_cd  ");
			sql.append("     WHERE  cd_tp_cd = ?  ");
			sql.append("  ORDER BY  disp_seq  ");

			rtnSql = sql.toString();
			sqlMap.put("selectTB_CMN_CD", sql.toString());
		};

		return rtnSql;
	};

	/*  주행거리 기록 중복 체크 */
	public String selectTB_CAR_MLDG_DUPCHK(){  
		// A count above 0 means an identical reading (same mileage, date and input type) is
		// already stored. Binds usr_id, prop_seq, mldg, mldg_dt, in_tp.
		String rtnSql = getSql("selectTB_CAR_MLDG_DUPCHK");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append("  SELECT  COUNT(*)  ");
			sql.append("    FROM  tb_car_mldg   ");
			sql.append("   WHERE  usr_id = ?    AND  prop_seq = ?   ");
			sql.append("     AND  mldg   = ?      ");
			sql.append("     AND  mldg_dt  = ?  AND  in_tp  = ?   ");

			rtnSql = sql.toString();
			sqlMap.put("selectTB_CAR_MLDG_DUPCHK", sql.toString());
		};

		return rtnSql;
	};

	//정비기록 수정
	public String updateTB_CAR_MTNC(){  
		// Thirteen binds: the nine SET values, then usr_id, prop_seq, mtnc_seq, mtnc_tp.
		String rtnSql = getSql("updateTB_CAR_MTNC");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" UPDATE  tb_car_mtnc  ");
			sql.append("    SET  wrk_dt  = ?,     wrk_mldg  = ?,      svrc_tp = ?,    wrk_opt_cd = ?,  ");
			sql.append("         wrk_tp  = ?,     wrk_nm    = ?,      wrk_prc = ?,  ");
			sql.append("         mtnc_memo = ?,   pay_tp    = ?  ");
			sql.append("  WHERE  usr_id = ?  AND  prop_seq = ?  AND  mtnc_seq = ?  AND   mtnc_tp = ? ");

			rtnSql = sql.toString();
			sqlMap.put("updateTB_CAR_MTNC", sql.toString());
		};

		return rtnSql;
	};

	
	//최종 알림일(lst_noti_dt)을 현재시각으로 갱신
	public String updateTB_CAR_MTNC_NOTI(){  
		// Stamps lst_noti_dt with the current time. The alarm variant of getMtncInfo_SQL measures
		// its wait from this value.
		String rtnSql = getSql("updateTB_CAR_MTNC_NOTI");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" UPDATE  tb_car_mtnc  ");
			sql.append("    SET  lst_noti_dt = datetime('now') ");
			sql.append("  WHERE  usr_id = ?  AND  prop_seq = ?  AND  mtnc_seq = ? AND   mtnc_tp = ? ");

			rtnSql = sql.toString();
			sqlMap.put("updateTB_CAR_MTNC_NOTI", sql.toString());
		};

		return rtnSql;
	};


	//현재 기록(cur_flg = 'Y')의 due_mldg/due_dt 재계산
	public String updateTB_CAR_MTNC_DUEDT(){
		// Recomputes only the current record of a type. Binds the mileage interval, a date
		// modifier, usr_id, prop_seq, mtnc_tp. Example: wrk_mldg 30000 with interval 5000 and
		// modifier '+6 months' gives due_mldg 35000 and a due date six months after wrk_dt.
		String rtnSql = getSql("updateTB_CAR_MTNC_DUEDT");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" UPDATE  tb_car_mtnc  ");
			sql.append("    SET  due_mldg = ( wrk_mldg+?) ,  due_dt = DATETIME( wrk_dt, ?)  ");
			sql.append("  WHERE  usr_id = ?  AND   prop_seq = ?    AND   mtnc_tp = ?   AND   cur_flg = 'Y'  ");

			rtnSql = sql.toString();
			sqlMap.put("updateTB_CAR_MTNC_DUEDT", sql.toString());
		};

		return rtnSql;
	};

	
	//정비항목별 최종 작업 주행거리/일자
	public String selectTB_CAR_MTNC_CURCHK(){  
		// Each maximum is taken separately, so the mileage and the date can come from different
		// records. With no records of the type, both are null.
		String rtnSql = getSql("selectTB_CAR_MTNC_CURCHK");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT  max(wrk_mldg) AS wrk_mldg, max(wrk_dt) AS wrk_dt ");
			sql.append("   FROM  tb_car_mtnc ");
			sql.append("  WHERE  usr_id  = ?   AND  prop_seq =  ?   ");
			sql.append("    AND  mtnc_tp = ?");

			rtnSql = sql.toString();
			sqlMap.put("selectTB_CAR_MTNC_CURCHK", sql.toString());
		};

		return rtnSql;
	};

	//tb_car_mtnc current flag update
	public String updateTB_CAR_MTNC_FLAG(boolean isDisp){  
		// With isDisp false, every record of the type gets the new flag. The binds are cur_flg,
		// mtnc_tp, prop_seq, usr_id; prop_seq comes before usr_id here, unlike most statements in
		// this class.
		String keyStr = "updateTB_CAR_MTNC_FLAG"+isDisp;
		
		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" UPDATE  tb_car_mtnc ");
			sql.append("   SET  cur_flg = ? ");
			sql.append(" WHERE  mtnc_tp = ? AND prop_seq = ? AND usr_id = ? ");
			if (isDisp){    //특정 기록 1건만
				// The true variant restricts the change to one record and takes mtnc_seq as a
				// fifth bind.
				sql.append("   AND  mtnc_seq = ? ");
			};

			rtnSql = sql.toString();
			sqlMap.put(keyStr, sql.toString());
		};

		return rtnSql;
	};
	
	
	//tb_car_mtnc 다음 mtnc_seq
	public String selectTB_CAR_MTNC_PK(){  
		// Numbering is per user, car and type. No records gives 1; a maximum of 4 gives 5.
		String rtnSql = getSql("selectTB_CAR_MTNC_PK");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT  IFNULL(MAX(mtnc_seq), 0)+1  ");
			sql.append("   FROM  tb_car_mtnc    ");
			sql.append("  WHERE  usr_id = ? AND prop_seq = ? AND  mtnc_tp = ?  ");

			rtnSql = sql.toString();
			sqlMap.put("selectTB_CAR_MTNC_PK", sql.toString());
		};

		return rtnSql;
	};

	//tb_car_mtnc insert
	public String inserTB_CAR_MTNC(){
		// Seventeen binds in column order, from usr_id through pay_tp, then modi_usr_id; modi_dt
		// is stamped with the current time.
		String rtnSql = getSql("inserTB_CAR_MTNC");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" INSERT INTO tb_car_mtnc( ");
			sql.append("\tusr_id,     prop_seq,      mtnc_seq,   mtnc_tp, ");
			sql.append("\twrk_dt,     wrk_mldg,      svrc_tp,    wrk_opt_cd, ");
			sql.append("\twrk_tp,     wrk_nm,        wrk_prc, ");
			sql.append("    cur_flg,    mtnc_memo,     due_dt,     due_mldg,   pay_tp, ");
			sql.append("\tmodi_dt,    modi_usr_id ");
			sql.append(" )VALUES( ");
			sql.append("     ?,   ?,   ?,   ?, ");
			sql.append("     ?,   ?,   ?,   ?, ");
			sql.append("     ?,   ?,   ?, ");
			sql.append("     ?,   ?,   ?,   ?, ?, ");
			sql.append("     datetime('now'),    ? ");
			sql.append(" ) ");
			
			rtnSql = sql.toString();
			sqlMap.put("inserTB_CAR_MTNC", sql.toString());
		};

		return rtnSql;
	};


	//정비항목별 최근 2건의 mtnc_seq
	public String selectTB_CAR_MTNC_CUR_SEQ(){  
		// Orders by mileage, then date, descending, so the first row is the latest record of the
		// type and the second, if present, the one before it.
		String rtnSql = getSql("selectTB_CAR_MTNC_CUR_SEQ");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append("  SELECT  mtnc_seq ");
			sql.append("    FROM  tb_car_mtnc ");
			sql.append("   WHERE  usr_id  = ?   AND  prop_seq =  ? ");
			sql.append("     AND  mtnc_tp = ? ");
			sql.append("ORDER BY  wrk_mldg DESC,   wrk_dt  DESC ");
			sql.append(" LIMIT 2 ");

			rtnSql = sql.toString();
			sqlMap.put("selectTB_CAR_MTNC_CUR_SEQ", sql.toString());
		};

		return rtnSql;
	};

	//tb_car_mtnc 삭제
	public String deleteTB_CAR_MTNC(int logicNum){  
		// logicNum 5 deletes one record, binding mtnc_seq and mtnc_tp. 6 deletes every record of
		// one type, binding mtnc_tp. Any other number keeps only usr_id and prop_seq and deletes
		// all the car's maintenance records.
		String keyStr = "deleteTB_CAR_MTNC"+logicNum;
		
		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" DELETE  FROM  tb_car_mtnc ");
			sql.append("  WHERE  usr_id   = ?   AND  prop_seq = ? ");

			if (logicNum == 5){  // Delete 1개
				sql.append("    AND  mtnc_seq = ?   AND  mtnc_tp  = ?  ");
				
			} else if (logicNum == 6){  // Delete 항목 전체
				sql.append("    AND  mtnc_tp  = ?  ");
			};
			
			rtnSql = sql.toString();
			sqlMap.put(keyStr, sql.toString());
		};

		return rtnSql;
	};


	/*   tb_car_mldg   */
	//최근 주행거리 기록 2건
	public String selectTB_CAR_MLDG_CURFLG(){  
		// Returns at most the two highest readings, sorted by mileage and then date, with their
		// flags and input type.
		String rtnSql = getSql("selectTB_CAR_MLDG_CURFLG");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append("   SELECT  prop_seq,  mldg,   mldg_dt,   cur_flg,   in_tp ");
			sql.append("     FROM  tb_car_mldg ");
			sql.append("    WHERE  usr_id = ?   AND  prop_seq =  ?   ");
			sql.append(" ORDER BY  mldg DESC,  mldg_dt DESC ");
			sql.append("  LIMIT 2 ");

			rtnSql = sql.toString();
			sqlMap.put("selectTB_CAR_MLDG_CURFLG", sql.toString());
		};

		return rtnSql;
	};

	
	//주어진 주행거리 이상의 기록 삭제
	public String deleteTB_CAR_MLDG_NEWER(){  
		// Removes readings at or above the bound mileage. Example: with 20000 bound, readings
		// 20000 and 21000 go and 19000 stays.
		String rtnSql = getSql("deleteTB_CAR_MLDG_NEWER");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" DELETE FROM tb_car_mldg ");
			sql.append("       WHERE usr_id = ? AND prop_seq = ? AND mldg >= ? ");

			rtnSql = sql.toString();
			sqlMap.put("deleteTB_CAR_MLDG_NEWER", sql.toString());
		};

		return rtnSql;
	};

	
	//tb_car_mldg current flag update
	public String updateTB_CAR_MLDG_CUR_FLAG(){  
		// Binds the new flag, usr_id, prop_seq, the old flag, mldg and in_tp, so only the reading
		// that still holds the old flag changes.
		String rtnSql = getSql("updateTB_CAR_MLDG_CUR_FLAG");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" UPDATE  tb_car_mldg ");
			sql.append("    SET  cur_flg = ? ");
			sql.append("  WHERE  usr_id =  ?      AND  prop_seq = ? ");
			sql.append("    AND  cur_flg = ? AND  mldg = ?   AND in_tp = ? ");

			rtnSql = sql.toString();
			sqlMap.put("updateTB_CAR_MLDG_CUR_FLAG", sql.toString());
			
		};

		return rtnSql;
	};
	

	//tb_car 현재 주행거리 update
	public String updateTB_CAR_CUR_MLDG(){  
		// Binds cur_mldg, usr_id, prop_seq; modi_dt is also refreshed to the current time.
		String rtnSql = getSql("updateTB_CAR_CUR_MLDG");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" UPDATE  tb_car ");
			sql.append("    SET  cur_mldg = ?,   modi_dt  = datetime('now') ");
			sql.append("  WHERE  usr_id = ?   AND  prop_seq = ? ");

			rtnSql = sql.toString();
			sqlMap.put("updateTB_CAR_CUR_MLDG", sql.toString());
		};

		return rtnSql;
	};

	
	//tb_car_mldg current flag 일괄 변경
	public String updateTB_CAR_MLDG_REST_FLG(){  
		// Changes every reading of the car that holds the old flag to the new one. Binds new flag,
		// usr_id, prop_seq, old flag.
		String rtnSql = getSql("updateTB_CAR_MLDG_REST_FLG");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" UPDATE  tb_car_mldg ");
			sql.append("    SET  cur_flg = ? ");
			sql.append("  WHERE  usr_id =  ?  AND   prop_seq = ?   AND  cur_flg = ? ");

			rtnSql = sql.toString();
			sqlMap.put("updateTB_CAR_MLDG_REST_FLG", sql.toString());
		};

		return rtnSql;
	};

	
	//tb_car_mldg insert
	public String inserTB_CAR_MLDG(){
		// Six binds: usr_id, prop_seq, mldg, mldg_dt, cur_flg, in_tp; modi_dt is stamped with the
		// current time.
		String rtnSql = getSql("inserTB_CAR_MLDG");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" INSERT INTO tb_car_mldg( ");
			sql.append("         usr_id,       prop_seq,      mldg,      mldg_dt, ");
			sql.append("         cur_flg,      in_tp,         modi_dt ");
			sql.append(" )VALUES( ");
			sql.append("         ?,    ?,    ?,   ?,  ");
			sql.append("         ?,    ?,    datetime('now') ");
			sql.append(" ) ");
			
			rtnSql = sql.toString();
			sqlMap.put("inserTB_CAR_MLDG", sql.toString());
		};

		return rtnSql;
	};
	


	/*   정비항목 List   */
	public String selectMtncTpList(boolean isAll){
		// The boolean is appended to the key. true lists every code of the type, binding cd_tp_cd
		// only.
		String keyStr = "selectMtncTpList"+isAll;

		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();   

			sql.append(" SELECT  cmn_cd, cmn_cd_lbl ");
			sql.append("   FROM  tb_cmn_cd ");
			sql.append("  WHERE  cd_tp_cd = ? ");
			if (! isAll){    //이미 등록된 정비항목 제외
				// With isAll false, codes already used as an mtnc_tp on this car are dropped,
				// which adds usr_id and prop_seq binds after cd_tp_cd.
				sql.append("    AND cmn_cd NOT IN (SELECT mtnc_tp FROM tb_car_mtnc WHERE usr_id = ? AND prop_seq = ? ) ");
			};
			sql.append(" ORDER BY disp_seq ");

			rtnSql = sql.toString();
			sqlMap.put(keyStr, sql.toString());
		};
			
		return rtnSql;
	};

		
	/*   tb_car_mtnc_tbl   */
	public String selectTB_CAR_MTNC_TBL_COUNT(){
		// A result of 0 means the user has no custom interval row for that type.
		String rtnSql = getSql("selectTB_CAR_MTNC_TBL_COUNT");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT  COUNT(*) ");
			sql.append("   FROM  tb_car_mtnc_tbl ");
			sql.append("  WHERE  usr_id = ?  AND  prop_seq = ?  AND    mtnc_tp = ? ");

			rtnSql = sql.toString();
			sqlMap.put("selectTB_CAR_MTNC_TBL_COUNT", sql.toString());
		};

		return rtnSql;
	};

		
	/* 정비기본값 입력 */
	public String inserTB_CAR_MTNC_TBL(){
		// Nine binds in column order: key fields, the mileage and month intervals, part fields and
		// manual links.
		String rtnSql = getSql("inserTB_CAR_MTNC_TBL");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" INSERT INTO tb_car_mtnc_tbl(  ");
			sql.append(" \tusr_id,   prop_seq,   mtnc_tp,   per_mldg,    per_mon,  part_nm,   part_memo, mnl_url, mnl_vod_url ");
			sql.append(" ) VALUES (  ?,    ?,    ?,   ?,   ?,  ?,  ?, ?, ? ) ");

			rtnSql = sql.toString();
			sqlMap.put("inserTB_CAR_MTNC_TBL", sql.toString());
		};

		return rtnSql;
	};
	
	/**
	 * Removes the user's custom row for one type; selectDFLT_MTNC then falls back to the standard
	 * row.
	 */
	public String deleteTB_CAR_MTNC_TBL(){
		String rtnSql = getSql("deleteTB_CAR_MTNC_TBL");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" DELETE FROM  tb_car_mtnc_tbl   ");
			sql.append(" \t   WHERE  usr_id = ? AND prop_seq = ? AND mtnc_tp = ? ");

			rtnSql = sql.toString();
			sqlMap.put("deleteTB_CAR_MTNC_TBL", sql.toString());
		};

		return rtnSql;
	};
	
	/**
	 * Nine binds: the six SET values, then usr_id, prop_seq, mtnc_tp.
	 */
	public String updateTB_CAR_MTNC_TBL(){
		String rtnSql = getSql("updateTB_CAR_MTNC_TBL");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" UPDATE  tb_car_mtnc_tbl ");
			sql.append("    SET  per_mldg = ?,  per_mon    = ?, ");
			sql.append("         part_nm  = ?,  part_memo  = ?, ");
			sql.append("         mnl_url  = ?,  mnl_vod_url= ?  ");
			sql.append("  WHERE  usr_id = ?  AND  prop_seq = ?  AND  mtnc_tp = ? ");


			rtnSql = sql.toString();
			sqlMap.put("updateTB_CAR_MTNC_TBL", sql.toString());
		};

		return rtnSql;
	};


	/*   tb_gas_log   */
	//1. 주유목록(기간), 2.주유상세 SELECT
	public String selectTB_GAS_LOG(boolean isCallDetail){
		// true reads one fill by gas_seq; false lists fills whose date is between the two bound
		// values. Both forms bind usr_id and prop_seq first and sort newest first.
		String keyStr = "selectTB_GAS_LOG"+isCallDetail;

		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append("   SELECT  gas_seq,       ");
			sql.append("           gas_rate,      gas_vol,     gas_amt, ");
			sql.append("           gas_mldg,      gas_dt,      gas_memo, ");
			sql.append("           gas_mpg,       gas_tp,      pay_tp  ");
			sql.append("     FROM  tb_gas_log ");
			sql.append("    WHERE  usr_id = ?  AND  prop_seq = ?   ");
			if ( isCallDetail){
				sql.append("  AND  gas_seq = ?   ");
			} else {
				sql.append("  AND  gas_dt BETWEEN ?  AND ? ");
			};
			sql.append(" ORDER BY  gas_dt DESC, gas_mldg DESC ");

			rtnSql = sql.toString();
			sqlMap.put(keyStr, sql.toString());
		};

		return rtnSql;
	};

	//이전 주유 주행거리 
	public String selectTB_GAS_LOG_MLDG(){
		// The first row is the nearest fill below the bound mileage. Example: bound 15000 with
		// fills at 14000, 14500 and 15200 returns 14500 first.
		String rtnSql = getSql("selectTB_GAS_LOG_MLDG");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT  gas_mldg ");
			sql.append("   FROM  tb_gas_log  ");
			sql.append("  WHERE  usr_id = ?  AND  prop_seq = ?    ");
			sql.append("    AND  gas_mldg < ? ");
			sql.append(" ORDER BY gas_mldg DESC,      gas_dt DESC ");

			rtnSql = sql.toString();
			sqlMap.put("selectTB_GAS_LOG_MLDG", sql.toString());
		};

		return rtnSql;
	};

	
	/**
	 * Returns the average mpg rounded to two decimals and the total spent in the period. With no
	 * fills in range, AVG and SUM both return NULL.
	 */
	public String selectTB_GAS_LOG_SMRY(){
		String rtnSql = getSql("selectTB_GAS_LOG_SMRY");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append("   SELECT  ROUND(AVG(gas_mpg),2), SUM(gas_amt) FROM tb_gas_log ");
			sql.append("    WHERE  usr_id = ?  AND  prop_seq = ? ");
			sql.append("      AND  gas_dt BETWEEN ?  AND ? ");

			rtnSql = sql.toString();
			sqlMap.put("selectTB_GAS_LOG_SMRY", sql.toString());
		};

		return rtnSql;
	};


	//Gas관련 DB조작
	public String sqlTB_GAS_LOG(int wrkTp){
		// wrkTp 0 gives the next gas_seq per car, 1 the insert (12 binds), 2 the update (9 SET
		// values, then usr_id, prop_seq, gas_seq) and 3 the delete. Any other value caches an
		// empty string.
		String keyStr = "sqlTB_GAS_LOG"+wrkTp;

		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			if (wrkTp == 0){ //MAX(gas_seq)+1
				sql.append(" SELECT  ifnull(MAX(gas_seq), 0)+1 ");
				sql.append("   FROM  tb_gas_log  ");
				sql.append("  WHERE  usr_id = ?  AND  prop_seq = ?   ");
			} else if (wrkTp == 1){  //INSERT
				sql.append(" INSERT INTO tb_gas_log( ");
				sql.append("     usr_id,        prop_seq,    gas_seq, ");
				sql.append("     gas_rate,      gas_vol,     gas_amt, ");
				sql.append("     gas_mpg,       gas_tp,     ");
				sql.append("     gas_mldg,      gas_dt,      gas_memo,  pay_tp ");
				sql.append(" )VALUES( ");
				sql.append("     ?,  ?,  ?, ");
				sql.append("     ?,  ?,  ?, ");
				sql.append("     ?,  ?, ");
				sql.append("     ?,  ?,  ?,  ? ");
				sql.append(" ) ");
			} else if (wrkTp == 3){  //DELETE
				sql.append(" DELETE  FROM tb_gas_log ");
				sql.append("  WHERE  usr_id = ?  AND   prop_seq = ?  AND  gas_seq = ? ");
			} else if (wrkTp == 2){  //UPDATE
				sql.append(" UPDATE  tb_gas_log ");
				sql.append("    SET  gas_rate = ?,      gas_vol = ?,      gas_amt  = ?, ");
				sql.append("         gas_mldg = ?,      gas_dt  = ?,      gas_memo = ?, ");
				sql.append("         gas_mpg  = ?,      gas_tp  = ?,      pay_tp   = ?  ");
				sql.append("  WHERE  usr_id = ?  AND   prop_seq = ?  AND  gas_seq = ? ");
			};

			rtnSql = sql.toString();
			sqlMap.put(keyStr, sql.toString());
		};

		return rtnSql;
	};

	//차량 모델 정보
	public String selectCAR_MDL_INFO(){
		// Maker name, model and year of one car; binds usr_id and prop_seq.
		String rtnSql = getSql("selectCAR_MDL_INFO");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT  car.mkr_nm,   car.mdl_nm,  car.mdl_year  ");
			sql.append("   FROM  tb_car car  ");
			sql.append("  WHERE  car.usr_id = ? AND car.prop_seq = ?  ");

			rtnSql = sql.toString();
			sqlMap.put("selectCAR_MDL_INFO", sql.toString());
		};

		return rtnSql;
	};
	
	//차량번호 List, 기본차량 우선
	public String selectPLT_LIST(){
		// Cars lacking a tb_usr_prop row are left out by the inner join. rnum ranks the primary
		// car 1 and the others 2, so the primary comes first and the rest follow in plate order.
		String rtnSql = getSql("selectPLT_LIST");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT  inval.plt_no,  inval.prop_seq,  inval.rnum ");
			sql.append("   FROM ( ");
			// Example: plates B (primary) and A give rnum 1 for B and 2 for A, so B is listed
			// before A despite the alphabet.
			sql.append("           SELECT  car.plt_no, car.prop_seq, case( prp.pry_flg) WHEN 'Y' then 1 ELSE 2 END AS rnum ");
			sql.append("             FROM  tb_car car, tb_usr_prop prp ");
			sql.append("            WHERE  car.usr_id   = prp.usr_id ");
			sql.append("              AND  car.prop_seq = prp.prop_seq ");
			sql.append("              AND  car.usr_id = ? ");
			sql.append(" ) inval ");
			sql.append(" ORDER BY inval.rnum,  inval.plt_no ");

			rtnSql = sql.toString();
			sqlMap.put("selectPLT_LIST", sql.toString());
		};

		return rtnSql;
	};
	

	/* 	사용자 설정 */
	public String insertUSR_CONF(){
		// Eight binds in the order of the column list, usr_id first.
		String rtnSql = getSql("insertUSR_CONF");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" INSERT INTO tb_usr_conf (");
			sql.append("     usr_id, lang_cd, len_cd, vol_cd, cur_cd, dt_fmt, noti_term, rss_term ");
			sql.append(" )VALUES (");
			sql.append("     ?, ?, ?, ?, ?, ?, ?, ?) ");

			rtnSql = sql.toString();
			sqlMap.put("insertUSR_CONF", sql.toString());
		};
		
		return rtnSql;
	};

	/**
	 * Eight binds: the seven settings, then usr_id.
	 */
	public String updateUSR_CONF(){
		String rtnSql = getSql("updateUSR_CONF");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" UPDATE  tb_usr_conf ");
			sql.append("    SET  lang_cd = ?,   len_cd = ?,   vol_cd = ?,  cur_cd = ?,  dt_fmt = ?, noti_term = ?,  rss_term = ? ");
			sql.append("  WHERE  usr_id = ? ");

			rtnSql = sql.toString();
			sqlMap.put("updateUSR_CONF", sql.toString());
		};
		
		return rtnSql;
	};

	/**
	 * Binds usr_id; returns no row when the user has no settings row.
	 */
	public String selectUSR_CONF(){
		String rtnSql = getSql("selectUSR_CONF");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT  lang_cd, len_cd, vol_cd, cur_cd, dt_fmt, noti_term, rss_term ");
			sql.append("   FROM  tb_usr_conf ");
			sql.append("  WHERE  usr_id = ? ");

			rtnSql = sql.toString();
			sqlMap.put("selectUSR_CONF", sql.toString());
		};

		return rtnSql;
	};

	
	// News feed: insert, delete, status, select
	public String insertNEWS_FD(){
		// Binds fd_url, fd_nm, use_flg, news_tp; reg_dt is stamped with the current time.
		String rtnSql = getSql("insertNEWS_FD");
		if (rtnSql == null){
			rtnSql  = "  INSERT INTO tb_news_fd (fd_url, fd_nm, use_flg, news_tp, reg_dt) VALUES (  ?, ?, ?, ?, datetime('now')  ) ";
			sqlMap.put("insertNEWS_FD", rtnSql);
		};
		
		return rtnSql;
	};

	/**
	 * Deletes every feed with the bound name, not a single row by url.
	 */
	public String deleteNEWS_FD(){
		String rtnSql = getSql("deleteNEWS_FD");
		if (rtnSql == null){
			rtnSql  = "  DELETE FROM tb_news_fd WHERE  fd_nm = ?";
			sqlMap.put("deleteNEWS_FD", rtnSql);
		};
		
		return rtnSql;
	};

	/**
	 * Binds the new use_flg, then fd_url.
	 */
	public String updateNEWS_FD_STS(){
		String rtnSql = getSql("updateNEWS_FD_STS");
		if (rtnSql == null){
			rtnSql  = "  UPDATE tb_news_fd SET use_flg = ?  WHERE fd_url = ?";
			sqlMap.put("updateNEWS_FD_STS", rtnSql);
		};
		
		return rtnSql;
	};

	/**
	 * LOGIC_1 (5) keeps only feeds with the bound use_flg; any other number lists all feeds. Both
	 * are ordered by news type, then registration time.
	 */
	public String selectNEWS_FD(int logicNum){
		String keyStr = "selectNEWS_FD"+logicNum;

		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append("  SELECT fd_nm, fd_url, use_flg, news_tp  FROM tb_news_fd  ");
			if (logicNum == LOGIC_1) {
				sql.append("  WHERE use_flg = ? ");
			};
			sql.append("  ORDER BY news_tp, reg_dt ");

			rtnSql = sql.toString();
			sqlMap.put(keyStr, sql.toString());
		};
		
		return rtnSql;
	};

	
	// RSS 임시 컨텐츠
	public String sqlTB_RSS_CTNT_TMP(int logicNum){
		// Compared with SELECT (4), INSERT (1) and DELETE (3). The delete has no WHERE, so it
		// empties the temporary table. Any other number caches an empty string.
		String keyStr = "sqlTB_RSS_CTNT_TMP"+logicNum;

		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			if (SELECT == logicNum){   //SELECT
				sql.append("  SELECT rss_ttl, rss_link_url, rss_img_url, rss_cmp,  rss_dt ");
				sql.append("   FROM tb_rss_ctnt_tmp ORDER BY rss_seq ");
			} else if (INSERT == logicNum){  //INSERT
				sql.append("  INSERT INTO  tb_rss_ctnt_tmp( ");
				sql.append("  \t rss_seq, rss_ttl, rss_link_url, rss_img_url, rss_cmp,  rss_dt ");
				sql.append("  )VALUES(  ");
				sql.append("  \t ?, ?, ?, ?, ?, ? ) ");
				
			} else if (DELETE == logicNum){  //DELETE
				sql.append("  DELETE FROM tb_rss_ctnt_tmp ");
				
			};

			rtnSql = sql.toString();
			sqlMap.put(keyStr, sql.toString());
		};
		
		return rtnSql;
	};

	/**
	 * Binds rss_call_dt, then usr_id; the timestamp comes from the caller, not from the database
	 * clock.
	 */
	public String updateTB_USR_NEWS_LOG(){     //Rss 조회일시 Update
		String rtnSql = getSql("updateTB_USR_NEWS_LOG");
		if (rtnSql == null){
			rtnSql  = "  UPDATE tb_usr SET rss_call_dt = ?  WHERE usr_id = ? ";
			sqlMap.put("updateTB_USR_NEWS_LOG", rtnSql);
		};
		
		return rtnSql;
	};
	

	// 차량 관련 정보 삭제: 0. 유지관리, 1. 기본값, 2. 주행거리, 3. 주유 log, 4. 차량, 5. 명의정보 
	public String deleteAllCarInfo(int sqlSeq){
		// Each number deletes one table's rows for a car, binding usr_id and prop_seq. The code
		// itself does not enforce the listed order. A number outside 0 to 5 caches an empty
		// string.
		String keyStr = "deleteAllCarInfo"+sqlSeq;

		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			switch(sqlSeq) { 
		    case 0: //DELETE FROM tb_car_mtnc   -*- History
				sql.append(" DELETE FROM tb_car_mtnc ");
				sql.append("       WHERE usr_id = ? AND prop_seq = ? ");
		        break;
		    case 1: //DELETE FROM tb_car_mtnc_tbl
				sql.append(" DELETE FROM tb_car_mtnc_tbl ");
				sql.append("       WHERE usr_id = ? AND prop_seq = ? ");
		        break;
		    case 2: //DELETE FROM tb_car_mldg   -*- History
				sql.append(" DELETE FROM tb_car_mldg ");
				sql.append("       WHERE usr_id = ? AND prop_seq = ? ");
		        break;
		    case 3: //DELETE FROM tb_gas_log
				sql.append(" DELETE FROM tb_gas_log ");
				sql.append("       WHERE usr_id = ? AND prop_seq = ? ");
		        break;
		    case 4: //DELETE FROM tb_car
				sql.append(" DELETE FROM tb_car ");
				sql.append("       WHERE usr_id = ? AND prop_seq = ? ");
		        break;
		    case 5: //DELETE FROM tb_usr_prop
				sql.append(" DELETE FROM tb_usr_prop ");
				sql.append("       WHERE usr_id = ? AND prop_seq = ? ");
		        break;
		    default: 
		        break;
			};
		
			rtnSql = sql.toString();
			sqlMap.put(keyStr, sql.toString());
		};
		
		return rtnSql;
	};

	
	/*   비상연락처   */
	//Insert, Delete, Select
	public String getTB_EMG_ADDR_SQL(int logicNum){
		// Compared with SELECT, INSERT and DELETE. Select and delete bind usr_id; insert binds
		// usr_id and the four phone numbers. Other numbers cache an empty string.
		String keyStr = "getTB_EMG_ADDR_SQL"+logicNum;

		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			if (SELECT == logicNum){   //SELECT
				sql.append(" SELECT  phn_no_1,  phn_no_2,  phn_no_3,  phn_no_4  ");
				sql.append("   FROM  tb_emg_addr  ");
				sql.append("  WHERE  usr_id = ?   ");
			} else if (INSERT == logicNum){  //INSERT
				sql.append(" INSERT INTO tb_emg_addr ( usr_id, phn_no_1,  phn_no_2,  phn_no_3,  phn_no_4 )VALUES( ?, ?, ?, ?, ? ) ");
				
			} else if (DELETE == logicNum){  //DELETE
				sql.append(" DELETE  FROM  tb_emg_addr  ");
				sql.append("  WHERE  usr_id = ?   ");
				
			};

			rtnSql = sql.toString();
			sqlMap.put(keyStr, sql.toString());
		};
		
		return rtnSql;
	};

	
	/*   지출 합계   */
	public String selectExpSmry(boolean isWrkTp){
		String keyStr = "selectExpSmry"+isWrkTp;

		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();
			// Sums the two partial totals. SUM skips a NULL from a side with no rows, so 400 for
			// maintenance and no fuel gives 400, and 400 plus 150 gives 550. If neither side has
			// rows, the result is NULL.
			sql.append(" SELECT SUM(rtn.wrk_prc) ");
			sql.append("\t\tFROM( ");
			sql.append("\t\t  SELECT SUM(mtnc.wrk_prc)  AS wrk_prc ");
			sql.append("\t\t   FROM  tb_car_mtnc mtnc   ");
			// Bind order matches getExpRptLst_SQL: usr_id, prop_seq, start, end, plus the work
			// type when isWrkTp is true, repeated for the fuel half.
			sql.append("\t\t  WHERE  usr_id = ?  AND prop_seq = ? AND wrk_dt BETWEEN ?  AND ?  ");
			if (isWrkTp) {   //유지관리 작업구분 필터
				sql.append(" AND mtnc.wrk_tp = ? ");
			};

			sql.append("\t\tUNION ALL ");   // ALL: equal maintenance and fuel sums must both count

			sql.append("\t\tSELECT  SUM(gas_amt)  AS wrk_prc  ");
			sql.append("\t\t FROM  tb_gas_log  ");
			sql.append("\t\tWHERE  usr_id = ?  AND prop_seq = ?  AND  gas_dt BETWEEN ?  AND ? \t  ");

			// The repeated work type includes fuel only when it equals '2', as in
			// getExpRptLst_SQL.
			if (isWrkTp) {   //주유는 작업구분 '2'일 때만 포함
				sql.append(" AND '2' = ? ");
			};
			sql.append("\t)rtn ");

			rtnSql = sql.toString();
			sqlMap.put(keyStr, sql.toString());
		};

		return rtnSql;
	};


	/*   지출 정보 수정   */
	public String updateEXP_RPT(){
		// Eleven binds: the seven SET values, then usr_id, prop_seq, mtnc_seq, mtnc_tp.
		String rtnSql = getSql("updateEXP_RPT");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" UPDATE  tb_car_mtnc  ");
			sql.append("    SET  wrk_dt  = ?,     wrk_mldg  = ?,      pay_tp = ?,   ");
			sql.append("         wrk_tp  = ?,     wrk_nm    = ?,      wrk_prc = ?,  ");
			sql.append("         mtnc_memo = ?  ");
			sql.append("  WHERE  usr_id = ?  AND  prop_seq = ?  AND  mtnc_seq = ? AND mtnc_tp = ?  ");

			rtnSql = sql.toString();
			sqlMap.put("updateEXP_RPT", sql.toString());
		};

		return rtnSql;
	};

	
	/*   정비 지출 정보 수정   */
	public String updateMTNC_EXP(){
		// Nine binds: five SET values, then the four key fields. wrk_mldg and wrk_tp keep their
		// stored values, unlike updateEXP_RPT.
		String rtnSql = getSql("updateMTNC_EXP");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" UPDATE  tb_car_mtnc  ");
			sql.append("    SET  wrk_dt  = ?,     pay_tp = ?,   ");
			sql.append("         wrk_nm    = ?,      wrk_prc = ?,  ");
			sql.append("         mtnc_memo = ?  ");
			sql.append("  WHERE  usr_id = ?  AND  prop_seq = ?  AND  mtnc_seq = ? AND mtnc_tp = ?  ");

			rtnSql = sql.toString();
			sqlMap.put("updateMTNC_EXP", sql.toString());
		};

		return rtnSql;
	};


	/*   주유 지출 정보 수정   */
	public String updateGAS_EXP(){
		// Eight binds: five SET values, then usr_id, prop_seq, gas_seq.
		String rtnSql = getSql("updateGAS_EXP");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" UPDATE  tb_gas_log ");
			sql.append("    SET  gas_amt  = ?, ");
			sql.append("         gas_dt  = ?,      gas_memo = ?, ");
			sql.append("         pay_tp   = ?,     wrk_nm   = ?  ");
			sql.append("  WHERE  usr_id = ?  AND   prop_seq = ?  AND  gas_seq = ? ");

			rtnSql = sql.toString();
			sqlMap.put("updateGAS_EXP", sql.toString());
			
		};

		return rtnSql;
	};


	/*   지출 정보 INSERT   */
	public String inserEXP_RPT(){
		// Thirteen binds: the twelve listed values through wrk_mldg, then modi_usr_id. Columns not
		// listed, such as cur_flg and wrk_opt_cd, take their table defaults.
		String rtnSql = getSql("inserEXP_RPT");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" INSERT INTO tb_car_mtnc( ");
			sql.append("\tusr_id,     prop_seq,      mtnc_seq,   mtnc_tp, ");
			sql.append("\twrk_dt,     svrc_tp, ");
			sql.append("\twrk_tp,     wrk_nm,        wrk_prc, ");
			sql.append("    mtnc_memo,  pay_tp,        wrk_mldg,   due_dt,  due_mldg, ");
			sql.append("\tmodi_dt,    modi_usr_id ");
			sql.append(" )VALUES( ");
			sql.append("     ?,   ?,   ?,   ?, ");
			sql.append("     ?,   ?, ");
			sql.append("     ?,   ?,   ?, ");
			// due_dt is stamped with the current time and due_mldg with 0 instead of being bound.
			sql.append("     ?,   ?,   ?,  datetime('now'), 0,");
			sql.append("     datetime('now'),    ? ");
			sql.append(" ) ");
			
			rtnSql = sql.toString();
			sqlMap.put("inserEXP_RPT", sql.toString());
		};

		return rtnSql;
	};
	

	/*   제조사 기본 코드   */
	public String getAutoMkr(String locCd){ 
		// Not cached, since the text depends on locCd; a null locCd throws NullPointerException at
		// equals.
		StringBuffer sql = new StringBuffer();

		// Exactly "KRW" picks the first list of 31 rows; any other value picks the second list of
		// 36. Both insert under code type 'UM', set disp_seq to the row's position, and end with
		// code 'NB', an entry for adding a maker, shown last.
		if (locCd.equals("KRW")) {		/* 제조사정보 - 국산차 우선set */
			
			sql.append("  INSERT INTO tb_cmn_cd(cd_tp_cd, cmn_cd, cmn_cd_nm, cmn_cd_lbl, cmd_cd_desc, disp_seq)VALUES  ");
			sql.append("  ('UM',  '1', '기아', '기아', null, 1),  ");
			sql.append("  ('UM',  '2', '쉐보레', '쉐보레', null, 2),  ");
			sql.append("  ('UM',  '3', '현대', '현대', null, 3),  ");
			sql.append("  ('UM',  '4', '르노삼성', '르노삼성', null, 4),  ");
			sql.append("  ('UM',  '5', '쌍용', '쌍용', null, 5),  ");
			sql.append("  ('UM',  '6', 'Aston', 'Aston Martin', null, 6),  ");
			sql.append("  ('UM',  '7', 'Audi', 'Audi', null, 7),  ");
			sql.append("  ('UM',  '8', 'Benz', 'Benz', null, 8),  ");
			sql.append("  ('UM',  '9', 'BMW', 'BMW', null, 9),  ");
			sql.append("  ('UM', '10', 'Bugatti', 'Bugatti', null, 10),  ");
			sql.append("  ('UM', '11', 'Cadillac', 'Cadillac', null, 11),  ");
			sql.append("  ('UM', '12', 'Dodge', 'Dodge/Ram', null, 12),  ");
			sql.append("  ('UM', '13', 'Ferrari', 'Ferrari', null, 13),  ");
			sql.append("  ('UM', '14', 'Fiat', 'Fiat', null, 14),  ");
			sql.append("  ('UM', '15', 'Ford', 'Ford', null, 15),  ");
			sql.append("  ('UM', '16', 'Honda', 'Honda', null, 16),  ");
			sql.append("  ('UM', '17', 'Infiniti', 'Infiniti', null, 17),  ");
			sql.append("  ('UM', '18', 'Jaguar', 'Jaguar', null, 18),  ");
			sql.append("  ('UM', '19', 'Jeep', 'Jeep', null, 19),  ");
			sql.append("  ('UM', '20', 'Lamborghini', 'Lamborghini', null, 20),  ");
			sql.append("  ('UM', '21', 'Land', 'Land Rover', null, 21),  ");
			sql.append("  ('UM', '22', 'Lexus', 'Lexus', null, 22),  ");
			sql.append("  ('UM', '23', 'McLaren', 'McLaren', null, 23),  ");
			sql.append("  ('UM', '24', 'Mercedes', 'Mercedes', null, 24),  ");
			sql.append("  ('UM', '25', 'Nissan', 'Nissan', null, 25),  ");
			sql.append("  ('UM', '26', 'Peugeot', 'Peugeot', null, 26),  ");
			sql.append("  ('UM', '27', 'Porsche', 'Porsche', null, 27),  ");
			sql.append("  ('UM', '28', 'Toyota', 'Toyota', null, 28),  ");
			sql.append("  ('UM', '29', 'Volkswagen', 'Volkswagen', null, 29),  ");
			sql.append("  ('UM', '30', 'Volvo', 'Volvo', null, 30),  ");
			sql.append("  ('UM', 'NB', '+신규추가', '+신규추가', null, 31)  ");

		} else {	/* 제조사정보 - 수입차 기본set */
			sql.append("  INSERT INTO tb_cmn_cd(cd_tp_cd, cmn_cd, cmn_cd_nm, cmn_cd_lbl, cmd_cd_desc, disp_seq) VALUES ");
			sql.append("  ('UM', '1', 'Acura', 'Acura', null,1),  ");
			sql.append("  ('UM', '2', 'Aston Martin', 'Aston Martin', null,2),  ");
			sql.append("  ('UM', '3', 'Audi', 'Audi', null,3),  ");
			sql.append("  ('UM', '4', 'Benz', 'Benz', null,4),  ");
			sql.append("  ('UM', '5', 'BMW', 'BMW', null,5),  ");
			sql.append("  ('UM', '6', 'Bugatti', 'Bugatti', null,6),  ");
			sql.append("  ('UM', '7', 'Buick', 'Buick', null,7),  ");
			sql.append("  ('UM', '8', 'Cadillac', 'Cadillac', null,8),  ");
			sql.append("  ('UM', '9', 'Chrysler', 'Chrysler', null,9),  ");
			sql.append("  ('UM', '10', 'Chevrolet', 'Chevrolet', null,10),  ");
			sql.append("  ('UM', '11', 'Dodge/Ram', 'Dodge/Ram', null,11),  ");
			sql.append("  ('UM', '12', 'Ferrari', 'Ferrari', null,12),  ");
			sql.append("  ('UM', '13', 'Fiat', 'Fiat', null,13),  ");
			sql.append("  ('UM', '14', 'Ford', 'Ford', null,14),  ");
			sql.append("  ('UM', '15', 'GMC', 'GMC', null,15),  ");
			sql.append("  ('UM', '16', 'Honda', 'Honda', null,16),  ");
			sql.append("  ('UM', '17', 'Hyundai', 'Hyundai', null,17),  ");
			sql.append("  ('UM', '18', 'Infiniti', 'Infiniti', null,18),  ");
			sql.append("  ('UM', '19', 'Jaguar', 'Jaguar', null,19),  ");
			sql.append("  ('UM', '20', 'Jeep', 'Jeep', null,20),  ");
			sql.append("  ('UM', '21', 'Kia', 'Kia', null,21),  ");
			sql.append("  ('UM', '22', 'Koenigsegg', 'Koenigsegg', null,22),  ");
			sql.append("  ('UM', '23', 'Lamborghini', 'Lamborghini', null,23),  ");
			sql.append("  ('UM', '24', 'Land Rover', 'Land Rover', null,24),  ");
			sql.append("  ('UM', '25', 'Lexus', 'Lexus', null,25),  ");
			sql.append("  ('UM', '26', 'Mazda', 'Mazda', null,26),  ");
			sql.append("  ('UM', '27', 'McLaren', 'McLaren', null,27),  ");
			sql.append("  ('UM', '28', 'Mercedes', 'Mercedes', null,28),  ");
			sql.append("  ('UM', '29', 'Mitsubishi', 'Mitsubishi', null,29),  ");
			sql.append("  ('UM', '30', 'Nissan', 'Nissan', null,30),  ");
			sql.append("  ('UM', '31', 'Porsche', 'Porsche', null,31),  ");
			sql.append("  ('UM', '32', 'Subaru', 'Subaru', null,32),  ");
			sql.append("  ('UM', '33', 'Toyota', 'Toyota', null,33),  ");
			sql.append("  ('UM', '34', 'Volkswagen', 'Volkswagen', null,34),  ");
			sql.append("  ('UM', '35', 'Volvo', 'Volvo', null,35), ");
			sql.append("  ('UM', 'NB', '+Add Automaker', '+Add Automaker', null, 36)  ");
		};
		
		return sql.toString();
	};


	/*   기본 명의 Flag Update   */
	public String getPryFlg(int sqlTp){   //  1. 해당 명의, 그 외. 해당 명의 제외
		// sqlTp 1 sets the flag on one property; any other value sets it on all the user's other
		// properties of that type. Binds flag, usr_id, prop_tp, prop_seq. Example: 'Y' with 1 on
		// seq 2, then 'N' with 0 on seq 2, leaves seq 2 as the only primary.
		String keyStr = "getPryFlg"+sqlTp;
		
		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

				sql.append(" UPDATE  TB_USR_PROP   ");
				sql.append("    SET  PRY_FLG = ? ");
				sql.append("  WHERE  usr_id = ?  AND prop_tp = ? ");
				
				if ( sqlTp == 1){
					sql.append("  AND prop_seq = ? ");
				} else {
					// With a single bind, NOT IN (?) excludes exactly one prop_seq.
					sql.append("  AND prop_seq NOT IN (?) ");  
				};
						
				rtnSql = sql.toString();
				sqlMap.put(keyStr, sql.toString());
		};

		return rtnSql;
		
	};


	/*   코드 관리   */
	// 1. INSERT, 3. DELETE
	public String getTB_CD_TP(int logicNum){ 
		// INSERT (1) binds four values and DELETE (3) binds cd_tp_cd. Other numbers store null,
		// which getSql reports as a miss, so this path runs again on later calls.
		String keyStr = "getTB_CD_TP"+logicNum;
		String rtnSql = getSql(keyStr);
		
		if (rtnSql == null){
			String sql = null;
			if (logicNum == this.INSERT) {
				
				sql = " INSERT INTO tb_cd_tp (  cd_tp_cd,  cd_tp_nm,   cd_desc,   cd_len )VALUES( ?, ?, ?, ?) ";
				
			} else if (logicNum == this.DELETE) {
				sql = " DELETE FROM  tb_cd_tp WHERE cd_tp_cd= ?  ";
				
			};
			
			rtnSql = sql;
			sqlMap.put(keyStr, rtnSql);
		};

		return rtnSql;
	};

	// 0. MK_PK, 1. INSERT, 2. UPDATE, 3. DELETE, 5. 코드유형 전체 DELETE
	public String getTB_CMN_CD(int logicNum){ 
		// Handles MK_PK, INSERT, UPDATE, DELETE, and LOGIC_1 for deleting a whole code type; other
		// numbers store null. In MK_PK, codes '1', '2' and '10' give 11; a text maximum would have
		// picked '2'.
		String keyStr = "getTB_CMN_CD"+logicNum;
		String rtnSql = getSql(keyStr);
		
		if (rtnSql == null){
			String sql = null;
			if (logicNum == this.INSERT) {
				
				sql = " INSERT INTO tb_cmn_cd (cd_tp_cd, cmn_cd, cmn_cd_nm, cmn_cd_lbl, cmd_cd_desc, disp_seq) VALUES(?, ?, ?, ?, ?, ?) ";
				
			} else if (logicNum == this.UPDATE) {
				sql = " UPDATE tb_cmn_cd  SET cmn_cd_nm = ?, cmn_cd_lbl = ? WHERE cd_tp_cd = ? AND cmn_cd = ? ";

			} else if (logicNum == this.MK_PK) {
				// Next code number within a code type (codes compared as numbers), and 1 when it has none.
				sql = " SELECT ifnull(MAX(CAST(cmn_cd AS INTEGER)), 0)+1 FROM tb_cmn_cd  WHERE cd_tp_cd = ? ";

			} else if (logicNum == this.DELETE) {
				sql = " DELETE FROM tb_cmn_cd WHERE cd_tp_cd = ? AND cmn_cd = ? ";

			} else if (logicNum == this.LOGIC_1) {
				sql = " DELETE FROM tb_cmn_cd WHERE cd_tp_cd = ? ";
			};
			
			rtnSql = sql;
			sqlMap.put(keyStr, rtnSql);
		};

		return rtnSql;
	};

		
	// 0. 최근 번호 조회, 1. INSERT
	public String getTB_SEQ_MNG(int logicNum){ 
		// MK_PK reads the most recently registered entry by reg_dt; an empty table returns no row.
		// INSERT binds cmn_cd_str and cmn_cd_seq and stamps reg_dt. Other numbers store null.
		String keyStr = "getTB_SEQ_MNG"+logicNum;
		String rtnSql = getSql(keyStr);
		
		if (rtnSql == null){
			String sql = null;
			if (logicNum == this.INSERT) {
				
				sql = " INSERT INTO tb_seq_mng (cmn_cd_str, cmn_cd_seq, reg_dt) VALUES( ?, ?, datetime('now') ) ";
				
			} else if (logicNum == this.MK_PK) {   // 최근 등록 번호
				
				sql = " SELECT  cmn_cd_str, cmn_cd_seq FROM  tb_seq_mng ORDER BY reg_dt DESC Limit 1 ";
				
			};
			
			rtnSql = sql;
			sqlMap.put(keyStr, rtnSql);
		};

		return rtnSql;
	};


	//정비항목 관리 SELECT
	public String getMTNC_MNG(){ 
		// One 'MT' code joined to the user's interval row. With no custom row, the LEFT OUTER JOIN
		// still returns the code name with null tbl columns, so a null mtnc_tp marks that case.
		// Binds usr_id, prop_seq, code.
		String rtnSql = getSql("getMTNC_MNG");
		
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT  cmn.cmn_cd_nm,  ");
			sql.append(" \t     tbl.mtnc_tp,    tbl.per_mldg,    tbl.per_mon,  tbl.part_nm,   tbl.part_memo,  ");
			sql.append(" \t     tbl.mnl_url,    tbl.mnl_vod_url  ");
			sql.append("   FROM  tb_cmn_cd cmn  LEFT OUTER JOIN  tb_car_mtnc_tbl tbl ");
			sql.append("     ON  cmn.cmn_cd = tbl.mtnc_tp  AND  tbl.usr_id  = ?  AND   tbl.prop_seq = ? ");
			sql.append("  WHERE  cmn.cd_tp_cd = 'MT' ");
			sql.append("    AND  cmn.cmn_cd = ? ");
			
			rtnSql = sql.toString();
					
			sqlMap.put("getMTNC_MNG", sql.toString());
		};

		return rtnSql;
	};


	/*   점검 List / Report   */
	public String getTB_CHK_LIST(int logicNum){
		// Checklist items keyed by user, car, check type and scope; MK_PK gives the next item seq
		// within that key (none gives 1, a maximum of 6 gives 7). Other numbers cache an empty
		// string.
		String keyStr = "getTB_CHK_LIST"+logicNum;

		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			if (logicNum == this.SELECT){   //SELECT
				sql.append(" SELECT  chk_desc,  chk_itm_seq  FROM tb_chk_list ");
				sql.append("  WHERE  usr_id = ? AND prop_seq = ? AND chk_tp_cd = ? AND  chk_scop  = ? ");
				sql.append("  ORDER BY chk_itm_seq ");
				
			} else if (logicNum == this.INSERT) {
				sql.append(" INSERT INTO tb_chk_list (usr_id,  prop_seq, chk_tp_cd, chk_scop, chk_itm_seq, chk_desc) VALUES( ?, ?, ?, ?, ?, ?) ");
				
			} else if (logicNum == this.MK_PK) {
				sql.append(" SELECT  ifnull(MAX(chk_itm_seq), 0)+1 FROM tb_chk_list ");
				sql.append("  WHERE  usr_id = ? AND prop_seq = ? AND chk_tp_cd = ? AND  chk_scop  = ? ");
				
			} else if (logicNum == this.UPDATE) {
				sql.append(" UPDATE  tb_chk_list ");
				sql.append("    SET  chk_desc  = ? ");
				sql.append("  WHERE  usr_id = ? AND prop_seq = ? AND chk_tp_cd = ? AND  chk_scop  = ?  AND chk_itm_seq = ? ");
				
			} else if (logicNum == this.DELETE) {
				sql.append(" DELETE FROM  tb_chk_list ");
				sql.append("  WHERE  usr_id = ? AND prop_seq = ? AND chk_tp_cd = ? AND  chk_scop  = ?  AND chk_itm_seq = ? ");
				
			};

			rtnSql = sql.toString();
			sqlMap.put(keyStr, sql.toString());
		};

		return rtnSql;
	};
	
	/**
	 * Reports keyed by log_rpt_seq, numbered per car by MK_PK. LOGIC_1 lists one check type within
	 * a period and LOGIC_2 all types within a period, both newest first; other numbers cache an
	 * empty string.
	 */
	public String getTB_CHK_RPT(int logicNum){
		String keyStr = "getTB_CHK_RPT"+logicNum;

		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			if (logicNum == this.SELECT){   //SELECT
				sql.append(" SELECT   chk_tp_cd, wrk_dt, wrk_mldg, chk_rsl, chk_desc  FROM tb_chk_rpt ");
				sql.append("  WHERE  usr_id = ? AND prop_seq = ? AND log_rpt_seq = ? ");
				sql.append("  ORDER BY wrk_dt DESC, wrk_mldg DESC ");
				
			} else if (logicNum == this.INSERT) {
				sql.append(" INSERT INTO tb_chk_rpt (usr_id,  prop_seq, log_rpt_seq, chk_tp_cd, wrk_dt, wrk_mldg, chk_rsl, chk_desc) VALUES( ?, ?, ?, ?, ?, ?, ?, ?) ");
				
			} else if (logicNum == this.MK_PK) {
				sql.append(" SELECT  ifnull(MAX(log_rpt_seq), 0)+1 FROM tb_chk_rpt ");
				sql.append("  WHERE  usr_id = ? AND prop_seq = ?  ");
				
			} else if (logicNum == this.UPDATE) {
				sql.append(" UPDATE  tb_chk_rpt ");
				sql.append("    SET  wrk_dt = ?, wrk_mldg = ?, chk_rsl = ?, chk_desc  = ? ");
				sql.append("  WHERE  usr_id = ? AND prop_seq = ? AND log_rpt_seq = ? ");
				
			} else if (logicNum == this.DELETE) {
				sql.append(" DELETE FROM  tb_chk_rpt ");
				sql.append("  WHERE  usr_id = ? AND prop_seq = ? AND log_rpt_seq = ? ");
				
			} else if (logicNum == this.LOGIC_1) {
				sql.append(" SELECT  chk_tp_cd, wrk_dt, wrk_mldg, chk_rsl, chk_desc,  log_rpt_seq  FROM tb_chk_rpt ");
				sql.append("  WHERE  usr_id = ? AND prop_seq = ? AND chk_tp_cd = ? AND  wrk_dt BETWEEN ?  AND ?  ");
				sql.append("  ORDER BY wrk_dt DESC, wrk_mldg DESC ");
				
			} else if (logicNum == this.LOGIC_2) {
				sql.append(" SELECT  chk_tp_cd, wrk_dt, wrk_mldg, chk_rsl, chk_desc,  log_rpt_seq  FROM tb_chk_rpt ");
				sql.append("  WHERE  usr_id = ? AND prop_seq = ? AND  wrk_dt BETWEEN ?  AND ?  ");
				sql.append("  ORDER BY wrk_dt DESC, wrk_mldg DESC ");
				
			};

			rtnSql = sql.toString();
			sqlMap.put(keyStr, sql.toString());
		};

		return rtnSql;
	};
	

	
	/**
	 * Items of a report. SELECT and LOGIC_2 produce the same text under separate keys, and LOGIC_1
	 * deletes every item of one report. Other numbers cache an empty string.
	 */
	public String getTB_CHK_RPT_ITM(int logicNum){
		String keyStr = "getTB_CHK_RPT_ITM"+logicNum;

		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			if (logicNum == this.SELECT){   //SELECT
				sql.append(" SELECT   chk_rsl, chk_itm_desc FROM tb_chk_rpt_itm ");
				sql.append("  WHERE  usr_id = ? AND prop_seq = ? AND log_rpt_seq = ? ");
				sql.append("  ORDER BY chk_itm_seq ");
				
			} else if (logicNum == this.INSERT) {
				sql.append(" INSERT INTO tb_chk_rpt_itm (usr_id, prop_seq, log_rpt_seq, chk_itm_seq, chk_rsl, chk_itm_desc) VALUES( ?, ?, ?, ?, ?, ? ) ");
				
			} else if (logicNum == this.UPDATE) {
				sql.append(" UPDATE  tb_chk_rpt_itm ");
				sql.append("    SET  chk_rsl = ?, chk_itm_desc = ? ");
				sql.append("  WHERE  usr_id = ? AND prop_seq = ? AND log_rpt_seq = ? AND chk_itm_seq = ?");
				
			} else if (logicNum == this.DELETE) {
				sql.append(" DELETE FROM  tb_chk_rpt_itm ");
				sql.append("  WHERE  usr_id = ? AND prop_seq = ? AND log_rpt_seq = ? AND chk_itm_seq = ?");
				
			} else if (logicNum == this.LOGIC_1) {
				sql.append(" DELETE FROM  tb_chk_rpt_itm ");
				sql.append("  WHERE  usr_id = ? AND prop_seq = ? AND log_rpt_seq = ? ");
				
			} else if (logicNum == this.LOGIC_2) {
				sql.append(" SELECT   chk_rsl, chk_itm_desc FROM tb_chk_rpt_itm ");
				sql.append("  WHERE  usr_id = ? AND prop_seq = ? AND log_rpt_seq = ? ");
				sql.append("  ORDER BY chk_itm_seq ");
			};

			rtnSql = sql.toString();
			sqlMap.put(keyStr, sql.toString());
		};

		return rtnSql;
	};
	
	/*   Report 점검항목 List   */
	public String getChkItmList(){
		// Joins a report's items to the checklist of the same user, car and check type to get each
		// item's description. An item with no checklist entry under its chk_itm_seq is left out.
		// Binds usr_id, prop_seq, log_rpt_seq.
		String rtnSql = getSql("getChkItmList");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT  chk.chk_desc,  chk.chk_itm_seq  ");
			sql.append("   FROM  tb_chk_rpt rpt, tb_chk_rpt_itm itm, tb_chk_list chk  ");
			sql.append("  WHERE  rpt.usr_id      = itm.usr_id    ");
			sql.append("    AND  rpt.prop_seq    = itm.prop_seq  ");
			sql.append("    AND  rpt.log_rpt_seq = itm.log_rpt_seq  ");
			sql.append("    AND  rpt.usr_id      = chk.usr_id       ");
			sql.append("    AND  rpt.prop_seq    = chk.prop_seq AND rpt.chk_tp_cd = chk.chk_tp_cd   ");
			sql.append("    AND  rpt.chk_tp_cd   = chk.chk_tp_cd    ");
			sql.append("    AND  itm.chk_itm_seq = chk.chk_itm_seq  ");
			sql.append("    AND  rpt.usr_id = ? AND  rpt.prop_seq = ? AND rpt.log_rpt_seq = ? ");
			sql.append("  ORDER BY chk.chk_itm_seq ");
			
			rtnSql = sql.toString();
			sqlMap.put("getChkItmList", sql.toString());
		};
		
		return rtnSql;
	};

	

	
	// 5. 정비기록 건수, 6. 차량 color_cd update
	public String getRatingCall(int logicNum){
		// LOGIC_1 counts maintenance records across all users and cars; LOGIC_2 sets one color_cd
		// on every car of a user. Other numbers store null.
		String keyStr = "getRatingCall"+logicNum;

		String rtnSql = getSql(keyStr);
		if (rtnSql == null){
			String sql = null;
			if (logicNum == LOGIC_1) {
				sql = " SELECT COUNT(*) FROM tb_car_mtnc ";
			} else if (logicNum == LOGIC_2) {
				sql = " UPDATE tb_car SET color_cd = ? WHERE usr_id = ?";
			};
			
			rtnSql = sql;
			sqlMap.put(keyStr, rtnSql);
		};
		
		return rtnSql;
	};
	
	
	/*   유지관리/ 주유요약   */
	public String getGasOilSmry(){
		
		// Maintenance totals per car are tagged seq 1 and fuel totals seq 2, so ordering by seq
		// lists all maintenance rows first. Binds usr_id, start and end for each half.
		String rtnSql = getSql("getGasOilSmry");
		if (rtnSql == null){
			StringBuffer sql = new StringBuffer();

			sql.append(" SELECT seq, prop_seq, wrk_dt, wrk_mldg, wrk_cnt, mon_mldg  ");
			sql.append(" FROM( (  ");
			sql.append("     SELECT  1 AS seq, mtnc.prop_seq, max(wrk_dt) AS wrk_dt, max(wrk_mldg) AS wrk_mldg, count(*) AS wrk_cnt,  ");
			// mon_mldg is the spread between the highest and lowest mileage within the period.
			// Example: records at 12000 and 15500 give 3500.
			sql.append("             (MAX(mtnc.wrk_mldg)-MIN(mtnc.wrk_mldg)) AS mon_mldg  ");
			sql.append(" \t  FROM  tb_car_mtnc mtnc  ");
			sql.append(" \t WHERE  mtnc.usr_id = ?  ");
			sql.append(" \t   AND  mtnc.wrk_dt BETWEEN  ?  AND  ?  ");
			sql.append("  GROUP BY  mtnc.prop_seq ");
			sql.append(" \tUNION  ");
			sql.append(" \tSELECT  2 AS seq,  gas.prop_seq, max(gas_dt)AS wrk_dt, max(gas_mldg) AS wrk_mldg, count(*) AS wrk_cnt,  ");
			sql.append(" \t        (MAX(gas.gas_mldg)-MIN(gas.gas_mldg)) AS mon_mldg     ");
			sql.append(" \t  FROM  tb_gas_log gas  ");
			sql.append("      WHERE  gas.usr_id = ?    ");
			sql.append(" \t   AND  gas.gas_dt BETWEEN  ?  AND  ?  ");
			sql.append("  GROUP BY  gas.prop_seq ");
			sql.append("   )  ");
			sql.append(" )rtn  ");
			sql.append(" ORDER BY rtn.seq  ");

			rtnSql = sql.toString();
			sqlMap.put("getGasOilSmry", sql.toString());
		};

		return rtnSql;
	};

	/* 동기화 select -- 아직 동기화되지 않은(syn_dt IS NULL) 행 */
	
	public String getSyncSQL(int sqlKey){
		
		// Not cached; each case selects one table's rows whose syn_dt is NULL, with no user
		// filter. Any key outside 0 to 11 returns an empty string.
		StringBuffer sql = new StringBuffer();
		
		switch(sqlKey) { 
	    case 0: //tb_usr
			sql.append(" SELECT  usr_id,    pwd,       usr_eml, ");
			sql.append(" \tusr_addr,  usr_rol,    ssn_key,  ");
			sql.append(" \tcur_ip,    usr_phn_no,  ");
			sql.append(" \tzip_cd,    state_cd,   usr_nm,      usr_lst_nm,  ");
			sql.append(" \tbth_dt,    jon_dt  ");
			sql.append("  FROM  tb_usr  WHERE syn_dt  IS NULL ");
	        break;
	        
	    case 1: //tb_usr_prop
			sql.append(" SELECT  prop_seq, prop_tp, pry_flg FROM  tb_usr_prop     WHERE syn_dt  IS NULL  ");
			
	        break;
	        
	    case 2: //tb_car
			sql.append(" SELECT\tprop_seq,   mkr_cd,     mkr_nm,    mdl_nm,     mdl_year, ");
			sql.append("\tplt_no,     cur_mldg,   mldg_mon,   memo,      img_src, ");
			sql.append("\tvin_no,     color_cd,   buy_mldg,   buy_dt,    modi_dt ");
			sql.append("   FROM  tb_car          WHERE syn_dt  IS NULL ");
	        break;
	        
	    case 3: //tb_car_mldg
			sql.append(" SELECT  prop_seq,      mldg,      mldg_dt,  cur_flg,      in_tp,         modi_dt     FROM  tb_car_mldg     WHERE syn_dt  IS NULL  ");
	        break;
	        
	    case 4: //tb_car_mtnc
			sql.append(" SELECT\tprop_seq,      mtnc_seq,   mtnc_tp, ");
			sql.append("\twrk_dt,     wrk_mldg,      svrc_tp,    wrk_opt_cd, ");
			sql.append("\twrk_tp,     wrk_nm,        wrk_prc, ");
			sql.append("    cur_flg,    mtnc_memo,     due_dt,     due_mldg,   pay_tp, ");
			sql.append("\tmodi_dt,    modi_usr_id ");
			sql.append(" FROM  tb_car_mtnc     WHERE syn_dt  IS NULL ");
	        break;
	        
	    case 5: //tb_car_mtnc_tbl
			sql.append(" SELECT\t prop_seq,   mtnc_tp,   per_mldg,    per_mon,  part_nm,   part_memo, mnl_url, mnl_vod_url ");
			sql.append("   FROM  tb_car_mtnc_tbl WHERE syn_dt  IS NULL ");
	        break;
	        
	    case 6: //tb_gas_log
			sql.append("  SELECT prop_seq,    gas_seq, ");
			sql.append("     gas_rate,      gas_vol,     gas_amt, ");
			sql.append("     gas_mpg,       gas_tp,     ");
			sql.append("     gas_mldg,      gas_dt,      gas_memo,  pay_tp ");
			sql.append("   FROM  tb_gas_log      WHERE syn_dt  IS NULL ");
	        break;
	        
	    case 7: //tb_usr_conf
			sql.append(" SELECT  lang_cd, len_cd, vol_cd, cur_cd, dt_fmt, noti_term, rss_term  FROM  tb_usr_conf     WHERE syn_dt  IS NULL ");
	        break;
	        
	    case 8: //tb_seq_mng
			sql.append(" SELECT  cmn_cd_str, cmn_cd_seq, reg_dt FROM  tb_seq_mng      WHERE syn_dt  IS NULL  ");
	        break;

	    case 9: //tb_chk_list
			sql.append(" SELECT  prop_seq, chk_tp_cd, chk_scop, chk_itm_seq, chk_desc  FROM  tb_chk_list     WHERE syn_dt  IS NULL");
	        break;
	        
	    case 10: //tb_chk_rpt
			sql.append(" SELECT  prop_seq, log_rpt_seq, chk_tp_cd, wrk_dt, wrk_mldg, chk_rsl, chk_desc  FROM  tb_chk_rpt      WHERE syn_dt  IS NULL  ");
	        break;
	        
	    case 11: //tb_chk_rpt_itm
			sql.append(" SELECT  prop_seq, log_rpt_seq, chk_itm_seq, chk_rsl, chk_itm_desc  FROM  tb_chk_rpt_itm  WHERE syn_dt  IS NULL ");
	        break;
	    default: 
	    	
	        break;
		};
		
		return sql.toString();
	};
	


}
