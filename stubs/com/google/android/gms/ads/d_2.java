/* Stand-in for Google Play services' ad request (not available here). */
package com.google.android.gms.ads;

public final class d_2 {
}
