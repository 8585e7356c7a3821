// Stand-in for Flurry Analytics (com.flurry.android:analytics): only the members the app calls;
// records nothing beyond a log line and never reaches the network.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    private FlurryAgent() {}

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i("FlurryAgent", "stand-in: logEvent " + eventId + " " + parameters);
    }

    public static class Builder {
        public Builder withLogEnabled(boolean enabled) { return this; }

        public Builder withCaptureUncaughtExceptions(boolean capture) { return this; }

        public Builder withContinueSessionMillis(long millis) { return this; }

        public Builder withConsent(FlurryConsent consent) { return this; }

        public Builder withLogLevel(int level) { return this; }

        public void build(Context context, String apiKey) { Log.i("FlurryAgent", "stand-in: build"); }
    }
}
