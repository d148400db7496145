/*
 * Declares two abf settings, each built by abf.a from a key string and a default value.
 */
package com.google.android.gms.common.stats;

import com.google.android.gms.internal.abf;

public final class d
{
  public static abf a = abf.a("gms:common:stats:wakeLocks:level", Integer.valueOf(e.b));
  
  public static abf b = abf.a("gms:common:stats:wakelocks:time_out_duration", Long.valueOf(600000L));
}
