// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): its internal logger; writes to the Android log.
package com.yandex.mobile.ads.impl;

import android.util.Log;

public final class ye {
    public static void c(String tag, String message) {
        Log.w(tag, message);
    }
}
