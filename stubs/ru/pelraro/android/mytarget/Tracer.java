// Stands in for the myTarget ad SDK's log: i(message) writes an info line.
package ru.pelraro.android.mytarget;

import android.util.Log;

public class Tracer {
    public static void i(String message) {
        Log.i("Tracer", message);
    }
}
