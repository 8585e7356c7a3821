// Stand-in for the AppLovin SDK (applovin-sdk): only the members the app calls; never reaches the network.
package com.applovin.sdk;

import android.content.Context;
import java.util.List;

public class AppLovinSdkSettings {
    public AppLovinSdkSettings(Context context) {}

    public void setTestDeviceAdvertisingIds(List<String> ids) {}
    public void setVerboseLogging(boolean verbose) {}
}
