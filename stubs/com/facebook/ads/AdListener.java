// Stand-in for Facebook Audience Network (audience-network-sdk): only the members the app calls; never reaches the network.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);
    void onAdLoaded(Ad ad);
    void onAdClicked(Ad ad);
    void onLoggingImpression(Ad ad);
}
