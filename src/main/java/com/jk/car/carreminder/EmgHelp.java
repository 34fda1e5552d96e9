/*
 * Shows and saves the user's emergency phone numbers and opens the police-station map. onCreate
 * reads the user id from the CarRmd preferences, loads the stored numbers through CarInfoBiz into
 * the four fields, then loads the banner ad. doSave and goNewPage are reached from the top menu
 * that TopMenuAtivity handles, and both reuse the usrId and carBiz fields that onCreate sets.
 */
package com.jk.car.carreminder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.carreminder.biz.CarInfoBiz;
import com.jk.car.carreminder.dao.CarRgstDAO;
import com.jk.car.carreminder.view.DispUtils;

/**
 * Emergency help: the user's emergency numbers (at most four, the first required) and the map of
 * the police stations nearby.
 */
public class EmgHelp extends TopMenuAtivity {

	/**
	 * The array order is the field order: field i is filled from phnArr[i] on load and is saved at
	 * paramArr[i + 1], behind the user id.
	 */
	private static final int[] PHN_IDS = { R.id.phn_no_1, R.id.phn_no_2, R.id.phn_no_3, R.id.phn_no_4 };

	private CarInfoBiz carBiz;
	private String usrId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emg_help);
		doMenuDisp(savedInstanceState, getTitle().toString(), 0);

		SharedPreferences shp = getSharedPreferences("CarRmd", MODE_PRIVATE);
		usrId = shp.getString("usr_id", null);
		carBiz = new CarInfoBiz(new CarRgstDAO(this));
		try {
			// The result needs at least four entries. A shorter array throws inside this loop and
			// is only logged, so the remaining fields stay blank.
			String[] phnArr = carBiz.searchPhoneList(usrId);
			for (int i = 0; i < PHN_IDS.length; i++) {
				((EditText) findViewById(PHN_IDS[i])).setText(phnArr[i]);
			}
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}

		AdView adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.emg_help, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/** Saves the numbers entered; the first one is required. */
	@Override
	public void doSave() {
		String[] paramArr = new String[PHN_IDS.length + 1];
		paramArr[0] = usrId;
		for (int i = 0; i < PHN_IDS.length; i++) {
			paramArr[i + 1] = ((EditText) findViewById(PHN_IDS[i])).getText().toString().trim();
		}
		DispUtils dispUtil = new DispUtils(this);
		// Only the first number is checked; the other three may be saved as empty strings.
		if (paramArr[1].isEmpty()) {
			dispUtil.showErrMsg(getString(R.string.lbl_emg_phn_req));
			return;
		}
		try {
			carBiz.addPhoneList(paramArr);
			dispUtil.showErrMsg(getString(R.string.lbl_emg_phn_saved));
		} catch (Exception e) {
			Log.e("ERROR", e.toString());
		}
	}

	/** Opens the map of the police stations nearby. */
	@Override
	public void goNewPage() {
		Intent mapItnt = new Intent(this, ViewMap.class);
		mapItnt.putExtra("MAP_TP", "POLICE");
		mapItnt.putExtra("CALL_FM", "EMG");
		startActivity(mapItnt);
	}
}
