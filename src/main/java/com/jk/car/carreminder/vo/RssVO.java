/*
 * Plain holder for one parsed RSS item; every field except rss_img starts null.
 */
package com.jk.car.carreminder.vo;

import java.util.Date;

// One RSS news item (TB_RSS_CTNT_TMP).
public class RssVO {
	/**
	 * Title and link are plain Strings with no checks, so null passes through.
	 */
	private String rss_ttl;
	private String rss_link;
	// Not every feed has media:content; the DAO binds this with bindString, which rejects null.
	private String rss_img = "";
	private String rss_cmp;
	/**
	 * The same Date object is stored and returned, so changing it from either side changes this
	 * item.
	 */
	private Date pub_date_dt;
	private String rss_ctnt;
	
	public String getRss_ttl() {
		return rss_ttl;
	}
	public void setRss_ttl(String rss_ttl) {
		this.rss_ttl = rss_ttl;
	}
	public String getRss_link() {
		return rss_link;
	}
	public void setRss_link(String rss_link) {
		this.rss_link = rss_link;
	}
	public String getRss_img() {
		return rss_img;
	}
	public void setRss_img(String rss_img) {
		this.rss_img = rss_img;
	}
	public String getRss_cmp() {
		return rss_cmp;
	}
	public void setRss_cmp(String rss_cmp) {
		this.rss_cmp = rss_cmp;
	}
	public Date getPub_date_dt() {
		return pub_date_dt;
	}
	public void setPub_date_dt(Date pub_date_dt) {
		this.pub_date_dt = pub_date_dt;
	}
	public String getRss_ctnt() {
		return rss_ctnt;
	}
}
