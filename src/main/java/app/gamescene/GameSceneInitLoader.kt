/*
 * Runs the interactor's hint-count observer on its IO dispatcher and suspends the caller until
 * that observer finishes.
 */
package app.gamescene

import app.gamescene.interactor.HintsCountObserver
import kotlinx.coroutines.withContext

suspend fun GameSceneInitLoader(viewModel: GameSceneViewModel) {
    viewModel.gameInteractor.run {
        withContext(dispatchers.io(),
            HintsCountObserver(this)
        )
    }
}
