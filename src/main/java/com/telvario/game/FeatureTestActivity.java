/*
 * Activity that sets its layout, prints the default locale, and drives AdManager from its
 * lifecycle callbacks. On create it calls close, prepareAd and init in that order, and start,
 * resume, pause, destroy and back each make one AdManager call.
 */
package com.telvario.game;

import android.app.Activity;
import android.os.Bundle;

import java.util.Locale;

public class FeatureTestActivity
  extends Activity
{
  @Override
  public void onBackPressed()
  {
    // Back does not call super, so this key never finishes the activity.
    AdManager.isReady();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903042);
    String str = Locale.getDefault().toString();
    System.out.println(str);
    
    AdManager.close();
    AdManager.prepareAd(this);
    AdManager.init();
  }
  
  @Override
  protected void onDestroy()
  {
    AdManager.hideBanner();
    super.onDestroy();
  }
  
  @Override
  protected void onPause()
  {
    AdManager.setupAds();
    super.onPause();
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    AdManager.resumeAds();
  }
  
  @Override
  protected void onStart()
  {
    super.onStart();
    AdManager.pauseAds();
  }
}
