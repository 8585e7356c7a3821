/*
 * Exposes the repository's advertising ID as an AdSession: key reads the current ID and stateFlow
 * mirrors the repository flow. init launches a collector in the given scope that enables tracking
 * while GDPR applies and disables it otherwise. load suspends collecting stateFlow, returning only
 * if that flow completes.
 */
package ads.id.data

import app.ads.mediation.api.AdModule.AdSession
import app.consent2.VendorConsentSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AdvertisingIdManager(
    private val repository: AdvertisingIdRepository,
    private val gdprManager: VendorConsentSource,
) : AdSession {
    override val key: String
        get() = repository.getId()

    override val stateFlow: Flow<String?> = repository.idFlow

    override fun init(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            gdprManager.observeGdprApplicable().collect { applicable ->
                if (applicable) {
                    repository.enableTracking()
                } else {
                    repository.disableTracking()
                }
            }
        }
    }

    override suspend fun load() {
        stateFlow.collect {}
    }
}
