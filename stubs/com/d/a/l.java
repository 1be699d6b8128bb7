// Stands in for the image loader library's displayer: a(view, url) shows the image at url in the view,
// loaded through its loader (com.d.a.c). Without a loader nothing is shown.
package com.d.a;

import android.widget.ImageView;

public class l {
    private final c loader;

    public l(c loader) {
        this.loader = loader;
    }

    public void a(ImageView view, String url) {
        view.setTag(url);
        if (loader != null && url != null) {
            loader.a(url, view);
        }
    }
}
