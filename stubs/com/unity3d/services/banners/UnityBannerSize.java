// Stand-in for Unity Ads banners (com.unity3d.services, part of unity-ads): only the members the app calls; never reaches the network.
package com.unity3d.services.banners;

public class UnityBannerSize {
    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) { this.width = width; this.height = height; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
