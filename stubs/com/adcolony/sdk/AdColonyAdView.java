// Stand-in for the AdColony SDK (com.adcolony:sdk): only the members the app calls; never reaches the network.
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

/** A filled banner view. */
public class AdColonyAdView extends FrameLayout {
    public AdColonyAdView(Context context) { super(context); }

    public boolean destroy() { return true; }
}
