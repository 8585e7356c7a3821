/*
 * Takes the first GameLogic state and returns its image, or null when there is no state or image.
 * When stored progress exists for that image id, it reports subscription state to analytics along
 * with isScene.
 */
package app.gamescene.interactor

import app.model.ShapeDrawingImage
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull

class TrackSceneOpenedEvent(
    private val interactor: GameSceneFragmentInteractor,
    private val isScene: Boolean,
) {
    suspend operator fun invoke(): ShapeDrawingImage? {
        // asFlow opens a channel subscription, and firstOrNull takes one state and then cancels
        // it, giving null if the channel closes without a state.
        val state = interactor.gameLogic.observeState().asFlow().firstOrNull() ?: return null
        val image = state.image ?: return null
        interactor.imageRepository.getProgressById(image.id)?.let { drawing ->
            interactor.analytics.trackSubscriptionState(drawing.id, isScene)
        }
        return image
    }
}
