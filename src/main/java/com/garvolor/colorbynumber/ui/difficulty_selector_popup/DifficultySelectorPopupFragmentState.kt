/*
 * Carries the popup's arguments, an image id and the list of difficulties to offer, as a
 * Parcelable value that implements the domain state interface, so it can be stored in a Bundle.
 */
package com.garvolor.colorbynumber.ui.difficulty_selector_popup

import android.os.Parcelable

import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.IDifficultySelectorPopupFragmentState
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.SvgDifficulty

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

import com.garvolor.colorbynumber.domain.model.ImageIdParceler

/**
 * ImageId is written and read through ImageIdParceler, so ImageId does not have to be Parcelable
 * itself.
 */
@Parcelize
@TypeParceler<ImageId, ImageIdParceler>()
data class DifficultySelectorPopupFragmentState(
    override val imageId: ImageId,
    override val difficultyList: List<SvgDifficulty>
) : Parcelable, IDifficultySelectorPopupFragmentState {

    // copy() with no arguments yields a new instance holding the same two values; as with any
    // data-class copy, the list reference is shared rather than duplicated.
    override fun copyInner(): DifficultySelectorPopupFragmentState = copy()
}
