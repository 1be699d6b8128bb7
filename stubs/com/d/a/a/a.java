// Stands in for the image loader library's configuration: the network timeout its loader (com.d.a.c) uses.
package com.d.a.a;

public class a {
    private int timeout = 15000;

    /** Sets the connect and read timeout in milliseconds. */
    public void a(int timeoutMillis) {
        timeout = timeoutMillis;
    }

    public int a() {
        return timeout;
    }
}
