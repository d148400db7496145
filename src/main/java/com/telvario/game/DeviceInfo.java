/*
 * Creates a random per-install identifier on first run and stores it, together with the current
 * time as installTime, in the default shared preferences. Later constructions reuse the stored id,
 * and getInstallTime reads the timestamp back.
 */
package com.telvario.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import java.util.UUID;

public final class DeviceInfo {
	protected static String udid = null;
	protected int sdkVersion = 0;
	protected SharedPreferences prefs = null;

	public DeviceInfo(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context
				.getApplicationContext());
		try {
			// udid is static, so only the first instance in a process reads or creates it.
			if (udid == null) {
				String s = prefs.getString("udid", null);
				if (s == null) {
					SharedPreferences.Editor editor = prefs.edit();
					s = UUID.randomUUID().toString();
					editor.putString("udid", s);
					editor.putLong("installTime", System.currentTimeMillis());
					// commit writes synchronously, so installTime is stored before the constructor
					// returns.
					editor.commit();
				}
				udid = s;
			}
			sdkVersion = Integer.parseInt(Build.VERSION.SDK);
		} catch (Exception e) {
			sdkVersion = 0;
		}
	}

	public final long getInstallTime() {
		// Returns -1 if no installTime was ever written.
		return prefs.getLong("installTime", -1L);
	}
}
