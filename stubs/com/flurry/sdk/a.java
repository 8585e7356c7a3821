// Stand-in for Flurry Analytics' internal agent (com.flurry.android:analytics, obfuscated class
// com.flurry.sdk.a) as the app calls it: n() the instance, o(context) start, m(...) log an event.
package com.flurry.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class a {
    private static final a INSTANCE = new a();

    private a() {}

    public static a n() { return INSTANCE; }

    public void o(Context context) { Log.d("FlurryAgent", "stand-in: session start"); }

    public void m(String eventId, Map<String, String> parameters, boolean timed, boolean standard,
                  long timestamp, long elapsedRealtime) {
        Log.i("FlurryAgent", "stand-in: logEvent " + eventId + " " + parameters);
    }
}
