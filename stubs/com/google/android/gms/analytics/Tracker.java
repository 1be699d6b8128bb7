// Stand-in for Google Analytics' Tracker: hits are printed with the tracking id and the values set.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Tracker {
    private final Map<String, String> values = new LinkedHashMap<>();

    Tracker(String trackingId) {
        values.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    /** The three switches the caller turns on (recorded). */
    public void a(boolean on) {
        System.out.println("[analytics stand-in] switch a " + on);
    }

    public void b(boolean on) {
        System.out.println("[analytics stand-in] switch b " + on);
    }

    public void c(boolean on) {
        System.out.println("[analytics stand-in] switch c " + on);
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        Map<String, String> sent = new LinkedHashMap<>(values);
        sent.putAll(hit);
        System.out.println("[analytics stand-in] hit " + sent);
    }
}
