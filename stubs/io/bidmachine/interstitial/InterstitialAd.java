// Stand-in for the BidMachine SDK (io.bidmachine:ads): only the members the app calls; never reaches the network.
package io.bidmachine.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import io.bidmachine.utils.BMError;

/** Loading always ends in no fill. */
public final class InterstitialAd {
    private InterstitialListener listener;

    public InterstitialAd(Context context) {}

    public InterstitialAd setListener(InterstitialListener listener) { this.listener = listener; return this; }

    public InterstitialAd load(InterstitialRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdLoadFailed(this, BMError.NoContent); });
        return this;
    }

    public boolean isLoaded() { return false; }
    public boolean canShow() { return false; }
    public void show() {}
}
