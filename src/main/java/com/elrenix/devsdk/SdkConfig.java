package com.elrenix.devsdk;

/**
 * Build mode and server address. Both are settings: the system properties "devsdk.mode" (release,
 * sandbox or debug; release when unset) and "devsdk.server" (the API URL; the written one when
 * unset).
 */
public class SdkConfig {
    public static final int RELEASE = 0;
    public static final int SANDBOX = 1;
    public static final int DEBUG = 2;

    public static int getMode() {
        String mode = System.getProperty("devsdk.mode", "release");
        return mode.equals("debug") ? DEBUG : mode.equals("sandbox") ? SANDBOX : RELEASE;
    }

    public static String getServerUrl(String defaultUrl) {
        return System.getProperty("devsdk.server", defaultUrl);
    }
}
