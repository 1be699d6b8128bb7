/*
 * Adapts a NativePromoBanner to the c interface. load collects the banner's image and icon URLs
 * and hands them to a fresh net.d object, whose callback f reports onLoad to the listener field d.
 * Methods c() and d() pass the banner and context to static methods of models.b when a model is
 * set. b() hands the same URLs to the h returned by utils.e.a().
 */
package ru.pelraro.android.mytarget.core.facades;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.android.mytarget.Tracer;
import ru.pelraro.android.mytarget.core.utils.h;
import ru.pelraro.android.mytarget.nativeads.banners.NativePromoBanner;

/**
 * Interstitial ad facade backed by a NativePromoBanner.
 */
public final class e implements c {
    NativePromoBanner a;
    c.a d;
    private Context c;
    private ru.pelraro.android.mytarget.core.net.d e;
    private ru.pelraro.android.mytarget.core.net.d.a f;
    private ru.pelraro.android.mytarget.core.models.b b;

    {
        // Instance initializers run before the constructor body, so f exists before any load.
        // e's image-load listener: once e's loader has fetched the images, e's listener hears onLoad.
        f = new ru.pelraro.android.mytarget.core.net.d.a() {
            @Override
            public final void a() {
                // d is read when the callback fires, so a listener set after load still receives
                // onLoad.
                if (d != null) {
                    d.onLoad(e.this);
                }
            }
        };
    }

    public e(NativePromoBanner promoBanner, ru.pelraro.android.mytarget.core.models.b model, Context context) {
        a = promoBanner;
        b = model;
        c = context;
        Tracer.i("InterstitialPromoAd created. Version: 4.0.13");
    }

    @Override
    public final boolean a() {
        return true;
    }

    @Override
    public final void a(c.a listener) {
        d = listener;
    }

    public final void c() {
        if (b != null) {
            ru.pelraro.android.mytarget.core.models.b.b((ru.pelraro.android.mytarget.core.models.banners.c) this.a, c);
        }
    }

    public final void d() {
        if (b != null) {
            ru.pelraro.android.mytarget.core.models.b.a((ru.pelraro.android.mytarget.core.models.banners.c) this.a, c);
        }
        // onClick is reported even when no model is set.
        if (d != null) {
            d.onClick(this);
        }
    }

    @Override
    public final void load() {
        List<String> urls = new ArrayList<String>();
        // load dereferences the banner and both its image and icon, so none of them may be null
        // here. Only null URLs are skipped, and the image URL goes first.
        if (a.getImage().getUrl() != null) {
            urls.add(a.getImage().getUrl());
        }
        if (a.getIcon().getUrl() != null) {
            urls.add(a.getIcon().getUrl());
        }
        // A new net.d object is made on every load, with f attached before the URLs are passed.
        e = new ru.pelraro.android.mytarget.core.net.d();
        e.a(f);
        if (urls.size() > 0) {
            e.a(urls, c);
        } else if (d != null) {
            d.onLoad(this);
        }
    }

    @Override
    public final void b() {
        if (a != null) {
            String iconUrl = a.getIcon().getUrl();
            String imageUrl = a.getImage().getUrl();
            h<String,Bitmap> cache = ru.pelraro.android.mytarget.core.utils.e.a();
            if (iconUrl != null) {
                cache.c(iconUrl);
            }
            if (imageUrl != null) {
                cache.c(imageUrl);
            }
        }
    }

    public final NativePromoBanner e() {
        return a;
    }
}
