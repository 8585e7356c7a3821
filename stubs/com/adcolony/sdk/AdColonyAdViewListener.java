// Stand-in for the AdColony SDK (com.adcolony:sdk): only the members the app calls; never reaches the network.
package com.adcolony.sdk;

/** Banner request and display callbacks. */
public abstract class AdColonyAdViewListener {
    public abstract void onRequestFilled(AdColonyAdView ad);
    public void onRequestNotFilled(AdColonyZone zone) {}
    public void onOpened(AdColonyAdView ad) {}
    public void onClosed(AdColonyAdView ad) {}
    public void onLeftApplication(AdColonyAdView ad) {}
    public void onClicked(AdColonyAdView ad) {}
}
