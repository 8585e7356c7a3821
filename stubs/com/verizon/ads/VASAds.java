// Stand-in for Verizon Ads Standard Edition (com.verizon.ads): only the members the app calls; never reaches the network.
package com.verizon.ads;

import java.util.Map;

public final class VASAds {
    private VASAds() {}

    public static void setPrivacyData(Map<String, Object> privacyData) {}
    public static void setLogLevel(int level) {}
}
