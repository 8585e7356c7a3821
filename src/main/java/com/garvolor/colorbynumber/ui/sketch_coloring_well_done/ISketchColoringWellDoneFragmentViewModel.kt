package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.common.mvvm.base.view_model.IFragmentViewModel

/**
 * What the well-done fragment shows: the finished picture, where it moves to, and when painting
 * starts and finishes.
 */
interface ISketchColoringWellDoneFragmentViewModel : IFragmentViewModel {
    val coloredImageData: LiveData<Bitmap>

    val startMovingImage: LiveData<Rect>

    val startPainting: LiveData<Unit>

    val finishPainting: LiveData<Unit>
}
