// Stand-in for the InMobi SDK (com.inmobi): only the members the app calls; never reaches the network.
package com.inmobi.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import com.inmobi.ads.listeners.BannerAdEventListener;

/** A banner view: loading shows a plain coloured box and reports it loaded. */
public final class InMobiBanner extends FrameLayout {
    private BannerAdEventListener listener;

    public InMobiBanner(Context context, long placementId) { super(context); }

    public void setListener(BannerAdEventListener listener) { this.listener = listener; }
    public void setEnableAutoRefresh(boolean enabled) {}

    public void load() {
        setBackgroundColor(Color.LTGRAY);
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdLoadSucceeded(this, new AdMetaInfo()); });
    }

    public void destroy() {}
}
