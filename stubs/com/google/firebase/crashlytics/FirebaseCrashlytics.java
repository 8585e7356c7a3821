// Stand-in for Firebase Crashlytics (firebase-crashlytics): only the members the app calls; records
// nothing beyond a log line and never reaches the network.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.i(TAG, "stand-in: setCrashlyticsCollectionEnabled " + enabled);
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "stand-in: setUserId " + identifier);
    }
}
