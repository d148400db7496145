/*
 * Static settings shared by the ad and game code, read and written directly by other classes with
 * no synchronization.
 */
package com.telvario.game;

import java.util.List;

public final class Config {
	public static String appId = "YOUR_APP_ID";
	public static String secondaryAppId = "YOUR_SECONDARY_APP_ID";
	public static String adKey = "YOUR_AD_KEY";
	public static String fallbackKey = "YOUR_AD_KEY";
	public static String idList[] = { "YOUR_ID_1",
			"YOUR_ID_2" };
	public static String keyList[] = { "YOUR_KEY_1",
			"YOUR_KEY_2" };
	public static String adUrl = "";
	public static String adTag = "";
	public static String adExtra = "";
	public static String adNames[] = new String[0];
	/**
	 * Millisecond values: 10800000 ms is 3 hours, the minimum age since install that
	 * AdController.loadAdNetwork requires.
	 */
	public static int adIntervalMs = 10800000;
	public static String splashCode = "000000";
	/**
	 * 7200000 ms is 2 hours.
	 */
	public static int retryIntervalMs = 7200000;
	public static String secret = "000000";
	public static String splashAction = "action://splash";
	public static String adLabel = "";
	public static String networkList[] = new String[0];
	public static boolean enabled = false;
	public static boolean testMode = false;
	public static String bannerState = "0";
	public static String popupState = "0";
	public static String splashState = "0";
	public static String pushState = "0";
	public static String iconState = "0";
	/**
	 * Set by AdController.loadAdNetwork once a network is picked and the install age passes; after
	 * that, further loads are skipped.
	 */
	public static boolean adLoaded = false;
	public static boolean adFailed = false;
	public static boolean debug = false;
	/**
	 * Zero keeps loadAdNetwork from starting the airpush refresh thread.
	 */
	public static int adRefreshIntervalMs = 0;
	public static int adTimeout = 30;
	public static boolean showBanner = false;
	public static boolean showInterstitial = true;
	public static boolean showSplash = true;
	public static List adList = null;
	public static List blockList = null;
}
