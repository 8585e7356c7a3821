// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): only the members the app calls; never reaches the network.
package com.yandex.mobile.ads;

public final class MobileAds {
    private MobileAds() {}

    public static void setUserConsent(boolean consent) {}
}
