/*
 * Implements the consent manager interface with fixed answers. It always reports itself
 * initialized and exposes a flow that emits READY once. It returns no consent string, denies every
 * vendor, and treats GDPR and the CMP as inactive.
 */
package app.consent

import android.app.Application
import app.consent2.ConsentModule.CmpConfig
import app.consent2.VendorId
import kotlinx.coroutines.flow.flowOf
import androidx.appcompat.app.AppCompatActivity

class ConsentManager : ConsentManager3 {

    val isEnabledFeature = true
    val vendorLookup = VendorIdResolver()
    val consentState = flowOf(ConsentManager3.CmpStatus.READY)

    override fun isInitialized() = true
    override fun getStatusFlow() = consentState
    override fun getVendorResolver(): VendorResolver = vendorLookup

    override suspend fun initialize(
        application: Application,
        config: CmpConfig,
        callback: suspend (Boolean) -> Unit
    ) {
        // Reports success at once and never reads the application or config, so callers awaiting
        // initialization continue immediately.
        callback.invoke(true)
    }

    override suspend fun getConsentString(): String? = null

    override fun setListener(activity: AppCompatActivity) {}
    override fun removeListener(activity: AppCompatActivity) {}

    override fun hasVendorConsent(vendor: VendorId) = false

    override fun isGdprApplicable() = false

    override fun isCmpActive() = false
}
