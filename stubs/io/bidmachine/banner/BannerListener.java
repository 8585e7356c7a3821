// Stand-in for the BidMachine SDK (io.bidmachine:ads): only the members the app calls; never reaches the network.
package io.bidmachine.banner;

import io.bidmachine.utils.BMError;

public interface BannerListener {
    void onAdLoaded(BannerView view);
    void onAdLoadFailed(BannerView view, BMError error);
    void onAdShown(BannerView view);
    void onAdImpression(BannerView view);
    void onAdClicked(BannerView view);
    void onAdExpired(BannerView view);
}
