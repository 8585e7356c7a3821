// Stand-in for the AppLovin SDK (applovin-sdk): only the members the app calls; never reaches the network.
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/** A banner view: a plain coloured box. */
public class AppLovinAdView extends FrameLayout {
    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdViewEventListener(AppLovinAdViewEventListener listener) {}
    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {}
    public void setAdClickListener(AppLovinAdClickListener listener) {}
    public void renderAd(AppLovinAd ad) {}
    public void destroy() {}
}
