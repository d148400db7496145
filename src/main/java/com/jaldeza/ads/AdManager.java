package com.jaldeza.ads;

import android.app.Activity;

/**
 * Static facade; setActivity must run before any other call or activity2 is null.
 */
public final class AdManager extends AdBase {

	static Activity activity2;
	static AdManager instance;

	public static void setActivity(Activity activity) {
		activity2 = activity;
	}

	/**
	 * The instance is created on the UI thread, so calls made right after this may still find
	 * instance null.
	 */
	public static void startAds(String appKey) {
		activity2.runOnUiThread(new AdInitTask(appKey));
	}

	public static void openMoreApps() {
		// Unlike the others this call is not posted, but openDeveloperPage posts its own task.
		AdManager.instance.openDeveloperPage();
	}

	public static void showPopup() {
		activity2.runOnUiThread(new PopupTask());
	}

	public static void handleBack() {
		activity2.runOnUiThread(new BackPressTask());
	}
}
