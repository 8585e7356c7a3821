/*
 * Turns each GDPR vendor status into a Boolean with CoroutineUtils.isAccepted and emits it
 * downstream, so every status that arrives yields exactly one flag.
 */
package app.command

import ads.interstitial.adapters.CoroutineUtils
import app.consent2.GdprVendorStatus
import kotlinx.coroutines.flow.FlowCollector

class FacebookConsentMapCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<GdprVendorStatus> {

    override suspend fun emit(value: GdprVendorStatus) {
        val isAccepted = CoroutineUtils.isAccepted(value)
        downstream.emit(isAccepted)
    }
}
