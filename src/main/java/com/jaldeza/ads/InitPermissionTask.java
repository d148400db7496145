/*
 * Posted by init: with READ_PHONE_STATE granted, it starts DeviceStartTask when NetworkUtil
 * reports online and loads an interstitial either way; without the permission it does nothing.
 */
package com.jaldeza.ads;

final class InitPermissionTask implements Runnable {
	final AdBase owner;

	InitPermissionTask(AdBase owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.hasPermission("android.permission.READ_PHONE_STATE")) {
			if (NetworkUtil.isOnline(owner.activity)) {
				owner.activity.runOnUiThread(new DeviceStartTask(owner, owner.activity));
			}
			owner.loadInterstitial();
		}
	}
}
