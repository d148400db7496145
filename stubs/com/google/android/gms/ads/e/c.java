/* Stand-in for Google Play services' rewarded video ad listener (not available here). */
package com.google.android.gms.ads.e;

public interface c {
	/** Loaded. */
	void a();

	/** Rewarded. */
	void a(a_2 reward);

	/** Opened. */
	void b();

	/** Started. */
	void c();

	/** Closed. */
	void d();

	/** Failed to load. */
	void a(int errorCode);

	/** Left the application. */
	void e();
}
