/*
 * Lists, edits, adds and removes the user's news feeds. onCreate stores the user id and a
 * CarInfoBiz, then doSearch loads the feeds into feedList and shows them through CustomAdapter.
 * doSave walks that same list to write each feed's on/off flag. doAddFeed and doDelFeed are button
 * click handlers, taking the clicked View: they change the table and then call doSearch to reload
 * the list. Saving and the home button both start NewsFeedList.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.view.CustomAdapter;
import com.jk.car.carreminder.view.DispUtils;
import com.jk.car.carreminder.vo.NewsFdVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Manages the news feeds: the feeds by type under their headers, each switched on or off, a feed
 * added by name and address, a feed deleted.
 */
public class NewsComMngActivity extends Activity {

	private CarInfoBiz carBiz;
	private String usrId;
	/**
	 * Holds the rows on screen, header rows included; doSave reads each row's use_flg from these
	 * same maps.
	 */
	private List<HashMap<String, String>> feedList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_com_mng);
		getActionBar().setDisplayHomeAsUpEnabled(true);

		SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);
		usrId = shp.getString("usr_id", null);
		carBiz = new CarInfoBiz(new CarRgstDAO(this));
		doSearch();
	}

	private void doSearch() {
		try {
			feedList = carBiz.searchNewsFeedList(true, usrId);
			((ListView) findViewById(R.id.fd_list)).setAdapter(new CustomAdapter(this, R.layout.rss_fd_list, feedList));
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.news_com_mng, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The home button starts NewsFeedList again instead of finishing this screen.
			startActivity(new Intent(this, NewsFeedList.class));
			return true;
		} else if (item.getItemId() == R.id.action_save) {
			doSave();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Saves which feeds are switched on; the header rows are left out. */
	private void doSave() {
		List<NewsFdVO> fdList = new ArrayList<NewsFdVO>();
		for (HashMap<String, String> fdMap : feedList) {
			// Any use_flg that contains "TP:" marks a header row, and that row is skipped; a plain
			// value such as "Y" is saved together with its fd_url.
			if (fdMap.get("use_flg").indexOf("TP:") == -1) {
				NewsFdVO fdVO = new NewsFdVO();
				fdVO.setFd_url(fdMap.get("fd_url"));
				fdVO.setUse_flg(fdMap.get("use_flg"));
				fdList.add(fdVO);
			}
		}
		try {
			carBiz.modifyNewsFeed(fdList);
			startActivity(new Intent(this, NewsFeedList.class));
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
	}

	/** Adds the feed of the name and address entered, switched on, under car news. */
	public void doAddFeed(View v) {
		EditText nmTxt = (EditText) findViewById(R.id.fd_nm);
		EditText urlTxt = (EditText) findViewById(R.id.fd_url);
		String fdNm = nmTxt.getText().toString().trim();
		String fdUrl = urlTxt.getText().toString().trim();
		// Both the name and the address are required; input made only of whitespace counts as
		// empty because of the trim above.
		if (fdNm.isEmpty() || fdUrl.isEmpty()) {
			new DispUtils(this).showErrMsg(getString(R.string.lbl_fd_req));
			return;
		}
		NewsFdVO fdVO = new NewsFdVO();
		fdVO.setFd_nm(fdNm);
		fdVO.setFd_url(fdUrl);
		fdVO.setUse_flg("Y");
		fdVO.setNews_tp("AN");
		try {
			carBiz.addNewsFeed(fdVO);
			// The fields are cleared only after the insert succeeds, so a failed add keeps what
			// the user typed.
			nmTxt.setText("");
			urlTxt.setText("");
			doSearch();
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
	}

	/** Deletes the feed of the row; the delete button's hint holds the feed name. */
	public void doDelFeed(View v) {
		NewsFdVO fdVO = new NewsFdVO();
		// The feed is removed by name alone, with no address or user id set.
		fdVO.setFd_nm(((Button) v).getHint().toString());
		try {
			carBiz.removeNewsFeed(fdVO);
			doSearch();
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
	}
}
