// Stand-in for the AppLovin SDK (applovin-sdk): only the members the app calls; never reaches the network.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;

public interface AppLovinAdViewEventListener {
    void adOpenedFullscreen(AppLovinAd ad, AppLovinAdView view);
    void adClosedFullscreen(AppLovinAd ad, AppLovinAdView view);
    void adLeftApplication(AppLovinAd ad, AppLovinAdView view);
    void adFailedToDisplay(AppLovinAd ad, AppLovinAdView view, AppLovinAdViewDisplayErrorCode code);
}
