/*
 * Holds string constants shared by the utility classes: key names, unit and currency code types,
 * formatting pieces and a numeric pattern, with no methods or state.
 */
package com.jk.car.util.ui;

public class SysConstant {
	public final static String APP_NM="CarRmd";
	public final static String RSS_CALL_DT = "rss_call_dt"; 
	public final static String DT_FMT="dt_fmt";
	public final static String CUR_MLDG="cur_mldg";
	public final static String MPG_TP="mpg_tp";
	public final static String FND_PRD="fnd_prd";
	public final static String RSS_TERM="rss_term";
	public final static String TODAY_DT="today_dt";
	public final static String MTNC_TP="mtncTp";
	public final static String NOTI_DT="noti_dt";
	public final static String USR_ID="usr_id";
	public final static String PROP_SEQ="prop_seq";
	public final static String USR_EML="usr_eml";
	public final static String DISP_RESOL="disp_resol";
	public final static String CUR_PLT_NO="cur_plt_no";
	/**
	 * getCodeVal prefixes these type codes to a unit letter to form its map keys.
	 */
	public final static String LEN_CD="len_cd"; // Code of Length
	public final static String VOL_CD="vol_cd"; // Code of Volume
	public final static String CUR_CD="cur_cd"; // Code of Currency
	public final static String LANG_CD="lang_cd"; // Code of Language
	
	public final static String DFLT_DT_FMT="yyyy-MM-dd";
	public final static String ZRO_STR="0";
	public final static String BLANK_STR="";
	public final static String COMMA_STR=",";
	public final static String DOT_STR=".";
	/**
	 * Used with String.matches, so the whole string must fit: optional minus, digits, then
	 * optionally a dot with at least one digit; "-12.5" passes, "1." and ".5" do not.
	 */
	public final static String NUMCH_STR="-?\\d+(\\.\\d+)?";
	
}
