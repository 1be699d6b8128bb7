// Stands in for the myTarget ad SDK's ad facade interface that facade e implements, with its listener c.a.
package ru.pelraro.android.mytarget.core.facades;

public interface c {
    boolean a();

    void a(c.a listener);

    void load();

    void b();

    interface a {
        void onLoad(c ad);

        void onClick(c ad);
    }
}
