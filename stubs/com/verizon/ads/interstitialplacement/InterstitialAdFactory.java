// Stand-in for Verizon Ads Standard Edition (com.verizon.ads): only the members the app calls; never reaches the network.
package com.verizon.ads.interstitialplacement;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.verizon.ads.Bid;
import com.verizon.ads.BidRequestListener;
import com.verizon.ads.ErrorInfo;
import com.verizon.ads.RequestMetadata;

/** Loading and bid requests always end in no fill. */
public class InterstitialAdFactory {
    public interface InterstitialAdFactoryListener {
        void onLoaded(InterstitialAdFactory factory, InterstitialAd ad);
        void onError(InterstitialAdFactory factory, ErrorInfo error);
    }

    private InterstitialAdFactoryListener listener;

    public InterstitialAdFactory(Context context, String placementId, InterstitialAdFactoryListener listener) {
        this.listener = listener;
    }

    public void setListener(InterstitialAdFactoryListener listener) { this.listener = listener; }

    /**
     * Every load posts onError "No fill" and onLoaded never fires, unlike the real factory, which
     * delivers an ad when one is filled.
     */
    public void load(InterstitialAd.InterstitialAdListener adListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onError(this, new ErrorInfo("VerizonAds", "No fill", -1));
        });
    }

    public void load(Bid bid, InterstitialAd.InterstitialAdListener adListener) { load(adListener); }

    public static void requestBid(Context context, String placementId, RequestMetadata metadata, BidRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(null, new ErrorInfo("VerizonAds", "No fill", -1)));
    }
}
