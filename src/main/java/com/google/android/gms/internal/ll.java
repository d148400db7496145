/*
 * Holds an le owner and an int, and a() passes the int to target.f.a only when the target's f is
 * not null.
 */
package com.google.android.gms.internal;

import android.os.RemoteException;

final class ll
  implements ln
{
  final le b;
  final int a;
  
  ll(le owner, int value)
  {
    b = owner;
    a = value;
  }
  
  @Override
  public final void a(lo target)
    throws RemoteException
  {
    if (target.f != null) {
      target.f.a(a);
    }
  }
}
