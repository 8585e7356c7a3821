/*
 * Starts the Verizon standard edition synchronously and reports success at once. Consent becomes a
 * privacy map in which, when consent is missing, the IAB string is blanked and the collection mode
 * is set to DoNotCollect.
 */
package ads.init.adapters

import android.app.Application
import ads.config.network.AdNetwork
import app.consent2.GdprVendorStatus
import com.verizon.ads.VASAds
import com.verizon.ads.edition.StandardEdition

internal class VerizonAdapter(
    private val application : Application
) : AdapterBase(AdNetwork.Verizon), VerizonContract {

    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
        val consentString = if (gdprVendorStatus.hasConsent) gdprVendorStatus.consentString else ""
        val consentMap = hashMapOf("iab" to consentString)
        // The nesting is gdpr, then consentMap, then iab, with collectionMode at the top level.
        val gdpr = hashMapOf("consentMap" to consentMap)
        val privacyData = hashMapOf<String, Any>(
            "gdpr" to gdpr,
            "collectionMode" to if (gdprVendorStatus.hasConsent) "Collect" else "DoNotCollect"
        )
        VASAds.setPrivacyData(privacyData)
    }

    override fun initialize2(appId: String, adUnitId: String, completion: (Boolean) -> Unit) {
        StandardEdition.initialize(application, appId)
        completion(true)
    }

    override fun enableVerboseLogging() {
        VASAds.setLogLevel(3)
    }
}
