/*
 * Waits for the first interstitial shown event for the given premium flag, then tells the router
 * that hints were shown.
 */
package app.gamescene.interactor

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.take

class InitHintCollector(
    private val interactor: GameSceneFragmentInteractor,
    private val hasPremium: Boolean
) {

    suspend operator fun invoke() {
        // take(1) ends collection after one emission, so onHintsShown runs at most once per call.
        interactor.interstitialInteractor.observeShown(hasPremium).take(1).collect { _ ->
            interactor.router.onHintsShown()
        }
    }
}
