// Stand-in for Google Mobile Ads SDK (play-services-ads): only the members the app calls; never reaches the network.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** Native ad assets. */
public class NativeAd {
    /** An image asset. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
