/*
 * Declares the pause popup's storage: a picture queue that can be appended to, cleared and read,
 * plus the list of image ids already shown. Every call returns Result.
 */
package com.garvolor.colorbynumber.data.repository.popup_content.data_source

import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.PausePopupImage

/**
 * The pause popup's picture queue on the device.
 */
interface IPausePopupContentDataSource {
    suspend fun addImagesToQueue(images: List<PausePopupImage>): Result<Unit>
    suspend fun clearQueue(): Result<Unit>
    suspend fun getCurrentQueue(): Result<List<PausePopupImage>>
    suspend fun getShownImages(): Result<List<ImageId>>
    suspend fun setImagesShown(images: List<ImageId>): Result<Unit>
}
