/* Stand-in for a Google Play services check (not available here): stats are not collected. */
package com.google.android.gms.internal;

public final class acl {
	public static boolean a() {
		return false;
	}
}
