/* Stand-in for Google Play services' wake lock event (not available here). */
package com.google.android.gms.common.stats;

import java.io.Serializable;
import java.util.List;

public final class WakeLockEvent implements Serializable {
	public WakeLockEvent(long time, int eventType, String name, int lockType, List callers,
			String key, long elapsedRealtime, int deviceState, String secondName,
			String packageName, float batteryLevel, long timeout) {
	}
}
