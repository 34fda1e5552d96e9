/*
 * Shows an about screen with a banner ad and two button actions: opening this app's store listing
 * for rating and composing a contact email. The action bar's up arrow starts UsrConfGen without
 * animation and does not finish this screen.
 */
package com.jk.car.carreminder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class UsrAbout extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usr_about);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true); // navigate up

        // 1) Initialize the AdView
        AdView adView = (AdView) findViewById(R.id.adView);

        // 2) Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.usr_about, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isOk = false;
        // The home item is the up arrow enabled in onCreate. It is always reported as handled, and
        // any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            Intent itnt = new Intent(this, UsrConfGen.class);
            itnt.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(itnt);

            isOk = true;
        } else {
            isOk = super.onOptionsItemSelected(item);
        }

        return isOk;
    }

    /**
     * open the store page of this app for rating
     * 
     * @param view
     */
    public void goMarketRating(View view) {
        final String appPackageName = getPackageName();
        try {
            // The market scheme opens a store app. When no activity can handle it, the
            // ActivityNotFoundException falls through to the web listing for the same package id.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void goEmail(View view) {
        String[] TO = { getString(R.string.lbl_contact_eml) };
        // The recipient and subject come from string resources, and the body is left empty.
        Intent emailIntent = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.lbl_eml_ttl));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        try {
            // If starting the chooser throws ActivityNotFoundException, a long toast is shown
            // instead of letting the exception escape.
            startActivity(Intent.createChooser(emailIntent, "Choose an email client from..."));

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "No email client installed.", Toast.LENGTH_LONG).show();
        }
    }
}
