// Stand-in for Unity Ads (com.unity3d.ads): only the members the app calls; never reaches the network.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);
    void onUnityAdsFailedToLoad(String placementId);
}
