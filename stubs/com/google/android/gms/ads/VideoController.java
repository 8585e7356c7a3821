// Stand-in for Google Mobile Ads SDK (play-services-ads): only the members the app calls; never reaches the network.
package com.google.android.gms.ads;

/** Playback control of an ad's video. */
public class VideoController {
}
