/*
 * Starts BidMachine through initializeWithExtras so that an optional store URL from the extras map
 * can be set as targeting. Consent, test mode and logging map directly onto BidMachine's static
 * setters.
 */
package ads.init.adapters

import android.content.Context
import ads.config.network.AdNetwork
import app.consent2.GdprVendorStatus
import app.consent2.VendorConsentSource
import io.bidmachine.BidMachine
import io.bidmachine.InitializationCallback
import io.bidmachine.TargetingParams

internal class BidMachineAdapter(
    private val context: Context,
    private val gdprManager3 : VendorConsentSource
) : AdapterBase(AdNetwork.BidMachine), BidMachineInitAdapter {

    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
        // Passes both the consent flag and the consent string, then whether GDPR applies.
        BidMachine.setConsentConfig(gdprVendorStatus.hasConsent, gdprVendorStatus.consentString)
        BidMachine.setSubjectToGDPR(gdprVendorStatus.gdprApplicable)
    }

    override fun enableTestMode() {
        BidMachine.setTestMode(true)
    }

    override fun enableVerboseLogging() {
        BidMachine.setLoggingEnabled(true)
    }

    companion object {

        class BidMachineInitListener(private val completion: (Boolean) -> Unit) : InitializationCallback {
            override fun onInitialized() {
                completion(true)
            }
        }
    }

    override fun initializeWithExtras(
        appId: String,
        adUnitId: String,
        extra: Map<String, String?>,
        completion: (Boolean) -> Unit
    ) {
        BidMachine.initialize(context, appId, BidMachineInitListener(completion))

        // Targeting is set only when the storeURL key is present with a non-null value. It is
        // applied right after initialize is called, not after the callback.
        extra["storeURL"]?.also { storeURL ->
            BidMachine.setTargetingParams(TargetingParams().setStoreUrl(storeURL))
        }
    }
}
