// Stand-in for Facebook Audience Network (audience-network-sdk): only the members the app calls; never reaches the network.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(-1, 50),
    BANNER_HEIGHT_90(-1, 90);

    private final int width;
    private final int height;

    AdSize(int width, int height) { this.width = width; this.height = height; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
