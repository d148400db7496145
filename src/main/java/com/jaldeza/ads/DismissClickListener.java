/*
 * OK button of the reward dialog; it only dismisses the dialog and changes no ad state.
 */
package com.jaldeza.ads;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	final CoinDialogTask owner;

	DismissClickListener(CoinDialogTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
