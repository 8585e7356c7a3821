// Stand-in for Firebase Analytics (firebase-analytics): only the members the app calls; records
// nothing beyond a log line and never reaches the network.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {}

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /** Like the SDK, logs nothing while collection is disabled. */
    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) return;
        Log.i(TAG, "stand-in: logEvent " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "stand-in: setUserProperty " + name + "=" + value);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i(TAG, "stand-in: setAnalyticsCollectionEnabled " + enabled);
    }
}
