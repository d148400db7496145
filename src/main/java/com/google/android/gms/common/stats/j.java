/*
 * Reports wake-lock events by starting a service, with a WakeLockEvent attached as an extra, but
 * only when the cached level differs from e.b. The level is read once through b() and stored in c,
 * so later calls reuse it. Only event types 7, 8, 10 and 11 are sent, and the short overload
 * always reports type 8 with a zero timeout.
 */
package com.google.android.gms.common.stats;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.acl;
import com.google.android.gms.internal.acr;

import java.util.List;

public final class j
{
  private static String a = "WakeLockTracker";
  private static j b = new j();
  private static Integer c;
  
  public static j a()
  {
    return b;
  }
  
  private static int b()
  {
    try
    {
      // When acl.a() is false the level falls back to e.b without reading d.a, and a
      // SecurityException from the read also gives e.b.
      return acl.a() ? ((Integer)d.a.e()).intValue() : e.b;
    }
    catch (SecurityException ex) {}
    return e.b;
  }
  
  public static void a(Context context, String wakeLockKey, int eventType, String name, String secondName, int lockType, List callers, long timeout)
  {
    // This check is not synchronized, and the first value stored in c is kept for every later
    // call.
    if (c == null) {
      c = b();
    }
    if (c.intValue() != e.b)
    {
      if (TextUtils.isEmpty(wakeLockKey))
      {
        Log.e(a, "missing wakeLock key. " + wakeLockKey);
        return;
      }
      long now = System.currentTimeMillis();
      // Only these event types are reported
      if ((7 == eventType) || (8 == eventType) || (10 == eventType) || (11 == eventType))
      {
        WakeLockEvent event = new WakeLockEvent(now, eventType, name, lockType, callers, wakeLockKey, SystemClock.elapsedRealtime(), acr.a(context), secondName, context.getPackageName(), acr.b(context), timeout);
        try
        {
          context.startService(new Intent().setComponent(e.a).putExtra("com.google.android.gms.common.stats.EXTRA_LOG_EVENT", event));
        }
        catch (Exception ex)
        {
          Log.wtf(a, ex);
        }
      }
    }
  }
  
  public static void a(Context context, String wakeLockKey, String name, String secondName, int lockType, List callers)
  {
    a(context, wakeLockKey, 8, name, secondName, lockType, callers, 0L);
  }
}
