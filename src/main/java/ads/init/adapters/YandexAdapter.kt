/*
 * Forwards only the consent flag to the Yandex SDK and reports initialization success immediately.
 * It does not wait on consent, since isGdprAllowed always returns true.
 */
package ads.init.adapters

import ads.config.network.AdNetwork
import app.consent2.GdprVendorStatus
import com.yandex.mobile.ads.MobileAds

internal class YandexAdapter : AdapterBase(AdNetwork.Yandex), YandexContract {

    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
        MobileAds.setUserConsent(gdprVendorStatus.hasConsent)
    }

    override fun initialize2(appId: String, adUnitId: String, completion: (Boolean) -> Unit) {
        completion(true)
    }

    override fun isGdprAllowed(gdprVendorStatus: GdprVendorStatus) = true
}
