// Stands in for the myTarget ad SDK's shared image cache: a() is the one cache of URL -> Bitmap.
package ru.pelraro.android.mytarget.core.utils;

import android.graphics.Bitmap;

public class e {
    private static final h<String, Bitmap> images = new h<>(30);

    public static h<String, Bitmap> a() {
        return images;
    }
}
