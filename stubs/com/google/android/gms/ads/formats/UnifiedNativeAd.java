// Stand-in for Google Mobile Ads SDK (play-services-ads): only the members the app calls; never reaches the network.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

/** A loaded native ad; the stand-in's ads carry only a headline. */
public class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    private final String headline;
    private final MediaContent mediaContent = new MediaContent();
    private final VideoController videoController = new VideoController();

    public UnifiedNativeAd(String headline) { this.headline = headline; }

    public String getHeadline() { return headline; }
    public String getBody() { return null; }
    public String getCallToAction() { return null; }
    public NativeAd.Image getIcon() { return null; }
    public String getPrice() { return null; }
    public String getStore() { return null; }
    public Double getStarRating() { return null; }
    public MediaContent getMediaContent() { return mediaContent; }
    public VideoController getVideoController() { return videoController; }
    public void destroy() {}
}
