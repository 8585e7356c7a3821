// Stand-in for the MobFox SDK (com.mobfox.android): only the members the app calls; never reaches the network.
package com.mobfox.android;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** Banners load as a plain coloured box; interstitials always end in no fill. */
public final class MobfoxSDK {
    public interface MFXBannerListener {
        void onBannerLoaded(MFXBanner banner);
        void onBannerLoadFailed(MFXBanner banner, String error);
        void onBannerShown(MFXBanner banner);
        void onBannerClosed(MFXBanner banner);
        void onBannerFinished(MFXBanner banner);
        void onBannerClicked(MFXBanner banner, String clickUrl);
    }

    public interface MFXInterstitialListener {
        void onInterstitialLoaded(MFXInterstitial interstitial);
        void onInterstitialLoadFailed(MFXInterstitial interstitial, String error);
        void onInterstitialClosed(MFXInterstitial interstitial);
        void onInterstitialClicked(MFXInterstitial interstitial, String clickUrl);
        void onInterstitialShown(MFXInterstitial interstitial);
        void onInterstitialFinished(MFXInterstitial interstitial);
    }

    public static final class MFXBanner {
        final Context context;
        final int width;
        final int height;
        MFXBannerListener listener;

        MFXBanner(Context context, int width, int height, MFXBannerListener listener) {
            this.context = context;
            this.width = width;
            this.height = height;
            this.listener = listener;
        }
    }

    public static final class MFXInterstitial {
        MFXInterstitialListener listener;

        MFXInterstitial(MFXInterstitialListener listener) { this.listener = listener; }
    }

    private MobfoxSDK() {}

    public static void init(Context context) {}

    /**
     * The inventory hash is ignored; the SDK uses it to request ads.
     */
    public static MFXBanner createBanner(Context context, int width, int height, String inventoryHash, MFXBannerListener listener) {
        return new MFXBanner(context, width, height, listener);
    }

    /**
     * Ignored, so banners never refresh, where the SDK reloads them at this interval.
     */
    public static void setBannerRefresh(MFXBanner banner, int seconds) {}

    public static void loadBanner(MFXBanner banner) {
        // No request is made; releasing the banner before the post runs silences the callback.
        new Handler(Looper.getMainLooper()).post(() -> { if (banner.listener != null) banner.listener.onBannerLoaded(banner); });
    }

    public static void addBannerViewTo(MFXBanner banner, ViewGroup container) {
        View view = new View(banner.context);
        view.setBackgroundColor(Color.LTGRAY);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static void releaseBanner(MFXBanner banner) { if (banner != null) banner.listener = null; }

    public static MFXInterstitial createInterstitial(Context context, String inventoryHash, MFXInterstitialListener listener) {
        return new MFXInterstitial(listener);
    }

    public static void loadInterstitial(MFXInterstitial interstitial) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitial.listener != null) interstitial.listener.onInterstitialLoadFailed(interstitial, "No fill");
        });
    }

    /**
     * Shows nothing, where the SDK displays the loaded interstitial.
     */
    public static void showInterstitial(MFXInterstitial interstitial) {}

    public static void releaseInterstitial(MFXInterstitial interstitial) { if (interstitial != null) interstitial.listener = null; }
}
