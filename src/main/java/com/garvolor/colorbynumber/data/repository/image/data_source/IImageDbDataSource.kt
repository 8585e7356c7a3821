/*
 * Declares the database operations on saved pictures, all by raw Long id. They cover picture
 * records and their flag updates, colouring steps, play time and per-difficulty shape-processing
 * results. Some operations report failure in a Result and others return plain values, so callers
 * such as ImageRepository choose per call whether to getOrThrow.
 */
package com.garvolor.colorbynumber.data.repository.image.data_source

import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ColoringShape
import com.garvolor.colorbynumber.domain.model.ImageColoringStep
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.ShapeProcessingResult
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.common.time.Duration2
import kotlinx.coroutines.flow.Flow

/**
 * Saved pictures, colouring steps and shape results in the database.
 */
interface IImageDbDataSource {
    suspend fun deleteImageById(id: Long): Result<Unit>
    suspend fun getAllImagesUpdates(): Flow<List<SavedImage>>
    suspend fun getAllImages(): List<SavedImage>
    suspend fun getCompletedImages(): List<SavedImage>
    suspend fun getCompletedImagesCount(): Int
    /**
     * ImageRepository.getImage treats a failure of this read as a missing picture and answers
     * null.
     */
    suspend fun getImage(imageId: Long): SavedImage
    suspend fun getImageColoringSteps(imageId: Long): List<ImageColoringStep>
    suspend fun getImagePlayTime(imageId: Long): Long
    suspend fun getImageUpdates(imageId: Long): Flow<SavedImage?>
    suspend fun getImagesCountInCategory(categoryName: String): Int
    suspend fun getImagesCountInCategory(categoryId: CategoryId): Int
    suspend fun getImagesWithNotGeneratedPreview(): Result<List<SavedImage>>
    suspend fun getLastInProgressImage(): Result<SavedImage?>
    suspend fun getShapeProcessingResult(imageId: Long, svgDifficulty: SvgDifficulty ): ShapeProcessingResult
    suspend fun getTotalPlayTime(): Long
    suspend fun hasShapeProcessingResult(imageId: Long, svgDifficulty: SvgDifficulty): Boolean
    /**
     * ImageRepository.removeDataForImage passes false for removeGrayscale.
     */
    suspend fun remove(imageId: Long, removeGrayscale: Boolean )
    suspend fun removeAllColoringSteps(imageId: Long)
    suspend fun removeColoringStep(imageId: Long, shapeId: Int)
    /**
     * ImageRepository.clearDataForImage calls this inside a transaction and throws if it fails.
     */
    suspend fun resetImageProgress(imageId: Long): Result<Unit>
    /**
     * ts is the step time in epoch milliseconds taken from the date-time provider. ImageRepository
     * follows each call with setImageInProgress.
     */
    suspend fun saveColoringStep(imageId: Long, shapeId: Int, ts: Long, color: Int, source: ImageColoringStepSource )
    suspend fun saveColoringSteps(imageId: Long, ts: Long, shapes: List<ColoringShape>)
    suspend fun saveImage(savedImage: SavedImage): Result<Unit>
    suspend fun savePlayTime(imageId: Long, playTimeMS: Duration2 )
    suspend fun saveShapeProcessingResult(shapeProcessingResult: ShapeProcessingResult, imageId: Long, svgDifficulty: SvgDifficulty )
    suspend fun setImageFavorite(imageId: Long, isFavorite: Boolean): Result<Unit>
    suspend fun setImageInProgress(imageId: Long): Result<Unit>
    suspend fun setIsNeedsToUpdatePreview(id: Long, needsToUpdatePreview: Boolean ): Result<Unit>
    suspend fun setShapesCountSentToAnalytics(imageId: Long, coloredShapes: Int ): Result<Unit>
    suspend fun updateAnalyticsImageId(imageId: Long, analyticsId: String ): Result<Unit>
    /**
     * ImageRepository.saveCompletedImage passes inProcess false together with the path of the file
     * it just saved.
     */
    suspend fun updateCompletedState(imageId: Long, inProcess: Boolean, completedPath: String? )
    suspend fun updatePreviewState(imageId: Long, previewPath: String? )
}
