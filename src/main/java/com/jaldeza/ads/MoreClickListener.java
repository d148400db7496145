/*
 * More button of the exit dialog: sets adsEnabled again and opens the developer page through
 * openDeveloperPage.
 */
package com.jaldeza.ads;

import android.content.DialogInterface;

final class MoreClickListener implements DialogInterface.OnClickListener {
	final AdBase owner;

	MoreClickListener(AdBase owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AdBase.adsEnabled = true;
		owner.openDeveloperPage();
	}
}
