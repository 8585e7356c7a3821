// Stand-in for Facebook Audience Network (audience-network-sdk): only the members the app calls; never reaches the network.
package com.facebook.ads;

import android.content.Context;

/** No bidder token without the SDK: an empty one. */
public final class BidderTokenProvider {
    private BidderTokenProvider() {}

    public static String getBidderToken(Context context) { return ""; }
}
