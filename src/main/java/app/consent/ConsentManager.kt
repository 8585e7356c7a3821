package app.consent

import android.app.Application
import app.consent2.ConsentModule.CmpConfig
import app.consent2.VendorId
import kotlinx.coroutines.flow.flowOf
import s.c.k.i

class ConsentManager : ConsentManager3 {

    override val isEnabledFeature = true
    override val vendorLookup = VendorIdResolver()
    override val consentState = flowOf(CmpStatus.READY)

    override suspend fun initialize(
        application: Application,
        config: CmpConfig,
        listener: suspend (Boolean) -> Unit
    ) {
        listener.invoke(true)
    }

    override suspend fun getConsentString(): String? = null

    override fun setListener(activity: i) {}
    override fun removeListener(activity: i) {}

    override fun hasVendorConsent(gdprVendor: VendorId) = false

    override fun isGdprApplicable() = false

    override fun isCmpActive() = false
}
