// Stand-in for the BidMachine SDK (io.bidmachine:ads): only the members the app calls; never reaches the network.
package io.bidmachine.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view: loading shows a plain coloured box and reports it loaded. */
public class BannerView extends FrameLayout {
    private BannerListener listener;

    public BannerView(Context context) { super(context); }

    public BannerView setListener(BannerListener listener) { this.listener = listener; return this; }

    public BannerView load(BannerRequest request) {
        setBackgroundColor(Color.LTGRAY);
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onAdLoaded(this); });
        return this;
    }

    public void destroy() {}
}
