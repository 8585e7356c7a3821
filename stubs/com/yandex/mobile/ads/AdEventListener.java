// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): only the members the app calls; never reaches the network.
package com.yandex.mobile.ads;

public interface AdEventListener {
    void onAdLoaded();
    void onAdFailedToLoad(AdRequestError error);
    void onAdOpened();
    void onAdClosed();
    void onAdLeftApplication();
}
