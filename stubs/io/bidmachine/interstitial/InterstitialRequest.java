// Stand-in for the BidMachine SDK (io.bidmachine:ads): only the members the app calls; never reaches the network.
package io.bidmachine.interstitial;

import io.bidmachine.AdRequest;

public final class InterstitialRequest extends AdRequest<InterstitialRequest> {
    private InterstitialRequest(AdRequestListener<InterstitialRequest> listener) { super(listener); }

    public static final class Builder extends AdRequest.Builder<Builder, InterstitialRequest> {
        @Override public InterstitialRequest build() { return new InterstitialRequest(listener); }
    }
}
