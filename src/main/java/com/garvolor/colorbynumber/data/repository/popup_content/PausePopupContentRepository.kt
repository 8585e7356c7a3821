/*
 * Repository for the pause-popup image queue that passes each storage call straight to the
 * injected data source and returns its Result unchanged. Only getNextTwoImages adds logic: it
 * reads the whole queue and picks the first entries not yet shown.
 */
package com.garvolor.colorbynumber.data.repository.popup_content

import com.garvolor.colorbynumber.data.repository.popup_content.data_source.IPausePopupContentDataSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.repository.IPausePopupContentRepository
import com.garvolor.colorbynumber.domain.model.PausePopupImage
import javax.inject.Inject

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

    /**
     * Nothing in the code shows what the queue needs at start (the remote config's order, which
     * the interactor filters shown pictures by, is not known here), so nothing is done.
     */
    override suspend fun init() {
    }

    /**
     * getOrThrow throws if the queue read failed. The filter keeps queue order, so a queue of [a
     * shown, b, c, d] yields [b, c]; with fewer than two unshown entries the list is shorter or
     * empty.
     */
    override suspend fun getNextTwoImages(): List<ImageId> {
        return getCurrentQueue().getOrThrow().filterNot { it.isShown }.take(2).map { it.imageId }
    }
}
