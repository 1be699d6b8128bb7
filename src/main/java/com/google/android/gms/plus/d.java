/*
 * Combines y and z and adds c, which returns a k.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.y;
import com.google.android.gms.common.api.z;
import com.google.android.gms.plus.a.b.k;

public abstract interface d
  extends y, z
{
  public abstract k c();
}
