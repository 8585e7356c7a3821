// Stand-in for the myTarget SDK (com.my.target): only the members the app calls; never reaches the network.
package com.my.target.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loading always ends in no ad. */
public final class RewardedAd {
    public interface RewardedAdListener {
        void onLoad(RewardedAd ad);
        void onNoAd(String reason, RewardedAd ad);
        void onClick(RewardedAd ad);
        void onDismiss(RewardedAd ad);
        void onDisplay(RewardedAd ad);
        void onReward(Reward reward, RewardedAd ad);
    }

    private RewardedAdListener listener;

    public RewardedAd(int slotId, Context context) {}

    public void setListener(RewardedAdListener listener) { this.listener = listener; }
    public void withTestDevices(String... ids) {}

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onNoAd("No ad", this); });
    }

    public void show() {}
}
