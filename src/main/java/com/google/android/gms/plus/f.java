/*
 * Builds and returns a new k from the context, looper, settings and callbacks. A null options
 * value is replaced by a fresh g. The k gets a PlusSession assembled from the settings, the
 * options' b list, the app's package name and a new PlusCommonExtras.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.internal.w;
import com.google.android.gms.internal.uz;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.PlusSession;
import com.google.android.gms.plus.internal.k;

final class f
  extends com.google.android.gms.common.api.g<k, g>
{
  @Override
  public int a()
  {
    return 2;
  }
  
  @Override
  public k a(Context context, Looper looper, w settings, g options, q callbacks, r listener)
  {
    g opts = options;
    // Callers may pass null options; defaults are used then.
    if (opts == null) {
      opts = new g();
    }
    return new k(context, looper, settings, new PlusSession(settings.b().name, uz.a(settings.e()), opts.b.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras()), callbacks, listener);
  }
}
