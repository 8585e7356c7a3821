// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): only the members the app calls; never reaches the network.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;

/** Loading always ends in no fill. */
public final class RewardedAd {
    private RewardedAdEventListener listener;

    public RewardedAd(Context context) {}

    public void setBlockId(String blockId) {}
    public void setRewardedAdEventListener(RewardedAdEventListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No fill"));
        });
    }

    public boolean isLoaded() { return false; }
    public void show() {}
    public void destroy() {}
}
