// Stand-in for Google Mobile Ads (com.google.android.gms.ads): its internal logger; writes to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzaym {
    private static final String TAG = "Ads";

    public static void zzc(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
