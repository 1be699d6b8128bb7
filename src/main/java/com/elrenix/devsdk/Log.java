/*
 * Logging facade that appends every message to a bounded in-memory cache, and also writes it to
 * Android's verbose log only when canVerbose is set. getAllLog drains the cache into one string.
 */
package com.elrenix.devsdk;

import java.util.LinkedList;

public class Log {
    public static boolean canVerbose = false;

    public static void v(String tag, String msg) {
        if (canVerbose) {
            android.util.Log.v(tag, msg);
        }
        writeToCache(tag + "\t" + msg + "\n");
    }

    public static void v(String msg) {
        v("LSDevSDK", msg);
    }

    public static void setDebugMode(boolean canVerbose) {
        Log.canVerbose = canVerbose;
    }

    private static int maxLogNumber = 100;
    private static LinkedList<String> cachedLog = new LinkedList<>();

    private static void writeToCache(String logStr) {
        // At 100 entries the oldest is dropped, so the cache holds the latest 100 messages.
        if (cachedLog.size() >= maxLogNumber) {
            cachedLog.removeFirst();
        }
        cachedLog.add(logStr);
    }

    public static String getAllLog() {
        String currentLogStr = "";
        // Reading empties the cache, so a second call right after returns an empty string.
        while (cachedLog.size() > 0) {
            currentLogStr += cachedLog.removeFirst();
        }
        return currentLogStr;
    }
}
