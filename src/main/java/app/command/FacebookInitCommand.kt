/*
 * Starts a background collection of Facebook vendor consent from the GDPR manager, mapped to
 * Booleans and handed to FacebookConsentSubscriber.
 */
package app.command

import app.consent2.AdNetwork
import app.consent2.ConsentModule
import app.core.RequestProvider
import app.domain.executor.ErrorSource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FacebookInitCommand(
    private val dispatchers: RequestProvider,
    private val gdprManager: ConsentModule.GdprManager
) : ErrorSource {
    override suspend fun awaitError(onError: (Exception) -> Unit) {
        // launch returns at once, so awaitError completes before any consent arrives; the
        // collection outlives the call, and onError is never called.
        GlobalScope.launch(dispatchers.createCompletable()) {
            val mappedFlow = FacebookConsentMapFlow(
                gdprManager.observeVendorConsent(AdNetwork.Facebook)
            )

            mappedFlow.collect(FacebookConsentSubscriber())
        }
    }
}
