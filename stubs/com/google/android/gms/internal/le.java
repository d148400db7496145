/* Stand-in for a Google Play services internal callback (not available here). */
package com.google.android.gms.internal;

import android.os.RemoteException;

public interface le {
	void a(int value) throws RemoteException;
}
