// Stand-in for the myTarget SDK (com.my.target): only the members the app calls; never reaches the network.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loading always ends in no ad. */
public final class InterstitialAd {
    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);
        void onNoAd(String reason, InterstitialAd ad);
        void onClick(InterstitialAd ad);
        void onDismiss(InterstitialAd ad);
        void onVideoCompleted(InterstitialAd ad);
        void onDisplay(InterstitialAd ad);
    }

    private InterstitialAdListener listener;

    public InterstitialAd(int slotId, Context context) {}

    public void setListener(InterstitialAdListener listener) { this.listener = listener; }
    public void withTestDevices(String... ids) {}

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onNoAd("No ad", this); });
    }

    public void show() {}
}
