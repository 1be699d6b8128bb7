package ru.pelraro.android.mytarget.core.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

public abstract class a_2 implements b {
    /**
     * The listener is held weakly. Once it is collected, results are no longer delivered.
     */
    WeakReference<b.a> f;
    private int a;
    private int b;
    private int c;
    private boolean e;
    private int d;
    private Handler g;
    private Runnable h;

    public a_2() {
        a = 0;
        b = 0;
        c = 0;
        d = 0;
        g = new Handler(Looper.getMainLooper());
        // Delivers the last result to the listener on the main thread.
        h = new Runnable() {
            // Reads e when it runs, not when it was posted, so a newer result can change what is
            // delivered.
            public final void run() {
                b.a listener = null;
                if (a_2.this.f != null) {
                    listener = a_2.this.f.get();
                }
                if (listener != null) {
                    if (a_2.this.e) {
                        listener.a();
                    } else {
                        listener.a(a_2.this);
                    }
                }
            }
        };
    }

    @Override
    public final int a() {
        // The number of false results passed to a(boolean).
        return this.c;
    }

    @Override
    public final boolean b() {
        return this.e;
    }

    @Override
    public final int c() {
        return this.d;
    }

    public final void a(int value) {
        this.d = value;
    }

    @Override
    public final synchronized void a(b.a listener) {
        this.f = null;
        if (listener != null) {
            this.f = new WeakReference<>(listener);
        }
    }

    @Override
    public void a(Context context) {
        // Each start clears the last result and increases the start count.
        this.e = false;
        this.a += 1;
    }

    protected final void a(boolean result) {
        // A true result is counted in b and a false one in c. Delivery is posted to the main
        // looper only while a live listener is set; otherwise the result is only recorded.
        if (result) {
            this.b += 1;
        } else {
            this.c += 1;
        }
        this.e = result;
        synchronized (this) {
            if (this.f == null || this.f.get() == null) {
                return;
            }
            this.g.post(this.h);
        }
    }
}
