/*
 * Shows up to 30 news items gathered from the user's RSS feeds, with a full-screen web view for
 * reading an item and paging to its neighbours. On create it reads the user settings from the
 * "CarRmd" preferences. It then shows rows that the business layer already holds for the saved
 * call date and term. When there are none and a network is active, it stamps a new call date and
 * fetches every feed URL on a background thread, posting each feed's result to a main-thread
 * handler. Once one result per feed has arrived, the handler sorts them newest first, trims to 30,
 * stores them and binds them to the list. The shared dispList field feeds both the adapter and the
 * viewer's paging bounds.
 */
package com.jk.car.carreminder;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.util.DateUtil;
import com.jk.car.carreminder.view.NewsTblBinder;
import com.jk.car.carreminder.vo.RssVO;
import com.jk.car.util.ui.RssParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class NewsFeedList extends TopMenuAtivity {

	CarInfoBiz carBiz = null;
	ListView lstView = null;
	/**
	 * Self reference so the anonymous listeners can pass the activity as a Context.
	 */
	NewsFeedList main = null;
	/**
	 * Call date the stored rows belong to; it is replaced with a fresh timestamp before a new
	 * fetch and saved with the fetched items.
	 */
	private String rssCalDt = null;
	private String usrId = null;
	private String dtFmt = null;
	/**
	 * Passed with the call date when looking up stored rows; it is parsed from a string
	 * preference, so a non-numeric value throws NumberFormatException in onCreate.
	 */
	private int rssTerm = 0;
	float rsolVal = 1f;
	Dialog dialog = null;
	/**
	 * Feed URLs filled by doDispRssList before BackThread starts; the thread reads this array, so
	 * it must be set first.
	 */
	String[] urlArr = null;
	/**
	 * curCnt counts feed results the handler has received and feedCnt is the number expected; the
	 * list is finished only when the two are equal.
	 */
	int curCnt = 0;
	int feedCnt = 0;
	/**
	 * Items accumulated across feeds; the handler reuses the first feed's list as the accumulator.
	 */
	ArrayList<RssVO> newsList = null;
	boolean isDisp = false;
	/**
	 * Latest single-feed result, written by the background thread and again by the handler.
	 */
	ArrayList<RssVO> rtnList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_feed_list);

		this.main = this;

		this.carBiz = new CarInfoBiz(new CarRgstDAO(this));

		SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);

		this.usrId = shp.getString("usr_id", null);
		this.dtFmt = shp.getString("dt_fmt", null);
		this.rssTerm = Integer.parseInt(shp.getString("rss_term", "1"));
		this.rssCalDt = shp.getString("rss_call_dt", null);
		this.rsolVal = Float.parseFloat(shp.getString("disp_resol", "1f"));

		super.doMenuDisp(savedInstanceState, getTitle().toString(), 0);

		// Must come after setContentView because it looks up the ad view in the inflated layout.
		this.initConfig();

		// 2. List Setting
		//
		this.setRssNewsEvent();

		// 3. Data Searching.
		//
		this.doDispRssList();
	}

	private void initConfig() {
		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	private void doDispRssList() {

		try {

			SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);
			String callDt = shp.getString("rss_call_dt", null);

			// 1. 이미 호출 된 RSS 데이터가 있을 경우 데이타 표시
			//
			this.dispList = this.carBiz.searchLoadedRss(callDt, this.rssTerm, this.usrId);

			// Only null means nothing is stored; an empty list still goes to dispStr and shows an
			// empty screen.
			if (this.dispList != null) {

				this.dispStr(this.dispList);
			}
			// 2. 데이타가 없을 경우엔 현재 시간 저장하고,
			// 인터넷이 연결 된 상황이라면 데이터를 갱신한다.

			else {
				// Without an active network nothing is fetched, the list stays empty and the saved
				// call date is left unchanged.
				if (this.isNetworkConnected()) {

					SharedPreferences.Editor editor = shp.edit();
					// The new date is committed before fetching so the items fetched later are
					// saved under it; commit writes synchronously.
					String newDt = DateUtil.getTodayStr("yyyy-MM-dd HH:mm");
					editor.putString("rss_call_dt", newDt);
					editor.commit();

					this.rssCalDt = newDt;

					// RSS 호출 및 화면 표시
					List<HashMap<String, String>> fdList = this.carBiz.searchNewsFeedList(false, this.usrId);
					// One URL per configured feed, taken from each map's fd_url entry; with no
					// feeds, feedCnt becomes 0, no message is sent and the list stays empty.
					urlArr = new String[fdList.size()];
					for (int i = 0; i < urlArr.length; i++) urlArr[i] = fdList.get(i).get("fd_url");
					// Network reads run off the main thread; results come back through mHandler,
					// which was created on the main thread as a field initializer.
					BackThread trd = new BackThread(mHandler);
					trd.start();
				}
			}

		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.news_feed_list, menu);
		return true;
	}

	/**
	 * 뉴스 목록 클릭 시 뉴스 보기 창 처리
	 * */
	private void setRssNewsEvent() {
		//
		lstView = (ListView) findViewById(R.id.sts_list);

		// The listener keeps the current position, adapter, dialog and buttons in its own fields,
		// so the prev and next handlers move relative to the clicked row.
		lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			int callNum = 0;
			Dialog dialog = null;
			SimpleAdapter adapter = null;
			WebView webview = null;
			Button prevButton = null;
			Button nextButton = null;

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter = (SimpleAdapter) parent.getAdapter();

				// Each row is a map built by getDispList, so rss_link holds the page URL.
				HashMap paramMap = (HashMap) adapter.getItem(position);
				callNum = position;
				openNews(position, (String) paramMap.get("rss_link"), (String) paramMap.get("rss_cmp"));
			}

			/* 뉴스새창띄우기 */
			private void openNews(final int idx, String url, String pbNm) {
				// A new full-screen dialog and web view are built on every click.
				dialog = new Dialog(main, android.R.style.Theme_Black_NoTitleBar);
				dialog.setContentView(R.layout.news_view);
				webview = (WebView) dialog.findViewById(R.id.webviewHelp);
				webview.setWebViewClient(new WebViewClient() {
					// While a load is running, repeated onPageStarted calls do not stack more
					// progress dialogs; finish or error re-arms the flag so a prev or next load
					// shows progress again.
					boolean isCall = true;
					private ProgressDialog ringProgressDialog = null;

					public void onPageStarted(WebView view, String url,
							Bitmap favicon) {

						try {
							/** Web View 로딩 */
							if (isCall) {
								ringProgressDialog = new ProgressDialog(main,
										R.style.PROG_DIALOG);

								ringProgressDialog.setCancelable(true);
								ringProgressDialog.setMessage("Loading...");

								ringProgressDialog.show();
								isCall = false;
							}
						} catch (Exception e) {
							Log.e("ERROR", e.toString());
						}
					}

					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {
						try {

							/** WebView Error - 로딩 창 닫기 */
							ringProgressDialog.dismiss();
							isCall = true;

						} catch (Exception e) {
							Log.e("ERROR", e.toString());
						}
					}

					public void onPageFinished(WebView view, String url) {
						try {
							/** WebView 로딩 완료 */
							ringProgressDialog.dismiss();
							isCall = true;
						} catch (Exception e) {
							Log.e("ERROR", e.toString());
						}
					}

				});

				webview.loadUrl(url);
				Button clsButton = (Button) dialog.findViewById(R.id.btn_close);
				clsButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				prevButton = (Button) dialog.findViewById(R.id.btn_prev);
				prevButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Position 0 is the first row, so prev does nothing there.
						if (callNum > 0) {

							HashMap paramMap = (HashMap) adapter.getItem(--callNum);
							webview.loadUrl((String) paramMap.get("rss_link"));
							doSetBtn(callNum);
						}
					}
				});

				nextButton = (Button) dialog.findViewById(R.id.btn_next);
				nextButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Advances first and then steps back if it passes the last row of
						// dispList, so callNum stays within the list.
						callNum++;

						if (callNum <= (dispList.size() - 1)) {
							HashMap paramMap = (HashMap) adapter
									.getItem(callNum);
							webview.loadUrl((String) paramMap.get("rss_link"));
							doSetBtn(callNum);
						} else {
							callNum--;
						}
					}
				});

				doSetBtn(idx);
				dialog.show();
			}

			// Black text marks the end that has been reached and white marks a direction that can
			// still move; with 5 rows, idx 0 darkens prev and idx 4 darkens next. The click
			// handlers enforce the bounds themselves.
			private void doSetBtn(int idx) {
				if (idx == 0) {
					prevButton.setTextColor(Color.parseColor("#000000"));
				} else {
					prevButton.setTextColor(Color.parseColor("#ffffff"));
				}

				if (idx == (dispList.size() - 1)) {
					nextButton.setTextColor(Color.parseColor("#000000"));
				} else {
					nextButton.setTextColor(Color.parseColor("#ffffff"));
				}
			}
		});

	}

	/**
	 * 네트워크 연결 확인
	 * */
	private boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();

		// Checks only that some network is active, not that it can reach the feeds.
		if (ni == null) {
			// There are no active networks.
			return false;
		} else
			return true;
	}

	/**
	 * Binds each map's rss_img, rss_ttl, rss_dt and rss_cmp values to the matching row views;
	 * NewsTblBinder gets the first say on each binding.
	 */
	public void dispStr(ArrayList<HashMap<String, String>> rtnList) {
		try {
			// 1. Setting adapter
			//
			SimpleAdapter adapter = new SimpleAdapter(this, rtnList,
					R.layout.news_feed, new String[] { "rss_img", "rss_ttl",
							"rss_dt", "rss_cmp" }, new int[] {
							R.id.icon_news_img, R.id.news_ttl, R.id.news_dt,
							R.id.news_cmp });

			adapter.setViewBinder(new NewsTblBinder());

			// 2. Setting items
			//
			ListView lstView = (ListView) findViewById(R.id.sts_list);
			lstView.setAdapter(adapter);

		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
	}

	public void goNewFeed(View view) {
		Intent itnt = new Intent(this, NewsComMngActivity.class);
		startActivity(itnt);
	}

	/**
	 * Fetches the feeds one after another and sends one message per feed, in urlArr order, so the
	 * handler can count completions against feedCnt.
	 */
	class BackThread extends Thread {
		Handler mHandler = null;

		public BackThread(Handler handler) {
			this.mHandler = handler;
		}

		public void run() {

			try {
				// rss피드 호출
				//
				feedCnt = urlArr.length;
				newsList = new ArrayList<RssVO>();
				for (String curUrl : urlArr) {

					// If a fetch throws, the loop stops and later feeds send nothing, so curCnt
					// never reaches feedCnt and nothing is shown.
					RssParser rssParser = new RssParser(curUrl);
					rtnList = rssParser.fetchXML();

					Message msg = Message.obtain();
					msg.obj = rtnList;
					mHandler.sendMessage(msg);
				}

			} catch (Exception e) {
				Log.e("ERROR", e.toString());
			}
		}
	}

	// 피드별 수신 결과를 모아 모두 받으면 정렬, 저장, 표시한다.
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			try {

				// 쓰레드에서 받아 온 목록(rtnList)을 누적한다.
				//
				rtnList = (ArrayList<RssVO>) msg.obj;
				// The first result becomes the accumulator itself and later ones are appended;
				// feeds returning 12, 8 and 15 items give 35 after the third message.
				if (curCnt == 0) {
					newsList = rtnList;
				} else {
					for (RssVO rssVO : rtnList) {
						newsList.add(rssVO);
					}
				}

				curCnt = curCnt + 1;

				// Only the message that completes the set triggers sorting, trimming, saving and
				// display.
				if (curCnt == feedCnt) {

					// 정렬처리
					ArrayList<RssVO> sortList = doSortNews(newsList);

					// 30개 까지만 표시한다.
					if (sortList.size() > 29) {
						// Removes from the tail down to index 30, leaving indices 0 to 29; with 35
						// items, indices 34 to 30 go.
						for (int i = (sortList.size() - 1); i > 29; i--) {
							sortList.remove(i);
						}
					}

					// 뉴스 데이터 저장
					carBiz.addLoadedRss(sortList, rssCalDt, usrId);
					// dispList is replaced before dispStr so the viewer's paging bounds match the
					// new adapter.
					dispList = getDispList(sortList);

					// 화면표시
					dispStr(dispList);

				}

			} catch (Exception e) {
				Log.e("ERROR", e.toString());
			}

		}

	};

	ArrayList<HashMap<String, String>> dispList = null;

	/**
	 * Sorts in place and returns the same list.
	 */
	private ArrayList<RssVO> doSortNews(ArrayList<RssVO> aList) {

		// 최신순(내림차순) 정렬
		Collections.sort(aList, new Comparator<RssVO>() {
					@Override
					public int compare(RssVO m1, RssVO m2) {

						// 날짜가 없는 기사는 뒤로 보낸다.
						int i = m1.getPub_date_dt() == null ? (m2.getPub_date_dt() == null ? 0 : 1) : -1;
						if ((m1.getPub_date_dt() != null)&&(m2.getPub_date_dt() != null))
						{
							if (m1.getPub_date_dt().getTime() < m2.getPub_date_dt().getTime())
							{ i = 1; }
							else if (m1.getPub_date_dt().getTime() == m2.getPub_date_dt().getTime())
							{ i = 0; }
						}
						
						return i;
					}
				});

		return aList;
	}

	private ArrayList<HashMap<String, String>> getDispList(
			ArrayList<RssVO> sortList) {

		// rss_ord is the zero-based display order and matches the row position.
		int curOrd = 0;

		// 표시를 위한 Object 셋팅
		ArrayList<HashMap<String, String>> tmpDispList = new ArrayList<HashMap<String, String>>();

		// 표시를 위한 Map 셋팅
		for (int i = 0; i < sortList.size(); i++) {
			RssVO rssVO = sortList.get(i);

			HashMap<String, String> dispMap = new HashMap<String, String>();
			dispMap.put("rss_ord", Integer.toString(curOrd++));
			dispMap.put("rss_ttl", rssVO.getRss_ttl());
			dispMap.put("rss_link", rssVO.getRss_link());
			dispMap.put("rss_ctnt", rssVO.getRss_ctnt());
			// The source name gets a "By " prefix for display.
			dispMap.put("rss_cmp", "By " + rssVO.getRss_cmp());
			dispMap.put("rss_img", rssVO.getRss_img());
			
			// Formats with the saved date format plus the time; if dt_fmt was never saved, the
			// pattern begins with the text null.
			dispMap.put("rss_dt", DateUtil.getDtateToStr(rssVO.getPub_date_dt(), this.dtFmt+" HH:mm"));

			tmpDispList.add(dispMap);

			if (i > 29) {
				break;
			}
		}

		return tmpDispList;
	}

	@Override
	public void goNewPage() {

	}

	/**
	 * Overrides the base class hook to open NewsComMngActivity, the same screen goNewFeed opens.
	 */
	@Override
	public void doSave() {
		Intent itnt = new Intent(this, NewsComMngActivity.class);
		startActivity(itnt);
	}
}
