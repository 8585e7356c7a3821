// Stand-in for the Fyber Marketplace SDK (com.fyber.inneractive.sdk): only the members the app calls; never reaches the network.
package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;

/** Spots whose ad requests always end in no fill. */
public final class InneractiveAdSpotManager {
    private static final InneractiveAdSpotManager INSTANCE = new InneractiveAdSpotManager();

    private InneractiveAdSpotManager() {}

    public static InneractiveAdSpotManager get() { return INSTANCE; }

    public InneractiveAdSpot createSpot() {
        return new InneractiveAdSpot() {
            private InneractiveUnitController controller;
            private RequestListener listener;

            @Override public void addUnitController(InneractiveUnitController controller) { this.controller = controller; }
            @Override public void setRequestListener(RequestListener listener) { this.listener = listener; }

            // The request is ignored and NO_FILL is always posted on the main thread, so isReady
            // stays false; Fyber's SDK fetches an ad.
            @Override public void requestAd(InneractiveAdRequest request) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (listener != null) listener.onInneractiveFailedAdRequest(this, InneractiveErrorCode.NO_FILL);
                });
            }

            @Override public InneractiveUnitController getSelectedUnitController() { return controller; }
            @Override public boolean isReady() { return false; }
            @Override public void destroy() { listener = null; }
        };
    }
}
