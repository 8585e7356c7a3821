// Stand-in for the HyBid SDK (net.pubnative.lite.sdk): only the members the app calls; never reaches the network.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import net.pubnative.lite.sdk.models.AdSize;

/** A banner view: loading shows a plain coloured box and reports it loaded. */
public class HyBidAdView extends FrameLayout {
    public interface Listener {
        void onAdLoaded();
        void onAdLoadFailed(Throwable error);
        void onAdImpression();
        void onAdClick();
    }

    public HyBidAdView(Context context) { super(context); }

    public void setAdSize(AdSize size) {}

    public void load(String zoneId, Listener listener) {
        setBackgroundColor(Color.LTGRAY);
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdLoaded(); });
    }

    public void destroy() {}
}
