// Stand-in for Verizon Ads Standard Edition (com.verizon.ads): only the members the app calls; never reaches the network.
package com.verizon.ads.interstitialplacement;

import android.content.Context;
import com.verizon.ads.ErrorInfo;
import java.util.Map;

public class InterstitialAd {
    public interface InterstitialAdListener {
        void onError(InterstitialAd ad, ErrorInfo error);
        void onShown(InterstitialAd ad);
        void onClosed(InterstitialAd ad);
        void onClicked(InterstitialAd ad);
        void onAdLeftApplication(InterstitialAd ad);
        void onEvent(InterstitialAd ad, String source, String eventId, Map<String, Object> arguments);
    }

    private InterstitialAd() {}

    public void show(Context context) {}
    public void destroy() {}
}
