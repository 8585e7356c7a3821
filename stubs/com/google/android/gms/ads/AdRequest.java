// Stand-in for Google Mobile Ads SDK (play-services-ads): only the members the app calls; never reaches the network.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder setRequestAgent(String agent) { return this; }
        public Builder addTestDevice(String id) { return this; }
        public AdRequest build() { return new AdRequest(); }
    }
}
