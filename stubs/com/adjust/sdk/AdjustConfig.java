// Stand-in for Adjust (adjust-android): the configuration the app builds.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    final String appToken;
    final String environment;
    String externalDeviceId;

    /**
     * The context is dropped here, unlike Adjust, which keeps it.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setExternalDeviceId(String externalDeviceId) { this.externalDeviceId = externalDeviceId; }
}
