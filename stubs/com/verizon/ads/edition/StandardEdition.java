// Stand-in for Verizon Ads Standard Edition (com.verizon.ads): only the members the app calls; never reaches the network.
package com.verizon.ads.edition;

import android.app.Application;

/** Initialisation completes at once. */
public final class StandardEdition {
    private StandardEdition() {}

    public static boolean initialize(Application application, String siteId) { return true; }
}
