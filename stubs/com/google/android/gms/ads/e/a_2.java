/* Stand-in for Google Play services' reward item (not available here). */
package com.google.android.gms.ads.e;

public interface a_2 {
	/** The reward's type. */
	String a();

	/** The reward's amount. */
	int b();
}
