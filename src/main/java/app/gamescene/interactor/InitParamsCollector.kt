/*
 * Waits for the first interstitial event and passes the time from its parameters to the router.
 */
package app.gamescene.interactor

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take

class InitParamsCollector(
    private val interactor: GameSceneFragmentInteractor,
    private val hasPremium: Boolean
) {

    suspend operator fun invoke() {
        // Only the first event counts; if it has no params, the router is not called and
        // collection still ends.
        interactor.interstitialInteractor.observeEvents(hasPremium).take(1).collect { entry ->
            entry.params?.let { params ->
                interactor.router.setTime(params.time)
            }
        }
    }
}
