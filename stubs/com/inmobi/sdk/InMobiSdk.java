// Stand-in for the InMobi SDK (com.inmobi): only the members the app calls; never reaches the network.
package com.inmobi.sdk;

import android.content.Context;
import org.json.JSONObject;

/** Initialisation completes at once, without error. */
public final class InMobiSdk {
    public enum LogLevel { NONE, ERROR, DEBUG }

    private InMobiSdk() {}

    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        if (listener != null) listener.onInitializationComplete(null);
    }

    public static void setLogLevel(LogLevel level) {}
    public static void updateGDPRConsent(JSONObject consent) {}
}
