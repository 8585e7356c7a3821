// Stand-in for the Smaato NextGen SDK (com.smaato.sdk): only the members the app calls; never reaches the network.
package com.smaato.sdk.rewarded;

public abstract class RewardedInterstitialAd {
    public abstract boolean isAvailableForPresentation();
    public abstract void showAd();
}
