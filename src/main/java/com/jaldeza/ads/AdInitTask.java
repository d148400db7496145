/*
 * Runs on the UI thread from AdManager.startAds, replacing AdManager.instance with a new manager
 * and initializing it on the current activity.
 */
package com.jaldeza.ads;

final class AdInitTask implements Runnable {
	private final String adKey;
	private final int interval;

	AdInitTask(String adKey) {
		this.adKey = adKey;
		this.interval = 5;
	}

	@Override
	public final void run() {
		AdManager.instance = new AdManager();
		// init must come first, as initAds needs the activity it stores.
		AdManager.instance.init(AdManager.currentActivity, adKey, interval);
		AdManager.instance.initAds();
	}
}
