package com.jaldeza.ads;

import android.app.Activity;

/**
 * Static facade; setActivity must run before any other call or currentActivity is null.
 */
public final class AdManager extends AdBase {

	static Activity currentActivity;
	static AdManager instance;

	public static void setActivity(Activity activity) {
		currentActivity = activity;
	}

	/**
	 * The instance is created on the UI thread, so calls made right after this may still find
	 * instance null.
	 */
	public static void startAds(String appKey) {
		currentActivity.runOnUiThread(new AdInitTask(appKey));
	}

	public static void openMoreApps() {
		// Unlike the others this call is not posted, but openDeveloperPage posts its own task.
		AdManager.instance.openDeveloperPage();
	}

	public static void showPopup() {
		currentActivity.runOnUiThread(new PopupTask());
	}

	public static void handleBack() {
		currentActivity.runOnUiThread(new BackPressTask());
	}
}
