/*
 * Shows the help manual as swipeable pages, each rendered in a WebView from a raw HTML resource.
 * The activity attaches a pager adapter whose title array fixes the page count and the tab titles.
 * For each position, the adapter creates a fragment carrying a 1-based page number, and the
 * fragment maps that number to an HTML resource. The action bar's up button starts the main
 * activity.
 */
package com.jk.car.carreminder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jk.car.util.ui.StringUtil;

public class HelpManualActivity extends FragmentActivity {

	CollectionPagerAdapter curPagerAdapter;
	ViewPager mViewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_manual);

		curPagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager());

		getActionBar().setDisplayHomeAsUpEnabled(true);

		mViewPager = (ViewPager)findViewById(R.id.pager);
		mViewPager.setAdapter(curPagerAdapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		// The home case consumes the event and returns true; any other item is passed to the
		// superclass, whose result is returned.
		switch (item.getItemId()) {
		case android.R.id.home:
			//MainActivity로 이동할 Intent 생성
			Intent homeItnt = new Intent(this, MainActivity.class);
			startActivity(homeItnt);
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	public class CollectionPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Titles are read when the adapter is constructed, and this array's length of five is also
		 * the page count. Adding a page therefore needs both a title here and a resource branch in
		 * the fragment.
		 */
		String[] ttlArr = 
				new String[]{getApplicationContext().getString(R.string.title_activity_main),
				getApplicationContext().getString(R.string.title_activity_car_main) + "- 1",
				getApplicationContext().getString(R.string.title_activity_car_main) + "- 2",
				getApplicationContext().getString(R.string.title_activity_gas_mng),
				getApplicationContext().getString(R.string.title_activity_emg_help)};

		public CollectionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = new ManualViewFragment();
			Bundle args = new Bundle();
			// Adding one makes page numbers 1-based, so position 0 gives page 1 (the home manual)
			// and position 4 gives page 5 (the emergency manual).
			args.putInt(ManualViewFragment.ARG_OBJECT, position + 1);
			fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			return ttlArr.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return ttlArr[position];
		}
	}

	/**
	 * Shows one page of the help manual, loaded from a raw HTML resource
	 * chosen by the 1-based page number in the arguments.
	 */
	public static class ManualViewFragment extends Fragment {
		public static final String ARG_OBJECT = "object";

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_manual_view, container, false);
			Bundle args = getArguments();
			int pageNum = args.getInt(ARG_OBJECT);
			WebView webview = (WebView)rootView.findViewById(R.id.view_manual);
			webview.setBackgroundColor(Color.BLACK);
			webview.loadUrl("about:blank");
			webview.getSettings().setDefaultTextEncodingName("utf-8");
			// webId stays 0 for any page number outside 1 to 5, so the check below skips loading
			// and the view stays blank.
			int webId = 0;
			if (pageNum == 1) {
				webId = R.raw.mnl_home;
			} else if (pageNum == 2) {
				webId = R.raw.mnl_mtnc_1;
			} else if (pageNum == 3) {
				webId = R.raw.mnl_mtnc_2;
			} else if (pageNum == 4) {
				webId = R.raw.mnl_gas;
			} else if (pageNum == 5) {
				webId = R.raw.mnl_emg_1;
			}
			if (webId > 0) {
				// The resource is read as text and passed as HTML data with no base URL.
				webview.loadDataWithBaseURL(null, StringUtil.readTextFromResource(getResources(), webId), "text/html", "utf-8", null);
			}
			return rootView;
		}
	}

}
