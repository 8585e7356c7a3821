/*
 * Runs the game scene end listener on the IO dispatcher and suspends until its listen call
 * returns.
 */
package app.gamescene.interactor

import kotlinx.coroutines.withContext

class InitBackgroundLoad(
    private val interactor: GameSceneFragmentInteractor
) {

    suspend operator fun invoke() {
        withContext(interactor.dispatchers.io) {
            GameSceneEndListener(interactor)
                .listen()
        }
    }
}
