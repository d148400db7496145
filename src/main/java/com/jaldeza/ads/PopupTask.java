/*
 * Posted by AdManager.showPopup; runs showPopupFlow on AdManager.instance, which startAds must
 * have created.
 */
package com.jaldeza.ads;

final class PopupTask implements Runnable {
	@Override
	public final void run() {
		AdManager.instance.showPopupFlow();
	}
}
