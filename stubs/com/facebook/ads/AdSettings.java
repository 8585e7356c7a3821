// Stand-in for Facebook Audience Network (audience-network-sdk): only the members the app calls; never reaches the network.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {}

    public static void setDebugBuild(boolean debug) {}
    public static void setTestMode(boolean testMode) {}
}
