// Stand-in for Play services' result status: f() is the status code, 0 for success.
package com.google.android.gms.common.api;

public final class Status {
    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public int f() {
        return code;
    }

    @Override
    public String toString() {
        return "Status{code=" + code + "}";
    }
}
