// Stand-in for the BidMachine SDK (io.bidmachine:ads): only the members the app calls; never reaches the network.
package io.bidmachine.banner;

import io.bidmachine.AdRequest;

public final class BannerRequest extends AdRequest<BannerRequest> {
    private BannerRequest(AdRequestListener<BannerRequest> listener) { super(listener); }

    public static final class Builder extends AdRequest.Builder<Builder, BannerRequest> {
        public Builder setSize(BannerSize size) { return this; }
        public Builder enableHeaderBidding() { return this; }
        @Override public BannerRequest build() { return new BannerRequest(listener); }
    }
}
