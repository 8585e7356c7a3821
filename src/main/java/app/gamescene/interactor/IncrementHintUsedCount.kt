package app.gamescene.interactor

class IncrementHintUsedCount(private val interactor: GameSceneFragmentInteractor) {

    suspend operator fun invoke() {
        interactor.gameBonusInteractor.onHintUsed()
        // The bonus use is recorded even when no game state is received.
        interactor.gameLogic.observeState().openSubscription().receiveOrNull()?.let { gameState ->
            interactor.gamePlayDataRepository.onHintUsed(gameState.image.id)
        }
    }
}
