// Stand-in for the AdColony SDK (com.adcolony:sdk): only the members the app calls; never reaches the network.
package com.adcolony.sdk;

/**
 * The SDK's entry point. Nothing in the build configures AdColony (its init adapter is out), so a
 * banner request is refused as the real SDK refuses it before configure: false, no callback.
 */
public class AdColony {
    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        return false;
    }
}
