// Stand-in for the Fyber Marketplace SDK (com.fyber.inneractive.sdk): only the members the app calls; never reaches the network.
package com.fyber.inneractive.sdk.external;

import android.view.ViewGroup;

public class InneractiveAdViewUnitController implements InneractiveUnitController {
    public void setEventsListener(InneractiveAdViewEventsListener listener) {}
    public void bindView(ViewGroup parent) {}
    @Override public void destroy() {}
}
