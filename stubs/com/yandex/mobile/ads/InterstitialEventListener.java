// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): only the members the app calls; never reaches the network.
package com.yandex.mobile.ads;

public interface InterstitialEventListener {
    void onInterstitialLoaded();
    void onInterstitialFailedToLoad(AdRequestError error);
    void onInterstitialShown();
    void onInterstitialDismissed();
    void onAdClosed();
    void onAdOpened();
    void onAdLeftApplication();
}
