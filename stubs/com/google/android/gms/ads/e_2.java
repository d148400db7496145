/* Stand-in for Google Play services' ad request builder (not available here). */
package com.google.android.gms.ads;

public final class e_2 {
	public d_2 a() {
		return new d_2();
	}
}
