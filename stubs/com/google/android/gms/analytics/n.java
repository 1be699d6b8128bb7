// Stand-in for Google Analytics' event hit builder n: a(), the hit's fields.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Event fields are stored under plain keys such as category, action and label, unlike Google
 * Analytics' event builder, which uses hit parameters such as &ec, &ea and &el.
 */
public class n {
    private final Map<String, String> hit = new LinkedHashMap<>();

    public n() {
        hit.put("&t", "event");
    }

    public n a(String category) {
        hit.put("category", category);
        return this;
    }

    public n b(String action) {
        hit.put("action", action);
        return this;
    }

    public n c(String label) {
        hit.put("label", label);
        return this;
    }

    public n a(double value) {
        hit.put("value", String.valueOf(value));
        return this;
    }

    public n a(long count) {
        hit.put("count", String.valueOf(count));
        return this;
    }

    public n d(String currency) {
        hit.put("currency", currency);
        return this;
    }

    public Map<String, String> a() {
        return new LinkedHashMap<>(hit);
    }
}
