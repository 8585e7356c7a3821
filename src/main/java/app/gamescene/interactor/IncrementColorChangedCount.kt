/*
 * Adds one to the color-change count of the image in the current game state.
 */
package app.gamescene.interactor

import kotlinx.coroutines.channels.consume

class IncrementColorChangedCount(private val interactor: GameSceneFragmentInteractor) {

    suspend operator fun invoke() {
        // consume cancels the subscription after a single receive, and a null result skips the
        // increment.
        interactor.gameLogic.observeState().openSubscription().consume { receiveOrNull() }?.let { gameState ->
            interactor.gamePlayDataRepository.incrementColorChangedCount(gameState.image.id)
        }
    }
}
