/*
 * If the interstitial exists and a() returns true, calls b(), clears canShowPopup and stores
 * "key2"; with no interstitial it starts a load, and an existing one failing a() is left alone.
 */
package com.jaldeza.ads;

final class PopupCheckTask implements Runnable {
	final AdBase owner;

	PopupCheckTask(AdBase owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.interstitial != null && owner.interstitial.a()) {
			owner.interstitial.b();
			owner.canShowPopup = false;
			AdBase.prefs.put("key_showpopup", "key2");
		} else if (owner.interstitial == null) {
			owner.loadInterstitial();
		}
	}
}
