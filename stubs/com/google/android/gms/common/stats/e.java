/* Stand-in for a Google Play services stats constant holder (not available here). */
package com.google.android.gms.common.stats;

import android.content.ComponentName;

public final class e {
	/** The service that logs events. */
	public static final ComponentName a = new ComponentName("com.google.android.gms",
			"com.google.android.gms.common.stats.GmsCoreStatsService");
	/** The level that turns tracking off. */
	public static final int b = 0;
}
