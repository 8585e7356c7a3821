// Stand-in for the BidMachine SDK (io.bidmachine:ads): only the members the app calls; never reaches the network.
package io.bidmachine.rewarded;

import io.bidmachine.AdRequest;

public final class RewardedRequest extends AdRequest<RewardedRequest> {
    private RewardedRequest(AdRequestListener<RewardedRequest> listener) { super(listener); }

    public static final class Builder extends AdRequest.Builder<Builder, RewardedRequest> {
        @Override public RewardedRequest build() { return new RewardedRequest(listener); }
    }
}
