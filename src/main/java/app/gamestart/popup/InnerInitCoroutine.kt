/*
 * Runs the preparation step started by GameStartViewModel.init. If a game is already ready under
 * the saved id, it only sets loading. Otherwise it requests the new-image setup when no result is
 * stored yet, saves that result under STARTED_FROM_NEW, and then prepares the game from the image
 * arguments.
 */
package app.gamestart.popup

import app.gamestart.popup.GameStartViewModel.Companion.STARTED_FROM_NEW
import kotlinx.coroutines.withContext

internal class InnerInitCoroutine(
    private val viewModel: GameStartViewModel,
    private val gameId: String?,
) {
    suspend operator fun invoke() {
        // gameId comes from saved state, so this branch covers a restored ViewModel whose game was
        // already prepared.
        if (gameId != null && viewModel.interactor.getIsGameReady(gameId)) {
            viewModel.loading.value = true
        } else {

            with(viewModel) {
                // A stored value, even false, skips the request after a restore. Only a missing
                // key triggers it.
                if (savedStateHandle.get<Boolean>(STARTED_FROM_NEW) == null) {
                    val imageArg = args.imageArg
                    savedStateHandle[STARTED_FROM_NEW] = withContext(dispatchers.createMaybe()) {
                        // computed once; the result is kept in the saved state
                        interactor.requestNewImageSetup(
                            imageId = imageArg.imageId,
                            isRewardAdShown = args.isRewardAdShown,
                            categoryId = imageArg.categoryId,
                            imageSource = imageArg.imageSource
                        )
                    }
                }

                val imageArg = args.imageArg
                prepareGameInternal(
                    imageId = imageArg.imageId,
                    imageSvgUrl = imageArg.imageSvgUrl,
                    imagePreviewUrl = imageArg.imagePreviewUrl
                )
            }
        }
    }
}
