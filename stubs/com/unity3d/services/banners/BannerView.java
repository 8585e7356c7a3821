// Stand-in for Unity Ads banners (com.unity3d.services, part of unity-ads): only the members the app calls; never reaches the network.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view: loading shows a plain coloured box and reports it loaded. */
public class BannerView extends FrameLayout {
    public interface IListener {
        void onBannerLoaded(BannerView view);
        void onBannerClick(BannerView view);
        void onBannerFailedToLoad(BannerView view, BannerErrorInfo error);
        void onBannerLeftApplication(BannerView view);
    }

    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) { super(activity); }

    public void setListener(IListener listener) { this.listener = listener; }

    public void load() {
        setBackgroundColor(Color.LTGRAY);
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onBannerLoaded(this); });
    }

    public void destroy() {}
}
