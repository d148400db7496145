/*
 * Callbacks from adLoader update owner.adLoaded, and d() and a(int) ask owner.ensureAdLoaded for
 * another load.
 */
package com.jaldeza.ads;

import com.google.android.gms.ads.e.a_2;

final class AdLoadListener implements com.google.android.gms.ads.e.c {
	final AdBase owner;

	AdLoadListener(AdBase owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		owner.adLoaded = true;
	}

	@Override
	public final void a(a_2 ad) {
		// The reward fields are filled before showCoinDialog, since CoinDialogTask reads
		// rewardType from owner when it runs.
		owner.rewardAmount = ad.b();
		owner.rewardType = ad.a();
		owner.adLoaded = true;
		ad.b();
		owner.showCoinDialog(owner.rewardAmount);
	}

	@Override
	public final void b() {
		owner.adLoaded = false;
	}

	@Override
	public final void c() {
	}

	@Override
	public final void d() {
		owner.adLoaded = true;
		owner.ensureAdLoaded();
	}

	@Override
	public final void a(int errorCode) {
		owner.ensureAdLoaded();
		owner.adLoaded = false;
	}

	@Override
	public final void e() {
	}
}
