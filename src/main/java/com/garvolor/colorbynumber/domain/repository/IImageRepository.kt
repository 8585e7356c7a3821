package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ImageColoringStep
import com.garvolor.colorbynumber.domain.model.IShapesContainer
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.ImageTag
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.ShapeDrawingImage
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.common.time.Duration
import com.garvolor.common.time.Timestamp
import kotlinx.coroutines.flow.Flow

/**
 * The saved pictures: their records and files, progress reset and removal, play time, favourites,
 * export to the device gallery and the few picture counters kept in preferences.
 */
interface IImageRepository {
    /** Every saved picture, emitted again on each change. */
    val allImagesUpdates: Flow<List<SavedImage>>

    /** The saved record, or null when the picture has none. */
    suspend fun getImage(imageId: ImageId): SavedImage?
    suspend fun getAllImages(): List<SavedImage>
    suspend fun getImageMode(imageId: ImageId): ImageMode

    /** The saved pictures with no preview file yet or with a preview marked to be renewed. */
    suspend fun getImagesWithNotGeneratedPreview(): List<SavedImage>

    /** Stores [png] as the picture's preview file, records its path and clears the renew mark. */
    suspend fun saveImagePreview(imageId: ImageId, png: ByteArray)

    /** Stores [png] as the picture's completed image and marks the picture completed (no longer in progress). */
    suspend fun saveCompletedImage(imageId: ImageId, png: ByteArray)

    /**
     * Creates or renews the record of a picture about to be played, from [imageDb] (its stored
     * record) when there is one; embedded pictures get their files unpacked first. The record takes
     * the picture's mode as the saved store lists it; unlisted, a renewed record keeps its mode and
     * a new one is free.
     */
    suspend fun setupNewImage(
        imageId: ImageId,
        categoryId: CategoryId?,
        imageDb: SavedImage?,
        imageSource: ImageSource?,
        rewardAdShown: Boolean,
        imageType: ImageType,
        tags: List<ImageTag>,
        analyticsGameId: String?,
        isEmbeddedImage: Boolean,
        categoryListIds: List<CategoryId>,
    ): SavedImage?

    suspend fun updateAnalyticsImageId(imageId: ImageId, analyticsGameId: String)
    suspend fun setShapesCountSentToAnalytics(imageId: ImageId, coloredShapes: ColoredShapes)

    /** Copies the completed picture into the device's pictures folder; false when it can't. */
    suspend fun exportImageToGallery(imageId: ImageId): Boolean

    /** Deletes the picture's record, progress and files. */
    suspend fun removeDataForImage(imageId: ImageId)

    /** Resets the picture's progress and completed file, keeping the record. */
    suspend fun clearDataForImage(imageId: ImageId)

    /** Removes the data of every completed picture; a failure on one doesn't stop the rest. */
    suspend fun resetAllCompletedImagesProgress()

    suspend fun getImagePlayTime(imageId: ImageId): Duration

    /** Adds [playTime] to the picture's stored play time. */
    suspend fun savePlayTime(imageId: ImageId, playTime: Duration)

    /**
     * Saves one coloured shape as a colouring step of the picture, stamped with the current time,
     * and marks the picture as in progress.
     */
    suspend fun saveColoringStep(imageId: ImageId, shapeId: Int, color: Int, source: ImageColoringStepSource)

    /** The picture's saved colouring steps (one a coloured shape). */
    suspend fun getColoringSteps(imageId: ImageId): List<ImageColoringStep>

    suspend fun setImageFavorite(imageId: Long, isFavorite: Boolean): Result<Unit>
    suspend fun clearFavoriteImages()

    suspend fun getBonusImagesCount(): Int
    suspend fun setBonusImagesCount(count: Int)

    suspend fun setPicturesInMyWorkSeen()

    /** The publish time of the last picture shown on the calendar; null until one is stored. */
    fun getLastImagePublishedTimeOnCalendarUpdates(): Flow<Timestamp?>
    suspend fun setLastImagePublishedTimeOnCalendar(time: Timestamp)

    /**
     * Starts placing the picture's numbers (each shape's zoom levels, through the native processor)
     * in the background; the returned job is the image's numbers job.
     */
    fun processImageNumbers(shapesContainer: IShapesContainer, image: ShapeDrawingImage): ShapeDrawingImage.IImageNumbersJob
}
