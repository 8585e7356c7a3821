// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): only the members the app calls; never reaches the network.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.AdRequestError;

public abstract class RewardedAdEventListener {
    public abstract void onAdLoaded();
    public abstract void onAdFailedToLoad(AdRequestError error);
    public abstract void onAdShown();
    public abstract void onAdDismissed();
    public abstract void onRewarded(Reward reward);
    public void onAdClosed() {}
    public void onAdOpened() {}
    public void onAdLeftApplication() {}
}
