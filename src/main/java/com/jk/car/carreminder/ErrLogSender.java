package com.jk.car.carreminder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Started when something fails at start-up: tells the user and lets them send an error report
 * by e-mail to the app's contact address, then finishes.
 */
public class ErrLogSender extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new AlertDialog.Builder(this, R.style.PROG_DIALOG)
				.setMessage(getString(R.string.lbl_err_rpt_ask))
				.setPositiveButton(getString(R.string.lbl_yes), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						goEmail();
						finish();
					}
				}).setNegativeButton(getString(R.string.lbl_no), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						finish();
					}
				}).setCancelable(false).show();
	}

	/** Sends the report with the device and system the app runs on. */
	private void goEmail() {
		String[] TO = { getString(R.string.lbl_contact_eml) };
		Intent emailIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.lbl_err_rpt_ttl));
		emailIntent.putExtra(Intent.EXTRA_TEXT, Build.MANUFACTURER + " " + Build.MODEL
				+ ", Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
		try {
			startActivity(Intent.createChooser(emailIntent, "Choose an email client from..."));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "No email client installed.", Toast.LENGTH_LONG).show();
		}
	}
}
