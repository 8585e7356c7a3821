/*
 * On each image-loading retry action, reruns game preparation with the id, SVG URL and preview URL
 * from the view model's image arguments.
 */
package app.gamestart.popup

import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

class ImageRetryHandler(
    private val viewModel: GameStartViewModel
) {

    suspend fun handle() {
        viewModel.popupManager.actions
            .filter { it is PopupAction.ImageLoadingRetry }
            .collect {
                with(viewModel.args.imageArg) {
                    viewModel.prepareGame(imageId, imageSvgUrl, imagePreviewUrl)
                }
            }
    }
}
