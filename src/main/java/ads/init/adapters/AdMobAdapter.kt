/*
 * Reports initialization success at once and forwards no consent, while still requiring consent
 * through the inherited isGdprAllowed check.
 */
package ads.init.adapters

import ads.config.network.AdNetwork
import app.consent2.GdprVendorStatus
import app.consent2.VendorConsentSource

internal class AdMobAdapter(
    private val gdprManager4: VendorConsentSource,
) : AdapterBase(AdNetwork.AdMob), AdMobInitAdapter2 {

    override fun initialize2(appId: String, adUnitId: String, completion: (Boolean) -> Unit) {
        completion(true)
    }

    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
    }
}
