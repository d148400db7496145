/* Stand-in for a Google Play services internal call (not available here). */
package com.google.android.gms.internal;

import android.os.RemoteException;

interface ln {
	void a(lo target) throws RemoteException;
}
