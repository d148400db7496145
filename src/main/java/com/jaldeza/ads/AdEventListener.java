/*
 * Callbacks from the interstitial: b() and a() clear AdBase.adsEnabled, while a(int) and c() set
 * it again.
 */
package com.jaldeza.ads;

import com.google.android.gms.ads.a_2;

final class AdEventListener extends a_2 {
	final AdBase owner;

	AdEventListener(AdBase owner) {
		this.owner = owner;
	}

	@Override
	public final void b() {
		AdBase.adsEnabled = false;
	}

	@Override
	public final void a() {
		AdBase.adsEnabled = false;
	}

	@Override
	public final void a(int errorCode) {
		AdBase.adsEnabled = true;
	}

	@Override
	public final void c() {
		// Set before showExitDialog below, which does nothing while adsEnabled is false; a fresh
		// interstitial is then loaded in every case.
		AdBase.adsEnabled = true;
		owner.canShowPopup = false;
		if (owner.popupPending) {
			owner.showExitDialog(owner.activity);
			owner.popupPending = false;
		}
		owner.loadInterstitial();
	}

	@Override
	public final void d() {
	}
}
