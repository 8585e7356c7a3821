// Stand-in for Google Mobile Ads SDK (play-services-ads): only the members the app calls; never reaches the network.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Code 3 is the SDK's "no fill". */
    static LoadAdError noFill() { return new LoadAdError(3, "No fill."); }

    public LoadAdError(int code, String message) { super(code, message); }
}
