// Stands in for the myTarget ad SDK's ad model and its statistics calls: a(banner, context) reports a
// click and b(banner, context) a show; here they are logged.
package ru.pelraro.android.mytarget.core.models;

import android.content.Context;

import ru.pelraro.android.mytarget.Tracer;
import ru.pelraro.android.mytarget.core.models.banners.c;

public class b {
    public static void a(c banner, Context context) {
        Tracer.i("click: " + banner);
    }

    public static void b(c banner, Context context) {
        Tracer.i("show: " + banner);
    }
}
