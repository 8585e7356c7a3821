/*
 * A fragment callback that ignores the fragment it receives and forwards the stored clicked item
 * to the view model.
 */
package app.inject.gameend

import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gameend.GameEndFragment

class ImageSelectedCallback(
    private val viewModel: GameEndFragmentViewModel,
    private val item: ClickedImageItem
) : (GameEndFragment) -> Unit {

    override fun invoke(fragment: GameEndFragment) {
        viewModel.onImageClicked(item)
    }
}
