/*
 * Starts a Google Mobile Ads unified native ad load for a banner-style placement. load takes the
 * ad unit id from the "adunit" extra, records the smaller screen dimension in a static field, sets
 * a muted-start video option and a global request configuration, and builds an AdLoader whose
 * native-ad and ad-event callbacks go to NativeBannerAdLoadedListener and NativeBannerAdListener,
 * each given this instance. getAdView returns whatever adView holds. onInvalidate detaches adView
 * and destroys nativeAdView.
 */
package com.mopub.nativeads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.util.Views;
import com.mopub.mobileads.AdData;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.GarvolorBaseAd;

import ads.device.identity.DeviceIdProvider;
import ads.nativebanner.listener.NativeBannerAdListener;
import ads.nativebanner.listener.NativeBannerAdLoadedListener;

import java.util.Arrays;
import java.util.Map;

public class GooglePlayServicesNativeBanner extends GarvolorBaseAd {
    /**
     * Key to extract the Ad unit ID from the serverExtras map.
     */
    public static final String KEY_EXTRA_AD_UNIT_ID = "adunit";

    /**
     * Static, so all instances share it and each load overwrites the value left by the previous
     * one.
     */
    public static String adUnitId;
    /**
     * Set on every load to the smaller of the real display width and height. For example, 1080 x
     * 2340 gives 1080.
     */
    public static int minScreenSize;

    /**
     * Nothing in this class assigns these public fields. getAdView returns adView, and
     * onInvalidate cleans up adView and nativeAdView.
     */
    public UnifiedNativeAd nativeAd;
    public UnifiedNativeAdView nativeAdView;
    public View adView;

    public GooglePlayServicesNativeBanner() {
    }

    public String adNetworkId = "GooglePlayServices";

    @Override
    public String getAdNetworkId() {
        return adNetworkId;
    }

    @Override
    public View getAdView() {
        super.getAdView();
        // Returns null until something assigns adView.
        return adView;
    }

    @Override
    public void load(Context context, AdData adData) throws Exception {
        Map<String, String> extras = adData.getExtras();
        adUnitId = extras.get(KEY_EXTRA_AD_UNIT_ID);

        // The context must be an Activity. Any other context makes this cast throw
        // ClassCastException out of load before any listener is told.
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        // getRealSize measures the full display, including areas taken by system decorations.
        defaultDisplay.getRealSize(screenSize);
        int widthToSet = screenSize.x;
        int heightToSet = screenSize.y;
        minScreenSize = Math.min(widthToSet, heightToSet);

        // A missing or empty ad unit id is reported as NO_FILL, and load returns before any
        // request is built.
        if (TextUtils.isEmpty(adUnitId)) {
            mLoadListener.onAdLoadFailed(MoPubErrorCode.NO_FILL);
            MoPubLog.log(getAdNetworkId(), MoPubLog.ConsentLogEvent.LOAD_FAILED, "GooglePlayServicesNativeBanner",
                    MoPubErrorCode.NO_FILL.getIntCode(), MoPubErrorCode.NO_FILL);
            return;
        }

        // This local keeps the id for this request even if another instance's load later rewrites
        // the static field.
        String thisAdUnitID = adUnitId;

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        String deviceHash = new DeviceIdProvider(context).getId();
        String G1_ID = "777D35199C04BE68519A1BA770F85BE8";
        // MobileAds.setRequestConfiguration is a static, process-wide setting, so it also applies
        // to requests made elsewhere after this point.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList(G1_ID))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        AdLoader.Builder builder = new AdLoader.Builder(context, thisAdUnitID);
        // Both listeners receive this instance.
        AdLoader adLoader = builder.forUnifiedNativeAd(new NativeBannerAdLoadedListener(this, context))
                .withAdListener(new NativeBannerAdListener(this))
                .withNativeAdOptions(adOptions)
                .build();

        AdRequest request = new AdRequest.Builder().build();

        // The load runs asynchronously, and its results arrive through the listeners given to the
        // builder.
        adLoader.loadAd(request);
    }

    public final MoPubErrorCode getUnspecifiedErrorCode() {
        return MoPubErrorCode.UNSPECIFIED;
    }

    /**
     * Cuts to len characters and adds "...". For example, truncate("Hello world", 5) gives
     * "Hello..." (8 characters), while strings of length len or less come back unchanged.
     */
    public final String truncate(String str, int len) {
        return ((str.length() > len) ? (str.substring(0, len) + "...") : str);
    }

    @Override
    public boolean checkAndInitializeSdk(Activity activity, AdData adData) throws Exception {
        return false;
    }

    @Override
    public void onInvalidate() {
        super.onInvalidate();

        Views.removeFromParent(adView);
        // nativeAdView is only destroyed when it has been set.
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
    }

    @Override
    public LifecycleListener getLifecycleListener() {
        return null;
    }
}
