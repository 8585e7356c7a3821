/*
 * Initializes InMobi and forwards GDPR state as a JSON object with three keys: consent
 * availability, whether GDPR applies and the consent string. Initialization stays gated on consent
 * through the inherited isGdprAllowed.
 */
package ads.init.adapters

import android.content.Context
import ads.config.network.AdNetwork
import app.consent2.GdprVendorStatus
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import org.json.JSONObject

internal class InMobiAdapter(
    private val context: Context
) : AdapterBase(AdNetwork.InMobi), InitAdapterMarkerA {

    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
        // Pass the user consent (GDPR) at runtime
        val sdkConsentJson = JSONObject().apply {
            // "gdpr" is "1" where GDPR applies and "0" elsewhere; the consent string is passed either way.
            mapOf(
                "gdpr_consent_available" to gdprVendorStatus.hasConsent,
                "gdpr" to if (gdprVendorStatus.gdprApplicable) "1" else "0",
                "gdpr_consent" to gdprVendorStatus.consentString
            ).forEach { (key, value) ->
                put(key, value)
            }
        }
        // AdapterBase calls this after initialization completes, so the consent updates an already
        // started SDK.
        InMobiSdk.updateGDPRConsent(sdkConsentJson)
    }

    override fun initialize2(appId: String, adUnitId: String, completion: (Boolean) -> Unit) {
        try {
            // Calls completion(true) only when the SDK reports a null error. An exception thrown
            // by init is printed and not rethrown.
            InMobiSdk.init(context, appId, JSONObject(), object : SdkInitializationListener {
                override fun onInitializationComplete(error: Error?) {
                    if (error == null) {
                        completion(true)
                    }
                }
            })
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun enableVerboseLogging() {
        // The debug log level is set only in the developer-settings branch of AdapterBase.
        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG)
    }
}
