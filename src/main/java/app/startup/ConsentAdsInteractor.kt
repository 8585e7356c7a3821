package app.startup

import app.command.AdConfigDataRetrievalCommand
import app.consent2.ConsentModule.GdprManager
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * Makes the ads follow the user's consent during the session (started with the app's start): the
 * networks start only with their vendors' consent, and the start applies the ad config before a
 * new user answers the consent notice; once the notice closes, the config applied last is applied
 * again under the consent given.
 */
class ConsentAdsInteractor(
    private val gdprManager: GdprManager,
    private val adConfigDataRetrievalCommand: Provider<AdConfigDataRetrievalCommand>,
) : ScopedInitializer {
    override fun start(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            gdprManager.observeDialogVisible()
                .distinctUntilChanged()
                .drop(1)
                .filter { visible -> !visible }
                .collect { adConfigDataRetrievalCommand.get().reapply() }
        }
    }
}
