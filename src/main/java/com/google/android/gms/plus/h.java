/*
 * Base for calls on a client n; it hands e.a and the client to af, with R bound to z.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.af;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.z;

public abstract class h<R extends z>
  extends af<R, com.google.android.gms.plus.internal.k>
{
  public h(n client)
  {
    super(e.a, client);
  }
}
