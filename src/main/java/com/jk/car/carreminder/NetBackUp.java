package com.jk.car.carreminder;

import android.app.Activity;
import android.os.Bundle;

import com.jk.car.carreminder.view.DispUtils;

/**
 * Backs up ("BA") or restores ("RE") the database on Google Drive, as JOB_TP tells. No Drive
 * connection is to be had in this build: it tells the user so and finishes.
 */
public class NetBackUp extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String jobTp = getIntent().getStringExtra("JOB_TP");
		new DispUtils(this).showErrMsg(getString("RE".equals(jobTp) ? R.string.lbl_net_recover_na : R.string.lbl_net_back_na));
		finish();
	}
}
