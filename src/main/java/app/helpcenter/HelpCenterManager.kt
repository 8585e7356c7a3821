/*
 * Ties a help center SDK to consent: adapter.getSdkType() selects the AdNetwork whose consent
 * VendorConsentSource reports. Availability forwards that network's consent flow, and show opens
 * the help center only if consent is held at the moment it is called.
 */
package app.helpcenter

import ads.interstitial.adapters.isConsentGiven
import app.consent2.VendorConsentSource
import app.core.RequestProvider
import app.support.api.HelpCenterLauncher
import app.support.api.SupportConfigurator
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class HelpCenterManager (
    private val adapter:  SupportConfigurator,
    private val dispatchers: RequestProvider,
    private val gdprManager: app.consent2.VendorConsentSource
) : HelpCenterLauncher {

    override fun observeAvailability(): Flow<Boolean> {
        return gdprManager.observeNetworkConsent(adapter.getSdkType())
    }

    override suspend fun awaitReady() {
        // coroutineScope waits for this collecting child, so awaitReady returns only once the
        // consent flow completes; each emission granting consent launches adapter.init in a
        // separate, unawaited coroutine, so init can run more than once.
        coroutineScope {
            launch(dispatchers.createMaybe()) {
                gdprManager.observeVendorConsent(adapter.getSdkType()).collect {
                    dispatchers.createObservable().launch {
                        if(it.isConsentGiven()) {
                            adapter.init()
                        }
                    }
                }
            }
        }
    }

    override fun show(): Boolean {
        if(gdprManager.hasConsent(adapter.getSdkType())){
            return adapter.show()
        }
        return false
    }
}
