/*
 * Application subclass that clears three Config flags when it is constructed. In onCreate it
 * publishes itself as a static singleton and builds a DeviceInfo from the application context. It
 * shuts down its five-thread pool in onTerminate.
 */
package com.telvario.game;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HungryApplication
  extends Application
{
  private static HungryApplication instance = null;
  
  public HungryApplication()
  {
    Config.enabled = false;
    Config.testMode = false;
    Config.adLoaded = false;
  }
  
  /**
   * Returns null until onCreate has run.
   */
  public static HungryApplication getInstance()
  {
    return instance;
  }
  
  public static String getTag()
  {
    return "self";
  }
  
  private boolean ready = false;
  protected DeviceInfo deviceInfo;
  /**
   * Each single call on these lists is synchronized, but iterating over one still requires holding
   * that list's lock.
   */
  protected List itemsA = Collections.synchronizedList(new ArrayList());
  protected List itemsB = Collections.synchronizedList(new ArrayList());
  protected List itemsC = Collections.synchronizedList(new ArrayList());
  protected List itemsD = Collections.synchronizedList(new ArrayList());
  protected List itemsE = Collections.synchronizedList(new ArrayList());
  
  public final DeviceInfo getDeviceInfo()
  {
    return this.deviceInfo;
  }
  
  @Override
  public void onCreate()
  {
    super.onCreate();
    instance = this;
    this.deviceInfo = new DeviceInfo(getApplicationContext());
  }
  
  private ExecutorService executor = Executors.newFixedThreadPool(5);
  
  @Override
  public void onTerminate()
  {
    super.onTerminate();
    try
    {
      // After shutdown, queued tasks still finish but no new ones are accepted, and any exception
      // thrown here is ignored.
      this.executor.shutdown();
    }
    catch (Exception ex) {}
  }
}
