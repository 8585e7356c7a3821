// Stand-in for the MoPub SDK (com.mopub:mopub-sdk): only the members the app calls; never reaches the network.
package com.mopub.mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view: loading shows a plain coloured box and reports it loaded. */
public class MoPubView extends FrameLayout {
    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);
        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);
        void onBannerClicked(MoPubView banner);
        void onBannerExpanded(MoPubView banner);
        void onBannerCollapsed(MoPubView banner);
    }

    private BannerAdListener listener;
    private String adUnitId;

    public MoPubView(Context context) { super(context); }

    public void setBannerAdListener(BannerAdListener listener) { this.listener = listener; }
    public void setAutorefreshEnabled(boolean enabled) {}
    public void setTesting(boolean testing) {}
    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public void loadAd() {
        setBackgroundColor(Color.LTGRAY);
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onBannerLoaded(this); });
    }

    public void destroy() {}
}
