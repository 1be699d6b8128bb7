/*
 * Caches the bytes from a subclass's b() under a weak reference, so a() rebuilds them whenever
 * garbage collection clears them.
 */
package com.google.android.gms.common;

import java.lang.ref.WeakReference;

abstract class fj extends j {
    /**
     * A shared reference that starts out empty, so each new instance's first a() call builds the
     * bytes.
     */
    private static final WeakReference<byte[]> b = new WeakReference(null);
    private WeakReference<byte[]> a = b;

    protected abstract byte[] b();

    fj(byte[] bytes) {
        super(bytes);
    }

    // Lazily builds the bytes and keeps them only weakly, rebuilding after collection.
    @Override
    byte[] a() {
        synchronized (this) {
            byte[] cached = this.a.get();
            if (cached == null) {
                cached = b();
                this.a = new WeakReference(cached);
            }
            return cached;
        }
    }
}
