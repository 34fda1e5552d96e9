/*
 * Builds the CREATE TABLE statements for the program's tables as plain strings, with one method
 * per table and one method that picks between the two code tables by a flag. Each method fills its
 * own local StringBuffer and returns the text, so calls share no state and each call returns a new
 * string. Running the statements is left to the caller, who must order them to satisfy the foreign
 * keys: TB_USR before TB_USR_CONF, TB_CAR before TB_CHK_LIST and TB_CHK_RPT, and TB_CHK_RPT before
 * TB_CHK_RPT_ITM. None of the statements uses IF NOT EXISTS, so running one against a table that
 * already exists fails.
 */
package com.jk.car.util.db;

/**
 * Has no fields, so one instance can serve any number of calls in any order.
 */
public class TableCreatorSQL {

	/**
	 * 사용자 테이블 ,
	 * 
	 * @return
	 */
	public String getTB_USR() {
		// Each fragment ends in spaces, so adjacent appends never run two words together, and the
		// comma at the end of each column is what separates it from the next.
		StringBuffer sql = new StringBuffer();
		sql.append(" CREATE TABLE  TB_USR (  ");
		// The two literals are joined into one column definition, and the result reads the same as
		// a single literal.
		sql.append("   USR_ID      VARCHAR(100) " + " NOT NULL,  ");
		sql.append("   PWD         VARCHAR(60) " + " NOT NULL,  ");
		sql.append("   USR_NM      VARCHAR(100) " + " NOT NULL,  ");
		sql.append("   USR_EML     VARCHAR(200) NOT NULL,  ");
		sql.append("   USR_ADDR    VARCHAR(400) NULL,  ");
		sql.append("   USR_ROL     VARCHAR(2)   NOT NULL,  ");
		sql.append("   SSN_KEY     VARCHAR(200) NOT NULL,  ");
		sql.append("   CUR_IP      VARCHAR(45)  NOT NULL,  ");
		// CUR_DVS takes 'C' when an insert leaves it out, while NOT NULL still rejects an explicit
		// NULL.
		sql.append("   CUR_DVS     CHAR(1)      NOT NULL  DEFAULT 'C',  ");
		sql.append("   USR_PHN_NO  VARCHAR(45)  NULL,  ");
		sql.append("   ZIP_CD      VARCHAR(5)   NULL,  ");
		sql.append("   STATE_CD    VARCHAR(2)   NULL,  ");
		sql.append("   USR_LST_NM  VARCHAR(100) NOT NULL,  ");
		sql.append("   BTH_DT      DATETIME     NULL ,  ");
		sql.append("   JON_DT      DATETIME     NOT NULL,  ");// 가입일
		sql.append("   RSS_CALL_DT DATETIME     NULL,  ");// 최종 RSS feed 가져온 시간
		sql.append("   SYN_DT   DATETIME  NULL, ");
		sql.append("   MODI_DT  DATETIME  NULL, ");
		// USR_ID alone is the key, so each user id appears once here, and the other tables repeat
		// it as part of their own keys.
		sql.append("   PRIMARY KEY (USR_ID)  ");
		sql.append(" )  ");
		return sql.toString();
	}

	/**
	 * 사용자 등록 차량 테이블
	 * 
	 * @return
	 */
	public String getTB_USR_RPOP() {
		// Builds TB_USR_PROP, one row per property a user registers. The key (PROP_SEQ, USR_ID)
		// makes the sequence unique only within one user, so two users may each own PROP_SEQ 1.
		StringBuffer sql = new StringBuffer();
		sql.append(" CREATE TABLE TB_USR_PROP (  ");
		// A bare CHAR holds a single character, so PROP_TP and REG_STEP store one-letter codes and
		// fall back to 'C' when omitted.
		sql.append("   PROP_TP   CHAR NOT      NULL DEFAULT 'C' ,  ");// C=car, B=bike, B=boat
		sql.append("   PROP_SEQ  DECIMAL(10,0) NOT NULL,  ");
		sql.append("   REG_STEP  CHAR NOT      NULL DEFAULT 'C',  ");// 등록단계
		sql.append("   USR_ID    VARCHAR(100) " + "  NOT NULL,  ");
		// PRY_FLG is one character and is 'N' unless an insert sets it.
		sql.append("   PRY_FLG   CHAR(1)       NOT NULL DEFAULT 'N',  ");//대표차량 설정
		sql.append(" SYN_DT  DATETIME  NULL, ");
		sql.append(" MODI_DT DATETIME  NULL, ");
		sql.append("   PRIMARY KEY (PROP_SEQ, USR_ID))  ");
		return sql.toString();
	}

	/**
	 * 자동차 정보 테이블
	 * 
	 * @return
	 */
	public String getTB_CAR() {
		// Builds TB_CAR, the vehicle detail row keyed by the user id and PROP_SEQ pair.
		// TB_CHK_LIST and TB_CHK_RPT point their foreign keys at this pair, so this table must be
		// created before them.
		StringBuffer sql = new StringBuffer();
		sql.append(" CREATE TABLE TB_CAR ( ");
		sql.append("   usr_id    VARCHAR(100)  NOT NULL,    ");
		sql.append("   PROP_SEQ  INTEGER " + "     NOT NULL, ");
		sql.append("   MKR_CD    CHAR(2)      NOT NULL,    ");
		sql.append("   MKR_NM    VARCHAR(100) NOT NULL,    ");
		sql.append("   MDL_NM    VARCHAR(100) NOT NULL,    ");
		sql.append("   MDL_YEAR  CHAR(4)      NOT NULL ,   ");
		sql.append("   PLT_NO    VARCHAR(60)  NULL,  ");
		// FLOAT(10, 0) keeps mileage figures with no decimal places.
		sql.append("   CUR_MLDG  FLOAT(10, 0) NULL, "); //현재주행거리
		sql.append("   MLDG_MON  FLOAT(10, 0) NULL, "); //한달 평균주행거리
		sql.append("   MEMO      VARCHAR(1000)NULL,    ");
		sql.append("   VIN_NO    VARCHAR(45)  NULL,    "); // 차대번호
		sql.append("   COLOR_CD  VARCHAR(20)  NULL,  "); // 색상
		sql.append("   BUY_MLDG  FLOAT(10, 0) NULL,    ");
		sql.append("   IMG_SRC   VARCHAR(200) NULL,    ");
		sql.append("   BUY_DT    DATETIME     NULL,  ");
		sql.append(" SYN_DT  DATETIME  NULL, ");
		// MODI_DT is NOT NULL here and has no default, so every insert into TB_CAR must supply it,
		// while the other tables that have MODI_DT accept NULL.
		sql.append("   MODI_DT   DATETIME " + "     NOT NULL,  ");
		sql.append("   PRIMARY KEY(usr_id, PROP_SEQ) ) ");
		return sql.toString();
	}

	/**
	 * 자동차 모델 테이블
	 * 
	 * @return
	 */
	public String getTB_MDL() {
		// Builds TB_CAR_MDL, a maker and model catalogue. The key (MKR_CD, MDL_CD, MDL_YEAR) lets
		// the same model code appear once per year, so a model offered in two model years takes
		// two rows.
		StringBuffer sql = new StringBuffer();
		sql.append("   CREATE TABLE TB_CAR_MDL (    ");
		sql.append("     MKR_CD   CHAR(2)     NOT NULL, ");
		sql.append("     MKR_NM   VARCHAR(50) NULL,   ");
		sql.append("     MDL_CD   CHAR(2)     NOT NULL, ");
		sql.append("     MDL_NM   VARCHAR(50) NULL,   ");
		sql.append("     MDL_YEAR CHAR(4)     NOT NULL, ");
		sql.append("     PRIMARY KEY(MKR_CD, MDL_CD, MDL_YEAR) ) ");
		return sql.toString();
	}

	/**
	 * 차량 자동차 주행기록 일간 리스 주행기록 , 현재 주행기록 , 등등
	 * 
	 * @return
	 */
	public String getTB_CAR_MLDG() {
		// Builds tb_car_mldg for mileage readings per vehicle. Because modi_dt is a DATE inside
		// the key (modi_dt, prop_seq, usr_id), a vehicle can hold one reading per day, and a
		// second insert for the same day and vehicle violates the key.
		StringBuffer sql = new StringBuffer();
		sql.append(" CREATE TABLE tb_car_mldg (  ");
		sql.append("   modi_dt   DATE          NOT NULL,  ");
		sql.append("   mldg_dt   DATE          NOT NULL,  ");
		sql.append("   mldg      DECIMAL(10,0) NOT NULL,  ");
		sql.append("   prop_seq  DECIMAL(10,0) NOT NULL,  ");
		sql.append("   usr_id    VARCHAR(100)   NOT NULL,    ");
		// cur_flg is nullable, so rows that are not the current reading may leave it empty.
		sql.append("   cur_flg   CHAR(1)       NULL,      ");// 현재 주행기록
		sql.append("   in_tp     CHAR(2)       NOT NULL,  ");// 입력형식 ,리스트, 차량정비, 최종주행
		sql.append(" SYN_DT  DATETIME  NULL, ");
		sql.append("   PRIMARY KEY (modi_dt, prop_seq, usr_id)  ");
		sql.append(" )  ");
		return sql.toString();
	}

	/**
	 * 주유 기록 테이블
	 * 
	 * @return
	 */
	public String getTB_GAS_LOG() {
		// Builds tb_gas_log, one row per fill-up. gas_seq is part of the key with prop_seq and
		// usr_id, so it only needs to be unique within one vehicle of one user.
		StringBuffer sql = new StringBuffer();
		sql.append(" CREATE TABLE tb_gas_log (  ");
		sql.append("   gas_seq  INT          NOT NULL,  ");
		// DECIMAL(10,2) keeps two decimal places and up to eight integer digits, so it can hold
		// amounts up to 99999999.99.
		sql.append("   gas_rate DECIMAL(10,2) NULL,  ");	//단가
		sql.append("   gas_vol  DECIMAL(10,2) NULL,  ");
		sql.append("   gas_amt  DECIMAL(10,2) NULL,  ");
		sql.append("   gas_mldg DECIMAL(10,0) NULL,  ");	// 주행거리
		sql.append("   gas_dt   DATE          NULL ,  ");
		sql.append("   gas_memo VARCHAR(200)  NULL ,  ");
		sql.append("   gas_tp   VARCHAR(2)  NULL ,  ");
		sql.append("   gas_mpg  DECIMAL(3, 2)  NULL ,  ");  // 연비
		sql.append("   pay_tp   VARCHAR(2)     NULL,  ");  // 결재종류
		sql.append("   wrk_nm   VARCHAR(100)   NULL,  ");  // 작업항목
		sql.append("   prop_seq DECIMAL(10,0) NOT NULL,  ");
		sql.append("   usr_id   VARCHAR(100)   NOT NULL,  ");
		sql.append(" SYN_DT  DATETIME  NULL, ");
		sql.append(" MODI_DT DATETIME  NULL, ");
		sql.append("   PRIMARY KEY (gas_seq, prop_seq , usr_id)  ");
		sql.append(" )  ");
		return sql.toString();
	}

	/**
	 * 차량 유지 관리 테이블
	 * 
	 * @return
	 */
	public String getTB_CAR_MTNC() {
		// Builds TB_CAR_MTNC for maintenance records. Because MTNC_TP is in the key with MTNC_SEQ,
		// the same sequence number may repeat under different maintenance types for one vehicle.
		StringBuffer sql = new StringBuffer();
		sql.append(" CREATE TABLE TB_CAR_MTNC (  ");
		sql.append("   MTNC_SEQ     DECIMAL(10,0)  NOT NULL,  ");
		sql.append("   MTNC_TP      CHAR(2)        NOT NULL,  ");//소모품,유지보수,차량점검
		sql.append("   MODI_DT      DATETIME       NOT NULL,  ");
		sql.append("   SVRC_TP      CHAR(1)        NOT NULL,  ");//Shop,자가 ,부품사 
		sql.append("   PROP_SEQ     DECIMAL(10,0)  NOT NULL,  ");
		sql.append("   usr_id       VARCHAR(100)    NOT NULL,  ");
		sql.append("   MODI_USR_ID  VARCHAR(45)    NOT NULL,  ");
		sql.append("   WRK_TP       VARCHAR(2)        NOT NULL,  ");
		sql.append("   WRK_DT       DATE           NOT NULL,  ");
		sql.append("   WRK_MLDG     DECIMAL(10,0)  NOT NULL,  ");
		sql.append("   WRK_OPT_CD   VARCHAR(5)     NULL,  ");//엔진오일, 3,5,10.....
		sql.append("   CUR_FLG      CHAR(1)        NULL,  ");// 최종 작업 flag
		sql.append("   MTNC_MEMO    VARCHAR(1000)  NULL,  ");
		sql.append("   WRK_NM       VARCHAR(100)   NULL,  ");
		sql.append("   WRK_PRC      DECIMAL(10,2)  NULL,  ");//작업금액
		// DUE_DT and DUE_MLDG are both NOT NULL, so every maintenance row must carry the next due
		// date and the next due mileage.
		sql.append("   DUE_DT       DATE           NOT NULL,  ");
		sql.append("   DUE_MLDG     DECIMAL(10,0)  NOT NULL,  ");
		sql.append("   LST_NOTI_DT  DATE           NULL,  ");// 마지막 알림 날짜
		sql.append("   PAY_TP       VARCHAR(2)     NULL,  ");
		sql.append(" SYN_DT  DATETIME  NULL, ");
		sql.append("   PRIMARY KEY (PROP_SEQ, usr_id, MTNC_SEQ, MTNC_TP)  ");
		sql.append(" )  ");
		return sql.toString();
	}

	/**
	 * 서비스 코드 테이블
	 * @return
	 */
	public String getCODE_TBLS(boolean isTpCd) {
		// When isTpCd is true this returns TB_CD_TP, the table of code types. When it is false it
		// returns TB_CMN_CD, the codes inside each type. Both tables need one call each with
		// opposite flags. No foreign key joins the two tables, so the two calls may run in either
		// order.
		StringBuffer sql = new StringBuffer();
		if (isTpCd) {
			sql.append(" CREATE TABLE TB_CD_TP (  ");
			sql.append("   CD_TP_CD CHAR(2) NOT NULL,  ");
			sql.append("   CD_TP_NM VARCHAR(45) NOT NULL,  ");
			sql.append("   CD_DESC VARCHAR(200) NULL,  ");
			// CD_LEN is 1 unless an insert sets it.
			sql.append("   CD_LEN INT NOT NULL DEFAULT 1,  ");
			sql.append("   PRIMARY KEY (CD_TP_CD))  ");
		} else {
			sql.append(" CREATE TABLE TB_CMN_CD (  ");
			sql.append("   CD_TP_CD CHAR(2) NOT NULL,  ");
			sql.append("   CMN_CD CHAR(2) NOT NULL,  ");
			sql.append("   CMN_CD_NM VARCHAR(45) NOT NULL ,  ");
			sql.append("   CMN_CD_LBL VARCHAR(100) NOT NULL,  ");
			sql.append("   CMD_CD_DESC VARCHAR(200) NULL,  ");
			// DISP_SEQ is required. Each code in TB_CMN_CD is unique only within its CD_TP_CD
			// because of the two-column key below.
			sql.append("   DISP_SEQ INT NOT NULL,  ");
			sql.append("   PRIMARY KEY (CD_TP_CD, CMN_CD)  ");
			sql.append(" )  ");
		}
		return sql.toString();
	}

	/**
	 * Builds TB_CAR_MTNC_TBL, which holds one maintenance schedule row per vehicle, user and
	 * MTNC_TP. PER_MLDG and PER_MON are both nullable, so a schedule may give a mileage interval,
	 * a month interval, both, or neither.
	 */
	public String getTB_CAR_MTNC_TBL() {
		StringBuffer sql = new StringBuffer();
		sql.append("  CREATE TABLE TB_CAR_MTNC_TBL (  ");
		sql.append("    PROP_SEQ   DECIMAL(10,0) NOT NULL,  ");
		sql.append("    USR_ID     VARCHAR(100) NOT NULL,  ");
		sql.append("    MTNC_TP    CHAR(2) NOT NULL,  ");
		sql.append("    PER_MLDG   INT NULL,  ");
		sql.append("    PER_MON    INT NULL,  ");		
		sql.append("    PART_NM     VARCHAR(100) NULL,  ");
		sql.append("    PART_MEMO   VARCHAR(1000) NULL,  ");		
		sql.append("    MNL_URL     VARCHAR(200) NULL,  ");
		sql.append("    MNL_VOD_URL VARCHAR(200) NULL,  ");
		sql.append(" SYN_DT  DATETIME  NULL, ");
		sql.append(" MODI_DT DATETIME  NULL, ");
		sql.append("    PRIMARY KEY (PROP_SEQ, USR_ID, MTNC_TP))  ");
		
		
		return sql.toString();
	}
	
	/**
	 * Builds TB_CAR_MTNC_STD with the same interval columns as TB_CAR_MTNC_TBL but keyed by
	 * MTNC_TP alone, so it holds exactly one row per maintenance type and no user or vehicle.
	 */
	public String getTB_CAR_MTNC_STD() {
		StringBuffer sql = new StringBuffer();
		sql.append("  CREATE TABLE TB_CAR_MTNC_STD (  ");
		sql.append("    MTNC_TP CHAR(2) NOT NULL,  ");
		sql.append("    PER_MLDG INT NULL,  ");
		sql.append("    PER_MON INT NULL,  ");
		sql.append("    PRIMARY KEY (MTNC_TP)  ");
		sql.append("  )  ");

		return sql.toString();
	}

	/**
	 * 사용자 설정 테이블 
	 * @return
	 */
	public String getTB_USR_CONF(){
		// Builds TB_USR_CONF, one settings row per user. Its foreign key to TB_USR means TB_USR
		// must be created first and a user row must exist before its settings row. With NO ACTION,
		// deleting a user or changing a user's id is refused while that user has a settings row.
		StringBuffer sql = new StringBuffer();
		sql.append(" CREATE TABLE TB_USR_CONF ( ");
		sql.append("   USR_ID VARCHAR(100) NOT NULL, ");
		sql.append("   LANG_CD CHAR(2) NOT NULL, ");
		sql.append("   LEN_CD CHAR(1) NOT NULL , ");
		sql.append("   VOL_CD CHAR(1) NOT NULL , ");
		sql.append("   CUR_CD CHAR(3) NOT NULL , ");
		sql.append("   DT_FMT VARCHAR(10) NOT NULL, ");
		// RSS_TERM and NOTI_TERM are NOT NULL and have no defaults, so every settings insert must
		// give both intervals.
		sql.append("   RSS_TERM  INT NOT NULL, ");//rss_feed수집 및 push, 주기 (설정)
		sql.append("   NOTI_TERM INT NOT NULL, ");// 교체 알림 주기
		sql.append(" SYN_DT  DATETIME  NULL, ");
		sql.append(" MODI_DT DATETIME  NULL, ");
		// syn_use is 'N' when omitted, and because it lacks NOT NULL it also accepts an explicit
		// NULL.
		sql.append(" syn_use CHAR(1) DEFAULT 'N', ");
		sql.append("   PRIMARY KEY (USR_ID), ");
		sql.append("   CONSTRAINT fk_TB_USR_SETTING_TB_USR1 ");
		sql.append("     FOREIGN KEY (USR_ID) ");
		sql.append("     REFERENCES TB_USR (USR_ID) ");
		sql.append("     ON DELETE NO ACTION ");
		sql.append("     ON UPDATE NO ACTION) ");
		return sql.toString();
	}
	
	/**
	 * 등록 Feed 내역
	 * @return
	 */
	public String getTB_NEWS_FD(){
		// Builds TB_NEWS_FD keyed on FD_URL, so registering the same feed URL a second time
		// violates the key.
		StringBuffer sql = new StringBuffer();
		sql.append(" CREATE TABLE TB_NEWS_FD (  ");
		sql.append("    FD_URL    VARCHAR(300) NOT NULL, ");
		sql.append("    FD_NM     VARCHAR(200) NULL,     ");
		sql.append("    USE_FLG   CHAR(1)      NOT NULL, "); // 사용자 flag 정지
		sql.append("    NEWS_TP   CHAR(2)      NOT NULL, ");
	    sql.append("    REG_DT    DATETIME     NOT NULL, ");
		sql.append("    PRIMARY KEY (FD_URL)  ");
		sql.append(" )  ");		
		return sql.toString();
	}
	
	/**
	 * Builds TB_RSS_CTNT_TMP keyed by RSS_SEQ alone. No column ties its rows to a feed in
	 * TB_NEWS_FD or to a user.
	 */
	public String getTB_RSS_CTNT_TMP(){
		StringBuffer sql = new StringBuffer();
		sql.append(" CREATE TABLE TB_RSS_CTNT_TMP( ");
		sql.append("   RSS_SEQ      DECIMAL(10,0) NOT NULL, ");
		sql.append("   RSS_TTL      VARCHAR(300)  NULL, ");
		sql.append("   RSS_LINK_URL VARCHAR(1000) NULL, ");
		sql.append("   RSS_IMG_URL  VARCHAR(1000) NULL, ");
		sql.append("   RSS_CMP      VARCHAR(200)  NULL, ");// 컨텐츠 설명
		sql.append("   RSS_DT       DATETIME      NULL, ");
		sql.append("   PRIMARY KEY (RSS_SEQ) ");
		sql.append(" ) ");
		return sql.toString();
	}

	/**
	 * Builds TB_EMG_ADDR, keyed by user id, so each user gets one row. The row has room for up to
	 * four phone numbers, and only the first one is required.
	 */
	public String getTB_EMG_ADDR(){
		StringBuffer sql = new StringBuffer();
		sql.append(" CREATE TABLE TB_EMG_ADDR (  ");
		sql.append("   USR_ID   VARCHAR(100)  NOT NULL,  ");
		sql.append("   PHN_NO_1 VARCHAR(100) NOT NULL,  ");
		sql.append("   PHN_NO_2 VARCHAR(100) NULL,  ");
		sql.append("   PHN_NO_3 VARCHAR(100) NULL,  ");
		sql.append("   PHN_NO_4 VARCHAR(100) NULL,  ");
		sql.append("   PRIMARY KEY (USR_ID)   ");
		sql.append(" ) ");
		return sql.toString();
	}
	
	/**
	 * Builds TB_SEQ_MNG. CMN_CD_SEQ is part of the key, so one CMN_CD_STR can have many rows, one
	 * for each sequence value. A row inserted without a value starts at 0.
	 */
	public String getTB_SEQ_MNG(){
		StringBuffer sql = new StringBuffer();
		
		sql.append(" CREATE TABLE TB_SEQ_MNG( ");
		sql.append("   CMN_CD_STR CHAR(1) NOT NULL, ");
		sql.append("   CMN_CD_SEQ INT NOT NULL DEFAULT 0, ");
		sql.append("   REG_DT DATETIME NOT NULL, ");
		sql.append(" SYN_DT  DATETIME  NULL, ");
		sql.append(" MODI_DT DATETIME  NULL, ");
		sql.append("   PRIMARY KEY (CMN_CD_STR, CMN_CD_SEQ) ");
		sql.append(" ) ");
		
		return sql.toString();
	}
	
	
	/**
	 * 체크 리스트 마스터 , 최종사용자가 등록한 항목
	 * @return
	 */
	public String getTB_CHK_LIST(){
		// Builds TB_CHK_LIST, the checklist items a user defines per vehicle. The foreign key
		// (PROP_SEQ, USR_ID) needs TB_CAR to exist first, and each item needs a matching TB_CAR
		// row.
		StringBuffer sql = new StringBuffer();
		sql.append(" CREATE TABLE TB_CHK_LIST (  ");
		sql.append("   USR_ID       VARCHAR(20) NOT NULL,  ");
		sql.append("   PROP_SEQ     DECIMAL(10,0) NOT NULL,  ");
		sql.append("   CHK_TP_CD    VARCHAR(3) NOT NULL,  ");
		sql.append("   CHK_ITM_SEQ  INT NOT NULL,  ");
		sql.append("   CHK_DESC     VARCHAR(200) NOT NULL,  ");
		sql.append("   CHK_SCOP     CHAR(1) NULL,  ");
		sql.append(" SYN_DT  DATETIME  NULL, ");
		sql.append(" MODI_DT DATETIME  NULL, ");
		// CHK_ITM_SEQ completes the key, so item numbers restart for each user, vehicle and
		// CHK_TP_CD.
		sql.append("   PRIMARY KEY (USR_ID, PROP_SEQ, CHK_TP_CD, CHK_ITM_SEQ),  ");
		sql.append("   CONSTRAINT fk_TB_CHK_LIST_TB_CAR1  ");
		sql.append("   FOREIGN KEY (PROP_SEQ , USR_ID)  ");
		sql.append("   REFERENCES TB_CAR (PROP_SEQ , usr_id)  )  ");
		return sql.toString();
	}
	
	/**
	 * 차량 체크 리스트 , 체크 로그
	 * @return
	 */
	public String getTB_CHK_RPT(){
		// Builds TB_CHK_RPT, the header row of each checklist run. It is keyed by user, vehicle
		// and LOG_RPT_SEQ and tied to TB_CAR. NO ACTION refuses a change or delete on a TB_CAR row
		// while reports still point at it.
		StringBuffer sql = new StringBuffer();
		sql.append(" CREATE TABLE TB_CHK_RPT ( ");
		sql.append("   USR_ID      VARCHAR(20)   NOT NULL, ");
		sql.append("   PROP_SEQ    DECIMAL(10,0) NOT NULL, ");
		sql.append("   LOG_RPT_SEQ DECIMAL(10,0) NOT NULL, ");
		sql.append("   CHK_TP_CD   VARCHAR(3)    NOT NULL, ");
		sql.append("   WRK_DT      DATETIME      NOT NULL, ");
		// CHK_RSL is required on the report header, while the item rows in TB_CHK_RPT_ITM allow it
		// to be NULL.
		sql.append("   CHK_RSL     CHAR(1)       NOT NULL, ");
		sql.append("   CHK_DESC    VARCHAR(400)  NULL, ");
		sql.append("   WRK_MLDG    DECIMAL(10,0) NULL, ");
		sql.append(" SYN_DT  DATETIME  NULL, ");
		sql.append(" MODI_DT DATETIME  NULL, ");
		sql.append("   PRIMARY KEY (USR_ID, PROP_SEQ, LOG_RPT_SEQ), ");
		sql.append("   CONSTRAINT fk_TB_USR_CHK_LOG_TB_CAR1 ");
		sql.append("     FOREIGN KEY (PROP_SEQ , USR_ID) ");
		sql.append("     REFERENCES TB_CAR (PROP_SEQ , usr_id) ");		
		sql.append("     ON DELETE NO ACTION ");
		sql.append("     ON UPDATE NO ACTION) ");
		return sql.toString();
	}
	
	/**
	 * Builds TB_CHK_RPT_ITM, the per-item results of one report. Its three-column foreign key
	 * means TB_CHK_RPT must be created first and a header row must exist before its items. A
	 * header cannot be deleted or re-keyed while item rows reference it.
	 */
	public String getTB_CHK_RPT_ITM(){
		StringBuffer sql = new StringBuffer();
		sql.append(" CREATE TABLE TB_CHK_RPT_ITM (  ");
		sql.append("   USR_ID        VARCHAR(20)   NOT NULL,  ");
		sql.append("   PROP_SEQ      DECIMAL(10,0) NOT NULL,  ");
		sql.append("   LOG_RPT_SEQ   DECIMAL(10,0) NOT NULL,  ");
		sql.append("   CHK_ITM_SEQ   INT           NOT NULL,  ");
		sql.append("   CHK_RSL       CHAR(1)       NULL,  ");
		sql.append("   CHK_ITM_DESC  VARCHAR(200)  NULL,  ");
		sql.append(" SYN_DT  DATETIME  NULL, ");
		sql.append(" MODI_DT DATETIME  NULL, ");
		sql.append("   PRIMARY KEY (USR_ID, PROP_SEQ, LOG_RPT_SEQ, CHK_ITM_SEQ),  ");
		sql.append("   CONSTRAINT fk_TB_CHK_RPT_ITM_TB_CHK_RPT1  ");
		sql.append("     FOREIGN KEY (USR_ID , PROP_SEQ , LOG_RPT_SEQ)  ");
		sql.append("     REFERENCES TB_CHK_RPT (USR_ID , PROP_SEQ , LOG_RPT_SEQ)  ");
		sql.append("     ON DELETE NO ACTION  ");
		sql.append("     ON UPDATE NO ACTION)  ");
		return sql.toString();		
	}
	
	
}
