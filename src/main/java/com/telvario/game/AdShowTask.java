/*
 * Asks the external ads library's AdManager to show its popup; AdManager.showAd runs it on the UI
 * thread.
 */
package com.telvario.game;

final class AdShowTask implements Runnable {

	@Override
	public void run() {
		com.jaldeza.ads.AdManager.showPopup();
	}
}
