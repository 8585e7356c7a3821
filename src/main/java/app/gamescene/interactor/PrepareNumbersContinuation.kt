/*
 * Invokable wrapper that calls the interactor's prepareNumbersAsync with 0L.
 */
package app.gamescene.interactor

class PrepareNumbersContinuation(private val interactor: GameLogic) {

    suspend operator fun invoke() = interactor.prepareNumbersAsync(0L)
}
