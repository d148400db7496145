/* Stand-in for a Google Play services internal call target (not available here). */
package com.google.android.gms.internal;

final class lo {
	le f;
}
