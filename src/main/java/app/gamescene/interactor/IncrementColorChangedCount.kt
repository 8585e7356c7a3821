package app.gamescene.interactor

class IncrementColorChangedCount(private val interactor: GameSceneFragmentInteractor) {

    suspend operator fun invoke() {
        // Nothing is recorded when the state channel yields no state.
        interactor.gameLogic.observeState().openSubscription().receiveOrNull()?.let { gameState ->
            interactor.gamePlayDataRepository.incrementColorChangedCount(gameState.image.id)
        }
    }
}
