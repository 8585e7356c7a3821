// Stand-in for Google Mobile Ads SDK (play-services-ads): only the members the app calls; never reaches the network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loading ends in no fill, except for Google's published sample interstitial ad unit, which fills
 * as the real SDK's test ads do: a plain local ad that opens on show() and is closed at once.
 */
public final class InterstitialAd {
    /** Google's published sample ad unit for interstitials. */
    public static final String SAMPLE_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {}

    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {
        final boolean fills = SAMPLE_AD_UNIT_ID.equals(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fills;
            if (adListener == null) return;
            if (fills) adListener.onAdLoaded(); else adListener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public boolean isLoaded() { return loaded; }

    /** Opens the loaded ad; the viewer closes it at once. A second show of the same load does nothing. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            adListener.onAdOpened();
            adListener.onAdClosed();
        });
    }
}
