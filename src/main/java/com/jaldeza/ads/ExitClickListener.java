/*
 * Exit button of the exit dialog: sets adsEnabled again, then System.exit(0) ends the whole
 * process.
 */
package com.jaldeza.ads;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	final AdBase owner;

	ExitClickListener(AdBase owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AdBase.adsEnabled = true;
		System.exit(0);
	}
}
