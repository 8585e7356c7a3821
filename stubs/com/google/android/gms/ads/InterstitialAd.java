// Stand-in for Google Mobile Ads SDK (play-services-ads): only the members the app calls; never reaches the network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loading always ends in no fill. */
public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {}

    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> { if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill()); });
    }

    public boolean isLoaded() { return false; }
    public void show() {}
}
