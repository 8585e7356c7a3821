/*
 * Invoking it suspends on the game logic's loadBooster and returns its result.
 */
package app.gamescene.interactor

class FinishAllCoroutine(private val interactor: GameSceneFragmentInteractor) {

    suspend operator fun invoke() = interactor.gameLogic.loadBooster()
}
