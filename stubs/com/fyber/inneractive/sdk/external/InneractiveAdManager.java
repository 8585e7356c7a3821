// Stand-in for the Fyber Marketplace SDK (com.fyber.inneractive.sdk): only the members the app calls; never reaches the network.
package com.fyber.inneractive.sdk.external;

import android.content.Context;

/** Initialisation completes at once. */
public final class InneractiveAdManager {
    private InneractiveAdManager() {}

    public static void initialize(Context context, String appId) {}
    public static void setLogLevel(int level) {}
    public static void setGdprConsent(boolean consent) {}
    public static void setGdprConsentString(String consentString) {}
}
