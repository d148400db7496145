/*
 * Posted by AdManager.handleBack; calls handleBackPress on AdManager.instance, so startAds must
 * have run first.
 */
package com.jaldeza.ads;

final class BackPressTask implements Runnable {
	@Override
	public final void run() {
		AdManager.instance.handleBackPress();
	}
}
