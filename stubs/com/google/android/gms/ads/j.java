/*
 * Stand-in for Google Play services' interstitial ad (not available here): loading succeeds on
 * the main thread's next turn, and showing opens, then closes the ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class j {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private a_2 listener = new a_2() {
	};
	private boolean loaded;

	public j(Context context) {
	}

	/** The ad unit id. */
	public void a(String adUnitId) {
	}

	public void a(a_2 listener) {
		this.listener = listener;
	}

	/** Loads an ad. */
	public void a(d_2 request) {
		handler.post(() -> {
			loaded = true;
			listener.d();
		});
	}

	public boolean a() {
		return loaded;
	}

	/** Shows the loaded ad. */
	public void b() {
		if (loaded) {
			loaded = false;
			listener.b();
			handler.post(listener::c);
		}
	}
}
