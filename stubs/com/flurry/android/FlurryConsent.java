// Stand-in for Flurry Analytics (com.flurry.android:analytics): the consent handed to the builder.
package com.flurry.android;

import java.util.Map;

public class FlurryConsent {
    final boolean gdprScope;
    final Map<String, String> consentStrings;

    public FlurryConsent(boolean isGdprScope, Map<String, String> consentStrings) {
        this.gdprScope = isGdprScope;
        this.consentStrings = consentStrings;
    }
}
