/* Stand-in for Google Play services' interstitial ad listener (not available here). */
package com.google.android.gms.ads;

public abstract class a_2 {
	/** The ad left the application. */
	public void a() {
	}

	/** The ad opened. */
	public void b() {
	}

	/** The ad closed. */
	public void c() {
	}

	/** The ad loaded. */
	public void d() {
	}

	/** The ad failed to load. */
	public void a(int errorCode) {
	}
}
