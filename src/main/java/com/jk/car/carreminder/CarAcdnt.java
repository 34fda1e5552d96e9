/*
 * Shows an accident-related list as HTML inside a WebView, with an ad banner below it, on a screen
 * built on TopMenuAtivity. onCreate sets the layout, hands the title to the inherited doMenuDisp,
 * then fills the WebView and loads the ad. goNewPage opens EmgHelp, and doSave does nothing on
 * this screen.
 */
package com.jk.car.carreminder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jk.car.util.ui.StringUtil;

public class CarAcdnt extends TopMenuAtivity {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setDflt and initConfig, because both look up their views
        // with findViewById and would get null otherwise.
        setContentView(R.layout.activity_car_acdnt);
        doMenuDisp(savedInstanceState, getTitle().toString(), 0);
        setDflt();
        initConfig();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.car_acdnt, menu);
        return super.onCreateOptionsMenu(menu);
    }

    
    @Override
    public void doSave() {
    	
    }

	@Override
	public void goNewPage() {
		Intent emgItnt = new Intent(this, EmgHelp.class);
		startActivity(emgItnt);
	}
	
	/**
	 * Initialize configuration information.
	 */
	public void initConfig() {
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder()
	    .build();
	    adView.loadAd(adRequest);
	}
	
	/**
	 * Set default input data.
	 */
	public void setDflt() {
		
		WebView webview = (WebView)findViewById(R.id.webViewList);
		webview.setBackgroundColor(Color.parseColor("#e9e9e9"));
		// The page is first cleared to a blank document, then replaced with the HTML text read
		// from the raw resource accdnt_list.
		webview.loadUrl("about:blank");
		StringBuffer sr = new StringBuffer(getResources().getResourcePackageName(R.raw.accdnt_list));
		sr.append(getResources().getResourceName(R.raw.accdnt_list));
		webview.getSettings().setDefaultTextEncodingName("utf-8");
	    // The base URL is null, so the page has no origin to resolve relative links against; the
	    // text is decoded as UTF-8 HTML.
	    webview.loadDataWithBaseURL(null, StringUtil.readTextFromResource(getResources(), R.raw.accdnt_list), "text/html", "utf-8", null);		
	}
}
