// Stand-in for the Smaato NextGen SDK (com.smaato.sdk): only the members the app calls; never reaches the network.
package com.smaato.sdk.core;

import android.app.Application;

/** Initialisation completes at once. */
public final class SmaatoSdk {
    private SmaatoSdk() {}

    public static void init(Application application, Config config, String publisherId) {}
}
