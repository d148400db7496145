/* Stand-in for Google's sign-in client (a sign-in service is not rebuilt here). */
package com.google.android.gms.plus;

import android.app.Activity;

public final class PlusClient {
	private boolean connected;

	public PlusClient(Activity activity) {
	}

	/**
	 * Connects at once here; Play services connects asynchronously and reports through callbacks.
	 */
	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
