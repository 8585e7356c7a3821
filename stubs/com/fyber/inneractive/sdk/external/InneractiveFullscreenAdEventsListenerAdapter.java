// Stand-in for the Fyber Marketplace SDK (com.fyber.inneractive.sdk): only the members the app calls; never reaches the network.
package com.fyber.inneractive.sdk.external;

public abstract class InneractiveFullscreenAdEventsListenerAdapter implements InneractiveFullscreenAdEventsListener {
    @Override public void onAdImpression(InneractiveAdSpot spot) {}
    @Override public void onAdClicked(InneractiveAdSpot spot) {}
    @Override public void onAdWillCloseInternalBrowser(InneractiveAdSpot spot) {}
    @Override public void onAdWillOpenExternalApp(InneractiveAdSpot spot) {}
    @Override public void onAdEnteredErrorState(InneractiveAdSpot spot, InneractiveUnitController.AdDisplayError error) {}
    @Override public void onAdDismissed(InneractiveAdSpot spot) {}
}
