/*
 * Stores the elapsed time for the current image while its coloring is still unfinished.
 */
package app.gamescene.interactor

class PauseCoroutine(private val interactor: GameSceneFragmentInteractor) {

    suspend operator fun invoke() {
        // A null state, or one where every shape has reached its target color, skips the update.
        interactor.gameLogic.observeState().value
            ?.takeIf { snapshot ->
                snapshot.image.shapes.any { !it.isTargetColorReached() }
            }?.apply {
                interactor
                    .updateGameTime(image.id, interactor.getElapsedTime())
            }
    }
}
