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
    private int b_3;
    private int c_3;
    private boolean e_2;
    private int d_3;
    private Handler g_2;
    private Runnable h;

    public a_2() {
        a = 0;
        b_3 = 0;
        c_3 = 0;
        d_3 = 0;
        g_2 = new Handler(Looper.getMainLooper());
        // Delivers the last result to the listener on the main thread.
        h = new Runnable() {
            // Reads e_2 when it runs, not when it was posted, so a newer result can change what is
            // delivered.
            public final void run() {
                b.a listener = null;
                if (a_2.this.f != null) {
                    listener = a_2.this.f.get();
                }
                if (listener != null) {
                    if (a_2.this.e_2) {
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
        return this.c_3;
    }

    @Override
    public final boolean b() {
        return this.e_2;
    }

    @Override
    public final int c() {
        return this.d_3;
    }

    public final void a(int value) {
        this.d_3 = value;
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
        this.e_2 = false;
        this.a += 1;
    }

    protected final void a(boolean result) {
        // A true result is counted in b_3 and a false one in c_3. Delivery is posted to the main
        // looper only while a live listener is set; otherwise the result is only recorded.
        if (result) {
            this.b_3 += 1;
        } else {
            this.c_3 += 1;
        }
        this.e_2 = result;
        synchronized (this) {
            if (this.f == null || this.f.get() == null) {
                return;
            }
            this.g_2.post(this.h);
        }
    }
}
