/*
 * Describes what a preview screen offers: commands to show or hide loading, reveal the preview,
 * apply bounds, close and handle back.
 */
package app.completed.di

import android.graphics.Rect
import androidx.lifecycle.LiveData
import app.screens.ScopeProvider
import app.screens.ScreenCloseListener
import app.ui.base.Restorable

interface ImagePreviewUi : Restorable, ScopeProvider, ScreenCloseListener {

    fun close()

    fun showLoading()

    fun hideLoading()

    fun showPreview()

    fun getPreviewData(): LiveData<ImagePreviewDataUi>

    fun applyBounds(bounds: Rect)

    fun getTitle(): LiveData<String>

    fun onBackPressed()

    /**
     * The path defaults to null, so an instance can be built before any saved image is known.
     */
    data class ImagePreviewDataUi(
        val localPreviewPath: String? = null
    )
}
