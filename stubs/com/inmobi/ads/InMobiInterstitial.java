// Stand-in for the InMobi SDK (com.inmobi): only the members the app calls; never reaches the network.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

/** Loading always ends in no fill. */
public final class InMobiInterstitial {
    private final InterstitialAdEventListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) { this.listener = listener; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(this, new InMobiAdRequestStatus("No fill"));
        });
    }

    public boolean isReady() { return false; }
    public void show() {}
}
