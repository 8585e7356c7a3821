// Stand-in for Facebook Audience Network (audience-network-sdk): only the members the app calls; never reaches the network.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
    void destroy();
    boolean isAdInvalidated();
}
