// Stand-in for Unity Ads banners (com.unity3d.services, part of unity-ads): only the members the app calls; never reaches the network.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) { this.errorMessage = errorMessage; }
}
