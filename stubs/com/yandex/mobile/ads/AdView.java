// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): only the members the app calls; never reaches the network.
package com.yandex.mobile.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view: loading shows a plain coloured box and reports it loaded. */
public class AdView extends FrameLayout {
    private AdEventListener listener;

    public AdView(Context context) { super(context); }

    public void setAdSize(AdSize size) {}
    public void setBlockId(String blockId) {}
    public void shouldOpenLinksInApp(boolean inApp) {}
    public void setAutoRefreshEnabled(boolean enabled) {}
    public void setAdEventListener(AdEventListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdLoaded(); });
    }

    public void destroy() {}
}
