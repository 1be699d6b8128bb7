// Stand-in for Google Analytics' transaction hit builder p: a(), the hit's fields.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Transaction fields are stored under plain keys such as id, revenue and tax, unlike Google
 * Analytics' transaction builder, which uses hit parameters such as &ti, &tr and &tt.
 */
public class p {
    private final Map<String, String> hit = new LinkedHashMap<>();

    public p() {
        hit.put("&t", "transaction");
    }

    public p a(String id) {
        hit.put("id", id);
        return this;
    }

    public p b(String name) {
        hit.put("name", name);
        return this;
    }

    public p a(double revenue) {
        hit.put("revenue", String.valueOf(revenue));
        return this;
    }

    public p b(double tax) {
        hit.put("tax", String.valueOf(tax));
        return this;
    }

    public p c(double shipping) {
        hit.put("shipping", String.valueOf(shipping));
        return this;
    }

    public p c(String currency) {
        hit.put("currency", currency);
        return this;
    }

    public Map<String, String> a() {
        return new LinkedHashMap<>(hit);
    }
}
