// Stands in for the image loader library's loader: fetches an image over HTTP with the config's timeout,
// decodes it, and keeps it in memory and, with cache policy a, in the disk cache folder.
package com.d.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class c {
    /** Cache policy: keep fetched images in the disk cache folder too. */
    public static final int a = 1;

    private final Executor executor;
    private final com.d.a.a.a config;
    private final Handler handler;
    private final int policy;
    private final File cacheDir;
    private final LruCache<String, Bitmap> memory = new LruCache<>(32);

    /** A null executor or handler means a small thread pool and the main looper. */
    public c(Executor executor, com.d.a.a.a config, Handler handler, int policy, File cacheDir) throws IOException {
        this.executor = executor != null ? executor : Executors.newFixedThreadPool(3);
        this.config = config != null ? config : new com.d.a.a.a();
        this.handler = handler != null ? handler : new Handler(Looper.getMainLooper());
        this.policy = policy;
        this.cacheDir = cacheDir;
        if (policy == a && !cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            throw new IOException("cannot create " + cacheDir);
        }
    }

    /** Loads url off the caller's thread, then shows it in view unless the view was given another url. */
    void a(final String url, final ImageView view) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap loaded = null;
                try {
                    loaded = b(url);
                } catch (IOException e) {
                    System.out.println("[image loader] " + url + ": " + e);
                }
                final Bitmap bitmap = loaded;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && url.equals(view.getTag())) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** The image at url: from memory, the disk cache or the network. */
    public Bitmap b(String url) throws IOException {
        Bitmap bitmap = memory.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        File file = policy == a ? new File(cacheDir, key(url)) : null;
        byte[] bytes;
        if (file != null && file.isFile()) {
            bytes = Files.readAllBytes(file.toPath());
        } else {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(config.a());
            connection.setReadTimeout(config.a());
            try (InputStream in = connection.getInputStream()) {
                bytes = in.readAllBytes();
            } finally {
                connection.disconnect();
            }
        }
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            throw new IOException("not an image: " + url);
        }
        if (file != null && !file.isFile()) {
            Files.write(file.toPath(), bytes);
        }
        memory.put(url, bitmap);
        return bitmap;
    }

    private static String key(String url) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))).toString(16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
