/*
 * Defines what the game-end screen offers. The view reads three LiveData streams: title, saved
 * image path and two suggestion slots. It reports sharing, back, image clicks, info clicks and
 * destruction. Suggestions form a closed hierarchy, so a `when` over them must handle images and
 * info blocks.
 */
package app.inject.gameend

import androidx.lifecycle.LiveData
import app.infosystem.InfoSystemBlock
import app.screens.ScopeProvider
import app.screens.ScreenCloseListener
import app.ui.base.Restorable
import com.garvolor.colorbynumber.ui.gallery.model.ClickedImageItem
import com.garvolor.colorbynumber.ui.gallery.model.ImageItem

interface GameEndUi : Restorable, ScopeProvider, ScreenCloseListener {
    fun onShareFacebook()

    fun getSuggestionData(): LiveData<SuggestionData>

    fun getPreviewData(): LiveData<CompletedData>

    fun getTitle(): LiveData<String>

    fun onBackPressed()

    fun onImageClicked(image: ClickedImageItem)

    fun onInfoSelected(info: Suggestion.Info)

    fun onDestroy()

    data class CompletedData(
        val path: String? = null
    )

    sealed class Suggestion {
        // Each data subclass overrides image, so equality and copy take the image into account.
        sealed class ImageSuggestion(open val image: ImageItem) : Suggestion() {
            data class Recommended(override val image: ImageItem) : ImageSuggestion(image)
            data class Popular(override val image: ImageItem) : ImageSuggestion(image)
        }

        data class Info(val content: InfoSystemBlock) : Suggestion()
    }

    /**
     * Either slot may be null. loadImages puts a Recommended item in the first slot, and either an
     * Info or a Popular item in the second.
     */
    data class SuggestionData(
        val firstSuggestion: Suggestion?,
        val secondSuggestion: Suggestion?
    )
}
