/*
 * Offers one Unit to the channel only when the repository's scene opened count is exactly 2,
 * without suspending on a full channel.
 */
package app.gamescene.interactor

import kotlinx.coroutines.channels.SendChannel

class PinchHintOpenedCoroutine(
    private val interactor: GameSceneFragmentInteractor,
    private val channel: SendChannel<Unit>
) {

    suspend operator fun invoke() {
        if (interactor.gameSceneRepository.getSceneOpenedCount() == 2) channel.offer(Unit)
    }
}
