// Stand-in for the Smaato NextGen SDK (com.smaato.sdk): only the members the app calls; never reaches the network.
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.smaato.sdk.banner.ad.AutoReloadInterval;
import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.core.repository.AdRequestParams;

/** A banner view: loading shows a plain coloured box and reports it loaded. */
public class BannerView extends FrameLayout {
    public interface EventListener {
        void onAdLoaded(BannerView view);
        void onAdFailedToLoad(BannerView view, BannerError error);
        void onAdImpression(BannerView view);
        void onAdClicked(BannerView view);
        void onAdTTLExpired(BannerView view);
    }

    private EventListener listener;

    public BannerView(Context context) { super(context); }

    public void setEventListener(EventListener listener) { this.listener = listener; }
    public void setAutoReloadInterval(AutoReloadInterval interval) {}

    public void loadAd(String adSpaceId, BannerAdSize size) { loadAd(adSpaceId, size, null); }

    public void loadAd(String adSpaceId, BannerAdSize size, AdRequestParams params) {
        setBackgroundColor(Color.LTGRAY);
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdLoaded(this); });
    }

    public void destroy() {}
}
