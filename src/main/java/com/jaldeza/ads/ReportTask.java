package com.jaldeza.ads;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the install report: the app key, the device's id and the stored cpid and gensub, posted
 * as a form to AppConfig.reportUrl. The result is the server's status code, or -1.
 */
final class ReportTask extends AsyncTask<String, Void, Integer> {
	private final Activity activity;
	private final Prefs prefs;

	ReportTask(Activity activity, Prefs prefs) {
		this.activity = activity;
		this.prefs = prefs;
	}

	@Override
	protected final Integer doInBackground(String... params) {
		try {
			// Null settings and a null device id go out as empty fields, because encode maps null
			// to "".
			String body = "app_key=" + encode(AppConfig.appKey) + "&device_id=" + encode(deviceId())
					+ "&cpid=" + encode(prefs.get("cpid", "")) + "&gensub="
					+ encode(prefs.get("gensub", ""));
			HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.reportUrl)
					.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// The body stream is closed before the response code is read.
			try (OutputStream out = connection.getOutputStream()) {
				out.write(body.getBytes("UTF-8"));
			}
			// Any HTTP status is returned as it is; only an exception yields -1.
			int code = connection.getResponseCode();
			connection.disconnect();
			return code;
		} catch (Exception e) {
			Log.w("ReportTask", "report not sent: " + e);
			return -1;
		}
	}

	// The phone's id, or the Android id where the phone does not give it.
	private String deviceId() {
		String id = null;
		try {
			id = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
					.getDeviceId();
		} catch (SecurityException e) {
		}
		// The Android id is used when the phone id is null or reading it was denied.
		return id != null ? id
				: Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private static String encode(String value) throws Exception {
		// Null is encoded as an empty string, so a missing value never throws here.
		return URLEncoder.encode(value == null ? "" : value, "UTF-8");
	}
}
