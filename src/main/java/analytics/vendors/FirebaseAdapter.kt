/*
 * Sends events and user properties to Firebase Analytics. launch must run before the other
 * methods, because it assigns the lateinit firebase field. Calling trackEvent or setUserProperties
 * first throws UninitializedPropertyAccessException. launch also sets the allow_personalized_ads
 * user property and turns collection on or off according to the consent check.
 */
package analytics.vendors

import android.app.Application
import android.os.Bundle
import app.billing.reporting.Event
import app.consent2.GdprVendorStatus
import ads.interstitial.adapters.CoroutineUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.garvolor.analytics.data.model.adapters.AnalyticsAdapter
import app.logging.Logger as Logger2

class FirebaseAdapter(
    eventsJson: String,
    private val application: Application,
    private val gdprVendorStatus: GdprVendorStatus
) : AnalyticsAdapter(eventsJson) {
    private lateinit var firebase: FirebaseAnalytics

    override fun launch() {
        Logger2.info("Analytics: Firebase: launch. Supported events: $eventNames")

        firebase = FirebaseAnalytics.getInstance(application)
        if (CoroutineUtils.isConsentGiven(gdprVendorStatus)) {
            firebase.setUserProperty("allow_personalized_ads", "true");
            firebase.setAnalyticsCollectionEnabled(true)
        } else {
            firebase.setUserProperty("allow_personalized_ads", "false");
            firebase.setAnalyticsCollectionEnabled(false)
        }
    }

    override fun trackEvent(event: Event) {
        // Each param is copied as a string extra. Without params the event is logged with a null
        // bundle.
        var bundle: Bundle? = null

        if (event.params != null) {
            bundle = Bundle()
            for (entry in event.params.entries) {
                bundle.putString(entry.key, entry.value)
            }
        }

        firebase.logEvent(event.key, bundle)
    }

    override fun setUserProperties(userProperties: Event) {
        // Each param becomes a separate user property, and a null params map sets none.
        if (userProperties.params != null) {
            for (entry in userProperties.params.entries) {
                firebase.setUserProperty(entry.key, entry.value)
            }
        }
    }
}
