package com.garvolor.colorbynumber.ui.dialogs.delete_image

import android.os.Parcelable

import com.garvolor.colorbynumber.domain.model.ImageId

import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

import parcelers.ComputationInitCoroutine

/**
 * ImageId is written and read through ComputationInitCoroutine, so that parceler must round-trip
 * it unchanged.
 */
@Parcelize
@TypeParceler<ImageId, ComputationInitCoroutine>
data class DeleteImageDialogArgs(
    override val imageId: ImageId
) : IPremiumPopupManager, Parcelable {
    // Returns a new args object; the original keeps its imageId.
    override fun copyInner(imageId: ImageId): IPremiumPopupManager = copy(imageId = imageId)
}
