// Stand-in for Google Mobile Ads SDK (play-services-ads): only the members the app calls; never reaches the network.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

/** Loading always ends in no fill. */
public final class RewardedAd {
    public RewardedAd(Context context, String adUnitId) {}

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) { noFill(callback); }
    public void loadAd(PublisherAdRequest request, RewardedAdLoadCallback callback) { noFill(callback); }

    private static void noFill(RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> { if (callback != null) callback.onRewardedAdFailedToLoad(new LoadAdError(3, "No fill.")); });
    }

    public boolean isLoaded() { return false; }
    public void show(Activity activity, RewardedAdCallback callback) {}
}
