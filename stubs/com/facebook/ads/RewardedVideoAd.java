// Stand-in for Facebook Audience Network (audience-network-sdk): only the members the app calls; never reaches the network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loading always ends in no fill. */
public class RewardedVideoAd implements Ad {
    private final String placementId;

    public RewardedVideoAd(Context context, String placementId) { this.placementId = placementId; }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() { return new RewardedVideoAdLoadConfigBuilder(); }

    /**
     * Every load posts NO_FILL on the main thread and ignores any bid, so isAdLoaded and show stay
     * false; the real SDK requests an ad.
     */
    public void loadAd(RewardedVideoLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> { if (config.listener != null) config.listener.onError(this, AdError.NO_FILL); });
    }

    public boolean isAdLoaded() { return false; }
    public boolean show() { return false; }
    @Override public String getPlacementId() { return placementId; }
    @Override public void destroy() {}
    @Override public boolean isAdInvalidated() { return false; }

    public static final class RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) { this.listener = listener; }
    }

    public static final class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener listener;

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) { this.listener = listener; return this; }
        public RewardedVideoAdLoadConfigBuilder withBid(String bid) { return this; }
        public RewardedVideoLoadAdConfig build() { return new RewardedVideoLoadAdConfig(listener); }
    }
}
