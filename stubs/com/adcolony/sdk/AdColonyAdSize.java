// Stand-in for the AdColony SDK (com.adcolony:sdk): only the members the app calls; never reaches the network.
package com.adcolony.sdk;

/** A banner size in dp. */
public class AdColonyAdSize {
    public static final AdColonyAdSize BANNER = new AdColonyAdSize(320, 50);
    public static final AdColonyAdSize LEADERBOARD = new AdColonyAdSize(728, 90);

    private final int width;
    private final int height;

    public AdColonyAdSize(int width, int height) { this.width = width; this.height = height; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
