// Stand-in for the BidMachine SDK (io.bidmachine:ads): only the members the app calls; never reaches the network.
package io.bidmachine.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import io.bidmachine.utils.BMError;

/** Loading always ends in no fill. */
public final class RewardedAd {
    private RewardedListener listener;

    public RewardedAd(Context context) {}

    public RewardedAd setListener(RewardedListener listener) { this.listener = listener; return this; }

    public RewardedAd load(RewardedRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdLoadFailed(this, BMError.NoContent); });
        return this;
    }

    public boolean isLoaded() { return false; }
    public boolean canShow() { return false; }
    public void show() {}
}
