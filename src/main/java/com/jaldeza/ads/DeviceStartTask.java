/*
 * Started from InitPermissionTask when the app is online; hands the activity and the shared
 * AdBase.prefs to a new ReportTask and calls execute().
 */
package com.jaldeza.ads;

import android.app.Activity;

final class DeviceStartTask implements Runnable {
	final AdBase owner;
	private final Activity activity;

	DeviceStartTask(AdBase owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void run() {
		ReportTask task = new ReportTask(activity, AdBase.prefs);
		task.execute();
	}
}
