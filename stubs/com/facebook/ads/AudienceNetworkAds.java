// Stand-in for Facebook Audience Network (audience-network-sdk): only the members the app calls; never reaches the network.
package com.facebook.ads;

import android.content.Context;

/** Initialisation completes at once, successfully. */
public final class AudienceNetworkAds {
    private static boolean initialized;

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        boolean isSuccess();
        String getMessage();
    }

    public interface InitSettingsBuilder {
        InitSettingsBuilder withInitListener(InitListener listener);
        void initialize();
    }

    private AudienceNetworkAds() {}

    public static boolean isInitialized(Context context) { return initialized; }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder() {
            private InitListener listener;

            @Override public InitSettingsBuilder withInitListener(InitListener listener) { this.listener = listener; return this; }

            // This reports success synchronously on every call, whereas the real SDK's InitResult
            // can report failure.
            @Override public void initialize() {
                initialized = true;
                if (listener != null) listener.onInitialized(new InitResult() {
                    @Override public boolean isSuccess() { return true; }
                    @Override public String getMessage() { return "initialized"; }
                });
            }
        };
    }
}
