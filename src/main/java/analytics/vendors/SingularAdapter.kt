/*
 * Reports events and revenue to the Singular SDK. launch initializes Singular with the API key,
 * secret and custom user ID, and calls trackingOptIn only when consent is given; without consent
 * no opt-in call is made. trackEvent sends params as a JSON object, or a plain event when there
 * are none. trackRevenue forwards the currency and amount.
 */
package analytics.vendors

import android.app.Application
import app.billing.reporting.Event
import app.billing.reporting.RevenueType
import app.consent2.GdprVendorStatus
import ads.interstitial.adapters.CoroutineUtils
import com.singular.sdk.Singular
import com.singular.sdk.SingularConfig
import com.garvolor.analytics.data.model.adapters.AnalyticsAdapter
import app.logging.Logger as Logger2
import org.json.JSONException
import org.json.JSONObject

class SingularAdapter(
    eventsJson: String,
    private val application: Application,
    private val apiKey: String,
    private val secret: String,
    private val customUserId: String,
    private val gdprVendorStatus: GdprVendorStatus
) : AnalyticsAdapter(eventsJson) {

    override fun launch() {
        Logger2.info("Analytics: Singular: launch. Supported events: $eventNames")
        with(SingularConfig(apiKey, secret).withCustomUserId(customUserId)) {
            Singular.init(application, this)
            if (CoroutineUtils.isConsentGiven(gdprVendorStatus)) {
                Singular.trackingOptIn()
            }
        }
    }

    override fun trackEvent(event: Event) {
        if (event.params != null) {
            val json = JSONObject()
            for (entry in event.params.entries) {
                try {
                    json.put (entry.key, entry.value)
                } catch (e: JSONException) {

                }
            }

            Singular.eventJSON(event.key, json)
        } else {
            // Events without params use the plain event call, so no empty JSON object is sent.
            Singular.event(event.key)
        }
    }

    override fun trackRevenue(amount: Double, currency: String, revenueType: RevenueType) {
        Singular.revenue(currency, amount)
    }

}
