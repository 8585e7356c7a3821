// Stand-in for the Fyber Marketplace SDK (com.fyber.inneractive.sdk): only the members the app calls; never reaches the network.
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdSpot {
    interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);
        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode);
    }

    void addUnitController(InneractiveUnitController controller);
    void setRequestListener(RequestListener listener);
    void requestAd(InneractiveAdRequest request);
    InneractiveUnitController getSelectedUnitController();
    boolean isReady();
    void destroy();
}
