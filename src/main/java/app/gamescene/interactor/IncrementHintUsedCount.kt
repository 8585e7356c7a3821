/*
 * Records a hint use with the bonus interactor, then credits the use to the image of the current
 * game state.
 */
package app.gamescene.interactor

import kotlinx.coroutines.channels.consume

class IncrementHintUsedCount(private val interactor: GameSceneFragmentInteractor) {

    suspend operator fun invoke() {
        interactor.gameBonusInteractor.onHintUsed()
        // If this yields null, the bonus side has still been updated above but the image count is
        // not.
        interactor.gameLogic.observeState().openSubscription().consume { receiveOrNull() }?.let { gameState ->
            interactor.gamePlayDataRepository.onHintUsed(gameState.image.id)
        }
    }
}
