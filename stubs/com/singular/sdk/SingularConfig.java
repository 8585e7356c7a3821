// Stand-in for Singular (com.singular.sdk:singular_sdk): the configuration the app builds.
package com.singular.sdk;

public class SingularConfig {
    final String apiKey;
    final String secret;
    String customUserId;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withCustomUserId(String customUserId) {
        this.customUserId = customUserId;
        return this;
    }
}
