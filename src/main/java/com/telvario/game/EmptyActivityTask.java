/*
 * Runnable that keeps the given activity but does nothing when run; AdManager.prepareAd posts it
 * to the UI thread.
 */
package com.telvario.game;

import android.app.Activity;

final class EmptyActivityTask implements Runnable {
	private final Activity activity;

	EmptyActivityTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
