// Stand-in for the Smaato NextGen SDK (com.smaato.sdk): only the members the app calls; never reaches the network.
package com.smaato.sdk.rewarded;

import android.os.Handler;
import android.os.Looper;
import com.smaato.sdk.core.repository.AdRequestParams;

/** Loading always ends in no fill. */
public final class RewardedInterstitial {
    private RewardedInterstitial() {}

    public static void loadAd(String adSpaceId, EventListener listener) { loadAd(adSpaceId, listener, null); }

    public static void loadAd(String adSpaceId, EventListener listener, AdRequestParams params) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onAdFailedToLoad(new RewardedRequestError(RewardedError.NO_AD_AVAILABLE)));
    }
}
