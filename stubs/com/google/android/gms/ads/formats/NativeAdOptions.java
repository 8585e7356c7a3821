// Stand-in for Google Mobile Ads SDK (play-services-ads): only the members the app calls; never reaches the network.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/** Native ad request settings. */
public class NativeAdOptions {
    public static class Builder {
        public Builder setVideoOptions(VideoOptions options) { return this; }
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
