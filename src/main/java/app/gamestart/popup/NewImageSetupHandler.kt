/*
 * Passes its constructor values to the image interactor's setupImage in the same order, unchanged,
 * and returns whatever that call returns.
 */
package app.gamestart.popup

import app.model.ImageSource

class NewImageSetupHandler(
    val viewModel: GameStartViewModel,
    private val imageId: Long,
    private val forceReload: Boolean,
    private val timestamp: Long?,
    private val imageSelection: ImageSource
) {

    suspend fun handle() =
        viewModel.gameInteractor.imageInteractor.setupImage(
            imageId,
            forceReload,
            timestamp,
            imageSelection
        )
}
