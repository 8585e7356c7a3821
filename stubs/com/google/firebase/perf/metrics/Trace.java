// Stand-in for Firebase Performance Monitoring (firebase-perf): a trace that only logs.
package com.google.firebase.perf.metrics;

import android.util.Log;

public class Trace {
    private static final String TAG = "FirebasePerformance";
    private final String name;

    public Trace(String name) { this.name = name; }

    public void start() { Log.d(TAG, "stand-in: trace start " + name); }

    public void stop() { Log.d(TAG, "stand-in: trace stop " + name); }

    /**
     * Nothing is kept; the library stores and validates attributes.
     */
    public void putAttribute(String attribute, String value) {
        Log.d(TAG, "stand-in: trace " + name + " " + attribute + "=" + value);
    }
}
