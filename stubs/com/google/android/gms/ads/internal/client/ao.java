/* Stand-in for Google Play services' ads client (not available here). */
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.ads.e.b;

public final class ao {
	private static final ao instance = new ao();
	private b rewarded;

	public static ao a() {
		return instance;
	}

	/** The rewarded video ad. */
	public synchronized b a(Context context) {
		if (rewarded == null) {
			rewarded = new b();
		}
		return rewarded;
	}
}
