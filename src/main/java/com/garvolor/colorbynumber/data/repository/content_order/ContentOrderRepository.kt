/*
 * Passes the new-pictures calls straight to the data source, adding only a batch form of the
 * injection-time update.
 */
package com.garvolor.colorbynumber.data.repository.content_order

import com.garvolor.colorbynumber.data.repository.content_order.data_source.IContentOrderDataSource
import com.garvolor.colorbynumber.domain.model.ImageEntry
import com.garvolor.colorbynumber.domain.model.NewImage
import com.garvolor.colorbynumber.domain.repository.IContentOrderRepository
import com.garvolor.common.time.Timestamp
import javax.inject.Inject

/**
 * The new-pictures batches, kept in the database through [IContentOrderDataSource].
 */
class ContentOrderRepository @Inject constructor(
    private val contentOrderDataSource: IContentOrderDataSource,
) : IContentOrderRepository {

    override suspend fun clearNewImages(): Result<Unit> = contentOrderDataSource.clearNewImages()

    override suspend fun getNewImages(): Result<List<NewImage>> = contentOrderDataSource.getNewImages()

    override suspend fun setNewImages(newImages: List<NewImage>): Result<Unit> =
        contentOrderDataSource.setNewImages(newImages)

    /** Stamps every picture of the batch with dayTime; the first failed write is returned. */
    override suspend fun updateNewImagesInjectionTime(images: List<ImageEntry>, dayTime: Timestamp): Result<Unit> {
        // forEach is inline, so this return leaves the whole function at the first failure.
        // Earlier writes stay done. Example: for three images where the second write fails, the
        // first image is stamped, the third is never tried, and the second's failure is returned.
        images.forEach { image ->
            contentOrderDataSource.updateNewImagesInjectionTime(image.imageId.value, dayTime)
                .onFailure { return Result.failure(it) }
        }
        // An empty list makes no writes and still succeeds.
        return Result.success(Unit)
    }
}
