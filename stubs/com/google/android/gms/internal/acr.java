/* Stand-in for Google Play services' device state helper (not available here). */
package com.google.android.gms.internal;

import android.content.Context;

public final class acr {
	/** The device state. */
	public static int a(Context context) {
		return 0;
	}

	/** The battery level. */
	public static float b(Context context) {
		return 0f;
	}
}
