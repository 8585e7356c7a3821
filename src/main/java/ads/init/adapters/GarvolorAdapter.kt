/*
 * Runs an in-house adapter with no SDK. It reports success immediately, skips consent forwarding
 * and bypasses the consent gate, so initialization runs whatever the consent status.
 */
package ads.init.adapters

import ads.config.network.AdNetwork
import app.consent2.GdprVendorStatus
import app.consent2.VendorConsentSource

internal class GarvolorAdapter(
    private val gdprManager2 : VendorConsentSource
) : AdapterBase(AdNetwork.Garvolor), InHouseInitAdapter {

    override fun initialize2(appId: String, adUnitId: String, completion: (Boolean) -> Unit) {
        completion(true)
    }

    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
    }

    override fun isGdprAllowed(gdprVendorStatus: GdprVendorStatus) = true
}
