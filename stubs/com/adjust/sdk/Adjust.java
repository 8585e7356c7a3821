// Stand-in for Adjust (adjust-android): only the members the app calls; records nothing beyond a
// log line and never reaches the network.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust";

    private Adjust() {}

    public static void onCreate(AdjustConfig config) { Log.i(TAG, "stand-in: onCreate"); }

    public static void onResume() { Log.d(TAG, "stand-in: onResume"); }

    public static void onPause() { Log.d(TAG, "stand-in: onPause"); }

    public static void trackEvent(AdjustEvent event) {
        Log.i(TAG, "stand-in: trackEvent " + event.eventToken + " " + event.partnerParameters
                + (event.currency != null ? " revenue " + event.revenue + " " + event.currency : ""));
    }

    public static void addSessionCallbackParameter(String key, String value) {
        Log.i(TAG, "stand-in: addSessionCallbackParameter " + key + "=" + value);
    }
}
