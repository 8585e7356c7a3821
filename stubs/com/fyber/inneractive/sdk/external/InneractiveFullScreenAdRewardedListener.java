// Stand-in for the Fyber Marketplace SDK (com.fyber.inneractive.sdk): only the members the app calls; never reaches the network.
package com.fyber.inneractive.sdk.external;

public interface InneractiveFullScreenAdRewardedListener {
    void onAdRewarded(InneractiveAdSpot spot);
}
