/*
 * Runs the bucket count listener on the IO dispatcher and suspends until that listener returns.
 */
package app.gamescene.interactor

import kotlinx.coroutines.withContext

class ListenBucketsCount(
    private val interactor: GameSceneFragmentInteractor
) {

    suspend operator fun invoke() {
        withContext(interactor.dispatchers.io) {
            ListenForBucketsCount(interactor)
                .invoke()
        }
    }
}
