// Stand-in for Google Mobile Ads SDK (play-services-ads): only the members the app calls; never reaches the network.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

/**
 * Loading ends in no fill, except for Google's published sample rewarded ad unit, which fills as
 * the real SDK's test ads do: a plain local video that opens on show(), is watched to its end (the
 * reward is earned) and closed. A test may have the viewer close the next video before its end.
 */
public final class RewardedAd {
    /** Google's published sample ad unit for rewarded videos. */
    public static final String SAMPLE_AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    private static boolean closeNextBeforeEnd;

    /** For tests: the viewer closes the next shown video before its end, so it earns no reward. */
    public static void closeNextBeforeEnd() { closeNextBeforeEnd = true; }

    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) { this.adUnitId = adUnitId; }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) { load(callback); }
    public void loadAd(PublisherAdRequest request, RewardedAdLoadCallback callback) { load(callback); }

    private void load(RewardedAdLoadCallback callback) {
        final boolean fills = SAMPLE_AD_UNIT_ID.equals(adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fills;
            if (callback == null) return;
            if (fills) callback.onRewardedAdLoaded(); else callback.onRewardedAdFailedToLoad(new LoadAdError(3, "No fill."));
        });
    }

    public boolean isLoaded() { return loaded; }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded || callback == null) return;
        loaded = false;
        final boolean closedEarly = closeNextBeforeEnd;
        closeNextBeforeEnd = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onRewardedAdOpened();
            if (!closedEarly) {
                callback.onUserEarnedReward(new RewardItem() {
                    @Override public String getType() { return "reward"; }
                    @Override public int getAmount() { return 1; }
                });
            }
            callback.onRewardedAdClosed();
        });
    }
}
