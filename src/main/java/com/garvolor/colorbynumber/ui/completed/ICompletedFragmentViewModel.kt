package com.garvolor.colorbynumber.ui.completed

import android.graphics.Bitmap
import android.graphics.Rect
import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.ui.sketch_coloring_well_done.ColoringInfo
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * The completed picture screen's view model as its fragment sees it: the finished picture, the
 * launch and finish signals, and the screen's buttons.
 */
interface ICompletedFragmentViewModel : IFragmentViewModel {
    /** The finished picture; null until it is loaded or when there is none. */
    val imageToDisplay: LiveData<Bitmap?>

    /** The colouring animation's shapes, when one is to be played. */
    val coloringInfo: LiveData<ColoringInfo?>

    /** Whether the screen was restored, once it is launched. */
    val launchState: LiveData<Boolean>

    /** The screen is to play its finish animation. */
    val animateScreenFinish: LiveData<Unit>

    fun onDelete()

    fun onFacebookShare()

    /** Restart, tapped on the view whose bounds are [clickedRect]. */
    fun onRestart(clickedRect: Rect)

    fun onSave()

    fun onShare()
}
