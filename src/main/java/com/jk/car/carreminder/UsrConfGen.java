/*
 * Settings hub screen: it loads its layout, sets up the shared top menu with the screen title, and
 * loads a banner ad. Three click handlers each open another screen with transition animation
 * turned off. The menu and ad setup both rely on the layout set first in onCreate.
 */
package com.jk.car.carreminder;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class UsrConfGen extends TopMenuAtivity {
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_usr_conf_gen);
    this.doMenuDisp(savedInstanceState, getTitle().toString(), 2);
    
    //***********************************
    //* ADD BANNER
    //***********************************
    AdView mAdView = (AdView) findViewById(R.id.adView);
    // A default request with no targeting; findViewById on the ad view works only because
    // setContentView already ran.
    AdRequest adRequest = new AdRequest.Builder().build();
    mAdView.loadAd(adRequest);    
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.usr_conf_gen, menu);
    return true;
  }

  /*
   * Get User Info
   */
  public void goGenInfo(View v){
    Intent nxtPage   = new Intent(this, UsrConf.class); 
    // Only this handler adds an extra, tagging the request as coming from GEN; the other two start
    // their screens with none.
    nxtPage.putExtra("callFm", "GEN");
    nxtPage.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    startActivity(nxtPage);      
  }
  
  /*
   * Get About Us
   */
  public void goGenAbout(View v){
    Intent nxtPage   = new Intent(this, UsrAbout.class); 
    nxtPage.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    startActivity(nxtPage);      
  }
  
  /*
   * Get User Data
   */
  public void goUsrData(View v){
    Intent nxtPage   = new Intent(this, UsrConfData.class); 
    nxtPage.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    startActivity(nxtPage);      
  }


/**
 * Both inherited hooks are overridden with empty bodies, so calling them on this screen does
 * nothing.
 */
@Override
public void goNewPage() {
  
}

@Override
public void doSave() {
  
}

  
}
