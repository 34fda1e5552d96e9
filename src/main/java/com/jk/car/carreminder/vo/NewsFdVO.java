/*
 * Plain holder for one feed row, as NewsComMngActivity builds it. use_flg holds the on/off flag,
 * which is "Y" for a newly added feed, and usr_id can only be set.
 */
package com.jk.car.carreminder.vo;

// News feed (TB_NEWS_FD).
public class NewsFdVO {
	private String fd_url;
	private String fd_nm;
	private String use_flg;
	private String news_tp;
	private String usr_id;
	
	public String getFd_url() {
		return fd_url;
	}
	public void setFd_url(String fd_url) {
		this.fd_url = fd_url;
	}
	public String getFd_nm() {
		return fd_nm;
	}
	public void setFd_nm(String fd_nm) {
		this.fd_nm = fd_nm;
	}
	public String getUse_flg() {
		return use_flg;
	}
	public void setUse_flg(String use_flg) {
		this.use_flg = use_flg;
	}
	public String getNews_tp() {
		return news_tp;
	}
	public void setNews_tp(String news_tp) {
		this.news_tp = news_tp;
	}
	public void setUsr_id(String usr_id) {
		this.usr_id = usr_id;
	}
}
