/*
 * Waits for game states in which every shape in the image has reached its target color, then runs
 * the end-of-level sequence. A matching state goes to the inner collector. The collector raises
 * the loading flag and saves a snapshot of the finished image alongside a fixed 500 ms delay. It
 * then launches the end handling on the main dispatcher, using channels, dispatchers and
 * repositories from the interactor.
 */
package app.gamescene.interactor

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull

class GameSceneEndListener(val interactor: GameSceneFragmentInteractor) {
    suspend fun listen() {
        interactor
            .gameLogic
            .observeState()
            .openSubscription()
            .consumeAsFlow()
            .mapNotNull { it }
            .filter { gameState ->
                val shapes = gameState.image.shapes

                // all on an empty shape list is true, so an image with no shapes counts as
                // finished at once.
                shapes.all { it.isTargetColorReached() }
            }
            .buffer(1)
            .collect(GameSceneEndCollector())
    }

    private inner class GameSceneEndCollector : FlowCollector<GameLogic.GameState> {
        override suspend fun emit(value: GameLogic.GameState) {
            interactor.loadingState.offer(true)

            // Saving and the delay run at the same time, so the wait lasts as long as the slower
            // of the two; a 200 ms save still waits 500 ms.
            val preparing = GlobalScope.async(interactor.dispatchers.io) {
                preparingSave(value)
            }
            val delay = GlobalScope.async(interactor.dispatchers.default) {
                delay(500)
            }

            preparing.await()
            delay.join()

            // This is launched rather than awaited, so emit returns before the interstitial or
            // rate-us handling finishes.
            GlobalScope.launch(interactor.dispatchers.main) {
                handleEnd(value)
            }
        }

        private suspend fun preparingSave(value: GameLogic.GameState) {
            val screenSide = interactor.deviceService.getResolution()
            val minimum = minOf(screenSide.width, screenSide.height)

            // If loadBytes returns null, the save ends early and skips both the game time update
            // and the saved image.
            val imageData = interactor.completedImageMaker
                .loadBytes(value, minimum)
                ?: return

            interactor.updateGameTime(interactor.lastClickTime, interactor.getElapsedTime())
            interactor.imageRepository.saveImageData(imageData, interactor.lastClickTime)
        }

        private suspend fun handleEnd(value: GameLogic.GameState) {
            if (interactor.rateUsManager.isEnabled()) {
                interactor.rateUsManager.reset()
            } else {
                interactor.rewardedState.offer(true)
                interactor.interstitialInteractor.showInterstitial(value.image.id)
            }
        }
    }
}
