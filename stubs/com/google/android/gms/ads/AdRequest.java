// Stand-in for the Google Mobile Ads SDK's AdRequest and its Builder (only build() is called).
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
