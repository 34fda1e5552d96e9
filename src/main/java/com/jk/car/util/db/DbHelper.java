/*
 * Opens the app's SQLite database at schema version 6 through SQLiteOpenHelper, which calls
 * onCreate when the file does not exist yet and onUpgrade when the stored version is lower.
 * onCreate runs the table definitions supplied by TableCreatorSQL one statement at a time and then
 * seeds lookup rows through addCodeData. onUpgrade applies the schema changes in version order.
 * The helper runs both callbacks inside a transaction, so callers only construct it and request a
 * database.
 */
package com.jk.car.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.jk.car.util.cmm.DomParser;

public class  DbHelper extends SQLiteOpenHelper {

   private    Context    ctx      = null;

   public DbHelper(Context ctxt) {
      // Raising this number makes the helper pass the stored version as oldVersion to onUpgrade; a
      // file already at 6 matches no block there, since every block tests a version below 6.
      super(ctxt, "JKCAR.db", null, 6);
      ctx      = ctxt;
   }

   @Override
   public void onCreate(SQLiteDatabase db) {
      // Each getter supplies one statement, since execSQL runs a single statement; an exception
      // from any of them propagates out and the helper's transaction is not committed.
      TableCreatorSQL  tbSql = new TableCreatorSQL();
      db.execSQL(tbSql.getTB_USR())                      ;
      db.execSQL(tbSql.getTB_USR_RPOP())                 ;
      db.execSQL(tbSql.getTB_MDL())                      ;
      db.execSQL(tbSql.getTB_CAR())                      ;
      db.execSQL(tbSql.getTB_CAR_MLDG())                 ;
      db.execSQL(tbSql.getTB_GAS_LOG())                  ;
      db.execSQL(tbSql.getTB_CAR_MTNC())                 ;
      // The code tables come from two calls with opposite flags; tb_cd_tp and tb_cmn_cd, which the
      // seeding below fills, must exist by then.
      db.execSQL(tbSql.getCODE_TBLS(true))               ;
      db.execSQL(tbSql.getCODE_TBLS(false))              ;
      db.execSQL(tbSql.getTB_CAR_MTNC_TBL())             ;
      db.execSQL(tbSql.getTB_CAR_MTNC_STD())             ;
      db.execSQL(tbSql.getTB_USR_CONF())                 ;
      db.execSQL(tbSql.getTB_NEWS_FD())                  ;
      db.execSQL(tbSql.getTB_RSS_CTNT_TMP())             ;
      db.execSQL(tbSql.getTB_EMG_ADDR())                 ;
      db.execSQL(tbSql.getTB_SEQ_MNG())                  ;
      db.execSQL(tbSql.getTB_CHK_LIST())                 ;
      db.execSQL(tbSql.getTB_CHK_RPT())                  ;
      db.execSQL(tbSql.getTB_CHK_RPT_ITM())              ;

      // Runs last because its inserts target tb_cd_tp, tb_cmn_cd and tb_car_mtnc_std, all created
      // above.
      addCodeData(db);

   }

   /**
    * Builds three multi-row INSERT statements and runs them in order. One catch covers all three,
    * so a failing statement skips the ones after it while rows already inserted stay. onCreate
    * still returns normally, and the database is created with some or none of the code rows.
    */
   private void  addCodeData(SQLiteDatabase db) {
     DomParser            dp      = new DomParser();

     try {

       // Code Type
       StringBuffer        sql = new StringBuffer();
       // Seven code types, each with a code length of 2.
       sql.append("INSERT INTO tb_cd_tp (CD_TP_CD,CD_TP_NM,CD_DESC,CD_LEN) VALUES ")
          .append("('BO','Breaking Fluids','',2), ")
          .append("('EO','Engine Oil','Engine Oil',2), ")
          .append("('MT','Maintenance Type','Maintenance Type',2), ")
          .append("('TF','Transmission Fluids','Transmission Fluids type',2), ")
          .append("('GT', 'Gas Type', 'Gas Type' ,2), ");
       sql.append(" ('UM', 'USA Car Brand', 'Car brand which is selling in the us', 2),")
          .append("('KM', 'Korea Car Brand', 'Car brand which is selling in the Korea', 2) ");

       // Code List
       StringBuffer        sql2 = new StringBuffer();
       // Rows are keyed by code type, then code. The MT rows name maintenance kinds, and their
       // codes reappear as the code types of the option rows below: MT/CF is the cabin filter, and
       // CF/GF and CF/TF are its two choices.
       sql2.append(" INSERT INTO tb_cmn_cd (CD_TP_CD,CMN_CD,CMN_CD_NM,CMN_CD_LBL,CMD_CD_DESC,DISP_SEQ) VALUES ")
           .append("   ('MT','EO','Engine Oil','Engine Oil',NULL,1), ")
           .append("   ('MT','BO','Break Oil','Break Oil',NULL,2), ")
           .append("   ('MT','TO','Transmission Fluid','Transmission Fluid',NULL,2), ")
           .append("   ('MT','CF','Cabin Filter','Cabin Filter',NULL,3), ")
           .append("   ('MT','EF','Engine Air Filter','Engine Air Filter',NULL,4), ")
           .append("   ('MT','FW','Front Wiper','Front Wiper',NULL,5), ")
           .append("   ('MT','RW','Rear Wiper','Rear Wiper',NULL,6), ")
           .append("   ('MT','TC','Tire Change','Tire Change',NULL,8), ")
           .append("   ('MT','TR','Tire Rotation','Tire Rotation',NULL,7), ")
           .append("   ('EO','E1','Conventional Oil','Conventional Oil','',1), ")
           .append("   ('EO','E2','Premium Conventional Oil','Premium Conventional Oil','',2), ")
           .append("   ('EO','E3','Full-synthetic Oil','Full-synthetic Oil','',3), ")
           .append("   ('EO','E4','Synthetic-blend Oil','Synthetic-blend Oil','',4), ")
           .append("   ('EO','E5','High-mileage Oil','High-mileage Oil','',5), ")
           .append("   ('BO','B1','DOT2','DOT2','',1), ")
           .append("   ('BO','B2','DOT3','DOT3','',2), ")
           .append("   ('BO','B3','DOT4','DOT4','',3), ")
           .append("   ('BO','B4','DOT5','DOT5','',4), ")
           .append("   ('BO','B5','DOT5.1','DOT5.1','',5), ")
           .append("   ('TO','T1','ATF+4','ATF+4','',1), ")
           .append("   ('TO','T2','Mercon V','Mercon V','',2), ")
           .append("   ('TO','T3','Mercon LV','Mercon LV','',3), ")
           .append("   ('CF','GF','Genuine Filterr', 'Genuine Filter','',1), ")
           .append("   ('CF','TF','Third party',    'Third party',''    ,2), ")
           .append("   ('EF','GF','Genuine Filterr', 'Genuine Filter','',1), ")
           .append("   ('EF','TF','Third party',     'Third party',''    ,2), ")
           .append("   ('FW','GF','Genuine Filterr', 'Genuine Filter','',1), ")
           .append("   ('FW','TF','Third party',     'Third party',''    ,2), ")
           .append("   ('RW','GF','Genuine Filterr', 'Genuine Filter','',1), ")
           .append("   ('RW','TF','Third party',     'Third party',''    ,2), ")
           .append("   ('TC','AS','All Seasons',  'All Seasons','',1), ")
           .append("   ('TC','WS','Winter Tire',  'Winter Tire','',2), ")
           .append("   ('TC','ES','Eco Tire',     'Eco Tire',''    ,3), ")
           .append("   ('TR','FB','Front to Back',  'Front to Back','',1), ")
           .append("   ('TR','CB','Cross Back',     'Cross Back','',2), ")
           .append("   ('GT','R', 'Regular','Regular','',1), ")
           .append("   ('GT','P', 'Plus','Plus','',2), ")
           .append("   ('GT','S', 'Suprem','Suprem','',3) " )
        ;
       
       // Maintenance interval standard
       String sql3 =  "INSERT INTO tb_car_mtnc_std (mtnc_tp, per_mldg, per_mon) VALUES" +
     		  "('BO','40000','24')," + 
     		  "('CF','15000','12')," +
     		  "('EF','15000','12')," +
     		  "('EO','5000','6')," +
     		  "('FW','0','12')," +
     		  "('MF','5000','6')," +
     		  "('RW','0','12')," +
     		  "('TC','5000','6')," +
     		  "('TO','40000','36')," +
     		  "('TR','5000','6')"
     		;
       // compileStatement takes one statement, which is why each insert is a single multi-row
       // VALUES list. The standards string pairs a maintenance type with a mileage and a month
       // count, for example EO with 5000 and 6.
       SQLiteStatement   insert  = db.compileStatement(sql.toString());	  
       insert.execute();
       // Closed before the variable is reassigned, so each compiled statement is released before
       // the next one is prepared.
       insert.close();
       insert = db.compileStatement(sql2.toString());
       insert.execute();
       insert.close();
       insert = db.compileStatement(sql3);
       insert.execute();
       insert.close();
       
	 } catch (Exception exc ) {
	   exc.printStackTrace();
	   Log.e("DB:", exc.getMessage());
	 }
   }

   /**
    * Each block tests oldVersion on its own, so one upgrade runs every block that applies, top to
    * bottom. SQLiteOpenHelper runs this in a transaction, so a failure leaves the database at its
    * old version. Tables created for versions 4 and earlier are created with the version 6 columns,
    * so the version 6 block alters them only for version 5.
    */
   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

       // 주유, 정비테이블 변경
       if( oldVersion < 3 ) {
	      // Files older than version 3 gain a payment type and a shop name on the fuel log and a
	      // payment type on maintenance; the added columns read NULL on existing rows.
	      db.execSQL(" ALTER TABLE  tb_gas_log  ADD pay_tp   varchar(2)  NULL "    );  // 결제수단
  	      db.execSQL(" ALTER TABLE  tb_gas_log  ADD wrk_nm   varchar(100)   NULL " );  // 상호(주유소명, 정비소명)
  	      db.execSQL(" ALTER TABLE  tb_car_mtnc ADD pay_tp   varchar(2)  NULL "    );  // 결제수단
    	  
  	      // Fills the new column on every existing row so those rows do not stay NULL; the next
  	      // line also resets wrk_tp to 1 on all maintenance rows.
  	      db.execSQL(" UPDATE tb_gas_log  SET pay_tp = '0' "                      );
    	  db.execSQL(" UPDATE tb_car_mtnc SET wrk_tp = 1,  pay_tp = '0' "         );   // 작업구분, 결제수단 초기값
       }
       
       // Same test as oldVersion < 4; a version-2 file runs the block above and then this one.
       if ( oldVersion <=  3 ) {      
    	 // Table 추가
    	  TableCreatorSQL  tbSql = new TableCreatorSQL();    	  
    	  // Databases before version 4 lack tb_seq_mng here; it is created with the version 6
    	  // columns.
    	  db.execSQL(tbSql.getTB_SEQ_MNG())   ;
       }
       
       // 점검리스트
       if ( oldVersion <=  4 ) {
     	  // SQLite matches table names without regard to case, so TB_CAR_MTNC_TBL is the same
     	  // table as the tb_car_mtnc_tbl altered in the version 6 block.
     	  db.execSQL(" ALTER TABLE  TB_CAR_MTNC_TBL  ADD  MNL_URL     VARCHAR(200) NULL ") ;   // 제원조회링크
     	  db.execSQL(" ALTER TABLE  TB_CAR_MTNC_TBL  ADD  MNL_VOD_URL VARCHAR(200) NULL ") ;   // 제원 동영상 링크
     	  
     	  TableCreatorSQL  tbSql = new TableCreatorSQL();
     	  // These are created with the version 6 columns.
     	  db.execSQL(tbSql.getTB_CHK_LIST()) ;
     	  db.execSQL(tbSql.getTB_CHK_RPT()) ;
     	  db.execSQL(tbSql.getTB_CHK_RPT_ITM()) ;     	  
       }       
       
       // rss 설정 수정
       if ( oldVersion <  5) {
     	  // Overwrites rss_term in every row of tb_usr_conf, replacing any value the user had set.
     	  db.execSQL(" UPDATE  tb_usr_conf SET  rss_term = -3 ")   ;
       }
       
       // 동기화 컬럼 추가
       if ( oldVersion < 6 ) {
     	  // Every file below 6 reaches this block. A version-2 file, for instance, runs all five
     	  // blocks in order, so the columns here land on tables that the earlier blocks altered or
     	  // created.
     	  db.execSQL(" ALTER TABLE tb_usr       ADD syn_dt  DATETIME  NULL ")  ;  
     	  db.execSQL(" ALTER TABLE tb_usr       ADD modi_dt DATETIME  NULL ")  ;  
     	  
     	  db.execSQL(" ALTER TABLE tb_usr_prop  ADD syn_dt  DATETIME  NULL ")   ;  
     	  db.execSQL(" ALTER TABLE tb_usr_prop  ADD modi_dt DATETIME  NULL ")   ;  
     	  
     	  db.execSQL(" ALTER TABLE tb_car       ADD syn_dt  DATETIME  NULL ")   ;  // 동기화  
     	  
     	  db.execSQL(" ALTER TABLE tb_car_mldg  ADD syn_dt  DATETIME  NULL ")   ;  // 동기화  
     	  
     	  db.execSQL(" ALTER TABLE tb_car_mtnc  ADD syn_dt  DATETIME  NULL ")   ;  // 동기화
     	  
     	  db.execSQL(" ALTER TABLE tb_car_mtnc_tbl ADD syn_dt  DATETIME  NULL ")   ;  // 동기화   
     	  db.execSQL(" ALTER TABLE tb_car_mtnc_tbl ADD modi_dt DATETIME  NULL ")   ;  // 동기화   
     	  
     	  db.execSQL(" ALTER TABLE tb_gas_log   ADD syn_dt DATETIME  NULL ")   ;  
     	  db.execSQL(" ALTER TABLE tb_gas_log   ADD modi_dt DATETIME  NULL ")   ; 
     	  
     	  // Because of the default, existing rows read 'N' after this column is added, while the
     	  // other added columns read NULL.
     	  db.execSQL(" ALTER TABLE tb_usr_conf  ADD syn_use CHAR(1) DEFAULT 'N'") ;
     	  db.execSQL(" ALTER TABLE tb_usr_conf  ADD modi_dt DATETIME  NULL ")     ;
     	  db.execSQL(" ALTER TABLE tb_usr_conf  ADD syn_dt  DATETIME  NULL ")     ;	   
     	  	  	  
     	  // Tables the blocks above created for versions 4 and earlier already have these columns.
     	  if ( oldVersion ==  5 ) {
     	  // SQLite rejects adding a column whose name the table already has, and that error would
     	  // roll back the whole upgrade; the guard keeps these statements off tables that were
     	  // created with the columns.
     	  db.execSQL(" ALTER TABLE tb_seq_mng   ADD syn_dt  DATETIME  NULL ")  ;
     	  db.execSQL(" ALTER TABLE tb_seq_mng   ADD modi_dt DATETIME  NULL ")  ;     	  
     	  
     	 
     	  db.execSQL(" ALTER TABLE tb_chk_list  ADD syn_dt DATETIME  NULL ")  ;
     	  db.execSQL(" ALTER TABLE tb_chk_list  ADD modi_dt DATETIME  NULL ") ;     	  
     	  
     	  db.execSQL(" ALTER TABLE tb_chk_rpt   ADD syn_dt DATETIME  NULL ")  ;
     	  db.execSQL(" ALTER TABLE tb_chk_rpt   ADD modi_dt DATETIME  NULL ") ;     	  
     	  
     	  db.execSQL(" ALTER TABLE tb_chk_rpt_itm ADD syn_dt  DATETIME  NULL ")  ;
     	  db.execSQL(" ALTER TABLE tb_chk_rpt_itm ADD modi_dt DATETIME  NULL ") ;    	  
     	  }
       }
   } 
   
}
