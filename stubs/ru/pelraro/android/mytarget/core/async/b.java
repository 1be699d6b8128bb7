// Stands in for the myTarget ad SDK's async task interface that a_2 implements, with its listener b.a
// (a() for a true result, a(task) otherwise).
package ru.pelraro.android.mytarget.core.async;

import android.content.Context;

public interface b {
    int a();

    boolean b();

    int c();

    void a(b.a listener);

    void a(Context context);

    interface a {
        void a();

        void a(b task);
    }
}
