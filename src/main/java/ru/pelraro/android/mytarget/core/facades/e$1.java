package ru.pelraro.android.mytarget.core.facades;

/**
 * e's image-load listener: once e's loader has fetched the images, e's listener hears onLoad.
 */
final class e$1 implements ru.pelraro.android.mytarget.core.net.d.a {
    private final e a;

    e$1(e facade) {
        a = facade;
    }

    @Override
    public final void a() {
        if (a.d != null) {
            a.d.onLoad(a);
        }
    }
}
