package com.garvolor.colorbynumber.data.repository.popup_content

import com.garvolor.colorbynumber.data.repository.popup_content.data_source.IPausePopupContentDataSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.repository.IPausePopupContentRepository
import pausepopup.PausePopupImage
import javax.inject.Inject

/**
 * Pure pass-through. Each Result from the data source is returned unchanged, so failures are not
 * caught, retried or logged at this layer. Callers must handle Result.failure themselves.
 */
class PausePopupContentRepository @Inject constructor(
    val pausePopupContentDataSource: IPausePopupContentDataSource
) : IPausePopupContentRepository {

    override suspend fun addImagesToQueue(images: List<PausePopupImage>): Result<Unit> {
        return pausePopupContentDataSource.addImagesToQueue(images)
    }

    override suspend fun clearQueue(): Result<Unit> {
        return pausePopupContentDataSource.clearQueue()
    }

    override suspend fun getCurrentQueue(): Result<List<PausePopupImage>> {
        return pausePopupContentDataSource.getCurrentQueue()
    }

    override suspend fun getShownImages(): Result<List<ImageId>> {
        return pausePopupContentDataSource.getShownImages()
    }

    override suspend fun setImagesShown(images: List<ImageId>): Result<Unit> {
        return pausePopupContentDataSource.setImagesShown(images)
    }
}
