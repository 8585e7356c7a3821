/*
 * Initialises the InnerActive SDK with appId and forwards the GDPR consent flag and consent string
 * to InneractiveAdManager.
 */
package ads.init.adapters

import android.content.Context
import app.consent2.GdprVendorStatus
import com.fyber.inneractive.sdk.external.InneractiveAdManager

internal class InnerActiveInitAdapterImpl constructor(
    private val context: Context,
) : AdapterBase(
    adNetwork = ads.config.network.AdNetwork.InnerActive,
), InitAdapterMarkerB {
    override fun initialize2(
        appId: String,
        adUnitId: String,
        completion: (Boolean) -> Unit,
    ) {
        InneractiveAdManager.initialize(context, appId)
        // Completion reports true as soon as the initialize call returns; no SDK result is
        // awaited.
        completion(true)
    }

    override fun enableVerboseLogging() {
        InneractiveAdManager.setLogLevel(1)
    }

    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
        // The consent flag and the consent string are both set from the same vendor status.
        InneractiveAdManager.setGdprConsent(gdprVendorStatus.hasConsent)
        InneractiveAdManager.setGdprConsentString(gdprVendorStatus.consentString)
    }
}
