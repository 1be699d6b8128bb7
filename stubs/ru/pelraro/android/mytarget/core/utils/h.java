// Stands in for the myTarget ad SDK's cache type: an LRU cache whose c(key) drops an entry.
package ru.pelraro.android.mytarget.core.utils;

import android.util.LruCache;

public class h<K, V> extends LruCache<K, V> {
    public h(int maxSize) {
        super(maxSize);
    }

    public V c(K key) {
        return remove(key);
    }
}
