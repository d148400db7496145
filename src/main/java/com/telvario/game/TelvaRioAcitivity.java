/*
 * Game activity built on LGameAndroid2DActivity. b() sets the screen size, canvas, ads, Plus
 * client and rater, and a() restarts the music and clears the pause state. openDecrypted turns a
 * DES-encrypted asset into an in-memory stream and returns null on failure. Back keys are routed
 * by GameState.stage, and the other lifecycle callbacks forward to AdManager and an ad SDK.
 */
package com.telvario.game;

import android.content.Intent;
import android.content.res.AssetManager;
import android.view.KeyEvent;

import com.google.android.gms.plus.PlusClient;
import com.velletor.arjbnj.view.MenuScreen;
import com.app.game.util.GameState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

import org.loon.framework.android.game.LGameAndroid2DActivity;
import org.loon.framework.android.game.c.a.a;

public class TelvaRioAcitivity
  extends LGameAndroid2DActivity
  implements GameHost
{
  private static final String ENCRYPTION_KEY = "tozahung";
  public static TelvaRioAcitivity instance;
  public static AppRater appRater;
  public static PlusClient googlePlus;
  
  /**
   * If decryptAsset returns null, the ByteArrayInputStream constructor throws on the null array,
   * and the swallowed exception leaves stream null.
   */
  public static InputStream openDecrypted(AssetManager assets, String path)
  {
    ByteArrayInputStream stream = null;
    try
    {
      stream = new ByteArrayInputStream(decryptAsset(assets, path));
    }
    catch (Exception ex) {}
    return stream;
  }
  
  // Reads a DES-encrypted asset; returns null on any failure
  private static byte[] decryptAsset(AssetManager assets, String path)
  {
    byte[] result = null;
    try
    {
      InputStream in = assets.open(path);
      // The key bytes come from the platform default charset.
      SecretKeySpec keySpec = new SecretKeySpec(ENCRYPTION_KEY.getBytes(), "DES");
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // ECB mode decrypts each 8-byte block on its own, and the PKCS5 padding is removed at the
      // end of the stream.
      Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, keySpec);
      CipherInputStream cipherIn = new CipherInputStream(in, cipher);
      byte[] buffer = new byte[1024];
      while (true)
      {
        // Reads up to 1024 decrypted bytes at a time, and -1 marks the end of input, after which
        // everything written so far is returned.
        int read = cipherIn.read(buffer);
        if (read == -1)
        {
          cipherIn.close();
          out.flush();
          out.close();
          return out.toByteArray();
        }
        out.write(buffer, 0, read);
      }
    }
    catch (Exception ex) {}
    // Reached only when an exception was caught, so result is still null.
    return result;
  }
  
  @Override
  public final void a()
  {
    // Runs only while music is on with a track loaded. The old track gets c() before it is
    // replaced, and the new one gets a() and then b().
    if ((GameState.musicEnabled) && (GameState.music != null))
    {
      GameState.music.c();
      GameState.music = new a("sound/game.mp3");
      GameState.music.a();
      GameState.music.b();
    }
    // Stage 5 keeps its paused state, and every other stage is unpaused.
    if (5 != GameState.stage) {
      GameState.paused = false;
    }
    AdManager.resumeAds();
    // soundOn is cleared on every call, whether or not the music restarted.
    GameState.soundOn = false;
  }
  
  @Override
  public final void b()
  {
    instance = this;
    getWindow().setType(2004);
    // screenWidth takes the longer display side and screenHeight the shorter, so a 1080x1920
    // display gives 1920x1080 whatever the orientation.
    GameState.screenWidth = Math.max(getWindowManager().getDefaultDisplay().getWidth(),
        getWindowManager().getDefaultDisplay().getHeight());
    GameState.screenHeight = Math.min(getWindowManager().getDefaultDisplay().getWidth(),
        getWindowManager().getDefaultDisplay().getHeight());
    int width = GameState.screenWidth;
    int height = GameState.screenHeight;
    // The loon framework's static f.g and f.f receive the same width and height.
    org.loon.framework.android.game.b.f.g = width;
    org.loon.framework.android.game.b.f.f = height;
    a(org.loon.framework.android.game.i.Defalut);
    d();
    a(new GameCanvas());
    e();
    f();
    AdManager.close();
    AdManager.init();
    AdManager.prepareAd(this);
    // googlePlus and appRater are static, so each call to b() replaces them.
    googlePlus = new PlusClient(this);
    appRater = new AppRater(this);
    AppRater.show();
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {}
  
  @Override
  public void onBackPressed()
  {
    AdManager.isReady();
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    AdManager.hideBanner();
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Stays false on the back path, so the method reports the key as unhandled even though super
    // never sees it.
    boolean handled = false;
    // Back is consumed here and never passed to super.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // Stage 5 with slideY below zero pauses the game and resets menuIndex, stage 2 switches the
      // canvas to scene 1, and stage 1 hands back to the jaldeza AdManager. Other stages do
      // nothing.
      if (GameState.stage == 5)
      {
        if (MenuScreen.slideY < 0)
        {
          // pauseCount cycles 0, 1, 2: reset() on 0, showAd on 1 and 2, then it wraps back to 0.
          if (GameState.pauseCount == 0) {
            AdManager.reset();
          } else {
            AdManager.showAd(this);
          }
          if (++GameState.pauseCount == 3) {
            GameState.pauseCount = 0;
          }
          MenuScreen.menuIndex = 0;
          GameState.paused = true;
        }
      }
      else if (GameState.stage == 2)
      {
        GameCanvas.setScene(1);
      }
      else if (GameState.stage == 1)
      {
        com.jaldeza.ads.AdManager.handleBack();
      }
    }
    else
    {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }
  
  @Override
  protected void onStart()
  {
    super.onStart();
    // The jaldeza AdManager gets this activity before startAds is called.
    AdManager.pauseAds();
    com.jaldeza.ads.AdManager.setActivity(this);
    com.jaldeza.ads.AdManager.startAds("YOUR_APP_ID");
    com.vendor.lib.SessionStarter.start(this);
  }
  
  @Override
  protected void onStop()
  {
    super.onStop();
    AdManager.destroyAds();
  }
}
