/*
 * Initialises the HyBid SDK with appId and forwards its initialisation result to completion;
 * enableTestMode switches HyBid into test mode.
 */
package ads.init.adapters

import android.app.Application
import android.content.Context
import app.consent2.GdprVendorStatus
import net.pubnative.lite.sdk.HyBid

internal class PubNativeInitAdapterImpl constructor(
    private val context: Context,
) : AdapterBase(
    adNetwork = ads.config.network.AdNetwork.PubNative,
), ChartboostContract {
    override fun initialize2(
        appId: String,
        adUnitId: String,
        completion: (Boolean) -> Unit,
    ) {
        // The injected context must be an Application, because it is cast to one; any other
        // Context makes the cast throw ClassCastException.
        HyBid.initialize(appId, context as Application, PubNativeInitListener(completion))
    }

    override fun enableTestMode() {
        HyBid.setTestMode(true)
    }

    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
    }

    class PubNativeInitListener(private val completion: (Boolean) -> Unit) : HyBid.InitialisationListener {
        override fun onInitialisationFinished(success: Boolean) {
            // The success flag is passed through unchanged.
            completion(success)
        }
    }
}
