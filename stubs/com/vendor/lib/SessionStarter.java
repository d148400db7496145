/* Stand-in for the vendor SDK's session start (the vendor's service is not available here). */
package com.vendor.lib;

import android.app.Activity;

public final class SessionStarter {
	public static void start(Activity activity) {
	}
}
