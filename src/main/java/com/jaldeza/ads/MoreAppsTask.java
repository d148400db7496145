/*
 * Runs launchMoreApps on the UI thread for openDeveloperPage.
 */
package com.jaldeza.ads;

final class MoreAppsTask implements Runnable {
	final AdBase owner;

	MoreAppsTask(AdBase owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.launchMoreApps();
	}
}
