/*
 * Broadcast receiver whose onReceive does nothing, with a package-visible static started flag that
 * starts false.
 */
package com.telvario.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MonitorReceiver
  extends BroadcastReceiver
{
  static boolean started = false;
  
  @Override
  public void onReceive(Context context, Intent intent) {}
}
