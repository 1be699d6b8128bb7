// Stands in for the myTarget ad SDK's image downloader: a(urls, context) fetches each URL over HTTP,
// decodes it into the shared image cache (core.utils.e), then tells its listener (d.a) on the main thread.
package ru.pelraro.android.mytarget.core.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.android.mytarget.Tracer;

public class d {
    public interface a {
        /** All the URLs were tried. */
        void a();
    }

    private a listener;

    public void a(a listener) {
        this.listener = listener;
    }

    public void a(List<String> urls, Context context) {
        final List<String> todo = new ArrayList<>(urls);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : todo) {
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        try (InputStream in = connection.getInputStream()) {
                            byte[] bytes = in.readAllBytes();
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            if (bitmap != null) {
                                ru.pelraro.android.mytarget.core.utils.e.a().put(url, bitmap);
                            }
                        } finally {
                            connection.disconnect();
                        }
                    } catch (Exception e) {
                        Tracer.i("image not loaded: " + url + ": " + e);
                    }
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.a();
                        }
                    }
                });
            }
        }).start();
    }
}
