// Stand-in for the Smaato NextGen SDK (com.smaato.sdk): only the members the app calls; never reaches the network.
package com.smaato.sdk.ub;

import android.os.Handler;
import android.os.Looper;

/** Every prebid request ends without a bid. */
public final class UnifiedBidding {
    public interface PrebidListener {
        void onPrebidResult(UBBid bid, UBBidRequestError error);
    }

    private UnifiedBidding() {}

    public static void prebidBanner(String adSpaceId, UBBannerSize size, PrebidListener listener) { noBid(listener); }
    public static void prebidInterstitial(String adSpaceId, PrebidListener listener) { noBid(listener); }
    public static void prebidRewardedInterstitial(String adSpaceId, PrebidListener listener) { noBid(listener); }

    private static void noBid(PrebidListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onPrebidResult(null, new UBBidRequestError(UBError.NO_AD_AVAILABLE)));
    }
}
