// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): only the members the app calls; never reaches the network.
package com.yandex.mobile.ads;

import java.util.Map;

public final class AdRequest {
    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        public Builder withParameters(Map<String, String> parameters) { return this; }
        public AdRequest build() { return new AdRequest(); }
    }
}
