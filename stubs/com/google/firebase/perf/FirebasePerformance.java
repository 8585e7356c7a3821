// Stand-in for Firebase Performance Monitoring (firebase-perf): only the members the app calls;
// records nothing beyond a log line and never reaches the network.
package com.google.firebase.perf;

import android.util.Log;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();
    private boolean collectionEnabled = false;

    private FirebasePerformance() {}

    public static FirebasePerformance getInstance() { return INSTANCE; }

    public Trace newTrace(String traceName) { return new Trace(traceName); }

    public boolean isPerformanceCollectionEnabled() { return collectionEnabled; }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i("FirebasePerformance", "stand-in: setPerformanceCollectionEnabled " + enabled);
    }
}
