// Stand-in for the AppLovin SDK (applovin-sdk): only the members the app calls; never reaches the network.
package com.applovin.adview;

import android.content.Context;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

/** Nothing is ever loaded, so showing does nothing. */
public final class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {}

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            @Override public void setAdDisplayListener(AppLovinAdDisplayListener listener) {}
            @Override public void setAdClickListener(AppLovinAdClickListener listener) {}
            @Override public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {}
            @Override public void showAndRender(AppLovinAd ad) {}
        };
    }
}
