/*
 * Holds shared ad state in static fields and reacts to messages that background tasks post to its
 * handler. loadAdNetwork asks AdNetworkPicker for a network name. Once DeviceInfo's install time
 * is older than Config.adIntervalMs, it sets Config.adLoaded. For "airpush" with a nonzero refresh
 * interval, it also sets adRunning and starts an AdRefreshTask, which keeps posting refresh
 * messages while that flag holds. show and hideAllAds toggle the layouts, and the lifecycle hooks
 * have empty bodies.
 */
package com.telvario.game;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.velletor.arjbnj.anim.FlipAnimation;

public final class AdController {
	public static RelativeLayout bannerLayout = null;
	public static RelativeLayout adContainer;
	public static Activity activity;
	public static boolean ready = false;
	static RelativeLayout adView;
	static FlipAnimation slideAnimation;
	/**
	 * Built during class initialization, so the handler attaches to the Looper of whichever thread
	 * first loads AdController.
	 */
	static Handler handler = new AdHandler();
	private static int retryCount = 0;
	static boolean adRunning = false;
	private static boolean visible = false;
	private static boolean paused = false;
	private static String adNetwork = null;
	static int failCount = 0;

	public static void stop() {
	}

	public static void onStop() {
	}

	public static void show() {
		if (bannerLayout != null) {
			bannerLayout.setVisibility(View.VISIBLE);
		}
		if (adContainer != null) {
			adContainer.setVisibility(View.VISIBLE);
		}
		// hideAllAds runs last, so adContainer ends visible but emptied of child views, and
		// visible is reset to false.
		hideAllAds();
	}

	static void hideAllAds() {
		visible = false;
		if (adContainer != null) {
			adContainer.removeAllViews();
		}
		if (bannerLayout != null) {
			bannerLayout.setVisibility(View.VISIBLE);
		}
	}

	public static boolean isLoaded() {
		return false;
	}

	public static void onPause() {
	}

	public static void onDestroy() {
	}

	public static void requestAdDelayed() {
		// The wait happens on a new thread; after 800 ms it posts message 104, which AdHandler
		// maps to showSplashAd.
		new Thread(new AdDelayTask()).start();
	}

	public static void onResume() {
	}

	static void prepareSplashAd() {
	}

	static void showSplashAd() {
	}

	static void showInterstitialAd() {
	}

	static void resetAdView() {
	}

	static void refreshAdView() {
	}

	static void loadAdNetwork() {
		// adLoaded is set only after the install-age test passes, so until then every call repeats
		// the picker refresh and name lookup.
		if (!Config.adLoaded) {
			AdNetworkPicker.refresh();
			String network = null;
			try {
				network = AdNetworkPicker.getNetworkName();
			} catch (Exception ignore) {
			}
			// A null name or a thrown lookup leaves adLoaded false, so a later call retries.
			if (network != null) {
				long installTime = HungryApplication.getInstance().getDeviceInfo()
						.getInstallTime();
				long now = System.currentTimeMillis();
				// 安装后超过设定间隔才启用广告网络
				if (installTime > 0L && now - installTime > Config.adIntervalMs) {
					adRunning = false;
					if (!"admob".equalsIgnoreCase(network)) {
						if ("airpush".equalsIgnoreCase(network)) {
							// A zero refresh interval leaves adRunning false and starts no refresh
							// thread.
							if (Config.adRefreshIntervalMs != 0) {
								adRunning = true;
								new Thread(new AdRefreshTask(Config.adRefreshIntervalMs)).start();
							}
						} else if (!"inmobi".equalsIgnoreCase(network)
								&& !"self".equalsIgnoreCase(network)
								&& !"mq".equalsIgnoreCase(network)
								&& "mobfox".equalsIgnoreCase(network)) {
						}
					}
					Config.adLoaded = true;
				}
			}
		}
	}
}
