/*
 * Decides what a tap on a gallery image leads to: the completed view, a premium offer, a rewarded
 * offer or opening the image. Checks run in order: completion first, then the current premium
 * state, then the image's access type.
 */
package app.imageactions

import app.core.RequestProvider
import app.domain.repository.AppSessionStore
import app.domain.usecase.HasPremiumUseCase
import app.shape.layout.Labelled
import app.store.AccessType
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem
import kotlinx.coroutines.flow.first

class ImageClickInteractor(
    val dispatchers: RequestProvider,
    val parentScreenProvider: Labelled,
    val imageRepository: AppSessionStore,
    val hasPremiumUseCase: HasPremiumUseCase,
) {
    enum class ClickResult {
        SHOW_COMPLETED,
        SHOW_PREMIUM,
        SHOW_REWARDED,
        OPEN
    }

    suspend fun onImageClick(
        imageItem: ImageItem
    ): ClickResult {
        // isCompleted is nullable, and only an explicit true short-circuits here; null falls
        // through to the premium checks.
        if (imageItem.isCompleted == true) {
            return ClickResult.SHOW_COMPLETED
        }

        // Suspends until the premium flow emits once, and uses only that first value.
        val hasPremium = hasPremiumUseCase.observePremium().first()
        if (hasPremium.not()) {
            when (imageItem.imageMode) {
                AccessType.PREMIUM -> return ClickResult.SHOW_PREMIUM
                // A rewarded image that is already in progress opens directly. A null inProgress
                // counts as not started and shows the reward prompt.
                AccessType.REWARDED -> if (imageItem.inProgress != true) {
                    return ClickResult.SHOW_REWARDED
                }

                else -> Unit
            }
        }
        return ClickResult.OPEN
    }

}
