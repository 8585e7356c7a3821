// Stand-in for the myTarget SDK (com.my.target): its internal logger; writes to the Android log.
package com.my.target;

import android.util.Log;

public final class ah {
    private static final String TAG = "MyTargetSDK";

    public static void a(String message) {
        Log.d(TAG, message);
    }

    public static void b(String message) {
        Log.e(TAG, message);
    }
}
