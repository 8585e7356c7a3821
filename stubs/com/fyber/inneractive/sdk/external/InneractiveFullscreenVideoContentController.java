// Stand-in for the Fyber Marketplace SDK (com.fyber.inneractive.sdk): only the members the app calls; never reaches the network.
package com.fyber.inneractive.sdk.external;

public class InneractiveFullscreenVideoContentController implements InneractiveContentController {
    private VideoContentListener eventsListener;

    public VideoContentListener getEventsListener() { return eventsListener; }
    public void setEventsListener(VideoContentListener listener) { this.eventsListener = listener; }
}
