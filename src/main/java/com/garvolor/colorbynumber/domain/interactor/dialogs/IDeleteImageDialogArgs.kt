package com.garvolor.colorbynumber.domain.interactor.dialogs

import com.garvolor.colorbynumber.domain.model.ImageId

/**
 * The delete-image dialog's arguments: the picture asked about.
 */
interface IDeleteImageDialogArgs {
    val imageId: ImageId

    fun copyInner(imageId: ImageId): IDeleteImageDialogArgs
}
