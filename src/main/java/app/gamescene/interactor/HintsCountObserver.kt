/*
 * Runs the hint-count listener on the IO dispatcher and suspends until its collection ends.
 */
package app.gamescene.interactor

import kotlinx.coroutines.withContext

class HintsCountObserver(private val interactor: GameSceneFragmentInteractor) {
    suspend fun listen() = withContext(interactor.dispatchers.io) {
        HintsCountListener(interactor).listen()
    }
}
