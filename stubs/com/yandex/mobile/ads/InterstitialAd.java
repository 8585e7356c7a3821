// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): only the members the app calls; never reaches the network.
package com.yandex.mobile.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loading always ends in no fill. */
public final class InterstitialAd {
    private InterstitialEventListener listener;

    public InterstitialAd(Context context) {}

    public void setBlockId(String blockId) {}
    public void shouldOpenLinksInApp(boolean inApp) {}
    public void setInterstitialEventListener(InterstitialEventListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInterstitialFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No fill"));
        });
    }

    public boolean isLoaded() { return false; }
    public void show() {}
    public void destroy() {}
}
