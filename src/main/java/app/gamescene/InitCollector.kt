/*
 * Suspends while draining the interactor's secondary event channel into a BoosterStateCollector
 * bound to this view model.
 */
package app.gamescene

import kotlinx.coroutines.flow.consumeAsFlow

suspend fun GameSceneViewModel.initCollector() {
    gameInteractor.secondaryEventChannel.consumeAsFlow().collect(
        BoosterStateCollector(this),
    )
}
