// Stands in for the picture library NotificationTask uses: al.a(context).a(url).b() fetches the picture
// over HTTP, decodes it and returns the Bitmap (kept in a small memory cache), or throws IOException.
package com.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class al {
    private static final LruCache<String, Bitmap> cache = new LruCache<>(16);
    private static final al instance = new al(null);

    private final String url;

    private al(String url) {
        this.url = url;
    }

    public static al a(Context context) {
        return instance;
    }

    /** A request for the picture at url. */
    public al a(String url) {
        return new al(url);
    }

    public Bitmap b() throws IOException {
        Bitmap bitmap = cache.get(url);
        if (bitmap == null) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                byte[] bytes = in.readAllBytes();
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } finally {
                connection.disconnect();
            }
            if (bitmap == null) {
                throw new IOException("not an image: " + url);
            }
            cache.put(url, bitmap);
        }
        return bitmap;
    }
}
