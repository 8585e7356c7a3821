// Stand-in for the AppLovin SDK (applovin-sdk): only the members the app calls; never reaches the network.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

/** Every ad load ends in no fill (AppLovin's code 204). */
public final class AppLovinAdService {
    AppLovinAdService() {}

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) { noFill(listener); }
    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) { noFill(listener); }

    private static void noFill(AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.failedToReceiveAd(204));
    }
}
