// Stand-in for the Odeeo audio-ad SDK (io.odeeo.sdk): only the members the app calls; never reaches the network.
package io.odeeo.sdk;

import android.content.Context;
import io.odeeo.sdk.common.LogLevel;

/** Initialisation completes at once. */
public final class OdeeoSDK {
    public interface InitializationListener {
        void onInitializationSucceeded();
        void onInitializationFailed(int errorCode, String message);
    }

    private static InitializationListener initializationListener;

    private OdeeoSDK() {}

    public static void setLogLevel(LogLevel level) {}
    public static void setOnInitializationListener(InitializationListener listener) { initializationListener = listener; }

    public static void initialize(Context context, String apiKey) {
        if (initializationListener != null) initializationListener.onInitializationSucceeded();
    }

    public static void setIsChildDirected(boolean childDirected) {}
    public static void setPublisherUserID(String userId) {}
}
