// Stand-in for the Smaato NextGen SDK (com.smaato.sdk): only the members the app calls; never reaches the network.
package com.smaato.sdk.core.repository;

public final class AdRequestParams {
    private final String ubUniqueId;

    private AdRequestParams(String ubUniqueId) { this.ubUniqueId = ubUniqueId; }

    public String getUBUniqueId() { return ubUniqueId; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private String ubUniqueId;

        public Builder setUBUniqueId(String id) { this.ubUniqueId = id; return this; }
        public AdRequestParams build() { return new AdRequestParams(ubUniqueId); }
    }
}
