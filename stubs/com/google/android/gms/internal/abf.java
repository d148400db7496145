/* Stand-in for a Google Play services flag (not available here): its default value. */
package com.google.android.gms.internal;

public final class abf {
	private final Object value;

	private abf(Object value) {
		this.value = value;
	}

	public static abf a(String key, Integer value) {
		return new abf(value);
	}

	public static abf a(String key, Long value) {
		return new abf(value);
	}

	public Object e() {
		return value;
	}
}
