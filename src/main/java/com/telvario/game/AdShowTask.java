package com.telvario.game;

import com.jaldeza.ads.AdSdk;

/**
 * AdManager.showAd posts this to the UI thread to show the popup.
 */
final class AdShowTask implements Runnable {

	@Override
	public void run() {
		AdSdk.showPopup();
	}
}
