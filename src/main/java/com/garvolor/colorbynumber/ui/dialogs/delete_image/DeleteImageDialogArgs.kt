package com.garvolor.colorbynumber.ui.dialogs.delete_image

import android.os.Parcelable

import com.garvolor.colorbynumber.domain.model.ImageId

import com.garvolor.colorbynumber.domain.interactor.dialogs.IDeleteImageDialogArgs

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

import com.garvolor.colorbynumber.domain.model.ImageIdParceler

/**
 * ImageId is written and read through ImageIdParceler, so that parceler must round-trip
 * it unchanged.
 */
@Parcelize
@TypeParceler<ImageId, ImageIdParceler>
data class DeleteImageDialogArgs(
    override val imageId: ImageId
) : IDeleteImageDialogArgs, Parcelable {
    // Returns a new args object; the original keeps its imageId.
    override fun copyInner(imageId: ImageId): IDeleteImageDialogArgs = copy(imageId = imageId)
}
