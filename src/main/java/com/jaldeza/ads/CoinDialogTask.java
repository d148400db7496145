/*
 * Shows a non-cancelable dialog with the reward amount and owner's rewardType, closed only by its
 * OK button.
 */
package com.jaldeza.ads;

import android.app.AlertDialog;

final class CoinDialogTask implements Runnable {
	final AdBase owner;
	private final int amount;

	CoinDialogTask(AdBase owner, int amount) {
		this.owner = owner;
		this.amount = amount;
	}

	@Override
	public final void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
		builder.setTitle("Get Free Coin");
		// For amount 10 and rewardType "coins" the message reads "You get 10 coins".
		builder.setMessage("You get " + amount + " " + owner.rewardType);
		builder.setPositiveButton("OK", new DismissClickListener(this));
		builder.setCancelable(false);
		builder.show();
	}
}
