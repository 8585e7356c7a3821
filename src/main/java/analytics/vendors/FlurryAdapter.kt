/*
 * Builds the Flurry agent once in launch, with logging, crash capture, a session timeout and the
 * consent state taken from GdprVendorStatus. trackEvent then forwards events with or without
 * params.
 */
package analytics.vendors

import android.app.Application
import android.os.SystemClock
import android.util.Log
import app.billing.reporting.Event
import app.consent2.GdprVendorStatus
import ads.interstitial.adapters.CoroutineUtils
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryConsent
import com.garvolor.analytics.data.model.adapters.AnalyticsAdapter
import app.logging.Logger as Logger2
import java.util.Collections

class FlurryAdapter(
    eventsJson: String,
    private val application: Application,
    private val apiKey: String,
    private val gdprVendorStatus: GdprVendorStatus
) : AnalyticsAdapter(eventsJson) {
    override fun launch() {
        Logger2.info("Analytics: Flurry: launch. Supported events: $eventNames")
        with(FlurryAgent.Builder()) {
            withLogEnabled(true)
            withCaptureUncaughtExceptions(true)
            // A session continues if the app returns within 10000 ms.
            withContinueSessionMillis(10000L)
            val consentGiven = CoroutineUtils.isConsentGiven(gdprVendorStatus)
            // The consent flag and the IAB consent string from GdprVendorStatus are passed
            // together.
            withConsent(FlurryConsent(consentGiven, mapOf("iab" to gdprVendorStatus.consentString)))
            withLogLevel(Log.VERBOSE)
            build(application, apiKey)
        }
        com.flurry.sdk.a.n().o(application)
    }

    override fun trackEvent(event: Event) {
        if (event.params != null) {
            FlurryAgent.logEvent(event.key, event.params)
        } else {
            // Without params, the event key goes to a separate SDK call. It is passed with an
            // empty map and with both the wall-clock time and the elapsed realtime at the moment
            // of the call.
            com.flurry.sdk.a.n().m(event.key, Collections.emptyMap(), false, false, System.currentTimeMillis(), SystemClock.elapsedRealtime())
        }
    }
}
