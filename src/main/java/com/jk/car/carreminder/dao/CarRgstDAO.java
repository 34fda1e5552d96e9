/*
 * Reads and writes the app's local SQLite data: users and settings, cars, mileage logs,
 * maintenance and expense records, fuel logs, check lists, news feeds, and the data exported for
 * sync. Most SQL text comes from one WrkSQL instance; a few statements are written inline. Most
 * public methods open their own database through a new DbHelper, run rawQuery or compiled
 * SQLiteStatements, copy cursor columns by position into value objects, maps or label lists, and
 * close everything in finally. addCarInf, saveCarMntc, addNewMtncCd and other multi-step writes
 * mark their transaction successful only after the last step. saveCarMntc and addGasLog pass their
 * open database to modifyCurMldg, so the mileage log and the car's current mileage change in the
 * same transaction.
 */
package com.jk.car.carreminder.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.vo.CarInfoMtncVO;
import com.jk.car.carreminder.vo.CarInfoVO;
import com.jk.car.carreminder.vo.CarMldgVO;
import com.jk.car.carreminder.vo.CarMntcTblVO;
import com.jk.car.carreminder.vo.CarMtncVO;
import com.jk.car.carreminder.vo.ChkListVO;
import com.jk.car.carreminder.vo.HomeVO;
import com.jk.car.carreminder.vo.MdlVO;
import com.jk.car.carreminder.vo.MtncAddVO;
import com.jk.car.carreminder.vo.NewsFdVO;
import com.jk.car.carreminder.vo.RssVO;
import com.jk.car.carreminder.vo.SeqMngVO;
import com.jk.car.carreminder.vo.TbCarVO;
import com.jk.car.carreminder.vo.TbCmnCdVO;
import com.jk.car.carreminder.vo.TbGasLogVO;
import com.jk.car.carreminder.vo.UsrPropVO;
import com.jk.car.carreminder.vo.UsrVO;
import com.jk.car.util.db.DbHelper;
import com.jk.car.util.ui.LabelVO;
import com.jk.car.util.ui.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * DAO 클래스 (DB I/O 담당, SELECT, INSERT, UPDATE, DELETE 등.......)
 */
public class CarRgstDAO {

	//어플리케이션 Context
	Context ctxt = null;
	
	//쿼리 문자열 관리 클래스 
	WrkSQL sqlTxt = null;
	
	/**
	 * @param inCtxt
	 */
	public CarRgstDAO(Context inCtxt) {
		// Kept only so each method can build a fresh DbHelper. The DAO holds no open database
		// between calls, so nothing needs closing when an instance is dropped, and each method
		// opens and closes its own connection.
		ctxt = inCtxt;
		
		// One WrkSQL instance serves every method. Its getters return SQL text, and many choose
		// the statement by an int argument. The cursor column indexes used throughout this class
		// follow the column order of those statements, so changing a SELECT list means changing
		// the matching getString and getInt positions here.
		sqlTxt = new WrkSQL();
	}
	
	/**
	 * 사용자 정보 조회
	 */
	public UsrVO searchLogin(String usrId, String pwd) throws Exception {
		// Stays null when neither login query finds a row. That null is how the caller learns the
		// id and password pair matched nothing, because no exception is raised for a failed match.
		UsrVO usrVO = null;
		
		Cursor csr = null;
		SQLiteDatabase db = null;
		
		try { 
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();
			
			// DB 쿼리 정보 (로컬데이터 간 비교하여 로그인여부 판단)
			csr = db.rawQuery(sqlTxt.getUsrLogin(6), new String[]{usrId, pwd});	
			// Only the first row is read. Query 6 returns fifteen columns in the order mapped
			// below, including the default car sequence, the current plate and the color code that
			// query 5 does not return.
			if(csr.moveToNext()) {
				usrVO = new UsrVO();
				
				// 사용자아이디
				usrVO.setUsr_id(csr.getString(0));
				// 기본자동차속성시퀀스
				usrVO.setDflt_prop_seq(csr.getString(1)); 
				// 사용자이메일
				usrVO.setUsr_eml(csr.getString(2)); 
				// 날짜형식
				usrVO.setDt_fmt(csr.getString(3)); 
				// 현재등록차번호
				usrVO.setCur_plt_no(csr.getString(4));
				// 화면언어코드 
				usrVO.setLang_cd(csr.getString(5));
				// 길이코드
				usrVO.setLen_cd(csr.getString(6));
				// 부피코드
				usrVO.setVol_cd(csr.getString(7));
				// 통화코드
				usrVO.setCur_cd(csr.getString(8));
				// 통지기간
				usrVO.setNoti_term(csr.getInt(9));
				// 자동차뉴스호출일시
				usrVO.setRss_call_dt(csr.getString(10));
				// 자동차뉴스검색기간
				usrVO.setFnd_prd(csr.getString(11));
				// 색상코드
				usrVO.setColor_cd(csr.getString(12));
				// 동기화사용여부
				usrVO.setSyn_use(csr.getString(13));
				// 동기화일시
				usrVO.setSyn_dt(csr.getString(14));
			}
			
			//첫 데이터 건인 경우 색상 정보의 정상여부 처리
			if(usrVO == null) {
				// DB 쿼리 정보 (로컬데이터 간 비교하여 로그인여부 판단)
				csr = db.rawQuery(sqlTxt.getUsrLogin(5),  new String[]{usrId, pwd});	
				// Fallback with the same id and password. Query 5 returns twelve columns, so a
				// user found here keeps dflt_prop_seq, cur_plt_no and color_cd unset, and the
				// color check in the else branch below is not run for this user.
				if(csr.moveToNext()) {
					usrVO = new UsrVO();
					// 사용자아이디			
					usrVO.setUsr_id(csr.getString(0));
					// 사용자이메일
					usrVO.setUsr_eml(csr.getString(1));
					// 날짜형식
					usrVO.setDt_fmt(csr.getString(2));
					// 화면언어코드
					usrVO.setLang_cd(csr.getString(3));
					// 길이코드
					usrVO.setLen_cd(csr.getString(4));
					// 부피코드
					usrVO.setVol_cd(csr.getString(5));
					// 통화코드
					usrVO.setCur_cd(csr.getString(6));
					// 통지기간
					usrVO.setNoti_term(csr.getInt(7));
					// 자동차뉴스호출일시
					usrVO.setRss_call_dt(csr.getString(8));
					// 자동차뉴스검색기간
					usrVO.setFnd_prd(csr.getString(9));
					// 동기화사용여부
					usrVO.setSyn_use(csr.getString(10));
					// 동기화일시
					usrVO.setSyn_dt(csr.getString(11));
				}
			} else {
				// A color code is assigned here only to a user found by query 6 whose stored code
				// is empty. A non-empty stored code is returned unchanged and no rating query
				// runs.
				if(usrVO.getColor_cd() == null || usrVO.getColor_cd().isEmpty()) {
					csr = db.rawQuery(sqlTxt.getRatingCall(5), null);
					
					if(csr.moveToNext()) {
						// Example: a count of 6 sets color "O" and runs rating statement 6,
						// binding "Y" and the user id. A count of 5 or less sets "N". When the
						// query returns no row, the color code stays empty.
						int csrNum = csr.getInt(0);
						
						if(csrNum > 5) {
							usrVO.setColor_cd("O");
							
							SQLiteStatement insert = db.compileStatement(  sqlTxt.getRatingCall(6) );

							insert.bindString(1, "Y"); 
							insert.bindString(2, usrVO.getUsr_id());
							insert.execute();
							insert.close();
						} else {
							usrVO.setColor_cd("N");
						}
					}
				}
			}
			
		} catch(Exception exc) {
			throw exc;
			
		} finally {
			if (csr != null) {
				csr.close();
			}
			
			db.close();
		}
	    
		return usrVO;
	}
	
	/**
	 * Home information
	 */
	public List<HomeVO> searchHomeInfo(String usrId, String bgn_dt, String end_dt, HashMap msgMap) throws Exception {
		// Holds one HomeVO per car from home query 1. Later passes only fill fields on cars
		// already in curMap, so query 1 alone decides which cars appear in the result.
		List<HomeVO> rtnList = new ArrayList<HomeVO>();
		Cursor csr = null;
		SQLiteDatabase db = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);			
			db = dbUtil.getReadableDatabase();

			// Query 1 gives prop_seq, plate, current mileage and image source for each car. The
			// mileage is stored already formatted with pattern #,##0, so cur_mldg holds display
			// text and not a plain number.
			csr = db.rawQuery(sqlTxt.getHomeSql(1), new String[]{usrId});
			
			// Keyed by the prop_seq text. Every later pass looks a car up here, which ties fuel
			// totals, expense lines and usage summaries to the right car object.
			HashMap curMap  = new HashMap();
			HomeVO carInfo = null;
			
			while (csr.moveToNext()) {
				carInfo = new HomeVO();
				
				// 시퀀스속성
				carInfo.setProp_seq(csr.getString(0)); 
				// 번호판 
				carInfo.setPlt_no(csr.getString(1));
				// 현재주행거리
				carInfo.setCur_mldg(StringUtil.doMoneyFormat("#,##0", csr.getString(2))); 
				//이미지소스 
				carInfo.setImg_src(csr.getString(3)); 
				
				//이미지소스 값이 없는경우 속성시퀀스 값으로 세팅
				if(carInfo.getImg_src() == null || carInfo.getImg_src().isEmpty()) {
					// Uses the property sequence as the image source. For example, car "3" with no
					// image gets "3".
					carInfo.setImg_src(carInfo.getProp_seq());
				}
				
				curMap.put(carInfo.getProp_seq(), carInfo);
			}
			
			// 유류계산
			csr = db.rawQuery(sqlTxt.getHomeSql(3), new String[]{usrId, bgn_dt, end_dt});
			// Fuel pass: home query 3 is bound to the user and the date range. Column 1 is the
			// fuel total for the period and column 2 the average economy value. Rows whose
			// sequence is not in curMap are skipped.
			String propSeq = "";
			
			while (csr.moveToNext()) {
				propSeq = csr.getString(0);
				
				if(curMap.containsKey(propSeq)) {
					carInfo = (HomeVO)curMap.get(propSeq);
					
					//총유류금액 
					carInfo.setTotGasAmt(csr.getString(1)); 
					//유류연평균연비 
					carInfo.setGasMpg(csr.getString(2));
				}
			}
			
			// Expense pass. Each row holds prop_seq, an amount and a type code, and the type code
			// is also the msgMap key for the line's label. The loop builds one multi-line text and
			// one BigDecimal total per car.
			csr = db.rawQuery(sqlTxt.getHomeSql(2), new String[]{ usrId, bgn_dt, end_dt });
						
			// 데이터 정리
			int totCnt = 1;
			// The car whose lines are being built. Null means no expense row has been seen yet.
			String chkSeq = null;
			String dashStr     = "   - ";
			String colStr      = ":  ";
			boolean isStop      = false;
			// Currency text placed before every amount, read from msgMap under lbl_cur_str. Each
			// line reads dash, label, colon, currency, amount. The label comes from msgMap by type
			// code, and key "2" supplies the fuel line label.
			String curStr      = (String)msgMap.get("lbl_cur_str");
			StringBuffer amtStr  = new StringBuffer();
			// Running total for the current car. BigDecimal adds decimal amounts such as 12.35
			// exactly while the rows are summed.
			BigDecimal bigAmt = new BigDecimal("0");
			
			while (csr.moveToNext()) {
				propSeq = csr.getString(0);
				
				// A change of prop_seq closes the previous car: its total and text are stored,
				// then the buffers restart for the new car. Grouping relies on each car's rows
				// arriving together. If one car's rows were split, the later group would restart
				// that car and replace its earlier text.
				if(chkSeq != null && !propSeq.equals(chkSeq)) {
					// 총비용금액 
					carInfo.setTotExpAmt(bigAmt.toString()); 
					// 상세금액
					carInfo.setDpAmt(amtStr.toString());
					
					// 초기화
					totCnt = 1;
					isStop = false;
					
					chkSeq = propSeq;
					
					//기존값 삭제
					bigAmt = new BigDecimal("0");
					
					// Expects every expense prop_seq to be a car returned by query 1. A key that
					// is not in the map gives a null carInfo, and the next line throws
					// NullPointerException.
					carInfo = (HomeVO)curMap.get(propSeq);					
					amtStr.delete(0, amtStr.length());
					
					if(carInfo.getTotGasAmt() != null && !carInfo.getTotGasAmt().isEmpty()) {
						amtStr.append(dashStr);
						amtStr.append(msgMap.get("2")); // 유류비용
						amtStr.append(colStr);
						amtStr.append(curStr);
						amtStr.append(StringUtil.doMoneyFormat("#,##0.##", carInfo.getTotGasAmt()));
						amtStr.append("\n");	
						
						bigAmt = bigAmt.add( new BigDecimal(carInfo.getTotGasAmt()) );
					}
					
					// A car's first expense line gets no leading newline. Later lines for the same
					// car add a newline before themselves in the else branch.
					amtStr.append(dashStr);
					amtStr.append(msgMap.get(csr.getString(2)));
					amtStr.append(colStr);
					String tmpVal = csr.getString(1);
					amtStr.append(curStr);
					amtStr.append(StringUtil.doMoneyFormat("#,##0.##", tmpVal));
					
					
					bigAmt = bigAmt.add( new BigDecimal(tmpVal) );
					
				} else {
					if(!isStop) {
						// First row overall. Same setup as a car change, but there is no previous
						// car to store yet.
						if(chkSeq == null) {
							carInfo = (HomeVO)curMap.get(propSeq);
							chkSeq = propSeq;							
							
							if(carInfo.getTotGasAmt() != null && !carInfo.getTotGasAmt().isEmpty()) {
								amtStr.append(dashStr);
								amtStr.append(msgMap.get("2")); // 유류비용
								amtStr.append(colStr);
								amtStr.append(curStr);
								amtStr.append(StringUtil.doMoneyFormat("#,##0.##", carInfo.getTotGasAmt()));
								amtStr.append("\n");	
								
								bigAmt = bigAmt.add( new BigDecimal(carInfo.getTotGasAmt()) );
							}
							
						} else if(totCnt == 5) {
							amtStr.append("\n"); 
							
						} else { 
							amtStr.append("\n");
						}
						
						// Worked example: car 1 has a fuel total of 120.5 and expense rows (1, 30,
						// M1) then (1, 20, M2). The text becomes the fuel line, the M1 line and
						// the M2 line, separated by newlines. The total is 120.5 + 30 + 20 =
						// 170.5.
						amtStr.append(dashStr);
						amtStr.append(msgMap.get(csr.getString(2)));
						amtStr.append(colStr);
						
						String tmpVal = csr.getString(1);
						amtStr.append(curStr);
						amtStr.append(StringUtil.doMoneyFormat("#,##0.##", tmpVal));
						
						// new BigDecimal throws NumberFormatException for amount text that is not
						// a number, and NullPointerException for a NULL amount. Either one ends
						// the whole call, and nothing is returned.
						bigAmt = bigAmt.add( new BigDecimal(tmpVal) );
					}
				}
				
				totCnt++;
			}
			
			// Stores the last car's total and text. No later prop_seq change exists to trigger
			// that step for it.
			if(chkSeq != null && !isStop) {
				carInfo.setTotExpAmt(bigAmt.toString()); 
				// 상세금액
				carInfo.setDpAmt(amtStr.toString());
			}
			
			// A car with no expense row: its total is its fuel total (0 without fill-ups), its text the fuel line.
			for (Object obj : curMap.values()) {
				carInfo = (HomeVO)obj;
				if(carInfo.getTotExpAmt() == null) {
					boolean hasGas = carInfo.getTotGasAmt() != null && !carInfo.getTotGasAmt().isEmpty();
					carInfo.setTotExpAmt(hasGas ? carInfo.getTotGasAmt() : "0");
					carInfo.setDpAmt(hasGas ? dashStr + msgMap.get("2") + colStr + curStr + StringUtil.doMoneyFormat("#,##0.##", carInfo.getTotGasAmt()) : "");
				}
			}
			
			//유류및정비요약정보 (정비:1, 주유:그 외)
			csr = db.rawQuery(sqlTxt.getGasOilSmry(), new String[]{usrId, bgn_dt, end_dt, usrId, bgn_dt, end_dt});
			// Summary pass. The six binds repeat user and range because the statement takes each
			// value twice. Column 0 is "1" for maintenance and anything else for fuel. Both kinds
			// share one layout: last date, last mileage, count, then a mileage value in column 5.
			while (csr.moveToNext()) {
				String calTp = csr.getString(0);
				carInfo = (HomeVO)curMap.get(csr.getString(1));
				
				//정비
				if(calTp.equals("1")) {
					carInfo.setMtncLstDt(csr.getString(2));
					carInfo.setMtncLstMldg(csr.getString(3));
					carInfo.setMtncCnt(csr.getString(4));
					
					// The count must be numeric text, because Integer.parseInt throws on null or
					// on non-digits. totCnt is reused here only as a scratch variable.
					totCnt = Integer.parseInt(carInfo.getMtncCnt());
					
					// 건수가 2를 넘는 경우 건수로 나눈 값 설정
					if(totCnt > 2) {
						// Integer division: a column 5 value of 9000 with count 3 gives "3000",
						// and 10000 with count 3 gives "3333". A count of 2 or less keeps column 5
						// as it is.
						carInfo.setMtncPerMldg( Integer.toString(csr.getInt(5) / totCnt) );
					} else {
						carInfo.setMtncPerMldg(csr.getString(5));
					}
					
					
				//주유
				} else {
					carInfo.setGasLstDt(csr.getString(2));
					carInfo.setGasLstMldg(csr.getString(3));
					carInfo.setGasCnt(csr.getString(4));
					
					totCnt = Integer.parseInt(carInfo.getGasCnt());
					
					// 건수가 2를 넘는 경우 건수로 나눈 값 설정
					if(totCnt > 2) {
						// Same division rule as the maintenance branch, applied to the fuel
						// fields.
						carInfo.setGasPerMldg( Integer.toString(csr.getInt(5) / totCnt) );
					} else {
						carInfo.setGasPerMldg(csr.getString(5));
					}
				}
			}
			
			// mapList -> for list type to export
			Iterator itr = curMap.keySet().iterator();
			
			// The order of the returned list follows HashMap iteration, not the row order of home
			// query 1.
			while(itr.hasNext()) {
				rtnList.add((HomeVO)curMap.get(itr.next()));
			}

		} catch (Exception exc) {
			throw exc;
		} finally {
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}
	    
		return rtnList;
	}

	//차량모델정보 문자열 가져오기
	public List<LabelVO> getMdlList(String mkrStr, String yearStr) throws Exception
	{
		SQLiteDatabase db = null;
		Cursor csr = null;

		// Both input guards below return this empty list and not null, so callers always receive a
		// list.
		List<LabelVO> lables = new ArrayList<LabelVO>();
		
		//제조사 미입력
		if(mkrStr == null || mkrStr.equals("")) {
			return lables;
		}
		
		//년식 미입력
		if(yearStr == null || yearStr.equals("")) {
			return lables;
		}

		try
		{
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();
			
			LabelVO lblVO = null;
			csr = db.rawQuery(sqlTxt.getMdlNameListSql(), new String[]{mkrStr, yearStr});
			
			// 첫번째 데이터 empty
			lblVO = new LabelVO();
			// Index 0 is a blank LabelVO placed ahead of the query rows, so the first real model
			// is at index 1.
			lables.add(lblVO);
			
			while (csr.moveToNext()) {
				// Column 0 is the value and column 1 the displayed label.
				lblVO = new LabelVO(csr.getString(0), csr.getString(1));
				lables.add(lblVO);
			}
		} catch(Exception exc) {
			throw exc;
		} finally {
			if (csr != null) {
				csr.close();
			}
			
			db.close();
		}

		return lables;
	}
	
	//모델년식정보 문자열 가져오기
	public List<LabelVO> getYearList(String mkrStr) throws Exception 
	{
		SQLiteDatabase db = null;
		Cursor csr = null;

		List<LabelVO> lables = new ArrayList<LabelVO>();
		
		if(mkrStr == null || mkrStr.equals("")) {
			// Same empty-list rule as getMdlList when no maker is given.
			return lables;
		}
		
		try
		{
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();
			
			LabelVO lblVO = null;
			csr = db.rawQuery(sqlTxt.getMdlYearListSql(), new String[]{mkrStr});

			// 첫번째 데이터 empty
			lblVO = new LabelVO();
			// Blank first entry, as in getMdlList, so real years start at index 1.
			lables.add(lblVO);
			
			while (csr.moveToNext()) {
				// The year text is both the value and the label.
				lblVO = new LabelVO(csr.getString(0), csr.getString(0));
				lables.add(lblVO);
			}
		} catch(Exception exc) {
			throw exc;
		} finally {
			if (csr != null) {
				csr.close();
			}
			
			db.close();
		}

		return lables;
	}

	/**
	 * 사용자 정보 추가
	 * @param usrVO 사용자value object
	 * @return 쿼리 수행 건 수
	 */
	public int addUsrInfo(UsrVO usrVO) throws Exception {
		int    wrkCnt = 0;		
		Cursor csr = null;
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅 		
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			// 트랜젝션 시작
			db.beginTransaction();
			
			//사용자 유무체크(사용자 및 사용자설정정보)
			csr = db.rawQuery(sqlTxt.getChkUsrData(), null);
			
			// Registration happens only when the check query's first column is 0. Any other count,
			// or no row at all, leaves doReg false, and the transaction commits with no writes.
			boolean doReg = false;
			
			if(csr.moveToNext()) {
				// 등록된 데이터가 없는 경우
				if(csr.getInt(0) == 0) {
					doReg = true;
				}
			}
			
			// The user, settings and maker-code inserts share a transaction that is marked
			// successful only after all three, so a failure in any of them stores none. bindString
			// throws IllegalArgumentException on null, so every bound field of usrVO must be set.
			if(doReg) {
				///////////// 사용자 등록 화면에서 넘어온 정보를 등록 /////////////
				insert = db.compileStatement( sqlTxt.getAddUsr() );
				//사용자아이디
				insert.bindString(1, usrVO.getUsr_id());           
				//패스워드
				insert.bindString(2, usrVO.getPwd());              
				//사용자이메일
				insert.bindString(3, usrVO.getUsr_eml());          
				//사용자역할코드
				insert.bindString(4, usrVO.getUsr_rol());          
				//소셜세션
				insert.bindString(5, usrVO.getSsn_key());          
				//현재접속IP주소
				insert.bindString(6, usrVO.getCur_ip());           
				//사용자이름
				insert.bindString(7, usrVO.getUsr_nm());           
				//사용자성
				insert.bindString(8, usrVO.getUsr_lst_nm());       
				insert.execute();
				insert.close();
				
				//사용자설정 추가
				insert = db.compileStatement( sqlTxt.insertUSR_CONF() );
				//사용자아이디
				insert.bindString(1, usrVO.getUsr_id());
				//화면언어코드
				insert.bindString(2, usrVO.getLang_cd());
				//길이코드
				insert.bindString(3, usrVO.getLen_cd());
				//부피코드
				insert.bindString(4, usrVO.getVol_cd());
				//통화코드
				insert.bindString(5, usrVO.getCur_cd());            
				//날짜형식
				insert.bindString(6, usrVO.getDt_fmt());
				//통지기간
				insert.bindLong(7, usrVO.getNoti_term());
				//자동차뉴스검색기간
				insert.bindString(8, usrVO.getFnd_prd());
				insert.execute();
				insert.close();
				
				// 공통코드시퀀스관리- 제조사자동코드 등록
				insert = db.compileStatement(sqlTxt.getAutoMkr(usrVO.getCur_cd()));
				// The statement text is built from the currency code, so which maker codes are
				// registered depends on usrVO.getCur_cd().
				insert.execute();
				insert.close();
			}
			
			db.setTransactionSuccessful();
		} catch(Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();			
			
			csr.close();
			
			if(insert != null) {
				insert.close();
			}
			
			db.close();
		}	
		
		return wrkCnt;
	}
	
	/**
	 * 자동차뉴스를 위한 피드정보 시스템 등록
	 * @param usrVO 사용자value object
	 */
	public void addNewsFeedData(UsrVO usrVO) {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		try {
			// Builds one INSERT with several VALUES rows, so all seed feeds are stored by a single
			// execute. news_tp groups the feeds, and use_flg marks which ones start enabled.
			StringBuffer sql = new StringBuffer();
			//자동차뉴스를 위한 피드정보 시스템 등록			
			sql.append(" INSERT INTO tb_news_fd  ");
			sql.append(" (fd_url, fd_nm, use_flg, news_tp, reg_dt)  ");
			sql.append(" VALUES  ");
			
			//	시스템 뉴스피드 등록 (환경설정 통화정보에 의함)
			if(usrVO.getCur_cd() != null && usrVO.getCur_cd().equals("KRW")) {
				// Currency KRW selects a set of three feeds with one enabled. Any other or null
				// currency selects a set of twenty-three feeds, also with one enabled. The last
				// row of each set has no trailing comma, as the VALUES list requires.
				sql.append(" ('http://media.daum.net/rss/today/primary/all/rss2.xml',   '다음',     'Y', 'GN', datetime('now') ), ");			
				sql.append(" ('http://media.daum.net/rss/today/primary/sports/rss2.xml',     '다음 - 스포츠',   'N', 'SN', datetime('now') ), ");
				sql.append(" ('http://media.daum.net/rss/part/primary/digital/rss2.xml',  '다음 -IT과학',     'N', 'TN', datetime('now') ) ");
				
			} else {
				sql.append(" ('http://news.yahoo.com/rss/automotive',         'Yahoo! Auto',   'N', 'AN', datetime('now') ), ");
				sql.append(" ('http://www.motortrend.com/widgetrss/motortrend-news.xml',   'Motor Trend',  'N', 'AN', datetime('now') ), ");
				sql.append(" ('http://www.motorcyclistonline.com/rss.xml',    'Motorcyclist',  'N', 'AN', datetime('now') ), ");
				sql.append(" ('http://www.topgear.com/uk/car-news/rss.xml',   'Top Gear',      'N', 'AN', datetime('now') ), ");
				sql.append(" ('http://www.npr.org/rss/rss.php?id=1001',       'NPR Headline',  'N', 'GN', datetime('now') ), ");
				sql.append(" ('http://rss.cnn.com/rss/cnn_topstories.rss',    'CNN Topstory',  'N', 'GN', datetime('now') ), ");
				sql.append(" ('http://news.yahoo.com/rss',                    'YAHOO',         'Y', 'GN', datetime('now') ), ");
				sql.append(" ('http://rssfeeds.usatoday.com/usatoday-newstopstories&x=1', 'USA Today',  'N', 'GN', datetime('now') ), ");
				sql.append(" ('http://www.npr.org/rss/rss.php?id=1008',       'NPR Topics - Arts & Culture',  'N', 'EN', datetime('now') ), ");
				sql.append(" ('http://www.newyorker.com/feed/humor',          'New Yorker Humor',  'N', 'EN', datetime('now') ), ");
				sql.append(" ('http://www.npr.org/rss/rss.php?id=13',         'NPR Fresh Air',  'N', 'EN', datetime('now') ), ");
				sql.append(" ('http://www.npr.org/rss/rss.php?id=1045',       'NPR Topics: Movies',  'N', 'EN', datetime('now') ), ");
				sql.append(" ('http://sports.espn.go.com/espn/rss/news',      'ESPN',  'N', 'SN', datetime('now') ), ");
				sql.append(" ('http://www.si.com/rss/si_topstories.rss',      'Sports Illustrated',  'N', 'SN', datetime('now') ), ");
				sql.append(" ('http://feeds1.nytimes.com/nyt/rss/Sports',     'New York Times - Sports',  'N', 'SN', datetime('now') ), ");
				sql.append(" ('http://sports.yahoo.com/top/rss.xml',          'Yahoo! Sports - Top News',  'N', 'SN', datetime('now') ), ");
				sql.append(" ('http://www.nba.com/rss/nba_rss.xml',            'NBA.com',  'N', 'SN', datetime('now') ), ");
				sql.append(" ('http://feeds.sciencedaily.com/sciencedaily',   'ScienceDaily',  'N', 'TN', datetime('now') ), ");
				sql.append(" ('http://www.nasa.gov/rss/dyn/breaking_news.rss', 'NASA',  'N', 'TN', datetime('now') ), ");
				sql.append(" ('http://rss.macworld.com/macworld/feeds/main',  'MacWorld',  'N', 'TN', datetime('now') ), ");
				sql.append(" ('http://feeds.pcworld.com/pcworld/latestnews',  'PC World',  'N', 'TN', datetime('now') ), ");
				sql.append(" ('http://rssfeeds.usatoday.com/usatoday-techtopstories&x=1',  'USA Today-Tech',  'N', 'TN', datetime('now') ), ");
				sql.append(" ('http://www.techworld.com/rss/feeds/techworld-news.xml', 'Tech World',  'N', 'TN', datetime('now') ) ");
			}
			
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			//트랜젝션 시작
			db.beginTransaction();
			db.setTransactionSuccessful();
			
			insert = db.compileStatement( sql.toString() );
			insert.execute();			
			
		} catch(Exception e) {
			// Failures are only logged under tag DB:, and this method returns nothing, so callers
			// cannot tell whether the seed insert succeeded.
			Log.e("DB:", e.getMessage());
		} finally	{
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			db.close();
		}
	}
	
	/**
	 * 속성 시퀀스 리스트 가져오기
	 * @param usrId 사용자아이디
	 * @return 속성시퀀스문자열 리스트
	 */
	public HashSet<String> getPropSeqList(String usrId) throws Exception {
		// A HashSet, so duplicate sequences collapse into one and the query's row order is not
		// kept.
		HashSet<String> rtnSet = new HashSet<String>();
		SQLiteDatabase db = null;

		Cursor csr = null;

		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);	
			db = dbUtil.getWritableDatabase();

			//트랜젝션 시작
			db.beginTransaction();
			db.setTransactionSuccessful();
			
			// Property type "C" limits the rows to this user's car properties. Column 0 is the
			// sequence text.
			csr = db.rawQuery(sqlTxt.getTB_USR_PROP(6), new String[]{usrId, "C"});

			while (csr.moveToNext()) {
				rtnSet.add(csr.getString(0));
			}

		} catch (Exception exc) {
			throw exc;
		} finally {			
			db.endTransaction();
			
			if(csr != null) {
				csr.close();
			}

			db.close();
		}

		return rtnSet;
	}
	
	/**
	 * 자동차등록정보 추가
	 * @param carVO 자동차값객체
	 * @return 쿼리 수행 건 수
	 */
	public int addCarInf(TbCarVO carVO) throws Exception {
		int wrkCnt = 0;
		SQLiteDatabase db = null;
		Cursor          csr = null;
		SQLiteStatement insert = null;

		try {
			// 데이터베이스 사용환경 초기 세팅 		
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();

			//트랜젝션 시작
			db.beginTransaction();
			
			int propSeq = 0;
			
			//기본자동차속성 건수 조회
			csr = db.rawQuery(sqlTxt.getTB_USR_PROP(5), new String[]{carVO.getUsr_id(), "C", "Y"});
			
			// Count of this user's car properties flagged "Y", read from property query 5. Zero
			// means the new car becomes the default.
			int hasVal = 0;
			
			if(csr.moveToNext()) {
				hasVal = csr.getInt(0);
			}
			
			// 신규 속성시퀀스 조회
			csr = db.rawQuery(sqlTxt.getTB_USR_PROP(0), new String[]{carVO.getUsr_id(), "C"});
			// Keeps column 0 of the last row as the new sequence. If the query returns no row, the
			// sequence stays 0.
			while(csr.moveToNext()) {
				propSeq = csr.getInt(0);
			}
			
			// 속성시퀀스 설정
			carVO.setProp_seq(Integer.toString(propSeq));
			
			//자동차이미지가 없을시 기본이미지 설정
			if(carVO.getImg_src() == null || carVO.getImg_src().isEmpty()) {
				// Default image by sequence, checked in this order: even gives "2", otherwise a
				// multiple of 3 gives "3", otherwise "1". Examples: 4 gives "2"; 6 gives "2"
				// because the even test comes first; 9 gives "3"; 5 gives "1".
				if(propSeq%2 == 0) {
					carVO.setImg_src("2");
				} else if(propSeq%3 == 0) {
					carVO.setImg_src("3");
				} else {
					carVO.setImg_src("1");
				}
			}
			
			//사용자속성
			insert = db.compileStatement( sqlTxt.getTB_USR_PROP(1) );			
			// The property row is written first, so the sequence it claims is also used by the car
			// row and the mileage row. All three share the transaction that commits after the last
			// insert.
			insert.bindString(1, carVO.getUsr_id());//사용자아이디
			insert.bindLong(2, propSeq);//속성시퀀스
			insert.bindString(3, "C");//자동차
			
			// 기본자동차속성이 없는경우 기본으로 설정
			if(hasVal == 0) {
				insert.bindString(4, "Y");
			} else {
				insert.bindString(4, "N");
			}
			
			insert.execute();
			insert.close();
			
			//자동차정보기준정보
			insert = db.compileStatement( sqlTxt.getTB_CAR_SQL(1) );
			insert.bindString(1, carVO.getUsr_id());//사용자아이디
			insert.bindLong(2, propSeq);//속성시퀀스
			insert.bindString(3, carVO.getMkr_cd());//제조사코드
			insert.bindString(4, carVO.getMkr_nm());//제조사명
			insert.bindString(5, carVO.getMdl_nm());//모델명
			insert.bindString(6, carVO.getMdl_year());//모델년식
			insert.bindString(7, carVO.getPlt_no());//번호판
			// Mileage values are bound as text. bindString throws on null, so memo, VIN, color,
			// purchase mileage and purchase date must be at least empty strings.
			insert.bindString(8, carVO.getCur_mldg());//현재주행거리
			insert.bindString(9, carVO.getMldg_mon());//월평균주행거리
			insert.bindString(10, carVO.getMemo());
			insert.bindString(11, carVO.getImg_src());
			insert.bindString(12, carVO.getVin_no());
			insert.bindString(13, carVO.getColor_cd());
			insert.bindString(14, carVO.getBuy_mldg());
			insert.bindString(15, carVO.getBuy_dt());		
			insert.execute();			

			insert.close();
			
			//자동차주행거리
			insert = db.compileStatement(sqlTxt.inserTB_CAR_MLDG());
			// Seeds the mileage log with the registration mileage, dated today, flagged current
			// "Y" and typed "RG". This gives later modifyCurMldg comparisons a starting row.
			insert.bindString(1, carVO.getUsr_id());//사용자아이디
			insert.bindLong(2, propSeq);//속성시퀀스
			//주행거리
			insert.bindString(3, carVO.getCur_mldg());
			//날짜(현재날짜)
			insert.bindString(4, DateUtil.getCurrentDate("yyyy-MM-dd"));
			//현재주행거리여부 
			insert.bindString(5, "Y" );
			//입력유형코드
			insert.bindString(6, "RG");
			insert.execute();
			insert.close();

			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {			
			db.endTransaction();
			if(insert != null ) {
				insert.close();
			}

			if(csr != null) {
				csr.close();
			}

			db.close();
		}

		return wrkCnt;
	}
	
	/**
	 * 자동차등록정보 이미지 변경
	 * @param carVO 자동차값객체
	 * @return 쿼리 수행 건 수
	 */
	public int modifyCarImg(TbCarVO carVO) throws Exception {
		int    wrkCnt = 0;
		SQLiteDatabase db = null;
		Cursor          csr = null;
		SQLiteStatement insert = null;

		try {
			// Inline UPDATE keyed by user and property sequence. prop_seq is bound as text, so the
			// VO must already carry it.
			String sql = "UPDATE tb_car SET img_src = ? WHERE usr_id = ? AND prop_seq = ? ";
			
			// 데이터베이스 사용환경 초기 세팅 		
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();

			//트랜젝션 시작
			db.beginTransaction();
			db.setTransactionSuccessful();
			
			//자동차이미지수정
			insert = db.compileStatement( sql );			
			//이미지소스
			insert.bindString(1, carVO.getImg_src());
			//사용자아이디
			insert.bindString(2, carVO.getUsr_id());
			//속성시퀀스
			insert.bindString(3, carVO.getProp_seq());	
			insert.executeUpdateDelete();
			insert.close();

		} catch (Exception exc) {
			throw exc;
		} finally {			
			db.endTransaction();
			
			if(insert != null ) {
				insert.close();
			}
			
			if(csr != null) {
				csr.close();
			}

			db.close();
		}

		return wrkCnt;
	}

	/**
	 * 자동차기본정보 가져오기
	 * @return 자동차정보 value 객체
	 */
	public CarInfoVO searchCarMainInfo(HashMap paramMap) throws Exception {
		CarInfoVO infoVO = null;
		SQLiteDatabase db = null;
		Cursor csr = null;
		
		try {
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();		
			
			// paramMap must hold usr_id and prop_seq as String values; any other type fails the
			// cast.
			csr = db.rawQuery(sqlTxt.getCarMainDisp_SQL(), new String[]{(String)paramMap.get("usr_id"), (String)paramMap.get("prop_seq")});
			
			// Reads every row, but each one builds a fresh VO, so the last row's values are
			// returned. If there is no row, the result is null.
			while (csr.moveToNext()) {
				infoVO = new CarInfoVO();
				// 사용자아이디
				infoVO.setUsr_id(csr.getString(0));
				// 속성시퀀스
				infoVO.setProp_seq(csr.getInt(1));
				// 제조사코드
				infoVO.setMkr_cd(csr.getString(2));
				// 모델명
				infoVO.setMdl_nm(csr.getString(3));
				// 모델년식
				infoVO.setMdl_year(csr.getString(4));
				// 월평균
				infoVO.setMldg_mon(csr.getInt(5));
				// 번호판
				infoVO.setPlt_no(csr.getString(6));
				// VIN번호
				infoVO.setVin_no(csr.getString(7));
				// 색상코드
				infoVO.setColor_cd(csr.getString(8));
				// 메모
				infoVO.setMemo(csr.getString(9));
				// 현재주행거리날짜
				infoVO.setCur_mldg_dt(csr.getString(10));
				// 현재주행거리
				infoVO.setCur_mldg(csr.getInt(11));
				// 이미지소스
				infoVO.setImg_src(csr.getString(12));
				// 구매주행거리
				infoVO.setBuy_mldg(csr.getString(13));
				// 구매일
				infoVO.setBuy_dt(csr.getString(14));
				// 현재주행월평균주행거리
				infoVO.setMon_mldg(csr.getString(15));
			}
			
		} catch (Exception exc) {
			throw exc;
		} finally {			
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}
		
		return infoVO;
	}

	/**
	 * 사용자자동차정비내역조회
	 * @param isHashRtn true : 해시, false : 리스트
	 * @param paramMap 조회조건
	 * @return 정비내역 리스트
	 */
	public List searchMtncInfo(boolean isHashRtn, HashMap<String, String> paramMap) throws Exception {
		List rtnList = new ArrayList();
		SQLiteDatabase db = null;
		Cursor csr = null;
		
		try {
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();		
			
			// cur_flg picks the query. "NO" runs query 4 with flag "Y" and noti_dt_prd. "Y" runs
			// query 1. "X" runs query 3 for one mtnc_tp and mtnc_seq. "A" runs query 5 for every
			// type on the car. Any other value runs query 2 for one mtnc_tp. If cur_flg is absent,
			// NullPointerException is thrown here.
			if(paramMap.get("cur_flg").equals("NO")) {
				csr = db.rawQuery(sqlTxt.getMtncInfo_SQL(4), 
						new String[]{paramMap.get("usr_id"), paramMap.get("prop_seq"), "Y", paramMap.get("noti_dt_prd")});
				
			} else if(paramMap.get("cur_flg").equals("Y")) {
				csr = db.rawQuery(sqlTxt.getMtncInfo_SQL(1), 
						new String[]{paramMap.get("usr_id"), paramMap.get("prop_seq"), paramMap.get("cur_flg")});
				
			} else if(paramMap.get("cur_flg").equals("X")) {
				csr = db.rawQuery(sqlTxt.getMtncInfo_SQL(3), 
						new String[]{paramMap.get("usr_id"), paramMap.get("prop_seq"), paramMap.get("mtnc_tp"), paramMap.get("mtnc_seq")});
				
			} else if(paramMap.get("cur_flg").equals("A")) {
				csr = db.rawQuery(sqlTxt.getMtncInfo_SQL(5), 
						new String[]{paramMap.get("usr_id"), paramMap.get("prop_seq")});
				
			} else {
				csr = db.rawQuery(sqlTxt.getMtncInfo_SQL(2), 
						new String[]{paramMap.get("usr_id"), paramMap.get("prop_seq"), paramMap.get("mtnc_tp")});
			}
			
			
			// Both output forms read the same columns 0 to 14. The map form stops there, while the
			// VO form goes on to due date, due mileage, last notice and cycle columns.
			if(isHashRtn) {
				while (csr.moveToNext()) {
					// Map keys mirror the column names. Integer columns are stored as Integer and
					// the price as Double, so readers must cast to those types.
					HashMap rtnMap = new HashMap();
					int idx = 0;
					//정비시퀀스
					rtnMap.put("mtnc_seq", csr.getInt(idx++));   
					//정비유형코드
					rtnMap.put("mtnc_tp", csr.getString(idx++));
					//변경일시
					rtnMap.put("modi_dt", csr.getString(idx++));
					//장/정비구분
					rtnMap.put("svrc_tp", csr.getString(idx++));
					//속성시퀀스
					rtnMap.put("prop_seq", csr.getInt(idx++));    
					//사용자아이디
					rtnMap.put("usr_id", csr.getString(idx++));   
					//작업유형코드
					rtnMap.put("wrk_tp", csr.getString(idx++));   
					//작업일자
					rtnMap.put("wrk_dt", csr.getString(idx++));   
					//작업시점주행거리
					rtnMap.put("wrk_mldg", csr.getInt(idx++));  
					//작업옵션코드
					rtnMap.put("wrk_opt_cd", csr.getString(idx++));
					//작업옵션명은 담지 않음
					idx++;
					//현재여부
					rtnMap.put("cur_flg", csr.getString(idx++));   
					//메모
					rtnMap.put("mtnc_memo", csr.getString(idx++)); 
					//작업명
					rtnMap.put("wrk_nm", csr.getString(idx++));    
					//작업가격
					rtnMap.put("wrk_prc", csr.getDouble(idx++));    
					rtnList.add(rtnMap);
				}
			} else {
				while (csr.moveToNext()) {
					// Columns 0 to 20 fill the VO in order. Column 10, the option name that the
					// map form skips, is kept here.
					CarMtncVO mtncVO = new CarMtncVO();
					int idx = 0;
					//정비시퀀스
					mtncVO.setMtnc_seq(   csr.getInt(idx++) );
					//정비유형코드
					mtncVO.setMtnc_tp(   csr.getString(idx++) );	
					//변경일시
					mtncVO.setModi_dt(   csr.getString(idx++) );
					//장/정비구분
					mtncVO.setSvrc_tp(   csr.getString(idx++) );	
					//속성시퀀스
					mtncVO.setProp_seq(   csr.getInt(idx++) );
					//사용자아이디
					mtncVO.setUsr_id(   csr.getString(idx++) );		
					//작업유형코드
					mtncVO.setWrk_tp(   csr.getString(idx++) );	
					//작업일자
					mtncVO.setWrk_dt(   csr.getString(idx++) );	
					//작업시점주행거리
					mtncVO.setWrk_mldg(   csr.getInt(idx++) );
					//작업옵션코드
					mtncVO.setWrk_opt_cd(   csr.getString(idx++) );	
					//작업옵션명
					mtncVO.setWrk_opt_nm(   csr.getString(idx++) );
					//현재여부
					mtncVO.setCur_flg(   csr.getString(idx++) );	
					//메모
					mtncVO.setMtnc_memo(   csr.getString(idx++) );	
					//작업명
					mtncVO.setWrk_nm(   csr.getString(idx++) );	
					//작업가격
					mtncVO.setWrk_prc(   csr.getDouble(idx++) );
					//기한주기
					mtncVO.setDue_dt(   csr.getString(idx++) );	
					//기한주기주행거리
					mtncVO.setDue_mldg(   csr.getInt(idx++) );
					//최종알림일자
					mtncVO.setLst_noti_dt(   csr.getString(idx++) );				
					//교체주행거리
					mtncVO.setPer_mldg( csr.getInt(idx++));
					// 교체월
					mtncVO.setPer_mon(csr.getString(idx++));
					//교체월이 없으면 기본 교체주기 사용
					if(mtncVO.getPer_mon() == null || mtncVO.getPer_mon().isEmpty()) {
						// Columns 21 and 22 are read only in this branch. For example, an empty
						// month with column 21 = 10000 and column 22 = "12" gives per_mldg 10000
						// and per_mon "12".
						mtncVO.setPer_mldg(csr.getInt(idx++));
						mtncVO.setPer_mon(csr.getString(idx++));
					}
					
					//지불코드
					mtncVO.setPay_tp(   csr.getString(22) );
					rtnList.add(mtncVO);
				}
			}
		} catch (Exception exc) {
			throw exc;
		} finally {			
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}
		
		return rtnList;
	}
	
	/**
	 * 사용자정비주기정보 조회
	 */
	public CarMntcTblVO searchUsrMtncMng(HashMap<String, String> paramMap) throws Exception {
		// Created up front, so callers always get an object. If no row matches, its fields keep
		// their defaults.
		CarMntcTblVO mtncTblVO = new CarMntcTblVO();
		SQLiteDatabase db = null;
		Cursor csr = null;
		
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();		
			
			// mtnc_tp is bound twice because the statement takes it in two places.
			csr = db.rawQuery(sqlTxt.selectDFLT_MTNC(), 
					new String[]{paramMap.get("usr_id"), paramMap.get("prop_seq"), paramMap.get("mtnc_tp"), paramMap.get("mtnc_tp")});
			
			// Each row overwrites the same VO, so with several rows only the last one's values
			// remain.
			while (csr.moveToNext()) {
				// 속성시퀀스
				mtncTblVO.setProp_seq(csr.getInt(0));
				// 교체주행거리
				mtncTblVO.setPer_mldg(csr.getInt(1));
				// 교체개월
				mtncTblVO.setPer_mon(csr.getInt(2));  
				// 부품명
				mtncTblVO.setPart_nm(csr.getString(3));
				// 부품메모
				mtncTblVO.setPart_memo(csr.getString(4));
				// 매뉴얼URL
				mtncTblVO.setMnl_url(csr.getString(5));
				// 매뉴얼비디오URL
				mtncTblVO.setMnl_vod_url(csr.getString(6));
			}
		} catch (Exception exc) {
			throw exc;
		} finally {			
			if(csr != null ) {
				csr.close();
			}
			
			db.close();
		}
		
		return mtncTblVO;
	}

	/**
	 * 자동차정비 메인조회
	 */
	public CarInfoMtncVO searchCarMtncMain(HashMap<String, String> paramMap) throws Exception {
		CarInfoMtncVO mtncTbkVO = null;
		SQLiteDatabase db = null;
		Cursor csr = null;

		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();		

			csr = db.rawQuery(sqlTxt.selectCAR_MTNC_MAIN(), 
					new String[]{paramMap.get("usr_id"), paramMap.get("prop_seq"), paramMap.get("mtnc_tp")});
			
			// Only the first row is read; if there is none, the method returns null. Column 6 is
			// the cycle amount, kept as text.
			if (csr.moveToNext()) {
				mtncTbkVO = new CarInfoMtncVO();	
				// 정비유형
				mtncTbkVO.setMtnc_tp(csr.getString(0));
				//lstWrkDate
				mtncTbkVO.setLstWrkDate(csr.getString(1));
				//주행거리				
				mtncTbkVO.setLstWrkMldg(csr.getInt(2)); 
				mtncTbkVO.setMldg_mon(csr.getInt(3));
				mtncTbkVO.setCur_mldg_dt(csr.getString(4));
				mtncTbkVO.setCur_mldg(csr.getInt(5));    
				// 정비주기금액
				mtncTbkVO.setTot_amt(csr.getString(6));  
			}
		} catch (Exception exc) {
			throw exc;
		} finally {			
			if(csr != null) {
				csr.close();
			}

			db.close();
		}

		return mtncTbkVO;
	}

	/**
	 * 공통코드조회 (리스트)
	 * 
	 * @param cdTpCd 코드유형
	 * @param empMsg 첫 항목 문구
	 * @return List
	 */
	public List<LabelVO> searchCodeDtlList(String cdTpCd, String empMsg) throws Exception {
		List<LabelVO> rtnList = new ArrayList<LabelVO>();
		SQLiteDatabase db = null;
		Cursor csr = null;
		
		try {			
			// 데이터베이스 사용환경 초기 세팅 			
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();
			csr = db.rawQuery(sqlTxt.selectTB_CMN_CD(), new String[] { cdTpCd } ); // 코드유형
			//첫 항목 문구가 있는경우
			if(empMsg != null) {
				// A null empMsg adds no leading entry. A non-null one adds an item with a blank
				// code, so the real codes start at index 1.
				rtnList.add( new LabelVO("", empMsg));
			}
			
			while (csr.moveToNext()) {
				// Column 1 is the code value and column 3 its label. Columns 0, 2, 4 and 5, which
				// searchMngMtnc also reads, are not used here.
				rtnList.add( new LabelVO(csr.getString(1), csr.getString(3)));
			}			
			
		} catch (Exception exc) {
			throw exc;
		} finally {
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}
	    
		return rtnList;
	}

	/**
	 * 정비및주유주행거리중복체크
	 */
	public int searchMldgDup(CarMtncVO mtncVO) throws Exception {
		int rtnVal = 0;
		SQLiteDatabase db = null;
		Cursor csr = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();		
			
			// in_tp is the item type, as saveCarMntc stores it. Returns the first column of the
			// first row, or 0 when there is none.
			csr = db.rawQuery(sqlTxt.selectTB_CAR_MLDG_DUPCHK()
					, new String[] { mtncVO.getUsr_id(), Integer.toString(mtncVO.getProp_seq()), Integer.toString(mtncVO.getWrk_mldg()), mtncVO.getWrk_dt(), mtncVO.getMtnc_tp()});
			
			if (csr.moveToNext()) {
				rtnVal = csr.getInt(0);
			}
			
		} catch (Exception exc) {
			throw exc;
		} finally {			
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}
		
		return rtnVal;
	}
	
	/**
	 * 자동차정비등록
	 */
	public String saveCarMntc(CarMtncVO mtncVO) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		Cursor          csr = null;
		// Stays null unless modifyCurMldg makes the new mileage current, in which case it holds
		// that mileage as text.
		String newMldg = null;

		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);			
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
			
			//정비시퀀스가 0보다 큰 경우 수정
			if(mtncVO.getMtnc_seq() > 0) {
				//작업일자, 작업시점주행거리, 장/정비구분, 작업옵션코드, 작업유형코드, 작업명, 작업가격, 정비메모, 지불유형코드, 사용자아이디, 속성시퀀스, 정비시퀀스, 정비유형코드
				insert = db.compileStatement(  sqlTxt.updateTB_CAR_MTNC() );
				//작업일자
				insert.bindString(1, mtncVO.getWrk_dt());
				//작업시점주행거리
				insert.bindLong(2, mtncVO.getWrk_mldg());
				//장/정비구분
				insert.bindString(3, mtncVO.getSvrc_tp());
				//작업옵션코드
				insert.bindString(4, mtncVO.getWrk_opt_cd());
				//작업유형코드
				insert.bindString(5, mtncVO.getWrk_tp());
				//작업명
				insert.bindString(6, mtncVO.getWrk_nm());
				//작업가격
				insert.bindDouble(7, mtncVO.getWrk_prc());
				//정비메모
				insert.bindString(8, mtncVO.getMtnc_memo());		
				//지불유형코드
				insert.bindString(9, mtncVO.getPay_tp());			
				//사용자아이디
				insert.bindString(10, mtncVO.getUsr_id());
				//속성시퀀스
				insert.bindLong(11, mtncVO.getProp_seq());
				//정비시퀀스
				insert.bindLong(12, mtncVO.getMtnc_seq());
				//정비유형코드
				insert.bindString(13, mtncVO.getMtnc_tp());				

				// An edit rewrites the row in place and keeps its cur_flg. It still passes through
				// modifyCurMldg below, which adds a mileage log row for the edited mileage.
				insert.execute();
				insert.close();
				
			} else {
				// Holds the mileage and date of this type's current record. Stays null when the
				// car has no record for this mtnc_tp.
				CarMtncVO chkMtncVO = null;
				
				//입력된 주행거리가 현재 정비주행거리보다 적으면 현재값으로 넣지 않음
				csr = db.rawQuery(sqlTxt.selectTB_CAR_MTNC_CURCHK(), 
						new String[] { mtncVO.getUsr_id(), Integer.toString(mtncVO.getProp_seq()), mtncVO.getMtnc_tp()});
				
				if (csr.moveToNext()) {
					chkMtncVO = new CarMtncVO();
					chkMtncVO.setWrk_mldg(csr.getInt(0));
					chkMtncVO.setWrk_dt(csr.getString(1));
				}
				 
				String curFlg = "Y";
				
				if(chkMtncVO != null) {
					// Example with a current record at 50000. A new 52000 resets the old flags,
					// and the new row is stored as "Y". A new 48000, or exactly 50000, is stored
					// as "N". With no current record, the new row is "Y".
					if(chkMtncVO.getWrk_mldg() < mtncVO.getWrk_mldg()) {
						// cur_flg is set to "N" only so the flag reset below can bind it. It is
						// then replaced by curFlg before the insert.
						mtncVO.setCur_flg("N");
						
						insert = db.compileStatement( sqlTxt.updateTB_CAR_MTNC_FLAG(false) );
						insert.bindString(1, mtncVO.getCur_flg());
						insert.bindString(2, mtncVO.getMtnc_tp());
						insert.bindLong(3,   mtncVO.getProp_seq());
						insert.bindString(4, mtncVO.getUsr_id());
						insert.execute();
						insert.close();
					} else {
						curFlg = "N";
					}
				}
				
				mtncVO.setCur_flg(curFlg);
				
				//자동증가 설정없음
				int newMtncSeq = 0;
				
				// The PK query returns the next maintenance sequence for this user, car and type.
				// If it returns no row, the sequence stays 0.
				csr = db.rawQuery( sqlTxt.selectTB_CAR_MTNC_PK(), 
						new String[] { mtncVO.getUsr_id(), Integer.toString(mtncVO.getProp_seq()), mtncVO.getMtnc_tp()} );
				
				if(csr.moveToNext()) {
					newMtncSeq = csr.getInt(0);
				}
				
				mtncVO.setMtnc_seq(newMtncSeq);
				
				// Option code and name go through StringUtil.nullToBlank. The other text fields
				// are bound as given, so they must be non-null or bindString throws.
				insert = db.compileStatement( sqlTxt.inserTB_CAR_MTNC() );			
				
				//사용자아이디
				insert.bindString(1, mtncVO.getUsr_id());
				//속성시퀀스
				insert.bindLong(2, mtncVO.getProp_seq());
				//정비시퀀스
				insert.bindLong(3, mtncVO.getMtnc_seq());
				//정비유형코드
				insert.bindString(4, mtncVO.getMtnc_tp());		
				//작업일자
				insert.bindString(5, mtncVO.getWrk_dt());			
				//작업시점주행거리
				insert.bindLong(6, mtncVO.getWrk_mldg());
				//장/정비구분
				insert.bindString(7, mtncVO.getSvrc_tp());				
				//작업옵션코드 
				insert.bindString(8, StringUtil.nullToBlank(mtncVO.getWrk_opt_cd()));   
				//작업유형코드
				insert.bindString(9, mtncVO.getWrk_tp());			
				//작업명
				insert.bindString(10, StringUtil.nullToBlank(mtncVO.getWrk_nm()));						
				//작업가격
				insert.bindDouble(11, mtncVO.getWrk_prc());				
				//현재여부
				insert.bindString(12, mtncVO.getCur_flg());				
				//정비메모
				insert.bindString(13, mtncVO.getMtnc_memo());
				//기한주기일
				insert.bindString(14, mtncVO.getDue_dt());			
				//기한주기주행거리
				insert.bindLong(15, mtncVO.getDue_mldg());
				//지불유형코드
				insert.bindString(16, mtncVO.getPay_tp());
				//등록사용자아이디
				insert.bindString(17, mtncVO.getUsr_id());
				insert.execute();
				insert.close();
			}

			// 현재주행거리
			newMldg = modifyCurMldg(db, false, mtncVO.getUsr_id(), mtncVO.getProp_seq(), mtncVO.getWrk_mldg(), mtncVO.getWrk_dt(), mtncVO.getMtnc_tp());

			// Reached only after modifyCurMldg has run on this same db and transaction, using
			// mtnc_tp as its input type. A failure in the mileage step therefore rolls back the
			// maintenance write as well.
			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {	
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}

			if(csr != null) {
				csr.close();
			}

			db.close();
		}

		return newMldg;
	}
	
	/**
	 * 자동차정비등록(최종알림정보를 업데이트)
	 */
	public int saveCarMntcNoti(CarMtncVO mtncVO) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		Cursor          csr = null;

		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);			
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
			db.setTransactionSuccessful();
			
			// Binds only the key columns: user, car, sequence and type. The method returns 1
			// whatever the row count.
			insert = db.compileStatement(  sqlTxt.updateTB_CAR_MTNC_NOTI() );
			//사용자아이디
			insert.bindString(1, mtncVO.getUsr_id());
			//속성시퀀스
			insert.bindLong(2, mtncVO.getProp_seq());
			//정비시퀀스
			insert.bindLong(3, mtncVO.getMtnc_seq());
			//정비유형코드
			insert.bindString(4, mtncVO.getMtnc_tp());				
			insert.execute();
			insert.close();
			

		} catch (Exception exc) {
			throw exc;
		} finally {	
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}

			if(csr != null) {
				csr.close();
			}

			db.close();
		}

		return 1;
	}
	
	
	/**
	 * 자동차정비삭제
	 */
	public int removeCarMntc(CarMtncVO mtncVO) throws Exception {
		Cursor csr = null;
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		int rmvInt = 0;

		try {
			// Key used to restore the current flag: same user, car and type, with cur_flg "Y"
			// ready to bind.
			CarMtncVO mtncChkVO = new CarMtncVO();
			mtncChkVO.setUsr_id(mtncVO.getUsr_id());
			mtncChkVO.setProp_seq(mtncVO.getProp_seq());
			mtncChkVO.setMtnc_tp(mtncVO.getMtnc_tp());
			mtncChkVO.setCur_flg("Y");
			
			// 데이터베이스 사용환경 초기 세팅 				
			DbHelper dbUtil = new DbHelper(ctxt);			
			db = dbUtil.getWritableDatabase();

			//트랜잭션 시작
			db.beginTransaction();
			
			//현재 여부 체크
			List<CarMtncVO> mtncList = new ArrayList<CarMtncVO>();
			
			// Sequences are read before the delete, so the record that follows the current one is
			// still known afterwards. Row 0 is treated as the current record and row 1 as the one
			// that takes over.
			csr = db.rawQuery(sqlTxt.selectTB_CAR_MTNC_CUR_SEQ(), 
					new String[] { mtncChkVO.getUsr_id(), Integer.toString(mtncChkVO.getProp_seq()), mtncChkVO.getMtnc_tp()} );
			
			while(csr.moveToNext()) {
				CarMtncVO savedMtnc = new CarMtncVO();
				savedMtnc.setMtnc_seq(csr.getInt(0));
				mtncList.add(savedMtnc);
			}
			
			//정비테이블에서 삭제
			insert = db.compileStatement(  sqlTxt.deleteTB_CAR_MTNC(5) );
			insert.bindString(1, mtncVO.getUsr_id());
			insert.bindLong(2, mtncVO.getProp_seq());
			insert.bindLong(3, mtncVO.getMtnc_seq());
			insert.bindString(4, mtncVO.getMtnc_tp());
			// Number of rows deleted, or 0 when the key matched nothing. This is the method's
			// return value.
			rmvInt = insert.executeUpdateDelete();
			insert.close(); 
			
			//삭제한것이 현재정비이면
			if(mtncList != null && mtncList.size() > 1) {
				CarMtncVO cmpVO = mtncList.get(0);
				
				if(mtncVO.getMtnc_seq() == cmpVO.getMtnc_seq()) {
					CarMtncVO cmpVO1 = mtncList.get(1);
					mtncChkVO.setMtnc_seq(cmpVO1.getMtnc_seq());
					
					// 현재여부를 Y로 변경
					insert = db.compileStatement( sqlTxt.updateTB_CAR_MTNC_FLAG(true) );
					insert.bindString(1, mtncChkVO.getCur_flg());
					insert.bindString(2, mtncChkVO.getMtnc_tp());
					insert.bindLong(3,   mtncChkVO.getProp_seq());
					insert.bindString(4, mtncChkVO.getUsr_id());
					insert.bindLong(5,   mtncChkVO.getMtnc_seq());
					insert.execute();
					
					insert.close();
				}
				
			}

			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {	
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}

			if(csr != null) {
				csr.close();
			}

			db.close();
		}

		return rmvInt;
	}
	
	//자동차정비 수정
	public int modifyCarMntc(CarMtncVO mtncVO) throws Exception {
		
		return 0;
	}
	

	/**
	 * 현재(최근)주행거리 수정
	 * 
	 */
	public String modifyCurMldg(SQLiteDatabase db, boolean isDel, String usrId, int propSeq, int mldg, String mldgDt, String inTp) throws Exception {
		// Works on the caller's open database and transaction. It neither begins nor ends a
		// transaction and never closes db, so saveCarMntc and addGasLog keep the mileage change
		// atomic with their own writes.
		SQLiteStatement insert = null;	
		Cursor          csr = null;
		String rtnVal = null;
		
		try {
			// mldgVO starts as "N" and becomes "Y" only when the new mileage is taken as the
			// current one.
			CarMldgVO mldgVO = new CarMldgVO();
			mldgVO.setUsr_id(usrId);
			mldgVO.setProp_seq(propSeq);
			mldgVO.setMldg(mldg);
			mldgVO.setMldg_dt(mldgDt);
			mldgVO.setIn_tp(inTp);
			mldgVO.setCur_flg("N");  //현재여부 설정
			
			DbHelper dbUtil = new DbHelper(ctxt);
	
			List<CarMldgVO> curFlgList = null;
			
			if(isDel) {
				//삭제일 경우
				curFlgList = new ArrayList<CarMldgVO>();
				CarMldgVO tmpVO;
				
				// Delete path: loads every row of the current-flag query first, so the row after
				// the first is still known once the delete has run.
				csr = db.rawQuery(sqlTxt.selectTB_CAR_MLDG_CURFLG(), 
						new String[] { usrId, Integer.toString(propSeq)});
				
				while(csr.moveToNext()) {
					tmpVO = new CarMldgVO();
					tmpVO.setProp_seq(csr.getInt(0));
					tmpVO.setMldg(csr.getInt(1));
					tmpVO.setMldg_dt(csr.getString(2));
					tmpVO.setCur_flg(csr.getString(3));
					tmpVO.setIn_tp(csr.getString(4));
					
					curFlgList.add(tmpVO);
				}
				
				//해당 주행거리보다 최근 데이터 삭제
				insert = db.compileStatement(  sqlTxt.deleteTB_CAR_MLDG_NEWER() );
				insert.bindString(1, mldgVO.getUsr_id());
				insert.bindLong(2, mldgVO.getProp_seq());
				insert.bindLong(3, mldgVO.getMldg());
				
				// delChk is the number of rows the delete removed for this user and car, matched
				// against the given mileage. When it is 0, no flag is moved and null is returned.
				int delChk = insert.executeUpdateDelete();
				
				CarMldgVO  curMldg;
				if(delChk > 0 && curFlgList != null && curFlgList.size() > 0) {
					curMldg = curFlgList.get(0);
					curMldg.setUsr_id(usrId);
					
					// Row 1 becomes current only if the first row has the same mileage and input
					// type as the given entry. Its flag moves from "N" to "Y" and its mileage is
					// copied to the car. Example: rows 30500/GS then 30000/RG; removing 30500 GS
					// returns "30000".
					if(curMldg.getMldg() == mldgVO.getMldg() && curMldg.getIn_tp().equals(mldgVO.getIn_tp())) {
						if(curFlgList.size() > 1) {
							curMldg = curFlgList.get(1);
							curMldg.setUsr_id(usrId);
							curMldg.setFm_cur_flg("N");
							
							curMldg.setCur_flg("Y");
							
							insert = db.compileStatement(  sqlTxt.updateTB_CAR_MLDG_CUR_FLAG() );
							insert.bindString(1, curMldg.getCur_flg());
							insert.bindString(2, curMldg.getUsr_id());
							insert.bindLong(3, curMldg.getProp_seq());
							insert.bindString(4, curMldg.getFm_cur_flg());
							insert.bindLong(5, curMldg.getMldg());
							insert.bindString(6, curMldg.getIn_tp());
							insert.executeUpdateDelete();
							
							insert = db.compileStatement( sqlTxt.updateTB_CAR_CUR_MLDG() );
							insert.bindLong(1, curMldg.getMldg());
							insert.bindString(2, curMldg.getUsr_id());
							insert.bindLong(3,   curMldg.getProp_seq());
							insert.executeUpdateDelete();
							
							rtnVal =  Integer.toString(curMldg.getMldg());
						}
					}
				}
				
			} else {
				//신규 추가 일경우
				curFlgList = new ArrayList<CarMldgVO>();
				CarMldgVO tmpVO;
				
				// Add path: reads only the first row, which is taken as the current mileage.
				csr = db.rawQuery(sqlTxt.selectTB_CAR_MLDG_CURFLG(), 
						new String[] { usrId, Integer.toString(propSeq)}); 
				
				if(csr.moveToNext()) {
					tmpVO = new CarMldgVO();
					tmpVO.setProp_seq(csr.getInt(0));
					tmpVO.setMldg(csr.getInt(1));
					tmpVO.setCur_flg(csr.getString(3));
					tmpVO.setIn_tp(csr.getString(4));
					
					curFlgList.add(tmpVO);
				}
				
				//등록할 데이터의 주행거리가 현재주행거리보다 큰경우 현재주행거리로 설정
				if(curFlgList != null && curFlgList.size() > 0 ) {
					CarMldgVO  curMldg = curFlgList.get(0);
					
					//등록할 건이 현재보다 큰 경우 기존 현재여부를 N 처리
					if(mldgVO.getMldg() > curMldg.getMldg()) {
						mldgVO.setCur_flg("N");  //현재여부 설정
						mldgVO.setFm_cur_flg("Y"); //현재여부 설정		
						
						// The reset runs before the insert, so the new "Y" row is not caught by it
						// and stays the only current row.
						insert = db.compileStatement(  sqlTxt.updateTB_CAR_MLDG_REST_FLG() );
						insert.bindString(1, mldgVO.getCur_flg());
						insert.bindString(2, mldgVO.getUsr_id());
						insert.bindLong(3, mldgVO.getProp_seq());
						insert.bindString(4, mldgVO.getFm_cur_flg());
						insert.executeUpdateDelete();
						
						mldgVO.setCur_flg("Y"); //현재여부 설정
					}
				} else {
					// No mileage row exists yet, so the new one is current.
					mldgVO.setCur_flg("Y");
				}
				
				//---등록할 현재주행거리 데이터 수행----------------------------------------------
				insert = db.compileStatement(  sqlTxt.inserTB_CAR_MLDG() );
				insert.bindString(1, mldgVO.getUsr_id());
				insert.bindLong(2, mldgVO.getProp_seq());
				insert.bindLong(3, mldgVO.getMldg());
				insert.bindString(4, mldgVO.getMldg_dt());
				insert.bindString(5, mldgVO.getCur_flg());
				insert.bindString(6, mldgVO.getIn_tp());				
				insert.executeUpdateDelete();
				
				 
				//등록할 주행거리가 현재인 경우 자동차테이블의 현재주행거리 업데이트
				if(mldgVO.getCur_flg().equals("Y")) {
					// The car's stored current mileage is updated only for rows flagged "Y", which
					// keeps the car row in step with the current log entry.
					insert = db.compileStatement( sqlTxt.updateTB_CAR_CUR_MLDG() );
					insert.bindLong(1, mldgVO.getMldg());
					insert.bindString(2, mldgVO.getUsr_id());
					insert.bindLong(3,   mldgVO.getProp_seq());
					insert.executeUpdateDelete();
					
					rtnVal = Integer.toString(mldgVO.getMldg());
				}
			}

		} catch(Exception exc) {
			throw exc;
		} finally {
			if(csr != null) {
				csr.close();
				insert.close();
			}
			
		}
		
		return rtnVal;
	}
	
	
	public List<LabelVO> searchAddMtncTp(boolean isAll, String wrkTp, String cdTp, String usrId, String propSeq ) throws Exception{
		Cursor csr = null;
		
		SQLiteDatabase db = null;
		List<LabelVO> rtnList = new ArrayList<LabelVO>();
		
		try {
			// 데이터베이스 사용환경 초기 세팅 			
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();

			// "CD" binds only the code type. "MTNC" and every other wrkTp bind the type, user and
			// car sequence. A null wrkTp throws NullPointerException here.
			if(wrkTp.equals("CD")) { // 공통코드
				csr = db.rawQuery(sqlTxt.selectMtncTpList(isAll), new String[] { cdTp }); // 코드유형

			} else if(wrkTp.equals("MTNC")) { //자동차정비		
				csr = db.rawQuery(sqlTxt.selectMtncTpList(isAll), new String[] { cdTp, usrId, propSeq }); // 코드유형

			} else {
				csr = db.rawQuery(sqlTxt.selectMtncTpList(isAll), new String[] { cdTp, usrId, propSeq }); // 코드유형
			}

			while (csr.moveToNext()) {
				// Column 0 is the value and column 1 the label. Unlike getMdlList, no blank
				// leading entry is added.
				LabelVO lblVO = new LabelVO(csr.getString(0), csr.getString(1));
				rtnList.add(lblVO);
			}

		} catch (Exception exc) {
			throw exc;
		} finally {
			if (csr != null) {
				csr.close();
			}

			db.close();
		}

		return rtnList;
	}

	/**
	 * 자동차정비주기 추가/수정
	 */
	public int addUsrMtncTbl(CarMntcTblVO mtncVO) throws Exception {
		Cursor csr = null;
		
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		int cnt = 0;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();

			db.beginTransaction();
			
			csr = db.rawQuery(sqlTxt.selectTB_CAR_MTNC_TBL_COUNT(), //자동차정비테이블건수-데이터가 있으면 업데이트, 없으면 추가			
					new String[] { mtncVO.getUsr_id(), Integer.toString(mtncVO.getProp_seq()), mtncVO.getMtnc_tp() } ); 
			
			// The existing row count for user, car and type decides between insert and update, so
			// one call both creates and edits the cycle row.
			if(csr.moveToNext()) {
				cnt = csr.getInt(0);
			}
			
			if(cnt == 0) {
				insert = db.compileStatement(  sqlTxt.inserTB_CAR_MTNC_TBL() ); 
				insert.bindString(1, mtncVO.getUsr_id()); //사용자아이디
				insert.bindLong(2, mtncVO.getProp_seq()); //속성시퀀스					
				insert.bindString(3, mtncVO.getMtnc_tp());  //정비유형코드
				insert.bindLong(4, mtncVO.getPer_mldg()); //교체주행거리			
				insert.bindLong(5, mtncVO.getPer_mon()); //교체개월
				insert.bindString(6, mtncVO.getPart_nm()); //부품명			
				insert.bindString(7, mtncVO.getPart_memo());//부품메모			      
				insert.bindString(8, mtncVO.getMnl_url()); //매뉴얼URL			
				insert.bindString(9, mtncVO.getMnl_vod_url());//매뉴얼비디오URL	
				insert.executeUpdateDelete();
				insert.close();
				
			} else {
				insert = db.compileStatement(  sqlTxt.updateTB_CAR_MTNC_TBL() ); 
				//교체주행거리
				insert.bindLong(1, mtncVO.getPer_mldg());			
				//교체개월
				insert.bindLong(2, mtncVO.getPer_mon());			
				//부품명
				insert.bindString(3, mtncVO.getPart_nm());			
				//부품메모
				insert.bindString(4, mtncVO.getPart_memo());			
				//매뉴얼URL
				insert.bindString(5, mtncVO.getMnl_url());			
				//매뉴얼비디오URL
				insert.bindString(6, mtncVO.getMnl_vod_url());			
				//사용자아이디
				insert.bindString(7, mtncVO.getUsr_id());
				//속성시퀀스
				insert.bindLong(8, mtncVO.getProp_seq());
				//정비유형코드
				insert.bindString(9, mtncVO.getMtnc_tp());	
				
				insert.executeUpdateDelete();
				insert.close();
			}
			
			
			// 정비기한일 업데이트
			insert = db.compileStatement( sqlTxt.updateTB_CAR_MTNC_DUEDT() ); 
			
			insert.bindLong(1, mtncVO.getPer_mldg());
			// Text such as "+6 month" for per_mon 6, in the form SQLite date modifiers accept.
			// Together with per_mldg, it feeds the due-date update for this type's maintenance
			// records.
			insert.bindString(2, "+" + mtncVO.getPer_mon() + " month");
			insert.bindString(3, mtncVO.getUsr_id());
			insert.bindLong(4, mtncVO.getProp_seq());
			insert.bindString(5, mtncVO.getMtnc_tp());
			
			insert.executeUpdateDelete();
			insert.close();

			db.setTransactionSuccessful();
		} catch(Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) {
				csr.close();
			}

			db.close();
		}

		return 1;
	}	

	/**
	 * 현재주행거리 추가
	 * 
	 * @param mldgVO : 주행거리정보
	 */
	public void addCurMldg(CarMldgVO mldgVO) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅 				
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			db.beginTransaction();
			
			//기타 데이터에 대한 현재주행거리 속성 N처리

			CarMldgVO modiMldgVO = new CarMldgVO();
			modiMldgVO.setUsr_id(mldgVO.getUsr_id());
			modiMldgVO.setProp_seq(mldgVO.getProp_seq());
			modiMldgVO.setCur_flg("N");

			// 현재주행거리 설정
			insert = db.compileStatement( sqlTxt.updateTB_CAR_CUR_MLDG() );	
			// Unlike modifyCurMldg, the given mileage becomes the car's current value without any
			// comparison, so a lower reading replaces a higher one.
			insert.bindLong(1, mldgVO.getMldg());
			insert.bindString(2, mldgVO.getUsr_id());
			insert.bindLong(3,   mldgVO.getProp_seq());
			insert.executeUpdateDelete();
			insert.close();

			// Every "Y" row of this car is reset to "N" before the insert, which leaves the new
			// row as the only current one.
			insert = db.compileStatement( sqlTxt.updateTB_CAR_MLDG_REST_FLG() ); 
			insert.bindString(1, "N");
			insert.bindString(2, mldgVO.getUsr_id());
			insert.bindLong(3,   mldgVO.getProp_seq());
			insert.bindString(4, "Y" );
			insert.executeUpdateDelete();
			insert.close();
			
			//주행거리 등록
			insert = db.compileStatement(  sqlTxt.inserTB_CAR_MLDG() ); 
			insert.bindString(1, mldgVO.getUsr_id());
			insert.bindLong(2, mldgVO.getProp_seq());
			insert.bindLong(3, mldgVO.getMldg());
			// Dated today, not with mldgVO's own date, and tagged with the caller's input type.
			insert.bindString(4, DateUtil.getCurrentDate("yyyy-MM-dd"));
			insert.bindString(5, "Y" );
			insert.bindString(6, mldgVO.getIn_tp());
			
			insert.executeUpdateDelete();
			insert.close();

			db.setTransactionSuccessful();
		} catch(Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			db.close();
		}
	}
	
	/** 
	 * 주유요약정보
	 */
	public HashMap<String, String> searchGasSmry(HashMap paramMap) throws Exception {
		Cursor csr = null;
		
		SQLiteDatabase db = null;
		HashMap<String, String> rtnMap = new HashMap<String, String>();
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();
			
			// Range keys are fm_dt and to_dt. If no row comes back, the map is empty, so callers
			// must expect dp_mpg and dp_amt to be absent.
			csr = db.rawQuery(sqlTxt.selectTB_GAS_LOG_SMRY(), 
					new String[] { (String)paramMap.get("usr_id"), (String)paramMap.get("prop_seq"), 
					(String)paramMap.get("fm_dt"), (String)paramMap.get("to_dt")});
			
			if (csr.moveToNext()) {
				rtnMap.put("dp_mpg", csr.getString(0));
				rtnMap.put("dp_amt", csr.getString(1));
			}

		} catch (Exception exc) {
			throw exc;
		} finally {
			if (csr != null) {
				csr.close();
			}

			db.close();
		}

		return rtnMap;
	}
	
	
	/**
	 * 주유 로그 조회
	 */
	public List<TbGasLogVO> searchGasLogList(HashMap paramMap) throws Exception {
		Cursor csr = null;
		
		SQLiteDatabase db = null;
		List<TbGasLogVO> rtnList = new ArrayList<TbGasLogVO>();
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();
			
			// The presence of the gas_seq key, even with a null value, selects the single-entry
			// query. Otherwise fm_dt and to_dt bound the date range.
			if(paramMap.containsKey("gas_seq")) {
				csr = db.rawQuery(sqlTxt.selectTB_GAS_LOG(true), 
						new String[] { (String)paramMap.get("usr_id"), (String)paramMap.get("prop_seq"), (String)paramMap.get("gas_seq")});
							
			} else {
				csr = db.rawQuery(sqlTxt.selectTB_GAS_LOG(false), 
						new String[] { (String)paramMap.get("usr_id"), (String)paramMap.get("prop_seq"), 
						(String)paramMap.get("fm_dt"), (String)paramMap.get("to_dt")});
			}

			while (csr.moveToNext()) {
				TbGasLogVO gasVO = new TbGasLogVO();
				
				int idx = 0;
				// 주유시퀀스
				gasVO.setGas_seq(csr.getInt(idx++));
				// 주유리터가격
				gasVO.setGas_rate(Double.toString(csr.getDouble(idx++)));
				// 주유연료주입량
				gasVO.setGas_vol(Double.toString(csr.getDouble(idx++)));
				// 주유금액
				gasVO.setGas_amt(Double.toString(csr.getDouble(idx++)));
				// 주유시점주행거리
				gasVO.setGas_mldg(csr.getInt(idx++));
				// 주유일
				gasVO.setGas_dt(csr.getString(idx++));
				// 주유메모
				gasVO.setGas_memo(csr.getString(idx++));
				// 연비
				gasVO.setGas_mpg(csr.getDouble(idx++));
				// 주유유형코드
				gasVO.setGas_tp(csr.getString(idx++));
				// 지불유형코드
				gasVO.setPay_tp(csr.getString(idx++));
				rtnList.add(gasVO);
			}

		} catch (Exception exc) {
			throw exc;
		} finally {
			if (csr != null) {
				csr.close();
			}

			db.close();
		}

		return rtnList;
	}	
	
	/**
	 * 주유 로그 추가
	 */
	public String addGasLog(TbGasLogVO gasVO) throws Exception {
		Cursor csr = null;
		
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		String newMldg = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);	
			int cnt = 0;
			
			db = dbUtil.getWritableDatabase();

			db.beginTransaction();

			//신규추가인경우
			if(gasVO.getGas_seq() == 0) {
				//신규 주유시퀀스
				csr = db.rawQuery(sqlTxt.sqlTB_GAS_LOG(0), 
						new String[] { gasVO.getUsr_id(), Integer.toString(gasVO.getProp_seq())}); 
				if (csr.moveToNext()) {
					// Next fuel sequence for this car. Stays 0 if the query returns no row.
					cnt = csr.getInt(0);
				}

				// Rate, volume and amount are bound as text and economy as a double. None of the
				// text fields may be null.
				insert = db.compileStatement(  sqlTxt.sqlTB_GAS_LOG(1) );

				insert.bindString(1, gasVO.getUsr_id());//사용자아이디
				insert.bindLong(2, gasVO.getProp_seq());//속성시퀀스
				//주유시퀀스
				insert.bindLong(3, cnt);
				//주유리터가격
				insert.bindString(4, gasVO.getGas_rate());
				//주유연료주입량
				insert.bindString(5, gasVO.getGas_vol());
				//주유금액
				insert.bindString(6, gasVO.getGas_amt());
				//연비
				insert.bindDouble(7, gasVO.getGas_mpg());
				//주유유형코드
				insert.bindString(8, gasVO.getGas_tp());
				//주유시점주행거리
				insert.bindLong(9, gasVO.getGas_mldg());
				//주유일
				insert.bindString(10, gasVO.getGas_dt());
				//주유메모
				insert.bindString(11, gasVO.getGas_memo());
				//지불유형코드
				insert.bindString(12, gasVO.getPay_tp());	

				// After this insert, modifyCurMldg logs the fill-up mileage with input type "GS"
				// in the same transaction. It returns the new current mileage, or null.
				insert.executeUpdateDelete();
				insert.close();
				
				//주행거리 로그 처리
				newMldg = modifyCurMldg(db, false, gasVO.getUsr_id(), gasVO.getProp_seq(), gasVO.getGas_mldg(), gasVO.getGas_dt(), "GS");
			
			} else { //업데이트
				// An edit changes only the fuel row. No mileage log entry is made, and the method
				// returns null.
				insert = db.compileStatement(  sqlTxt.sqlTB_GAS_LOG(2) );
				//주유리터가격
				insert.bindString(1, gasVO.getGas_rate());
				//주유연료주입량
				insert.bindString(2, gasVO.getGas_vol());
				//주유금액
				insert.bindString(3, gasVO.getGas_amt());                 
				//주유시점주행거리
				insert.bindLong(4, gasVO.getGas_mldg());
				//주유일
				insert.bindString(5, gasVO.getGas_dt());
				//주유메모
				insert.bindString(6, gasVO.getGas_memo());
				//연비
				insert.bindDouble(7, gasVO.getGas_mpg());
				//주유유형코드
				insert.bindString(8, gasVO.getGas_tp());
				//지불유형코드
				insert.bindString(9, gasVO.getPay_tp());
				//사용자아이디
				insert.bindString(10, gasVO.getUsr_id());
				//속성시퀀스
				insert.bindLong(11, gasVO.getProp_seq());
				//주유시퀀스
				insert.bindLong(12, gasVO.getGas_seq());
				insert.executeUpdateDelete();
				insert.close();
			}
			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();

			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) { 
				csr.close();
			}

			db.close();
		}

		return newMldg;
	}
	
	/**
	 * 주유 로그 삭제
	 */
	public int removeGasLog(TbGasLogVO gasVO) throws Exception {
		Cursor csr = null;		
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;

		try {
			// 데이터베이스 사용환경 초기 세팅 			
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
			db.setTransactionSuccessful();
			// Deletes by user, car and fuel sequence. The method returns 1 whatever the row count.
			insert = db.compileStatement( sqlTxt.sqlTB_GAS_LOG(3) );				
			//사용자아이디
			insert.bindString(1, gasVO.getUsr_id());
			//속성시퀀스
			insert.bindLong(2, gasVO.getProp_seq());
			//주유시퀀스
			insert.bindLong(3, gasVO.getGas_seq());	
			insert.executeUpdateDelete();
			insert.close();

		} catch (Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) { 
				csr.close();
			}

			db.close();
		}

		return 1;
	}

	/**
	 * 연비계산
	 */
	public String searchCalcMpg(String usrId, String propSeq, String mldg) throws Exception {
		String mldgTxt = "";
		SQLiteDatabase db = null;
		Cursor csr = null;
		
		try {
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();		
			
			// Returns column 0 of the first row as text, or an empty string when no row matches
			// the given mileage.
			csr = db.rawQuery(sqlTxt.selectTB_GAS_LOG_MLDG(), new String[]{usrId, propSeq, mldg});
			
			if(csr.moveToNext()) {
				mldgTxt = csr.getString(0);
			}
		} catch (Exception exc) {
			throw exc;
		} finally {			
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}
		
		return mldgTxt;
	}
	
	/**
	 * 모델정보 조회
	 */
	public MdlVO searchCarMdl(HashMap<String, String> paramMap) throws Exception {
		MdlVO mdlVO = new MdlVO();
		SQLiteDatabase db = null;
		Cursor csr = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();		
			
			csr = db.rawQuery(sqlTxt.selectCAR_MDL_INFO(), 
					new String[] { paramMap.get("usr_id"), paramMap.get("prop_seq")});
	
			// An object is returned even with no row; maker, model and year then stay unset.
			if (csr.moveToNext()) {
				mdlVO.setMkr_nm(csr.getString(0));
				mdlVO.setMdl_nm(csr.getString(1));
				mdlVO.setMdl_year(csr.getString(2));
			}
		} catch (Exception exc) {
			throw exc;
		} finally {			
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}
		
		return mdlVO;
	}
	
	/**
	 * 차량정보 번호판 리스트
	 */
	public List<LabelVO> searchPltList(HashMap paramMap) throws Exception {
		Cursor csr = null; 
		
		SQLiteDatabase db = null;
		List<LabelVO> rtnList = new ArrayList<LabelVO>();
		
		try {
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();
			
			csr = db.rawQuery(sqlTxt.selectPLT_LIST(), new String[]{(String)paramMap.get("usr_id")});
			
			while (csr.moveToNext()) {
				// Column 1 becomes the value and column 0 the label, the reverse of the order
				// getMdlList uses.
				LabelVO lblVO = new LabelVO(csr.getString(1), csr.getString(0));
				rtnList.add(lblVO);
			}

		} catch (Exception exc) {
			throw exc;
		} finally {
			if (csr != null) {
				csr.close();
			}

			db.close();
		}

		return rtnList;
	}
	
	/**
	 * 사용자설정정보 수정
	 */
	public int modifyUsrConf(UsrVO usrVO) throws Exception {
		Cursor csr = null;
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;


		try {
			// 데이터베이스 사용환경 초기 세팅 				
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();

			//트랜잭션 시작
			db.beginTransaction();
			db.setTransactionSuccessful();

			// Eight binds, with the user id last for the match. The method returns 1 whatever the
			// row count.
			insert = db.compileStatement(  sqlTxt.updateUSR_CONF() );
			//화면언어코드
			insert.bindString(1, usrVO.getLang_cd());
			//길이코드
			insert.bindString(2, usrVO.getLen_cd());
			//부피코드
			insert.bindString(3, usrVO.getVol_cd());
			//통화코드
			insert.bindString(4, usrVO.getCur_cd());
			//날짜형식
			insert.bindString(5, usrVO.getDt_fmt());
			//통지기간
			insert.bindLong(6, usrVO.getNoti_term());
			//자동차뉴스검색기간
			insert.bindString(7, usrVO.getFnd_prd());
			//사용자아이디
			insert.bindString(8, usrVO.getUsr_id());

			insert.executeUpdateDelete();
			insert.close();
		} catch (Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) { 
				csr.close();
			}

			db.close();
		}

		return 1;
	}
	
	/**
	 * 사용자설정 조회
	 */
	public UsrVO searchUsrConf(String usrId) throws Exception {
		UsrVO usrVO = null;
		SQLiteDatabase db = null;
		Cursor csr = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();		
			
			csr = db.rawQuery(sqlTxt.selectUSR_CONF(), new String[]{ usrId }); 
			
			// Null when the user has no settings row. Otherwise only the seven setting fields are
			// filled.
			if(csr.moveToNext()) {
				usrVO = new UsrVO();
				//화면언어코드
				usrVO.setLang_cd(csr.getString(0));
				//길이코드
				usrVO.setLen_cd(csr.getString(1));
				//부피코드
				usrVO.setVol_cd(csr.getString(2));
				//통화코드
				usrVO.setCur_cd(csr.getString(3));
				//날짜형식
				usrVO.setDt_fmt(csr.getString(4));
				// 통지기간
				usrVO.setNoti_term(csr.getInt(5)); 
				// 자동차뉴스검색기간
				usrVO.setFnd_prd(csr.getString(6));
			}
		} catch (Exception exc) {
			throw exc;
		} finally {			
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}
		
		return usrVO;
	}
	
	
	/**
	 * 뉴스피드 리스트 조회
	 */
	public List<HashMap<String, String>> searchNewsFeedList(boolean isCmpMng, String usrId) throws Exception {
		// 현재 리스트 세팅
		List<HashMap<String, String>> newsFdList = new ArrayList<HashMap<String, String>>();

		Cursor csr = null;
		SQLiteDatabase db = null;

		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();

			// Management mode reads every feed with no arguments. Otherwise only feeds with
			// use_flg "Y" are read, and no type headers are added.
			if(isCmpMng) {
				csr = db.rawQuery(sqlTxt.selectNEWS_FD(4), new String[0]); 
			} else {
				csr = db.rawQuery(sqlTxt.selectNEWS_FD(5), new String[]{"Y"}); 
			} 

			String curNewsTp = null;
			String preNewsTp = "";
			
			while(csr.moveToNext()) {
				curNewsTp = csr.getString(3);
				
				// 현재 타입이 동일하지 않은경우
				if(isCmpMng) {
					// In management mode, a header map is added whenever the column 3 type
					// changes: fd_nm is "TP:" plus the type, and fd_url and use_flg are "TP:".
					// Types GN, GN, SN give header GN, two feeds, header SN, one feed. preNewsTp
					// starts as "", so the first feed always gets a header.
					if(!curNewsTp.equals(preNewsTp)) {
						//피드타입 설정
						HashMap<String, String> fdMap = new HashMap<String, String>();
						fdMap.put("fd_nm", "TP:" + curNewsTp);
						fdMap.put("fd_url", "TP:");
						fdMap.put("use_flg", "TP:");		  
						newsFdList.add(fdMap);

						//타입 변경
						preNewsTp = curNewsTp;
					}
				}

				//피드 상세 설정
				HashMap<String, String> fdMap = new HashMap<String, String>();
				fdMap.put("fd_nm",     csr.getString(0)); //피드명
				fdMap.put("fd_url",    csr.getString(1)); //피드uri
				fdMap.put("use_flg",   csr.getString(2)); //사용여부
				newsFdList.add(fdMap);
			}

		} catch(Exception e) {
			throw e;
		} finally {
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}

		return newsFdList;
	}
	
	/**
	 * 신규 뉴스피드 추가
	 */
	public void addNewsFeed(NewsFdVO fdVO) throws Exception {
		Cursor csr = null;
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅 				
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
			db.setTransactionSuccessful();
			
			// Binds URL, name, use flag and type code, in that order. Each value must be non-null.
			insert = db.compileStatement( sqlTxt.insertNEWS_FD() );
			//뉴스피드URL
			insert.bindString(1, fdVO.getFd_url());
			//뉴스피드명
			insert.bindString(2, fdVO.getFd_nm());
			//사용여부
			insert.bindString(3, fdVO.getUse_flg());
			//뉴스유형코드
			insert.bindString(4, fdVO.getNews_tp());
			insert.executeUpdateDelete();		
			insert.close();

		} catch (Exception exc) {
			throw exc;
		} finally {
			//트랜젝션 종료
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) {
				csr.close();
			}

			db.close();
		}
	}
	
	/**
	 * 뉴스피드 수정
	 */
	public void modifyNewsFeed(List<NewsFdVO> fdList) throws Exception {
		Cursor csr = null;
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅 				
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
			
			for(NewsFdVO fdVO : fdList) {
				// Each feed is matched by URL. All updates share one transaction committed after
				// the loop, so a failure partway leaves every flag as it was.
				insert = db.compileStatement( sqlTxt.updateNEWS_FD_STS() );
				//사용여부
				insert.bindString(1, fdVO.getUse_flg());
				//뉴스피드URL
				insert.bindString(2, fdVO.getFd_url());
				insert.executeUpdateDelete();
				insert.close();
			}
			

			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {
			//트랜젝션 종료
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) {
				csr.close();
			}

			db.close();
		}
	}
	
	/**
	 * 뉴스피드 삭제
	 */
	public void removeNewsFeed(NewsFdVO fdVO) throws Exception {		
		Cursor csr = null;
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅 				
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
			db.setTransactionSuccessful();
			
			// Rows are matched by feed name, not by URL, so every feed with that name is removed.
			insert = db.compileStatement( sqlTxt.deleteNEWS_FD() );
			//뉴스피드명
			insert.bindString(1, fdVO.getFd_nm());
			insert.executeUpdateDelete();
			insert.close();

		} catch (Exception exc) {
			throw exc;
		} finally {
			//트랜젝션 종료
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) {
				csr.close();
			}

			db.close();
		}
	}

	/**
	 * 저장된 RSS 정보 조회
	 */
	public ArrayList<HashMap<String, String>> searchLoadedRss(String usrId) throws Exception {
		//return된 해시맵
		ArrayList<HashMap<String, String>> newsList = new ArrayList<HashMap<String, String>>();

		Cursor csr = null;
		SQLiteDatabase db = null;

		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();
			
			//임시 테이블에서 가져오기
			csr = db.rawQuery(sqlTxt.sqlTB_RSS_CTNT_TMP(4), new String[0]);

			// Order numbers restart at 1 in cursor order. They do not depend on the values from 0
			// that addLoadedRss stored.
			int ordIdx = 1;
			
			while(csr.moveToNext()) {
				HashMap<String, String> rtnMap = new HashMap<String, String>();
				//orderNum
				rtnMap.put("rss_ord" , Integer.toString(ordIdx++)); 
				//Title
				rtnMap.put("rss_ttl" , csr.getString(0)); 
				//Link 정보 -key
				rtnMap.put("rss_link", csr.getString(1)); 
				//company       
				rtnMap.put("rss_cmp",  "By " + csr.getString(3));
				//img uri
				rtnMap.put("rss_img",  csr.getString(2)); 
				//생성일
				rtnMap.put("rss_dt",   csr.getString(4));
				newsList.add(rtnMap);
			}

		} catch(Exception exc) {
			throw exc;
		} finally {
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}

		return newsList;
	}
	
	/**
	 * rss리스트 저장
	 * 
	 * @param rssList : rss리스트
	 * @param rssCalDt : rss호출일시
	 * @param usrId : 사용자아이디
	 */
	public int addLoadedRss(ArrayList<RssVO> rssList, String rssCalDt, String usrId) throws Exception {
		int wrkCnt = 0;
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		try {
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
			
			//--- 임시에 대한 데이터 삭제 ----------------------------------------------------
			insert = db.compileStatement( sqlTxt.sqlTB_RSS_CTNT_TMP(3) );
			// The temp table is emptied first, so it holds only this batch. The delete and the
			// inserts share one transaction, so a failed insert restores the previous batch.
			insert.execute();
			insert.close();
			
			//--- rss tmp 등록 ----------------------------------------------------
			int i = 0;
			
			//뉴스메인 등록 rss_ord, rss_ttl, rss_link, img_src, cmp_nm, rss_dt
			for(RssVO rssVO : rssList) {				
				// Order numbers run 0, 1, 2 in list order. The publish date is stored as
				// yyyy-MM-dd HH:mm text.
				insert = db.compileStatement( sqlTxt.sqlTB_RSS_CTNT_TMP(1) );
				//순번
				insert.bindLong(1, i++);    
				//RSS타이틀
				insert.bindString(2, rssVO.getRss_ttl());  
				//RSS링크
				insert.bindString(3, rssVO.getRss_link()); 
				//이미지소스
				insert.bindString(4, rssVO.getRss_img()); 
				//회사명
				insert.bindString(5, rssVO.getRss_cmp());
				//rss 생성일
				insert.bindString(6, DateUtil.getDtateToStr(rssVO.getPub_date_dt(), "yyyy-MM-dd HH:mm") ); 
				insert.execute();
				insert.close();
			}
			
			//--- 메인 데이터 업데이트 ----------------------------
			insert = db.compileStatement( sqlTxt.updateTB_USR_NEWS_LOG() );
			// Records rssCalDt as the user's last feed-call time, only after the whole batch is
			// in.
			insert.bindString(1, rssCalDt);
			insert.bindString(2, usrId);
			insert.execute();			
			insert.close();
			
			db.setTransactionSuccessful();
		} catch(Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();
			
			if(insert != null){
				insert.close();
			}
			
			db.close();
		}
		
		return wrkCnt;
	}

	/**
	 * 자동차정보수정
	 */
	public void updateCarInf(TbCarVO carVO) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;

		try {
			// 데이터베이스 사용환경 초기 세팅 		
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();

			//트랜잭션 시작
			db.beginTransaction();
			db.setTransactionSuccessful();

			//자동차
			insert = db.compileStatement(  sqlTxt.getTB_CAR_SQL(2) );
			// 번호판
			insert.bindString(1, carVO.getPlt_no());
			// 월평균
			insert.bindString(2, carVO.getMldg_mon());
			// 메모
			insert.bindString(3, carVO.getMemo());
			// 이미지 소스
			insert.bindString(4, carVO.getImg_src());   
			// VIN번호
			insert.bindString(5, carVO.getVin_no()); 
			// 색깔코드
			insert.bindString(6, carVO.getColor_cd()); 
			// 구매주행거리
			insert.bindString(7, carVO.getBuy_mldg());
			// 구매일
			insert.bindString(8, carVO.getBuy_dt()); 
			// 사용자아이디
			insert.bindString(9, carVO.getUsr_id());
			// 속성시퀀스
			insert.bindString(10, carVO.getProp_seq());
			// prop_seq is bound as text. Plate through purchase date must all be non-null for
			// bindString.
			insert.execute();
			insert.close();
			
		} catch (Exception exc) {
			throw exc;
		} finally {			
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}

			db.close();
		}
	}
	
	/**
	 * 자동차정보삭제
	 */
	public void removeCarInf(String usrId, String propSeq, String dfltPropSeq) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;

		try {
			// 데이터베이스 사용환경 초기 세팅 				
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();

			//트랜잭션 시작
			db.beginTransaction();

			//자동차 관련 정보 삭제
			for(int i=0;i < 6; i++) {
				// Runs deleteAllCarInfo statements 0 to 5, each keyed by user and property
				// sequence. The loop bound has to match the number of statements WrkSQL defines.
				insert = db.compileStatement(  sqlTxt.deleteAllCarInfo(i) );
				//사용자아이디
				insert.bindString(1, usrId);
				//속성시퀀스
				insert.bindString(2, propSeq);
				insert.execute();
				insert.close();
			}
			
			//기본자동차속성시퀀스 업데이트
			if(dfltPropSeq != null) {
				// When a dfltPropSeq is given, that car gets the default flag "Y" in the same
				// transaction as the deletes. A null value sets no flag.
				insert = db.compileStatement( sqlTxt.getPryFlg(1) ); 
				insert.bindString(1, "Y");
				insert.bindString(2, usrId);
				insert.bindString(3, "C");
				insert.bindString(4, dfltPropSeq);
				insert.execute();
				insert.close();
			}

			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {			
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}

			db.close();
		}
	}
	
	/**
	 * 비상연락처 조회
	 */
	public String[] searchPhoneList(String usrId) throws Exception {
		SQLiteDatabase db = null;
		Cursor csr = null;
		
		// Four empty strings by default, so a user with no saved contact row still gets a full
		// array. A NULL column becomes null in its slot.
		String[] rtnArr = new String[]{"", "", "", ""};
		
		try {
			// 데이터베이스 사용환경 초기 세팅 				
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();

			csr = db.rawQuery(sqlTxt.getTB_EMG_ADDR_SQL(4), new String[]{usrId});
			
			if (csr.moveToNext()) {
				rtnArr[0] = csr.getString(0);
				rtnArr[1] = csr.getString(1);
				rtnArr[2] = csr.getString(2);
				rtnArr[3] = csr.getString(3);
			}
		} catch (Exception exc) {
			throw exc;
		} finally {
			if(csr != null) {
				csr.close();
			}	

			db.close();
		}
		
		return rtnArr;
	}
	
	
	/**
	 * 자동차정보비상연락처저장
	 */
	public void addPhoneList(String[] paramArr) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅 				
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
			
			//기존 데이터를 삭제 후 등록
			insert = db.compileStatement( sqlTxt.getTB_EMG_ADDR_SQL(3) );
			// paramArr[0] is the user id: it keys the delete and is the first inserted value. The
			// array needs at least five entries. The delete and insert share one transaction, so a
			// failed insert keeps the old contacts.
			insert.bindString(1, paramArr[0]);
			insert.execute();
			insert.close();
			
			//비상연락처 추가
			insert = db.compileStatement( sqlTxt.getTB_EMG_ADDR_SQL(1) );
			insert.bindString(1, paramArr[0]);
			insert.bindString(2, paramArr[1]);
			insert.bindString(3, paramArr[2]); 
			insert.bindString(4, paramArr[3]);
			insert.bindString(5, paramArr[4]); 
			insert.execute();
			insert.close();
			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}

			db.close();
		}
	}

	/**
	 * 정비지출보고서추가
	 */
	public String addExpRpt(CarMtncVO mtncVO) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		Cursor          csr = null;
		String mtncSeq = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			db.beginTransaction();
			
			// A sequence above 0 means update, and the method returns null. Otherwise a new
			// sequence is taken and returned as text.
			if(mtncVO.getMtnc_seq() > 0) { //업데이트
				StringBuffer updStr = new StringBuffer();			
				insert = db.compileStatement(  sqlTxt.updateEXP_RPT() );
				//보고서일자
				insert.bindString(1, mtncVO.getWrk_dt()); 
				//보고서시점주행거리
				insert.bindLong(2, mtncVO.getWrk_mldg()); 
				//지불유형코드
				insert.bindString(3, mtncVO.getPay_tp()); 
				//보고서유형코드
				insert.bindString(4, mtncVO.getWrk_tp()); 
				//보고서명
				insert.bindString(5, mtncVO.getWrk_nm()); 
				//보고서가격
				insert.bindDouble(6, mtncVO.getWrk_prc()); 
				//보고서메모
				insert.bindString(7, mtncVO.getMtnc_memo()); 
				//사용자아이디
				insert.bindString(8, mtncVO.getUsr_id()); 
				//속성시퀀스
				insert.bindLong(9, mtncVO.getProp_seq()); 
				//정비시퀀스
				insert.bindLong(10, mtncVO.getMtnc_seq()); 
				//정비유형코드
				insert.bindString(11, mtncVO.getMtnc_tp()); 
				insert.execute();
				insert.close();
				
			} else { //등록
				mtncVO.setCur_flg("Y");
				int newMtncSeq = 0;
				
				//자동증가 설정없음
				csr = db.rawQuery(sqlTxt.selectTB_CAR_MTNC_PK(), 
						new String[] { mtncVO.getUsr_id(), Integer.toString(mtncVO.getProp_seq()), mtncVO.getMtnc_tp()} );
				
				if(csr.moveToNext()) {
					// Next sequence from the same PK query saveCarMntc uses, for this user, car
					// and type. Stays 0 if no row comes back.
					newMtncSeq = csr.getInt(0);
				}
				mtncVO.setMtnc_seq(newMtncSeq);
				mtncSeq =Integer.toString(newMtncSeq);
				
				insert = db.compileStatement(  sqlTxt.inserEXP_RPT() );
				//사용자아이디
				insert.bindString(1, mtncVO.getUsr_id());
				//속성시퀀스
				insert.bindLong(2, mtncVO.getProp_seq());
				//정비시퀀스
				insert.bindLong(3, mtncVO.getMtnc_seq());
				//정비유형코드
				insert.bindString(4, mtncVO.getMtnc_tp());
				//보고서일자
				insert.bindString(5, mtncVO.getWrk_dt()); 
				// Position 6 is bound to an empty string, and the mileage at position 12 is bound
				// to 0 whatever getWrk_mldg() holds.
				insert.bindString(6, "");
				//보고서유형코드
				insert.bindString(7, mtncVO.getWrk_tp());
				//보고서명
				insert.bindString(8, StringUtil.nullToBlank(mtncVO.getWrk_nm()));
				//보고서가격
				insert.bindDouble(9, mtncVO.getWrk_prc());
				//보고서메모
				insert.bindString(10, mtncVO.getMtnc_memo());
				//지불유형코드
				insert.bindString(11, mtncVO.getPay_tp());
				//보고서시점주행거리
				insert.bindLong(12, 0);
				//등록사용자아이디
				insert.bindString(13, mtncVO.getUsr_id());
				insert.execute();
				insert.close();
			}

			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {			
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}

			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}
		
		return mtncSeq;
	}
	
	/**
	 * 지출요약보고
	 */
	public HashMap<String, String> selectExpSmry(String[] paramArr) throws Exception {
		Cursor csr = null;
		
		SQLiteDatabase db = null;
		HashMap<String, String> rtnMap = new HashMap<String, String>();

		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();
			
			// paramArr[4] filters only when it is set and not "0". The argument list repeats the
			// first four or five values because the statement takes each one twice. The sum is
			// read with getFloat, so 120.5 is stored as "120.5".
			if(paramArr[4] != null && !paramArr[4].isEmpty() && !paramArr[4].equals("0")) {
				csr = db.rawQuery(sqlTxt.selectExpSmry(true), 
						new String[] { paramArr[0], paramArr[1], paramArr[2], paramArr[3], paramArr[4], 
								paramArr[0], paramArr[1], paramArr[2], paramArr[3], paramArr[4]});
				
			} else {
				csr = db.rawQuery(sqlTxt.selectExpSmry(false), 
						new String[] { paramArr[0], paramArr[1], paramArr[2], paramArr[3], 
								paramArr[0], paramArr[1], paramArr[2], paramArr[3]});
			}

			if (csr.moveToNext()) {
				rtnMap.put("dp_amt", Float.toString(csr.getFloat(0)));
			}
			
		} catch (Exception exc) {
			throw exc;
		} finally {
			if (csr != null) {
				csr.close();
			}

			db.close();
		}

		return rtnMap;
	}
	
	/**
	 * 지출보고 리스트
	 */
	public List<CarMtncVO> selectExpRptList(int isDtl, HashMap paramMap) throws Exception {
		Cursor csr = null;	
		SQLiteDatabase db = null;
		List<CarMtncVO> rtnList = new ArrayList<CarMtncVO>();

		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();

			//상세조회
			if(isDtl == 0) {
				//정비유형코드
				String mtncTp = (String)paramMap.get("mtncTp");
				
				// Detail mode, isDtl 0: type "GAS" reads one fuel entry by gas_seq, and any other
				// type reads one maintenance or expense entry by mtnc_seq. The keys here are
				// usrId, prop_seq and mtncTp, unlike the usr_id key used elsewhere.
				if(mtncTp.equals("GAS")) { //주유
					csr = db.rawQuery(sqlTxt.getGAS_LOG_EXP_SQL(), new String[] { 
						(String)paramMap.get("usrId"), (String)paramMap.get("prop_seq"), (String)paramMap.get("gas_seq") });
					
				} else { //자동차정비 및 지출보고 			
					csr = db.rawQuery(sqlTxt.getExpRptDtl_SQL(), new String[] { 
							(String)paramMap.get("usrId"), (String)paramMap.get("prop_seq"), mtncTp, (String)paramMap.get("mtnc_seq") });
				}

				//목록조회
			} else if(isDtl == 1) {
				//작업유형코드
				String wrkTpParam = (String)paramMap.get("wrkTpParam");
				
				// List mode, isDtl 1: a wrkTpParam of "0" lists every type. Any other value, null
				// included, takes the filtered query. The key and range binds repeat because the
				// statement takes them twice. An isDtl other than 0 or 1 leaves csr null, and the
				// loop below throws.
				if(wrkTpParam != null && wrkTpParam.equals("0")) { //전체
					csr = db.rawQuery(sqlTxt.getExpRptLst_SQL(false), new String[] {
							(String)paramMap.get("usrId"), (String)paramMap.get("prop_seq"), 
							(String)paramMap.get("bgnDt"), (String)paramMap.get("endDt"),
							(String)paramMap.get("usrId"), (String)paramMap.get("prop_seq"), 
							(String)paramMap.get("bgnDt"), (String)paramMap.get("endDt")}); 

					//특정 유형
				} else {		
					csr = db.rawQuery(sqlTxt.getExpRptLst_SQL(true), new String[] {
							(String)paramMap.get("usrId"), (String)paramMap.get("prop_seq"), 
							(String)paramMap.get("bgnDt"), (String)paramMap.get("endDt"),
							wrkTpParam,
							(String)paramMap.get("usrId"), (String)paramMap.get("prop_seq"), 
							(String)paramMap.get("bgnDt"), (String)paramMap.get("endDt"),
							wrkTpParam}); 
				}
			}
			

			// Both modes must return the same eleven-column layout mapped below.
			while (csr.moveToNext()) {
				CarMtncVO mtncVO = new CarMtncVO();
				
				int idx = 0;
				//정비시퀀스
				mtncVO.setMtnc_seq(csr.getInt(idx++));
				//정비유형코드
				mtncVO.setMtnc_tp(csr.getString(idx++));				
				//지불유형코드
				mtncVO.setPay_tp(csr.getString(idx++));
				//속성시퀀스
				mtncVO.setProp_seq(csr.getInt(idx++));
				//사용자아이디
				mtncVO.setUsr_id(csr.getString(idx++));
				//작업유형코드
				mtncVO.setWrk_tp(csr.getString(idx++));
				//작업일자
				mtncVO.setWrk_dt(csr.getString(idx++));
				
				
				//작업옵션코드
				mtncVO.setWrk_opt_cd(csr.getString(idx++));
				
				//정비메모
				mtncVO.setMtnc_memo(csr.getString(idx++));
				//작업명
				mtncVO.setWrk_nm(csr.getString(idx++));
				//작업가격
				mtncVO.setWrk_prc(csr.getDouble(idx++));
				
				//보고서
				rtnList.add(mtncVO);
			}

		} catch (Exception exc) {
			throw exc;
		} finally {
			if (csr != null) {
				csr.close();
			}

			db.close();
		}

		return rtnList;
	}
	
	/**
	 * 정비지출보고서수정
	 */
	public void modifyMtncExp(CarMtncVO mtncVO) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		Cursor          csr = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			db.beginTransaction();
			db.setTransactionSuccessful();
			StringBuffer updStr = new StringBuffer();
			
			// Updates date, pay type, name, price and memo only. The row is keyed by user, car,
			// sequence and type.
			insert = db.compileStatement(  sqlTxt.updateMTNC_EXP() );
			//보고서일자
			insert.bindString(1, mtncVO.getWrk_dt());  
			//지불유형코드
			insert.bindString(2, mtncVO.getPay_tp());  
			//보고서명
			insert.bindString(3, mtncVO.getWrk_nm());  
			//보고서가격
			insert.bindDouble(4, mtncVO.getWrk_prc());  
			//보고서메모
			insert.bindString(5, mtncVO.getMtnc_memo()); 
			//사용자아이디
			insert.bindString(6, mtncVO.getUsr_id());  
			//속성시퀀스
			insert.bindLong(7, mtncVO.getProp_seq());  
			//정비시퀀스
			insert.bindLong(8, mtncVO.getMtnc_seq());  
			//정비유형코드
			insert.bindString(9, mtncVO.getMtnc_tp()); 
			insert.execute();
			insert.close();			
			
		} catch (Exception exc) {
			throw exc;
		} finally {			
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}

			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}
	}
	
	/**
	 * 유류정보수정
	 */
	public void modifyGasExp(CarMtncVO mtncVO) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		Cursor          csr = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			db.beginTransaction();
			db.setTransactionSuccessful();
			
			// Reuses CarMtncVO for a fuel entry: wrk_prc is the fuel amount, wrk_dt the fill date,
			// wrk_nm the fuel place and mtnc_seq the fuel sequence.
			insert = db.compileStatement(  sqlTxt.updateGAS_EXP() );
			//주유금액
			insert.bindDouble(1, mtncVO.getWrk_prc());  
			
			//주유일
			insert.bindString(2, mtncVO.getWrk_dt());
			//주유메모
			insert.bindString(3, mtncVO.getMtnc_memo());
			//지불유형코드
			insert.bindString(4, mtncVO.getPay_tp());
			//주유처
			insert.bindString(5, mtncVO.getWrk_nm());
			//사용자아이디
			insert.bindString(6, mtncVO.getUsr_id());
			//속성시퀀스
			insert.bindLong(7, mtncVO.getProp_seq());
			//주유시퀀스
			insert.bindLong(8, mtncVO.getMtnc_seq()); 
			
			insert.execute();
			insert.close();
			
		} catch (Exception exc) {
			throw exc;
		} finally {			
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}

			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}
	}
	
	/**
	 * 자동차기본속성설정
	 * @param usrId 사용자아이디
	 * @param propTp 속성유형코드
	 * @param propSeq 속성시퀀스
	 */
	public void modifyCarPryFlg(String usrId, String propTp, String propSeq) throws Exception {
		Cursor          csr = null;
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅 				
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();

			//트랜잭션 시작
			db.beginTransaction();

			// 기본자동차속성 초기화
			insert = db.compileStatement(  sqlTxt.getPryFlg(2) );
			// The "N" reset runs before the "Y" update. Both bind the same user, type and sequence
			// and share one transaction, so a failed second step also undoes the reset.
			insert.bindString(1, "N");
			insert.bindString(2, usrId); 
			insert.bindString(3, propTp);
			insert.bindString(4, propSeq);
			insert.executeUpdateDelete();
			insert.close();

			// 기본자동차속성 업데이트
			insert = db.compileStatement(  sqlTxt.getPryFlg(1) );
			insert.bindString(1, "Y");				
			insert.bindString(2, usrId);
			insert.bindString(3, propTp);   
			insert.bindString(4, propSeq);
			insert.executeUpdateDelete();
			insert.close();
			
			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {
			db.endTransaction(); 
			
			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) { 
				csr.close();
			}		
			
			db.close();
		}
	}

	/**
	 * 정비 코드 추가
	 */
	public String addNewMtncCd(MtncAddVO mtncVO, List<TbCmnCdVO> insCdList) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		Cursor          csr = null;
		StringBuffer pkStr = new StringBuffer();

		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);			
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
			
			String cmnCdStr = null;
			int cmnCdSeq = 0;
			
			csr = db.rawQuery(sqlTxt.getTB_SEQ_MNG(0), null);
			
			if (csr.moveToNext()) {
				cmnCdStr = csr.getString(0);
				cmnCdSeq = csr.getInt(1);
			}

			// With no sequence row yet, numbering starts from letter A at 0.
			if(cmnCdStr == null) {
				cmnCdStr = "A";
				cmnCdSeq = 0;
			}

			char curChar = cmnCdStr.charAt(0);

			//시퀀스가 9이면 다음 문자로 넘김
			if(cmnCdSeq == 9) {
				// The counter runs 0 to 9 for each letter. A stored A/3 gives code "A4", A/9 gives
				// "B0", and an empty table gives "A1".
				curChar++;
				cmnCdSeq = 0;
			} else {
				cmnCdSeq++;
			}

			pkStr.append(curChar);
			pkStr.append(cmnCdSeq);

			// The new letter and counter are written back before the code is used, in the same
			// transaction, so a later failure rolls the counter back too.
			insert = db.compileStatement( sqlTxt.getTB_SEQ_MNG(1) );

			//공통코드문자
			insert.bindString(1, Character.toString(curChar));
			//공통코드시퀀스            
			insert.bindLong(2, cmnCdSeq);	
			insert.executeUpdateDelete();
			insert.close();

			// Registers the code under type "MT" with sort order 99. Its name and label are both
			// the entered name.
			insert = db.compileStatement(  sqlTxt.getTB_CMN_CD(1) );
			//코드유형코드
			insert.bindString(1, "MT");
			//공통코드
			insert.bindString(2, pkStr.toString()); 
			//코드명
			insert.bindString(3, mtncVO.getMtnc_nm());  
			//코드명라벨
			insert.bindString(4, mtncVO.getMtnc_nm());
			//코드메모설명
			insert.bindString(5, mtncVO.getMtnc_memo());
			//정렬순서
			insert.bindLong(6, 99);	
			insert.executeUpdateDelete();
			insert.close();
			
			
			//자동차정비
			insert = db.compileStatement( sqlTxt.inserTB_CAR_MTNC_TBL() ); 
			//사용자아이디
			insert.bindString(1, mtncVO.getUsr_id());
			//속성시퀀스
			insert.bindLong(2, mtncVO.getProp_seq());
			//정비유형코드
			insert.bindString(3, pkStr.toString());		
			//교체주행거리
			insert.bindLong(4, mtncVO.getPer_mldg());
			//교체개월
			insert.bindLong(5, mtncVO.getPer_mon());			
			//부품명
			insert.bindString(6, mtncVO.getPart_nm());		
			//부품메모
			insert.bindString(7, mtncVO.getPart_memo());			
			//매뉴얼URL
			insert.bindString(8, mtncVO.getMnl_url());			
			//매뉴얼비디오URL
			insert.bindString(9, mtncVO.getMnl_vod_url());
			// The generated code is also the mtnc_tp of the car's new cycle row.
			insert.executeUpdateDelete();
			insert.close();
			
			// Sub items become codes whose type is the new code itself. insCdList must be
			// non-null, because size() is called on it.
			if(insCdList.size() > 0) {
				insertMtncSubCd(0, pkStr.toString(), insCdList,db);
			}
			
			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}
		
		return pkStr.toString();
	}
	
	
	/**
	 * 정비 코드 수정
	 */
	public void modifyNewMtncCd(MtncAddVO mtncVO, List<TbCmnCdVO> insCdList, List<TbCmnCdVO> modiCdList, List<TbCmnCdVO> delCdList) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		Cursor          csr = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅 				
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
			
			//정비항목수정
			insert = db.compileStatement(  sqlTxt.getTB_CMN_CD(2) );
			//코드명
			insert.bindString(1, mtncVO.getMtnc_nm());
			//코드명라벨
			insert.bindString(2, mtncVO.getMtnc_nm());  	
			//코드유형코드
			insert.bindString(3, "MT");  		
			//공통코드
			insert.bindString(4, mtncVO.getMtnc_tp());
			// The edited item is matched under type "MT" by its own code, mtncVO.getMtnc_tp().
			insert.executeUpdateDelete();
			insert.close();
			
			//자동차정비
			insert = db.compileStatement(  sqlTxt.updateTB_CAR_MTNC_TBL() ); 
			//교체주행거리
			insert.bindLong(1, mtncVO.getPer_mldg());
			//교체개월
			insert.bindLong(2, mtncVO.getPer_mon());
			//부품명
			insert.bindString(3, mtncVO.getPart_nm());			
			//부품메모
			insert.bindString(4, mtncVO.getPart_memo());			
			//매뉴얼URL
			insert.bindString(5, mtncVO.getMnl_url());			
			//매뉴얼비디오URL
			insert.bindString(6, mtncVO.getMnl_vod_url());
			
			//사용자아이디
			insert.bindString(7, mtncVO.getUsr_id());
			//속성시퀀스
			insert.bindLong(8, mtncVO.getProp_seq());
			//정비유형코드
			insert.bindString(9, mtncVO.getMtnc_tp());
			insert.executeUpdateDelete();
			insert.close();
			
			//삭제대상을 우선 삭제
			if(delCdList != null && delCdList.size() > 0) {
				// All three sub-code passes run on this db and transaction, so the whole edit
				// commits or rolls back together.
				insertMtncSubCd(2, mtncVO.getMtnc_tp(), delCdList,db);
			}
			
			//수정대상
			if(modiCdList != null && modiCdList.size() > 0) {
				insertMtncSubCd(1, mtncVO.getMtnc_tp(), modiCdList,db);
			}
			
			//추가대상을 나중에 추가
			if(insCdList != null && insCdList.size() > 0) {
				insertMtncSubCd(0, mtncVO.getMtnc_tp(), insCdList,db);
			}
			
			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {	
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}
	}
	
	/**
	 * 정비 내부 서브코드 추가(0)/수정(1)/삭제(2)
	 */
	private void insertMtncSubCd(int wrkNum, String newTpcd, List<TbCmnCdVO> cdList, SQLiteDatabase db) throws Exception {
		// Uses the caller's db and transaction and closes only its own cursor and statement. A
		// wrkNum other than 0, 1 or 2 does nothing.
		SQLiteStatement insert = null;
		Cursor          csr = null;
		String sqlStr;
		String empStr = "";

		try {

			if(wrkNum == 0) {
				int cmdCd = 0;
				
				csr = db.rawQuery(sqlTxt.getTB_CMN_CD(0)
						, new String[] {newTpcd});
				
				if(csr.moveToNext()) {
					// Starting code number for newTpcd. Stays 0 if no row comes back.
					cmdCd = csr.getInt(0);
				}
				
				sqlStr = sqlTxt.getTB_CMN_CD(1);
				
				for(TbCmnCdVO cdVO : cdList) {
					insert = db.compileStatement( sqlStr );
					
					//코드유형코드
					insert.bindString(1, newTpcd);
					//공통코드
					insert.bindLong(2, cmdCd);
					//코드명
					insert.bindString(3, cdVO.getCmn_cd_lbl());
					//lable 
					insert.bindString(4, cdVO.getCmn_cd_lbl());
					//memo
					insert.bindString(5, empStr);
					//order-seq
					insert.bindLong(6, cmdCd++);					
					// Code and sort order get the same number before it advances. A start of 3
					// with three items gives codes 3, 4, 5 and orders 3, 4, 5. Name and label both
					// take the item label, and the memo is empty.
					insert.execute();
					insert.close();
				}
				
			} else if(wrkNum == 1) {
				sqlStr = sqlTxt.getTB_CMN_CD(2);
				
				for(TbCmnCdVO cdVO : cdList) {
					// Matches by each item's own type and code, and rewrites its name and label.
					insert = db.compileStatement( sqlStr );
					
					//코드명
					insert.bindString(1, cdVO.getCmn_cd_nm());
					//코드명라벨
					insert.bindString(2, cdVO.getCmn_cd_lbl());
					//코드유형코드
					insert.bindString(3, cdVO.getCd_tp_cd());
					//공통코드
					insert.bindString(4, cdVO.getCmn_cd());					
					insert.execute();
					insert.close();
				}
				
			} else if(wrkNum == 2) {
				sqlStr = sqlTxt.getTB_CMN_CD(3);
				for(TbCmnCdVO cdVO : cdList) {
					// Deletes by each item's own type and code.
					insert = db.compileStatement( sqlStr );
					
					//코드유형코드
					insert.bindString(1, cdVO.getCd_tp_cd());				
					//공통코드
					insert.bindString(2, cdVO.getCmn_cd());					
					insert.execute();
					insert.close();
				}
			}
			
		} catch (Exception e) {
			throw e;
		} finally {
			if(insert != null) {
				insert.close();
			}

			if(csr != null) {
				csr.close();
			}
		}
	}

	/**
	 * 정비 항목관리
	 */
	public HashMap searchMngMtnc(String usrId, String propSeq, String mtncTp) throws Exception {
		
		SQLiteDatabase db = null;
		Cursor          csr = null;
				
		// Always holds key mtncVO, with empty fields when no row matched, and key rtnList with the
		// sub codes whose code type equals mtncTp.
		HashMap rtnMap = new HashMap();

		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();

			MtncAddVO mtncVO = new MtncAddVO();
			csr = db.rawQuery(sqlTxt.getMTNC_MNG(), 
					new String[] { usrId, propSeq, mtncTp });

			if (csr.moveToNext()) {
				// 정비항목명
				mtncVO.setMtnc_nm(csr.getString(0)); 
				//정비유형코드
				mtncVO.setMtnc_tp(csr.getString(1)); 
				//교체주행거리
				mtncVO.setPer_mldg(csr.getInt(2)); 
				//교체개월
				mtncVO.setPer_mon(csr.getInt(3)); 
				//부품명
				mtncVO.setPart_nm(csr.getString(4)); 
				//부품메모
				mtncVO.setPart_memo(csr.getString(5)); 
				//매뉴얼URL
				mtncVO.setMnl_url(csr.getString(6)); 
				//매뉴얼비디오URL
				mtncVO.setMnl_vod_url(csr.getString(7));				
			}
			
			// Closed here because csr is reassigned below; the finally block closes only the
			// second cursor.
			csr.close();
			
			rtnMap.put("mtncVO", mtncVO); 
			
			//하단 정비 내역 추출
			List<TbCmnCdVO> rtnList = new ArrayList<TbCmnCdVO>();
			
			csr = db.rawQuery(sqlTxt.selectTB_CMN_CD(), new String[] { mtncTp } ); // 코드유형
			
			while (csr.moveToNext()) {
				TbCmnCdVO cdVO = new TbCmnCdVO();
				//코드유형코드
				cdVO.setCd_tp_cd(csr.getString(0));
				//공통코드
				cdVO.setCmn_cd(csr.getString(1));
				//코드명
				cdVO.setCmn_cd_nm(csr.getString(2));
				//코드명라벨
				cdVO.setCmn_cd_lbl(csr.getString(3));
				//코드메모설명
				cdVO.setCmd_cd_desc(csr.getString(4));
				//정렬순서
				cdVO.setDisp_seq(csr.getString(5));
				rtnList.add(cdVO);
			}
			
			rtnMap.put("rtnList", rtnList);
			
		} catch (Exception exc) {
			throw exc;
		} finally {			
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}

		return rtnMap;
	}
	
	
	
	/**
	 * 정비항목삭제
	 */
	public void removeAllMtnc(String usrId, String propSeq, String mtncTp) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		Cursor          csr = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
						
			//자동차정비테이블삭제
			insert = db.compileStatement(  sqlTxt.deleteTB_CAR_MTNC(6) );
			//사용자아이디
			insert.bindString(1, usrId);
			//속성시퀀스
			insert.bindString(2, propSeq);
			//정비유형코드
			insert.bindString(3, mtncTp);
			// Five deletes in one transaction: the maintenance records, the cycle row, the sub
			// codes of type mtncTp, the code type entry, and last mtncTp's own entry under type
			// "MT".
			insert.executeUpdateDelete();
			insert.close();
			
			//자동차정비주기테이블삭제
			insert = db.compileStatement(  sqlTxt.deleteTB_CAR_MTNC_TBL() );
			//사용자아이디
			insert.bindString(1, usrId);
			//속성시퀀스
			insert.bindString(2, propSeq);
			//정비유형코드
			insert.bindString(3, mtncTp);
			insert.executeUpdateDelete();
			insert.close();
			
			//공통코드삭제
			insert = db.compileStatement(  sqlTxt.getTB_CMN_CD(5) );
			insert.bindString(1, mtncTp);
			insert.executeUpdateDelete();
			insert.close();
						
			//공통코드유형 삭제
			insert = db.compileStatement(  sqlTxt.getTB_CD_TP(3) );
			insert.bindString(1, mtncTp);
			insert.executeUpdateDelete();
			insert.close();
			
			//상세공통코드
			insert = db.compileStatement( sqlTxt.getTB_CMN_CD(3) );
			insert.bindString(1, "MT");
			insert.bindString(2, mtncTp);
			insert.executeUpdateDelete();
			insert.close();
			
			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}
	}

	//체크항목 추가
	public void addChkList(String usrId, String propSeq, String tpCdStr, List<String> chkMsgList) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		
		try { 
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
			
			// Item sequences start at 0 on every call and follow list order. Every item gets scope
			// "P".
			int idxNum = 0;
			String scope = "P"; //사용자정의
			
			//체크목록추가
			String sql = sqlTxt.getTB_CHK_LIST(1);
			
			// One transaction covers the whole list, so either every message is stored or none is.
			for(String chkLst : chkMsgList) {
				insert = db.compileStatement( sql );
				
				
				insert.bindString(1, usrId); //사용자아이디
				insert.bindString(2, propSeq); //속성시퀀스
				insert.bindString(3, tpCdStr); //체크유형코드
				insert.bindString(4, scope); //체크범위
				insert.bindLong(5, idxNum++); //체크항목시퀀스
				insert.bindString(6, chkLst);   //체크항목설명
				insert.executeUpdateDelete();
				insert.close();
			}
			
			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}

			db.close();
		}
	}
	
	//체크항목 조회
	public List<HashMap<String, String>> searchChkList(String usr_id, String prop_seq, String chk_tp_cd, String chk_scop) throws Exception {
		List<HashMap<String, String>> rtnList = new ArrayList<HashMap<String, String>>();

		Cursor csr = null;
		SQLiteDatabase db = null;

		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();
			
			String fdNm = "fd_nm";
			String chkItmSeq = "chk_itm_seq";
			String useFlg = "use_flg";
			
			csr = db.rawQuery(sqlTxt.getTB_CHK_LIST(4), new String[]{usr_id, prop_seq, chk_tp_cd, chk_scop}); 

			while(csr.moveToNext()) { 
				//항목 상세 설정
				HashMap<String, String> fdMap = new HashMap<String, String>();
				fdMap.put(fdNm,     csr.getString(0)); //항목명
				fdMap.put(chkItmSeq,    csr.getString(1)); //체크항목시퀀스
				// use_flg is always "N" here, so the stored state is not passed on to the caller.
				fdMap.put(useFlg,   "N"); //사용여부
				rtnList.add(fdMap); 
			}

		} catch(Exception exc) {
			throw exc;
		} finally {
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}

		return rtnList;
	}
	
	//체크항목 저장
	public void addChkList(ChkListVO chkVO) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		Cursor csr = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
			
			// A non-empty chk_itm_seq means edit, and only the description changes. Otherwise the
			// next sequence comes from list query 0 and a new row is inserted. The insert binds
			// the same values in a different order from the update.
			if(chkVO.getChk_itm_seq() != null && !chkVO.getChk_itm_seq().isEmpty()) {
				insert = db.compileStatement( sqlTxt.getTB_CHK_LIST(2) );
				
				insert.bindString(1, chkVO.getChk_desc()); //체크항목설명
				insert.bindString(2, chkVO.getUsr_id()); //사용자아이디
				insert.bindString(3, chkVO.getProp_seq()); //속성시퀀스
				//체크유형코드
				insert.bindString(4, chkVO.getChk_tp_cd());
				//체크범위
				insert.bindString(5, chkVO.getChk_scop());
				//체크항목시퀀스
				insert.bindString(6, chkVO.getChk_itm_seq());
				insert.execute();
				insert.close();
				
			} else {
				csr = db.rawQuery(sqlTxt.getTB_CHK_LIST(0), 
						new String[] { chkVO.getUsr_id(), chkVO.getProp_seq(), chkVO.getChk_tp_cd(), chkVO.getChk_scop()});
				
				if (csr.moveToNext()) {
					// If query 0 returns no row, chk_itm_seq keeps its previous null or empty
					// value, and that value is what gets bound.
					chkVO.setChk_itm_seq(csr.getString(0));
				}
				
				insert = db.compileStatement( sqlTxt.getTB_CHK_LIST(1) );
				
				insert.bindString(1, chkVO.getUsr_id()); //사용자아이디
				insert.bindString(2, chkVO.getProp_seq()); //속성시퀀스
				//체크유형코드
				insert.bindString(3, chkVO.getChk_tp_cd());
				//체크범위
				insert.bindString(4, chkVO.getChk_scop());
				//체크항목시퀀스
				insert.bindString(5, chkVO.getChk_itm_seq());				
				insert.bindString(6, chkVO.getChk_desc()); //체크항목설명
				insert.execute();
				insert.close();
			}
			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) {
				csr.close();
			}

			db.close();
		}
	}
	
	//체크항목 삭제
	public void removeChkList(ChkListVO chkVO) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		Cursor          csr = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);			
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
			db.setTransactionSuccessful();
			
			// Matched on all five keys, so only the item with that user, car, type, scope and
			// sequence is removed.
			insert = db.compileStatement(  sqlTxt.getTB_CHK_LIST(3) );
			
			//사용자아이디
			insert.bindString(1, chkVO.getUsr_id());
			//속성시퀀스
			insert.bindString(2, chkVO.getProp_seq());
			// 체크유형
			insert.bindString(3, chkVO.getChk_tp_cd()); 
			//체크범위
			insert.bindString(4, chkVO.getChk_scop());
			//체크항목시퀀스
			insert.bindString(5, chkVO.getChk_itm_seq());
			insert.execute();
			insert.close();
			
		} catch (Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) {
				csr.close();
			}

			db.close();
		}
	}
	
	//체크항목 기록로그 추가
	public void addChkListRpt(ChkListVO chkVO, List<ChkListVO> chkItmList) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		Cursor          csr = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
			
			//시퀀스 ID 조회
			csr = db.rawQuery(sqlTxt.getTB_CHK_RPT(0), new String[]{chkVO.getUsr_id(), chkVO.getProp_seq()});
            
			// Next log sequence for this user and car. It links the header row and every item row
			// inserted below.
			if(csr.moveToNext()) {
				chkVO.setLog_rpt_seq(csr.getString(0));
			}
			
			insert = db.compileStatement( sqlTxt.getTB_CHK_RPT(1) );
			
			//사용자아이디
			insert.bindString(1, chkVO.getUsr_id());
			//속성시퀀스
			insert.bindString(2, chkVO.getProp_seq());
			// 기록로그시퀀스
			insert.bindString(3, chkVO.getLog_rpt_seq()); 
			//체크유형코드
			insert.bindString(4, chkVO.getChk_tp_cd());
			//작업일자
			insert.bindString(5, chkVO.getWrk_dt());
			//작업시점주행거리
			insert.bindString(6, chkVO.getWrk_mldg());
			//체크결과
			insert.bindString(7, chkVO.getChk_rsl());
			//체크메모
			insert.bindString(8, chkVO.getChk_desc());
			insert.execute();
			insert.close();
			
			//체크보고서항목추가
			if(chkItmList != null && chkItmList.size() > 0) {
				String itmSql = sqlTxt.getTB_CHK_RPT_ITM(1);
				
				// Each item takes its user and car from its own VO but its log sequence from the
				// header, so all items attach to the log just created.
				for(ChkListVO itmVO : chkItmList) {
					insert = db.compileStatement( itmSql );
					
					insert.bindString(1, itmVO.getUsr_id()); //사용자아이디
					insert.bindString(2, itmVO.getProp_seq()); //속성시퀀스
					insert.bindString(3, chkVO.getLog_rpt_seq()); //기록로그시퀀스
					insert.bindString(4, itmVO.getChk_itm_seq()); //체크항목시퀀스
					insert.bindString(5, itmVO.getChk_rsl()); //체크결과
					insert.bindString(6, itmVO.getChk_desc()); //체크메모
					insert.execute();
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception exc) { 
			throw exc;
		} finally {
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) {
				csr.close();
			}

			db.close();
		}
	}
	
	//체크항목 기록로그 수정
	public void modiChkListRpt(ChkListVO chkVO, List<ChkListVO> chkItmList) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		Cursor          csr = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase(); 
			
			//트랜잭션 시작
			db.beginTransaction();
			
			insert = db.compileStatement( sqlTxt.getTB_CHK_RPT(2) );
			
			//작업일자
			insert.bindString(1, chkVO.getWrk_dt());
			//작업시점주행거리
			insert.bindString(2, chkVO.getWrk_mldg());
			//체크결과
			insert.bindString(3, chkVO.getChk_rsl());
			//체크메모
			insert.bindString(4, chkVO.getChk_desc());
			//사용자아이디
			insert.bindString(5, chkVO.getUsr_id());
			//속성시퀀스
			insert.bindString(6, chkVO.getProp_seq());
			// 기록로그시퀀스
			insert.bindString(7, chkVO.getLog_rpt_seq()); 
			// The header is matched by user, car and log sequence. Date, mileage, result and memo
			// are overwritten.
			insert.execute();
			insert.close();
			
			//체크보고서항목 등록
			if(chkItmList != null && chkItmList.size() > 0) {
				// Item rows go through the same insert statement that addChkListRpt uses.
				String itmSql = sqlTxt.getTB_CHK_RPT_ITM(1);
				
				for(ChkListVO itmVO : chkItmList) {
					insert = db.compileStatement( itmSql );
					
					insert.bindString(1, itmVO.getUsr_id()); //사용자아이디
					insert.bindString(2, itmVO.getProp_seq()); //속성시퀀스
					insert.bindString(3, chkVO.getLog_rpt_seq()); //기록로그시퀀스
					insert.bindString(4, itmVO.getChk_itm_seq()); //체크항목시퀀스
					insert.bindString(5, itmVO.getChk_rsl()); //체크결과
					insert.bindString(6, itmVO.getChk_desc()); //체크메모
					insert.execute();
				}
			}
			
			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) {
				csr.close();
			}

			db.close();
		}
	}
	
	//체크항목 기록로그 삭제
	public void removeChkListRpt(ChkListVO chkVO) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		Cursor          csr = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			
			//트랜잭션 시작
			db.beginTransaction();
			
			insert = db.compileStatement( sqlTxt.getTB_CHK_RPT(3) );
			
			//사용자아이디
			insert.bindString(1, chkVO.getUsr_id());
			//속성시퀀스
			insert.bindString(2, chkVO.getProp_seq());
			//기록로그시퀀스 
			insert.bindString(3, chkVO.getLog_rpt_seq()); 
			insert.execute();
			insert.close();
			
			//이력항목테이블삭제
			insert = db.compileStatement( sqlTxt.getTB_CHK_RPT_ITM(5) );
			
			insert.bindString(1, chkVO.getUsr_id());
			//속성시퀀스
			insert.bindString(2, chkVO.getProp_seq());
			//기록로그시퀀스 
			insert.bindString(3, chkVO.getLog_rpt_seq()); 
			// Header and items are deleted by the same three keys in one transaction.
			insert.execute();
			insert.close();
			
			db.setTransactionSuccessful();
		} catch (Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();
			
			if(insert != null) {
				insert.close();
			}
			
			if(csr != null) {
				csr.close();
			}

			db.close();
		}
	}
	
	/**
	 * 체크 리스트 가져오기
	 * param[0] : 사용자아이디
	 * param[1] : 속성시퀀스
	 * param[2] : 체크유형코드
	 * param[3] : 점검일자 시작
	 * param[4] : 점검일자 종료
	 */
	public List<ChkListVO> searchChkRptList(String[] param) throws Exception {
		List<ChkListVO> rtnList = new ArrayList<ChkListVO>();
		
		Cursor              csr = null;
		SQLiteDatabase db = null;
				
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();
			
			//체크유형별 조회
			if(!param[2].equals("AL")) {	
				// Type "AL" means every type: param[2] is left out of the binds, and the dates
				// from param[3] and param[4] follow the car sequence. param needs five entries in
				// either case.
				csr = db.rawQuery(sqlTxt.getTB_CHK_RPT(5),   new String[] { //점검로그리스트
						param[0], param[1], param[2], param[3], param[4] } );
			} else {
				csr = db.rawQuery(sqlTxt.getTB_CHK_RPT(6), new String[] { //점검로그리스트 전체
						param[0], param[1], param[3], param[4] } );
			}
			
			while (csr.moveToNext()) {
				ChkListVO chkVO = new ChkListVO();
				chkVO.setChk_tp_cd(csr.getString(0)); //체크유형코드
				chkVO.setWrk_dt(csr.getString(1)); //작업일자
				chkVO.setWrk_mldg(csr.getString(2)); //작업시점주행거리
				chkVO.setChk_rsl(csr.getString(3)); //체크결과
				chkVO.setChk_desc(csr.getString(4)); //체크메모
				chkVO.setLog_rpt_seq(csr.getString(5)); //기록로그시퀀스
				rtnList.add(chkVO);
			}

		} catch (Exception exc) {
			throw exc;
		} finally {
			
			if(csr != null) {
				csr.close();
			}

			db.close();
		}

		return rtnList;
	}
	
	//체크 기록로그 가져오기
	public ChkListVO searchChkRpt(String usrId, String propSeq, String logRptSeq) throws Exception {
		ChkListVO chkVO = null;
		
		Cursor              csr = null;
		SQLiteDatabase db = null;
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();
			
			//헤더조회
			csr = db.rawQuery(sqlTxt.getTB_CHK_RPT(4),  new String[] { //점검로그
					usrId, propSeq, logRptSeq });
			
			// Null when no header matches. The returned VO does not carry the keys it was searched
			// by.
			if (csr.moveToNext()) {
				chkVO = new ChkListVO();
				chkVO.setChk_tp_cd(csr.getString(0)); //체크유형코드
				chkVO.setWrk_dt(csr.getString(1)); //작업일자
				chkVO.setWrk_mldg(csr.getString(2)); //작업시점주행거리
				chkVO.setChk_rsl(csr.getString(3)); //체크결과
				chkVO.setChk_desc(csr.getString(4)); //체크메모
			}

		} catch (Exception exc) {
			throw exc;
		} finally {
			
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}
		
		return chkVO;
	}
	
	//체크항목 기록로그 가져오기
	public List<HashMap<String, String>> searchChkRptItm(String usrId, String propSeq, String logRptSeq) throws Exception {
		Cursor csr = null;
		SQLiteDatabase db = null;
		
		List<HashMap<String, String>> rtnList = new ArrayList<HashMap<String, String>>();
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getReadableDatabase();
			
			csr = db.rawQuery(sqlTxt.getChkItmList(), new String[]{usrId, propSeq, logRptSeq}); 
			
			String fdNm = "fd_nm";
			String chkItmSeq = "chk_itm_seq";
			String useFlg = "use_flg";
			
			while(csr.moveToNext()) { 
				//항목 상세 설정
				HashMap<String, String> fdMap = new HashMap<String, String>();
				fdMap.put(fdNm,     csr.getString(0)); //항목명
				fdMap.put(chkItmSeq,    csr.getString(1)); //체크항목시퀀스
				// Same map shape as searchChkList, with use_flg fixed at "N".
				fdMap.put(useFlg,   "N"); //사용여부
				rtnList.add(fdMap);
			}

		} catch(Exception exc) {
			throw exc;
		} finally { 
			if(csr != null) {
				csr.close();
			}
			
			db.close();
		}

		return rtnList;
		
	}

	/**
	 * 복구ID와 비밀번호 등록
	 */
	public void addBackIdPwd(String usrId, String backId, String backPwd) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		Cursor csr = null;

		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();

			db.beginTransaction();
			db.setTransactionSuccessful();
			
			// Stores the recovery id in usr_phn_no and the recovery password in rss_call_dt of the
			// given user. modifyRecoveryIdPwd matches against these same two columns.
			String sql = "  UPdATE tb_usr SET usr_phn_no = ?, rss_call_dt = ?  WHERE usr_id = ?  ";
			
			insert = db.compileStatement(sql);
			
			insert.bindString(1, backId);
			insert.bindString(2, backPwd);
			insert.bindString(3, usrId);
			insert.execute(); 
			insert.close();

		} catch (Exception exc) {
			throw exc;
		} finally {
			db.endTransaction();
			
			if (insert != null) {
				insert.close();
			}
			
			if (csr != null) {
				csr.close();
			}
			
			db.close();
		}
	}

	/**
	 * 복구용 ID 와 비밀번호를 이용한 사용자아이디 변경
	 * @return 처리여부
	 */
	public boolean modifyRecoveryIdPwd(String usrId, String backId, String backPwd) throws Exception {
		//데이터 존재 유무
		boolean isWrk = false;
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;
		Cursor csr = null;
		String[] sqlArr;
		
		try {	
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			db = dbUtil.getWritableDatabase();
			db.beginTransaction();
			
			int valCnt = 0;
			
			// Counts user rows whose usr_phn_no and rss_call_dt equal the recovery pair. Any match
			// enables the rewrite below.
			String sql = "  SELECT count(*) FROM tb_usr WHERE  usr_phn_no = ? AND rss_call_dt = ? ";
			
			// 유효성검사
			csr = db.rawQuery(sql, new String[] { backId, backPwd });
			
			if (csr.moveToNext()) {
				valCnt = csr.getInt(0);
			}
				
			// None of these UPDATE statements has a WHERE clause, so every row in each of the
			// eleven tables takes usrId.
			if (valCnt > 0) {
				//테이블별 사용자아이디 변경
				sqlArr = new String[] { 
						" UPDATE tb_chk_rpt_itm  SET  usr_id = ?  "
						,	" UPDATE tb_chk_rpt      SET  usr_id = ?  "
						,	" UPDATE tb_chk_list     SET  usr_id = ?  "
						,	" UPDATE tb_emg_addr     SET  usr_id = ?  "
						,	" UPDATE tb_usr_conf     SET  usr_id = ?  "
						,	" UPDATE tb_gas_log      SET  usr_id = ?  "
						,	" UPDATE tb_car_mldg     SET  usr_id = ?  " 
						,	" UPDATE tb_car_mtnc_tbl SET  usr_id = ?  "
						,	" UPDATE tb_car_mtnc     SET  usr_id = ?  "
						,	" UPDATE tb_car           SET  usr_id = ?  "
						,	" UPDATE tb_usr_prop     SET  usr_id = ?  " };
				
				for(int i=0; i < sqlArr.length; i++) {
					insert = db.compileStatement( sqlArr[i] );
					insert.bindString(1, usrId); //사용자아이디
					insert.execute();
					insert.close();
				}
				
				// 사용자정보 변경
				insert = db.compileStatement(" UPDATE tb_usr  SET  usr_id = ? , pwd = ? ");
				// The user table gets the new id and a password formed from the id plus a fixed
				// suffix, again on every row.
				insert.bindString(1, usrId);
				insert.bindString(2, usrId+"39");
				insert.execute();
				insert.close();
				
				// 정상 처리
				isWrk = true;
			}
			// Marked successful whether or not a match was found. With no match nothing was
			// written, and the method returns false.
			db.setTransactionSuccessful();
		} catch (Exception exc) {
			exc.printStackTrace();
			throw exc;
		} finally {
			db.endTransaction();
			
			if (insert != null) {
				insert.close();
			}
			if (csr != null) {
				csr.close();
			}
			db.close();
		}
		
		return isWrk;
	}
	
	//동기화 데이터 취득
	//0 -> 사용자기본
	//1 -> 사용자속성
	//2 -> 자동차기본
	//3 -> 자동차현재주행거리로그
	//4 -> 자동차정비
	//5 -> 자동차정비주기테이블
	//6 -> 주유로그 리스트
	//7 -> 사용자설정
	//8 -> 공통코드시퀀스
	//9 -> 체크항목관리
	//10-> 체크항목기록로그
	//11-> 체크항목기록상세항목
	public List searchSyncData(boolean isNew, String usrId) throws Exception {
		SQLiteDatabase db = null;
		SQLiteStatement insert = null;          
		Cursor              csr = null;
		
		List rtnLst = new ArrayList();
		
		try {
			// 데이터베이스 사용환경 초기 세팅
			DbHelper dbUtil = new DbHelper(ctxt);
			// Returns a list of twelve lists, in the numbered order given above. Each query takes
			// no arguments, and its rows are mapped by column position.
			db = dbUtil.getWritableDatabase();			
			
			db.beginTransaction();
			db.setTransactionSuccessful();
			
			//사용자기본
			List usrLst = new ArrayList();
			csr = db.rawQuery(sqlTxt.getSyncSQL(0), null);
			
			// Columns usr_id, pwd, cur_ip and jon_dt (0, 1, 6, 13) of the user row are not copied.
			while (csr.moveToNext()) {
				UsrVO usrVO = new UsrVO();
				//사용자이메일
				usrVO.setUsr_eml(csr.getString(2));
				//사용자주소
				usrVO.setUsr_addr(csr.getString(3));
				//사용자역할명
				usrVO.setUsr_rol(csr.getString(4));
				//소셜세션
				usrVO.setSsn_key(csr.getString(5));
				//전화번호
				usrVO.setUsr_phn_no(csr.getString(7));
				//우편번호
				usrVO.setZip_cd(csr.getString(8));
				//주(주)코드
				usrVO.setState_cd(csr.getString(9));
				//사용자명
				usrVO.setUsr_nm(csr.getString(10));
				//사용자성
				usrVO.setUsr_lst_nm(csr.getString(11));
				//생년월일
				usrVO.setBth_dt(csr.getString(12));
				usrLst.add(usrVO);
			}
			
			//List[0]
			csr.close();
			// Each cursor is closed before csr is reassigned, so the finally block has only the
			// last one left to close.
			rtnLst.add(usrLst);
			
			//사용자속성
			List propLst = new ArrayList();
			csr = db.rawQuery(sqlTxt.getSyncSQL(1), null);
			
			while (csr.moveToNext()) {
				UsrPropVO propVO = new UsrPropVO();
				//속성시퀀스
				propVO.setProp_seq(csr.getString(0));
				//속성유형코드
				propVO.setProp_tp(csr.getString(1));
				//기본자동차설정여부
				propVO.setPry_flg(csr.getString(2));
				propLst.add(propVO);
			}
			
			//List[1]
			csr.close();
			rtnLst.add(propLst);
			
			//자동차기본
			List carLst = new ArrayList();
			csr = db.rawQuery(sqlTxt.getSyncSQL(2), null);
			
			while (csr.moveToNext()) {
				TbCarVO carVO = new TbCarVO();
				//속성시퀀스
				carVO.setProp_seq(csr.getString(0));
				//제조사코드
				carVO.setMkr_cd(csr.getString(1));
				//제조사명
				carVO.setMkr_nm(csr.getString(2));
				//모델명
				carVO.setMdl_nm(csr.getString(3));
				//모델년식
				carVO.setMdl_year(csr.getString(4));
				//번호판
				carVO.setPlt_no(csr.getString(5));
				//현재주행거리
				carVO.setCur_mldg(csr.getString(6));
				//월평균
				carVO.setMldg_mon(csr.getString(7));
				//메모
				carVO.setMemo(csr.getString(8));
				//이미지소스
				carVO.setImg_src(csr.getString(9));
				//VIN번호
				carVO.setVin_no(csr.getString(10));
				//색깔코드
				carVO.setColor_cd(csr.getString(11));
				//구매주행거리
				carVO.setBuy_mldg(csr.getString(12));
				//구매일
				carVO.setBuy_dt(csr.getString(13));
				//변경일시
				carVO.setModi_dt(csr.getString(14));
				carLst.add(carVO);
			}
			
			//List[2]
			csr.close();
			rtnLst.add(carLst);
			
			//자동차현재주행거리
			List mldgLst = new ArrayList();
			csr = db.rawQuery(sqlTxt.getSyncSQL(3), null);
			
			while (csr.moveToNext()) {
				CarMldgVO mdlgVO = new CarMldgVO();
				//속성시퀀스
				mdlgVO.setProp_seq(csr.getInt(0));
				//주행거리
				mdlgVO.setMldg(csr.getInt(1));
				//주행거리날짜
				mdlgVO.setMldg_dt(csr.getString(2));
				//현재여부
				mdlgVO.setCur_flg(csr.getString(3));
				//입력유형
				mdlgVO.setIn_tp(csr.getString(4));
				//변경일시
				mdlgVO.setModi_dt(csr.getString(5));
				mldgLst.add(mdlgVO);
			}
			
			//List[3]
			csr.close();
			rtnLst.add(mldgLst);
			
			//자동차정비
			List mtncLst = new ArrayList();
			csr = db.rawQuery(sqlTxt.getSyncSQL(4), null);
			
			while (csr.moveToNext()) {
				CarMtncVO mtncVO = new CarMtncVO();
				//속성시퀀스
				mtncVO.setProp_seq(csr.getInt(0));
				//정비시퀀스
				mtncVO.setMtnc_seq(csr.getInt(1));
				//정비유형코드
				mtncVO.setMtnc_tp(csr.getString(2));
				//작업날짜
				mtncVO.setWrk_dt(csr.getString(3));
				//작업주행거리
				mtncVO.setWrk_mldg(csr.getInt(4));
				//장/정비구분
				mtncVO.setSvrc_tp(csr.getString(5));
				//작업옵션코드
				mtncVO.setWrk_opt_cd(csr.getString(6));
				//작업유형코드
				mtncVO.setWrk_tp(csr.getString(7));
				//작업명
				mtncVO.setWrk_nm(csr.getString(8));
				//작업가격
				mtncVO.setWrk_prc(csr.getDouble(9));
				//현재여부
				mtncVO.setCur_flg(csr.getString(10));
				//정비메모
				mtncVO.setMtnc_memo(csr.getString(11));
				//기한주기
				mtncVO.setDue_dt(csr.getString(12));
				//기한주기주행거리
				mtncVO.setDue_mldg(csr.getInt(13));
				//지불유형코드
				mtncVO.setPay_tp(csr.getString(14));
				//변경일시
				mtncVO.setModi_dt(csr.getString(15));
				//변경사용자아이디
				mtncVO.setModi_usr_id(csr.getString(16));
				mtncLst.add(mtncVO);
			}
			
			//List[4]
			csr.close();
			rtnLst.add(mtncLst);
			
			//자동차정비주기테이블
			List tblLst = new ArrayList();
			csr = db.rawQuery(sqlTxt.getSyncSQL(5), null);
			
			while (csr.moveToNext()) {
				CarMntcTblVO tblVO = new CarMntcTblVO();
				//속성시퀀스
				tblVO.setProp_seq(csr.getInt(0));
				//정비유형코드
				tblVO.setMtnc_tp(csr.getString(1));
				//교체주행거리
				tblVO.setPer_mldg(csr.getInt(2));
				//교체개월
				tblVO.setPer_mon(csr.getInt(3));
				//부품명
				tblVO.setPart_nm(csr.getString(4));
				//부품메모
				tblVO.setPart_memo(csr.getString(5));
				//매뉴얼URL
				tblVO.setMnl_url(csr.getString(6));
				//매뉴얼비디오URL
				tblVO.setMnl_vod_url(csr.getString(7));
				tblLst.add(tblVO);
			}
			
			//List[5]
			csr.close();
			rtnLst.add(tblLst);
			
			//주유로그 리스트
			List gasLst = new ArrayList();
			csr = db.rawQuery(sqlTxt.getSyncSQL(6), null);
			
			while (csr.moveToNext()) {
				TbGasLogVO gasVO = new TbGasLogVO();
				//속성시퀀스
				gasVO.setProp_seq(csr.getInt(0));
				//주유시퀀스
				gasVO.setGas_seq(csr.getInt(1));
				//주유리터가격
				gasVO.setGas_rate(csr.getString(2));
				//주유연료주입량
				gasVO.setGas_vol(csr.getString(3)); 
				//주유금액
				gasVO.setGas_amt(csr.getString(4));
				//연비
				gasVO.setGas_mpg(csr.getInt(5));
				//주유유형코드
				gasVO.setGas_tp(csr.getString(6));
				//주유시점주행거리
				gasVO.setGas_mldg(csr.getInt(7));
				//주유일
				gasVO.setGas_dt(csr.getString(8));
				//주유메모
				gasVO.setGas_memo(csr.getString(9));
				//지불유형코드
				gasVO.setPay_tp(csr.getString(10));
				gasLst.add(gasVO);
			}
			
			//List[6]
			csr.close();
			rtnLst.add(gasLst);
			
			//사용자설정
			List cnfLst = new ArrayList();
			csr = db.rawQuery(sqlTxt.getSyncSQL(7), null);
			
			while (csr.moveToNext()) {
				UsrVO usrVO = new UsrVO();
				//화면언어코드
				usrVO.setLang_cd(csr.getString(0));
				//길이코드
				usrVO.setLen_cd(csr.getString(1));		
				//부피코드
				usrVO.setVol_cd(csr.getString(2));
				//통화코드
				usrVO.setCur_cd(csr.getString(3));
				//날짜형식
				usrVO.setDt_fmt(csr.getString(4));
				//통지기간
				usrVO.setNoti_term(csr.getInt(5));
				//뉴스주기
				usrVO.setRss_term(csr.getInt(6));
				cnfLst.add(usrVO);
			}
			
			//List[7]
			csr.close();
			rtnLst.add(cnfLst);
			
			//공통코드시퀀스
			List cdLst = new ArrayList();
			csr = db.rawQuery(sqlTxt.getSyncSQL(8), null);
			
			while (csr.moveToNext()) {
				SeqMngVO cdVO = new SeqMngVO();
				//공통코드문자
				cdVO.setCmn_cd_str(csr.getString(0));
				//공통코드시퀀스
				cdVO.setCmn_cd_seq(csr.getString(1));
				//등록일시
				cdVO.setReg_dt(csr.getString(2));
				cdLst.add(cdVO);
			}
			
			//List[8]
			csr.close();
			rtnLst.add(cdLst);
			
			//체크항목관리
			List chkLst = new ArrayList();
			csr = db.rawQuery(sqlTxt.getSyncSQL(9), null);
			
			while (csr.moveToNext()) {
				ChkListVO chkVO = new ChkListVO();
				//속성시퀀스
				chkVO.setProp_seq(csr.getString(0));
				//체크유형코드
				chkVO.setChk_tp_cd(csr.getString(1));
				//체크범위
				chkVO.setChk_scop(csr.getString(2));
				//체크항목시퀀스
				chkVO.setChk_itm_seq(csr.getString(3));
				//체크항목
				chkVO.setChk_desc(csr.getString(4));
				chkLst.add(chkVO);
			}
			
			//List[9]
			csr.close();
			rtnLst.add(chkLst);
			
			//체크항목기록로그
			List rptLst = new ArrayList();
			csr = db.rawQuery(sqlTxt.getSyncSQL(10), null);
			
			while (csr.moveToNext()) {
				ChkListVO rptVO = new ChkListVO();
				//속성시퀀스
				rptVO.setProp_seq(csr.getString(0));
				//기록로그시퀀스
				rptVO.setLog_rpt_seq(csr.getString(1));
				//체크유형코드
				rptVO.setChk_tp_cd(csr.getString(2));
				//작업일
				rptVO.setWrk_dt(csr.getString(3));
				//작업시점주행거리
				rptVO.setWrk_mldg(csr.getString(4));
				//체크결과
				rptVO.setChk_rsl(csr.getString(5));
				//체크항목
				rptVO.setChk_desc(csr.getString(6));
				rptLst.add(rptVO);
			}
			
			//List[10]
			csr.close();
			rtnLst.add(rptLst);
			
			//체크항목기록상세항목
			List itmLst = new ArrayList();
			csr = db.rawQuery(sqlTxt.getSyncSQL(11), null);
			
			while (csr.moveToNext()) {
				ChkListVO itmVO = new ChkListVO();
				//속성시퀀스
				itmVO.setProp_seq(csr.getString(0));
				//기록로그시퀀스 
				itmVO.setLog_rpt_seq(csr.getString(1));
				//체크항목시퀀스
				itmVO.setChk_itm_seq(csr.getString(2));
				//체크결과
				itmVO.setChk_rsl(csr.getString(3));
				//체크항목
				itmVO.setChk_desc(csr.getString(4));
				itmLst.add(itmVO);
			}
			
			//List[11]
			csr.close();
			rtnLst.add(itmLst);

		} catch (Exception exc) {
			exc.printStackTrace();
			throw exc;
		} finally {
			db.endTransaction();
			
			if (insert != null) {
				insert.close();
			}
			if (csr != null) {
				csr.close();
			}
			db.close();
		}
		
		return rtnLst;
	}
}
