/*
 * Tests three library pieces under Robolectric. StreamUtils copies and reads streams, ignores
 * close failures and null, and exposes the line separator. Facade e is given a NativePromoBanner
 * that points at a local HTTP server; it fetches both images, calls its listener on the main
 * looper, and leaves both images in the cache returned by utils.e.a(). a_2, subclassed as Task,
 * posts its result from a worker thread to the main looper, so nothing is heard until that looper
 * is idled.
 */
package org.sybelix.io.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.android.mytarget.core.async.a_2;
import ru.pelraro.android.mytarget.core.async.b;
import ru.pelraro.android.mytarget.core.facades.c;
import ru.pelraro.android.mytarget.core.facades.e;
import ru.pelraro.android.mytarget.nativeads.banners.NativePromoBanner;

/** Job 27: StreamUtils, the myTarget facade e loading its images, and a_2 delivering on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {

    @Test
    public void streamUtilsCopiesReadsClosesAndKnowsTheLineSeparator() throws IOException {
        // The data holds an embedded newline, so the copied bytes must match exactly, line ending
        // included.
        byte[] data = "first line\nsecond line".getBytes("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // copy returns the number of bytes it moved, which equals the input length.
        assertEquals(data.length, StreamUtils.copy(new ByteArrayInputStream(data), out));
        assertArrayEquals(data, out.toByteArray());
        assertArrayEquals(data, StreamUtils.toByteArray(new ByteArrayInputStream(data)));

        final List<String> closed = new ArrayList<>();
        // This stream records its close and then throws, so closeQuietly must absorb the
        // IOException.
        StreamUtils.closeQuietly(new InputStream() {
            @Override
            public int read() {
                return -1;
            }

            @Override
            public void close() throws IOException {
                closed.add("closed");
                throw new IOException("close failed");
            }
        });
        // A null Closeable must be ignored, which leaves the close count at 1.
        StreamUtils.closeQuietly((Closeable) null);
        assertEquals(1, closed.size());
        assertEquals(System.lineSeparator(), StreamUtils.lineSeparator);
    }

    @Test
    public void facadeLoadsItsImagesThenTellsItsListener() throws Exception {
        // A real 4 by 3 PNG is served, so the bytes the facade fetches form a valid image.
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        final byte[] body = png.toByteArray();
        final List<String> served = new ArrayList<>();
        // Port 0 lets the system pick a free port on the loopback address, and the port is read
        // back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // Each request path is recorded to prove that both URLs were fetched.
            served.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Context context = RuntimeEnvironment.getApplication();
            e facade = new e(new NativePromoBanner(base + "/image.png", base + "/icon.png"), null, context);
            final List<c> loaded = new ArrayList<>();
            facade.a(new c.a() {
                @Override
                public void onLoad(c ad) {
                    loaded.add(ad);
                }

                @Override
                public void onClick(c ad) {
                }
            });

            // Loading runs off the test thread and reports on the main looper. The loop therefore
            // sleeps and idles the looper up to 500 times at 10 ms, about five seconds, until
            // onLoad arrives.
            facade.load();
            for (int i = 0; i < 500 && loaded.isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals(1, loaded.size());
            // The listener receives the facade itself.
            assertSame(facade, loaded.get(0));
            assertTrue(served.contains("/image.png"));
            assertTrue(served.contains("/icon.png"));
            // Both images are kept in the cache under their full URLs.
            assertNotNull(ru.pelraro.android.mytarget.core.utils.e.a().get(base + "/image.png"));
            assertNotNull(ru.pelraro.android.mytarget.core.utils.e.a().get(base + "/icon.png"));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Task lets the test call a(boolean) with a result of its choice.
     */
    static class Task extends a_2 {
        void finish(boolean result) {
            a(result);
        }
    }

    @Test
    public void asyncDeliversItsResultOnTheMainThread() throws Exception {
        final Task task = new Task();
        final List<String> heard = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        b.a listener = new b.a() {
            @Override
            public void a() {
                heard.add("success");
                threads.add(Thread.currentThread());
            }

            @Override
            public void a(b failed) {
                heard.add("failure");
                threads.add(Thread.currentThread());
            }
        };
        // The listener and the application context are both set before the task finishes.
        task.a(listener);
        task.a(RuntimeEnvironment.getApplication());

        Thread worker = new Thread(() -> task.finish(true));
        worker.start();
        // join makes sure the worker has called a(true) before the checks run.
        worker.join();
        // Nothing has been heard yet, because the result is posted to the main looper and not
        // delivered on the worker.
        assertTrue(heard.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals("success", heard.get(0));
        // The callback ran on the main looper's thread.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        // After a success, b() returns true.
        assertTrue(task.b());

        Thread failing = new Thread(() -> task.finish(false));
        failing.start();
        failing.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("failure", heard.get(1));
        // A second finish with false reaches the failure callback, and a() then returns 1.
        assertEquals(1, task.a());
    }
}
