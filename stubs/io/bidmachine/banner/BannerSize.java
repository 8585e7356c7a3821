// Stand-in for the BidMachine SDK (io.bidmachine:ads): only the members the app calls; never reaches the network.
package io.bidmachine.banner;

public enum BannerSize {
    Size_320x50,
    Size_728x90
}
