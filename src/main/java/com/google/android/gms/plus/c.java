/*
 * Declares three overloads of a on a client n. Two take one id or a collection of ids and return
 * w<d>. The third takes only the client and returns the plus.a.b.a type.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.w;

import java.util.Collection;

public abstract interface c
{
  public abstract w<d> a(n client, String id);
  
  public abstract w<d> a(n client, Collection<String> ids);
  
  public abstract com.google.android.gms.plus.a.b.a a(n client);
}
