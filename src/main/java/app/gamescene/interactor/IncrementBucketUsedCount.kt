/*
 * Records a bucket use with the bonus interactor, then credits the use to the image of the current
 * game state.
 */
package app.gamescene.interactor

import kotlinx.coroutines.channels.consume

class IncrementBucketUsedCount(private val interactor: GameSceneFragmentInteractor) {

    suspend operator fun invoke() {
        interactor.gameBonusInteractor.onBucketUsed()
        // Takes one state value and then closes the subscription; if the channel yields null,
        // nothing is stored for the image.
        interactor.gameLogic.observeState().openSubscription().consume { receiveOrNull() }?.let { gameState ->
            interactor.gamePlayDataRepository.onBucketUsed(gameState.image.id)
        }
    }
}
