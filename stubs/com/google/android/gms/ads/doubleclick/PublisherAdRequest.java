// Stand-in for Google Mobile Ads SDK (play-services-ads): only the members the app calls; never reaches the network.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {
    public static final class Builder {
        public Builder setRequestAgent(String agent) { return this; }
        public PublisherAdRequest build() { return new PublisherAdRequest(); }
    }
}
