// Stand-in for Singular (com.singular.sdk:singular_sdk): only the members the app calls; records
// nothing beyond a log line and never reaches the network.
package com.singular.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class Singular {
    private static final String TAG = "Singular";

    private Singular() {}

    public static boolean init(Context context, SingularConfig config) {
        Log.i(TAG, "stand-in: init");
        return true;
    }

    public static void trackingOptIn() { Log.i(TAG, "stand-in: trackingOptIn"); }

    public static boolean event(String name) {
        Log.i(TAG, "stand-in: event " + name);
        return true;
    }

    public static boolean eventJSON(String name, JSONObject args) {
        Log.i(TAG, "stand-in: event " + name + " " + args);
        return true;
    }

    public static boolean revenue(String currency, double amount) {
        Log.i(TAG, "stand-in: revenue " + amount + " " + currency);
        return true;
    }
}
