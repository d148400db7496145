/*
 * Reads and writes string settings in one private preferences file, so every Prefs made in this
 * app sees the same values whichever context built it.
 */
package com.jaldeza.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the ads, kept in shared preferences.
 */
public final class Prefs {
	private final SharedPreferences preferences;

	public Prefs(Context context) {
		preferences = context.getSharedPreferences("jaldeza_ads", Context.MODE_PRIVATE);
	}

	public final String get(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public final void put(String key, String value) {
		// commit writes before put returns, so a later get, even through another Prefs, reads the
		// new value.
		preferences.edit().putString(key, value).commit();
	}
}
