package com.google.android.gms.plus.a.b;

/**
 * Nested element reached through a.h(); exposes a single string.
 */
public abstract interface f
  extends com.google.android.gms.common.data.f<f>
{
  public abstract String f();
}
