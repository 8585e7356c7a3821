/*
 * Forwards events and user properties to the shared Amplitude instance. launch must run first: it
 * initializes the instance with the API key, opts out of tracking when GdprVendorStatus shows no
 * consent, and only with consent uses the advertising ID as the device ID. trackEvent and
 * setUserProperties then copy Event params into a JSONObject for that same instance.
 */
package analytics.vendors

import android.app.Application
import app.billing.reporting.Event
import app.consent2.GdprVendorStatus
import ads.interstitial.adapters.CoroutineUtils
import com.amplitude.api.Amplitude
import com.garvolor.analytics.data.model.adapters.AnalyticsAdapter
import app.logging.Logger as Logger2
import org.json.JSONException
import org.json.JSONObject

class AmplitudeAdapter(
    eventsJson: String,
    private val application: Application,
    private val apiKey: String,
    private val gdprVendorStatus: GdprVendorStatus
) : AnalyticsAdapter(eventsJson) {

    override fun launch() {
        Logger2.info("Analytics: Amplitude: launch. Supported events: $eventNames")
        val client = Amplitude.getInstance().initialize(application, apiKey, null)
        with(client) {
            // Opt-out is the negation of the consent check, so without consent Amplitude is still
            // initialized but its logging is disabled.
            val optOut = !CoroutineUtils.isConsentGiven(gdprVendorStatus)

            setOptOut(optOut)
            enableForegroundTracking(application)

            if (CoroutineUtils.isConsentGiven(gdprVendorStatus)) {
                Amplitude.getInstance().useAdvertisingIdForDeviceId()
                Logger2.info("Analytics: Amplitude: launch. useAdvertisingIdForDeviceId enabled")
            }

        }
    }

    override fun trackEvent(event: Event) {
        // props stays null when the event has no params, so logEvent receives no properties rather
        // than an empty object.
        val props: JSONObject? = if (event.params != null) {
            val result = JSONObject()
            for (entry in event.params.entries) {
                try {
                    result.put(entry.key, entry.value)
                } catch (e: JSONException) {
                    Logger2.info("Amplitude adapter error with event: ${event.key}")
                }

            }
            result
        } else {
            null
        }

        Amplitude.getInstance().logEvent(event.key, props);
    }

    override fun setUserProperties(userProperties: Event) {
        val props = JSONObject()

        // Unlike trackEvent, an empty JSONObject is still sent when params is null.
        userProperties.params?.entries?.forEach {
            try {
                props.put(it.key, it.value)
            } catch (e: Exception) {
                Logger2.error("AmplitudeAnalyticsAdapter: user properties error");
                Logger2.exception(java.lang.Exception("AmplitudeAnalyticsAdapter: user properties error", e))
            }
        }

        Amplitude.getInstance().setUserProperties(props)
    }
}
