// Stand-in for the Fyber Marketplace SDK (com.fyber.inneractive.sdk): only the members the app calls; never reaches the network.
package com.fyber.inneractive.sdk.external;

import android.content.Context;

/** Nothing is ever loaded, so showing does nothing. */
public class InneractiveFullscreenUnitController implements InneractiveUnitController {
    private InneractiveFullscreenAdEventsListener eventsListener;
    private InneractiveContentController contentController;

    public InneractiveFullscreenAdEventsListener getEventsListener() { return eventsListener; }
    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) { this.eventsListener = listener; }
    public void setRewardedListener(InneractiveFullScreenAdRewardedListener listener) {}
    public void addContentController(InneractiveContentController controller) { this.contentController = controller; }
    public InneractiveContentController getSelectedContentController() { return contentController; }
    public void show(Context context) {}
    @Override public void destroy() {}
}
