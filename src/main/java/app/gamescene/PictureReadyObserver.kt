/*
 * Mirrors the picture-ready LiveData into busyLive, writing only when the value actually changes.
 */
package app.gamescene

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect

suspend fun PictureReadyObserver(viewModel: GameSceneViewModel) = viewModel.gameLogicUi.pictureReady.asFlow().collect {
    if (viewModel.busyLive.value != it) {
        viewModel.busyLive.value = it
    }
}
