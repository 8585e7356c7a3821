// Stand-in for the BidMachine SDK (io.bidmachine:ads): only the members the app calls; never reaches the network.
package io.bidmachine;

import android.content.Context;

/** Initialisation completes at once. */
public final class BidMachine {
    private BidMachine() {}

    public static void initialize(Context context, String sellerId, InitializationCallback callback) {
        if (callback != null) callback.onInitialized();
    }

    public static void setTestMode(boolean testMode) {}
    public static void setLoggingEnabled(boolean enabled) {}
    public static void setSubjectToGDPR(Boolean subject) {}
    public static void setConsentConfig(boolean hasConsent, String consentString) {}
    public static void setTargetingParams(TargetingParams params) {}
}
