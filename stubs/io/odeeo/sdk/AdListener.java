// Stand-in for the Odeeo audio-ad SDK (io.odeeo.sdk): only the members the app calls; never reaches the network.
package io.odeeo.sdk;

/** Events of an ad unit. The stand-in never has an ad, so it sends none. */
public interface AdListener {
    default void onAvailabilityChanged(boolean isAvailable) {}
    default void onShow() {}
    default void onClose(AdUnit.CloseReason reason) {}
    default void onClick() {}
}
