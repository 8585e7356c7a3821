/*
 * Applies GDPR consent to the myTarget privacy settings; initialize2 starts no SDK and only
 * reports success.
 */
package ads.init.adapters

import android.content.Context
import app.consent2.GdprVendorStatus
import com.my.target.common.MyTargetPrivacy

internal class MyTargetInitAdapterImpl constructor(
    context: Context,
) : AdapterBase(
    adNetwork = ads.config.network.AdNetwork.MyTarget,
), InitAdapterMarkerE {
    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
        MyTargetPrivacy.setUserConsent(gdprVendorStatus.hasConsent)
        // The IAB consent flag is set from the same hasConsent value as the plain consent flag.
        MyTargetPrivacy.setIabUserConsent(gdprVendorStatus.hasConsent)
    }

    override fun initialize2(
        appId: String,
        adUnitId: String,
        completion: (Boolean) -> Unit,
    ) {
        completion(true)
    }

    /**
     * Returns true for every vendor status.
     */
    override fun isGdprAllowed(gdprVendorStatus: GdprVendorStatus): Boolean {
        return true
    }
}
