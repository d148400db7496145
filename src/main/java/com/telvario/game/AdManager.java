/*
 * Public entry points that forward to AdController and swallow any exception, so ad failures never
 * reach the caller. Calls that touch views are posted to the activity's UI thread with
 * runOnUiThread.
 */
package com.telvario.game;

import android.app.Activity;
import android.widget.RelativeLayout;

public final class AdManager {
	private static RelativeLayout adBanner = null;

	/**
	 * 广告初始化
	 */
	public static void init() {
		try {
			// Only starts the delayed splash request; its thread later posts to
			// AdController.handler.
			AdController.requestAdDelayed();
		} catch (Exception ignore) {
		}
	}

	public static void showAd(Activity activity) {
		// AdShowTask runs on the UI thread and opens the popup from the external ads library.
		activity.runOnUiThread(new AdShowTask());
	}

	public static void setupAds() {
	}

	public static void hideBanner() {
		try {
			AdController.onStop();
		} catch (Exception ignore) {
		}
	}

	public static void resumeAds() {
		try {
			AdController.onResume();
		} catch (Exception ignore) {
		}
	}

	public static void pauseAds() {
		try {
			AdController.onPause();
		} catch (Exception ignore) {
		}
	}

	public static void destroyAds() {
		try {
			AdController.onDestroy();
		} catch (Exception ignore) {
		}
	}

	public static void reset() {
	}

	public static void close() {
		try {
			AdController.stop();
		} catch (Exception ignore) {
		}
	}

	public static boolean isReady() {
		try {
			// The result of isLoaded is discarded, so isReady returns false in every case.
			AdController.isLoaded();
		} catch (Exception ignore) {
		}
		return false;
	}

	public static void hideAd(Activity activity) {
		activity.runOnUiThread(new EmptyTask());
	}

	public static void prepareAd(Activity activity) {
		activity.runOnUiThread(new EmptyActivityTask(activity));
	}

}
