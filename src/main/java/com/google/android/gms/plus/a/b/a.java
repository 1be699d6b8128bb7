/*
 * Declares accessors f and g returning strings, and h returning an f.
 */
package com.google.android.gms.plus.a.b;

public abstract interface a
  extends com.google.android.gms.common.data.f<a>
{
  public abstract String f();
  
  public abstract String g();
  
  public abstract f h();
}
