/*
 * Carries the SDK instance into PageViewTracker so the tracker can trigger a page-view event.
 */
package consent.ui;

import app.ui.helpers.TrackerHost;

public final class ConsentCallback implements TrackerHost {
    public final ConsentSdk sdk;

    public ConsentCallback(ConsentSdk consentSdk) {
        this.sdk = consentSdk;
    }
}
