/*
 * A Flow<Boolean> that wraps each new collector in a FacebookConsentMapCollector and collects the
 * source again through it on every collect call.
 */
package app.command

import app.consent2.GdprVendorStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FacebookConsentMapFlow(
    private val source: Flow<GdprVendorStatus>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        val mappingCollector = FacebookConsentMapCollector(collector)
        source.collect(mappingCollector)
    }
}
