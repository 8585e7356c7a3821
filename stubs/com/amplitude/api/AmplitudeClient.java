// Stand-in for Amplitude (com.amplitude:android-sdk): records nothing beyond a log line and never
// reaches the network.
package com.amplitude.api;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AmplitudeClient {
    private static final String TAG = "Amplitude";
    private boolean optOut;

    AmplitudeClient() {}

    /**
     * The key and user id are ignored here, while Amplitude's client stores them.
     */
    public AmplitudeClient initialize(Context context, String apiKey, String userId) {
        Log.i(TAG, "stand-in: initialize");
        return this;
    }

    public AmplitudeClient setOptOut(boolean optOut) {
        this.optOut = optOut;
        Log.i(TAG, "stand-in: setOptOut " + optOut);
        return this;
    }

    public AmplitudeClient enableForegroundTracking(Application app) { return this; }

    public AmplitudeClient useAdvertisingIdForDeviceId() { return this; }

    public void logEvent(String eventType, JSONObject eventProperties) {
        if (optOut) return;
        Log.i(TAG, "stand-in: logEvent " + eventType + " " + eventProperties);
    }

    public void setUserProperties(JSONObject userProperties) {
        Log.i(TAG, "stand-in: setUserProperties " + userProperties);
    }
}
