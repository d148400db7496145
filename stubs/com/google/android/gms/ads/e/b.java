/*
 * Stand-in for Google Play services' rewarded video ad (not available here): loading succeeds on
 * the main thread's next turn.
 */
package com.google.android.gms.ads.e;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.d_2;

public final class b {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private c listener;
	private boolean loaded;

	public void a(c listener) {
		this.listener = listener;
	}

	public boolean a() {
		return loaded;
	}

	/** Loads an ad for the unit. */
	public void a(String adUnitId, d_2 request) {
		handler.post(() -> {
			loaded = true;
			if (listener != null) {
				listener.a();
			}
		});
	}
}
