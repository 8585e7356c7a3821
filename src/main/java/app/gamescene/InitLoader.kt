/*
 * Runs the interactor's ListenBucketsCount on the IO dispatcher and suspends until it returns.
 */
package app.gamescene

import kotlinx.coroutines.withContext

suspend fun GameSceneViewModel.initLoader() {
    with(gameInteractor) {
        withContext(dispatchers.io()) {
            ListenBucketsCount()
        }
    }
}
