// Stand-in for the HyBid SDK (net.pubnative.lite.sdk): only the members the app calls; never reaches the network.
package net.pubnative.lite.sdk;

import android.app.Application;

/** Initialisation completes at once. */
public final class HyBid {
    public interface InitialisationListener {
        void onInitialisationFinished(boolean success);
    }

    private HyBid() {}

    public static void initialize(String appToken, Application application, InitialisationListener listener) {
        if (listener != null) listener.onInitialisationFinished(true);
    }

    public static void setTestMode(boolean testMode) {}
}
