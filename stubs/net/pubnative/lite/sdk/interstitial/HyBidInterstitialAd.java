// Stand-in for the HyBid SDK (net.pubnative.lite.sdk): only the members the app calls; never reaches the network.
package net.pubnative.lite.sdk.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loading always ends in no fill. */
public class HyBidInterstitialAd {
    public interface Listener {
        void onInterstitialLoaded();
        void onInterstitialLoadFailed(Throwable error);
        void onInterstitialImpression();
        void onInterstitialDismissed();
        void onInterstitialClick();
    }

    private final Listener listener;

    public HyBidInterstitialAd(Context context, String zoneId, Listener listener) { this.listener = listener; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onInterstitialLoadFailed(new Exception("No fill")); });
    }

    public boolean isReady() { return false; }
    public void show() {}
    public void destroy() {}
}
