// Stand-in for the AppLovin SDK (applovin-sdk): only the members the app calls; never reaches the network.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {}

    public static void setHasUserConsent(boolean hasConsent, Context context) {}
}
