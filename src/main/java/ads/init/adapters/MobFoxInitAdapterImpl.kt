/*
 * Initialises the MobFox SDK with the context and reports success at once; applyGdprConsent does
 * nothing.
 */
package ads.init.adapters

import android.content.Context
import app.consent2.GdprVendorStatus
import com.mobfox.android.MobfoxSDK

internal class MobFoxInitAdapterImpl constructor(
    private val context: Context,
) : AdapterBase(
    adNetwork = ads.config.network.AdNetwork.MobFox,
), InitAdapterMarkerD {
    override fun initialize2(
        appId: String,
        adUnitId: String,
        completion: (Boolean) -> Unit,
    ) {
        MobfoxSDK.init(context)
        // Completion is true whatever happens, since MobfoxSDK.init gives no result here.
        completion(true)
    }

    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
    }
}
