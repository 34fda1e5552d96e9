/*
 * Fetches an RSS feed from a URL given at construction and turns its items into RssVO entries, by
 * two routes. getparse opens the URL stream itself and keeps a title, link and date per item.
 * fetchXML goes through downloadUrl, also records the feed's first title and each item's media
 * image, parses publish dates, and stops at the end of the channel or after 20 items. Both print
 * and swallow failures, close the stream in finally, and return whatever was gathered.
 */
package com.jk.car.util.ui;

import com.jk.car.carreminder.vo.RssVO;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class RssParser {
	public static final String PUBLISHEDDATE = "pubDate";
	public static final String CATEGORY 	 = "category";
	public static final String GUID 		 = "guid";
	public static final String DESCRIPTION 	 = "description";
	public static final String FEEDBURNERORIGLINK = "feedburner:origLink";
	
	private String urlString = null;
	public volatile boolean parsingComplete = true;
	private String feedCmpNm = null;
	int loop = 0;
	ArrayList<RssVO> rtnList = null;
	
	public RssParser(String url) {
		this.urlString = url;
		loop = 0;
	}
	
	public static final String TITLE 		 = "title";
	public static final String LINK 		 = "link";
	public static final String CHANNEL		 = "channel";
	public static final String ITEM 		 = "item";
	
	
	int rowNum = 0;
	boolean isRun = true;
	public ArrayList<RssVO> getparse() {
		// A fresh list is made on each call and also held in rtnList, so each call replaces the
		// previous result.
		rtnList = new ArrayList<RssVO>();
		URL url = null;
		InputStream urlStream = null;
		try {
			// A URL with no http or https prefix is tried as plain http.
			if(this.urlString.indexOf("http://") == 0 || this.urlString.indexOf("https://") == 0)
				url = new URL(this.urlString);
			else
				url = new URL("http://" + this.urlString);
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(false);
			
			XmlPullParser xpp = factory.newPullParser();
			urlStream = url.openStream();
			xpp.setInput(urlStream, null);
		
			boolean insideItem = false;
			int eventType = xpp.getEventType();
			RssVO rssVO = null;
			boolean isBegin = false;
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					// An RssVO is created at the first start tag after a finished item, so the
					// next tag after an item, such as the following item's own tag, begins the
					// next entry.
					if(!isBegin) {
						isBegin = true;
						rssVO = new RssVO();
					}
					if (xpp.getName().equalsIgnoreCase(ITEM)) { //<channel> => <item> 
						insideItem = true;
						
					} else if (xpp.getName().equalsIgnoreCase(TITLE)) { //inner item => <title>
						if (insideItem) {
							rssVO.setRss_ttl(xpp.nextText());
						}
					} else if (xpp.getName().equalsIgnoreCase(LINK)) {
						if (insideItem) {
							rssVO.setRss_link(xpp.nextText());
						}
						
					} else if (xpp.getName().equalsIgnoreCase(PUBLISHEDDATE)) {
						// Stores the time of parsing, not the tag's text.
						if(insideItem)
							rssVO.setPub_date_dt(new Date()); 
						
					}
					
				} else if (eventType == XmlPullParser.END_TAG && xpp.getName().equalsIgnoreCase(ITEM)) {
					insideItem = false;
					if(isBegin) {
						rtnList.add(rssVO);
						isBegin = false;
					}
				}
				eventType = xpp.next();
			}
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if(urlStream != null)
					urlStream.close();
			} catch (IOException e) { e.printStackTrace(); }
		}

		// After a failure the list holds the items completed before it, possibly none.
		return this.rtnList;
	}

	//get URL inputStream
	public InputStream downloadUrl(String urlString) throws IOException {
		URL url = null;
		// Same scheme rule as getparse. The caller owns the returned stream and must close it;
		// fetchXML does so in its finally block.
		if(urlString.indexOf("http://") == 0 || urlString.indexOf("https://") == 0)
			url = new URL(urlString);
		else
			url = new URL("http://" + urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection(); 
        conn.setRequestMethod("GET");
        conn.setDoInput(true); //enable input
        // Starts the query
        conn.connect();
        InputStream stream = conn.getInputStream();
        return stream;
    }

	
	public ArrayList<RssVO> fetchXML() {
		ArrayList<RssVO> rssFeedList = null;
		InputStream urlStream = null;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();

			urlStream = downloadUrl(this.urlString);
			parser.setInput(urlStream, null);

			int eventType = parser.getEventType();

			boolean done = false;

			RssVO rssVO 	= null;
			String newsCom  = null;
			rssFeedList 	= new ArrayList<RssVO>();
			
			// done stops the loop at the end of the channel or at the 20th item.
			while (eventType != XmlPullParser.END_DOCUMENT && !done) {
				String tagName = parser.getName();
				// Text and other events report no name and are skipped.
				if (tagName == null || tagName.isEmpty()) {
					// there are some "null" tag noted for current parsing.
				} else {
					switch (eventType) {
					case XmlPullParser.START_TAG:
						// Until a title has been read, every start tag is passed over except
						// title, whose text becomes the feed name. Item fields are only collected
						// after that.
						if(newsCom == null) {
							if (tagName.equals(TITLE)) {
								newsCom = parser.nextText().toString();
							}
							break;
						}
						// An item tag opens a new entry. Title, link, image and date tags are only
						// read while an entry is open, so channel-level tags after the first title
						// are ignored.
						if (tagName.equals(ITEM)) {
							rssVO = new RssVO();
						}
						if (rssVO != null) {
							if (tagName.equals(TITLE)) {
								rssVO.setRss_ttl(parser.nextText().toString());
							} else if (tagName.equals(LINK)) {
								rssVO.setRss_link(parser.nextText().toString());
							} else if (tagName.equalsIgnoreCase("media:content")) {
								rssVO.setRss_img(parser.getAttributeValue(null, "url"));
						    } else if (tagName.equals(PUBLISHEDDATE)) {
						    	try {
						    		// Dates must strictly match day-name, day, English month-name,
						    		// year, time and zone. A date that fails to parse is printed
						    		// and left unset.
						    		SimpleDateFormat sf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
						    		sf.setLenient(false);
						    		rssVO.setPub_date_dt(sf.parse(parser.nextText().toString()));
						    		
						    	} catch (Exception e) {
						    		e.printStackTrace();
						    	}
						    }
						}
						break;

					case XmlPullParser.END_TAG:
						if (tagName.equals(CHANNEL)) {
							done = true;
							newsCom = null;
						} else if (tagName.equals(ITEM)) {
							//Start Put Company
							rssVO.setRss_cmp(newsCom);
							
							rssFeedList.add(rssVO);
							// The 20th item sets done, so at most 20 entries come back.
							if(rssFeedList.size() > 19) //20 record limit
								done = true;
							
							rssVO = null;
						}
						
						break;
					default:
						break;
					}
				} //tagname check
				
				eventType = parser.next();
			} // while
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(urlStream != null)
					urlStream.close();
			} catch (IOException e) { e.printStackTrace(); }
		}

		// Null if the factory or download fails before the list is created; otherwise the entries
		// gathered so far.
		return rssFeedList;
	}	
}
