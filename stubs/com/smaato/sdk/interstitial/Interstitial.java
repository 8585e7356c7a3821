// Stand-in for the Smaato NextGen SDK (com.smaato.sdk): only the members the app calls; never reaches the network.
package com.smaato.sdk.interstitial;

import android.os.Handler;
import android.os.Looper;
import com.smaato.sdk.core.repository.AdRequestParams;

/** Loading always ends in no fill. */
public final class Interstitial {
    private Interstitial() {}

    public static void loadAd(String adSpaceId, EventListener listener) { loadAd(adSpaceId, listener, null); }

    public static void loadAd(String adSpaceId, EventListener listener, AdRequestParams params) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onAdFailedToLoad(new InterstitialRequestError(InterstitialError.NO_AD_AVAILABLE)));
    }
}
