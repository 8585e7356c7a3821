// Stand-in for Facebook Audience Network (audience-network-sdk): only the members the app calls; never reaches the network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view: loading shows a plain coloured box and reports it loaded. */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) { super(context); this.placementId = placementId; }
    public AdView(Context context, String placementId, String bidPayload) { super(context); this.placementId = placementId; }

    public AdViewLoadConfigBuilder buildLoadAdConfig() { return new AdViewLoadConfigBuilder(); }

    /**
     * Every load succeeds: this turns the view grey and posts onAdLoaded on the main thread, while
     * the real SDK requests an ad and can report an error.
     */
    public void loadAd(AdViewLoadConfig config) {
        setBackgroundColor(Color.LTGRAY);
        new Handler(Looper.getMainLooper()).post(() -> { if (config.listener != null) config.listener.onAdLoaded(this); });
    }

    @Override public String getPlacementId() { return placementId; }
    @Override public void destroy() {}
    @Override public boolean isAdInvalidated() { return false; }

    public static final class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) { this.listener = listener; }
    }

    public static final class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) { this.listener = listener; return this; }
        public AdViewLoadConfigBuilder withBid(String bid) { return this; }
        public AdViewLoadConfig build() { return new AdViewLoadConfig(listener); }
    }
}
