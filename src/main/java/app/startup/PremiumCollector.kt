/*
 * Reacts to premium changes fed by PremiumInteractor: true stops the ad presenter, false reruns
 * the ad config command with an empty callback. Both providers are resolved at each emission.
 */
package app.startup

import kotlinx.coroutines.flow.FlowCollector

internal class PremiumCollector(
    private val premiumInteractor: PremiumInteractor
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            premiumInteractor.advertisingManager.get().stop()
        } else {
            premiumInteractor.adConfigDataRetrievalCommand.get().execute { }
        }
    }
}
