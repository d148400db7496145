/*
 * Cancel button of the exit dialog: sets adsEnabled again, loads an interstitial only if none
 * exists, and closes the dialog.
 */
package com.jaldeza.ads;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final AdBase owner;

	CancelClickListener(AdBase owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AdBase.adsEnabled = true;
		if (owner.interstitial == null) {
			owner.loadInterstitial();
		}
		dialog.cancel();
	}
}
