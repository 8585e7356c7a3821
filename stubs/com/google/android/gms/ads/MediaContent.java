// Stand-in for Google Mobile Ads SDK (play-services-ads): only the members the app calls; never reaches the network.
package com.google.android.gms.ads;

/** The media (image or video) of a native ad. */
public class MediaContent {
}
