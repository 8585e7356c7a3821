/*
 * Stores and reads coloring images and their per-image data through Room DAOs. Domain models are
 * converted to and from entities on the way in and out. There are separate tables for image rows,
 * progress records, parsed shapes, coloring steps and shape processing results. Changes that touch
 * several tables run inside `transactionExecutor`. Single-row flag updates go through `safeDbCall`
 * wrappers, and some reads and writes are moved onto `dispatchers.io` explicitly. Marking an image
 * completed also closes or creates its progress record, so play-time queries see a finished entry.
 */
package com.garvolor.colorbynumber.data.repository.image.data_source

import com.garvolor.colorbynumber.data.db.room.entity.ColoringStepEntity
import com.garvolor.colorbynumber.data.db.room.entity.ImageProgressEntity
import com.garvolor.colorbynumber.data.db.room.entity.ParsedImageEntity
import com.garvolor.colorbynumber.data.utils.TmLogger
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ImageColoringStep
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.ShapeProcessingResult
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.store.AssetPath
import com.garvolor.logger.Logger


import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import com.garvolor.colorbynumber.data.db.room.dao.ColoringStepDao
import com.garvolor.colorbynumber.data.db.room.dao.ImageProgressDao
import com.garvolor.colorbynumber.data.db.room.dao.ParsedImageDao
import com.garvolor.colorbynumber.data.db.room.dao.ParsedShapeDao
import com.garvolor.colorbynumber.data.db.room.dao.ShapeProcessingResultDao

import com.garvolor.colorbynumber.data.repository.image.data_source.toCategoryListIds
import com.garvolor.colorbynumber.data.repository.image.data_source.toDomain
import com.garvolor.colorbynumber.data.repository.image.data_source.toEntity

import com.garvolor.common.platform.IAppInfoTracker

import com.garvolor.colorbynumber.domain.model.ColoringShape

import com.garvolor.common.db.ISafeDbCall

import com.garvolor.common.time.Duration2

import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor

import com.garvolor.common.coroutines.IDispatchers

import java.util.Optional

import javax.inject.Inject

import kotlin.jvm.optionals.getOrNull

/**
 * Implements `IImageDbDataSource` over five DAOs, which all share the image id as the key that
 * links their rows.
 */
class ImageDbDataSource @Inject constructor(
    private val appInfoTracker: IAppInfoTracker,
    private val tmLogger: TmLogger,
    private val dispatchers: IDispatchers,
    private val transactionExecutor: ITransactionExecutor,
    private val parsedImageDao: ParsedImageDao,
    private val imageProgressDao: ImageProgressDao,
    private val parsedShapeDao: ParsedShapeDao,
    private val coloringStepsDao: ColoringStepDao,
    private val shapeProcessingResultDao: ShapeProcessingResultDao,
    private val safeDbCall: ISafeDbCall
) : IImageDbDataSource {

    /**
     * Flattens nullable and sealed domain values into plain columns: paths become their string
     * forms and absent paths stay null.
     */
    private fun toDbEntity(image: SavedImage): ParsedImageEntity =
        ParsedImageEntity(
            id = image.id.value,
            imageType = image.imageType,
            svgDifficulty = image.svgDifficulty,
            analyticsGameId = image.analyticsGameId,
            randomizeSeed = when (val seed = image.randomizeSeed) {
                is RandomizeSeed.Defined -> seed.value
                // An undefined seed is written as 0L, so this column never holds null.
                RandomizeSeed.NotDefined -> 0L
            },
            shareLink = image.shareLink,
            categoryName = image.categoryName,
            isValid = image.isValid,
            width = image.width,
            height = image.height,
            // Stored as "difficulty:path" pairs separated by ';'
            svgPath = image.difficultySvgMap.entries.joinToString(";") { "${it.key}:${it.value.filePath.stringPath}" },
            outlineSvgPath = image.outlineSvgPath?.filePath?.stringPath,
            bgImagePath = image.bgImagePath?.filePath?.stringPath,
            grayscalePath = image.grayscalePath?.filePath?.stringPath,
            created = image.created,
            updated = image.updated,
            completed = image.completed,
            previewPath = image.previewPath?.filePath?.stringPath,
            completedPath = image.completedPath?.filePath?.stringPath,
            isCompleted = image.isCompleted,
            lastUpdateTime = image.updated,
            isDeleted = image.isDeleted,
            inProgress = image.inProgress,
            categoryId = image.categoryId?.value,
            categoryListIds = toCategoryListIds(image.categoryListIds),
            imageMode = image.imageMode,
            shapesCount = image.shapesCount,
            isRewardShown = image.isRewardShown,
            imageSource = when (val source = image.imageSource) {
                // Known sources map to fixed lowercase strings, while a `Custom` source stores its
                // own value unchanged; a custom value of "gift" is therefore written exactly like
                // `ImageSource.Gift`.
                null -> null
                ImageSource.Facebook -> "facebook"
                ImageSource.FacebookMessenger -> "facebookMessenger"
                ImageSource.Instagram -> "instagram"
                ImageSource.Gift -> "gift"
                is ImageSource.Custom -> source.value
            },
            shapesCountSentToAnalytics = image.shapesCountSentToAnalytics.value,
            isPre20Image = image.isPre20Image,
            isEmbeddedImage = image.isEmbeddedImage,
            isDownloaded = image.isDownloaded,
            isFavorite = image.isFavorite,
            favoriteUpdateTime = image.favoriteUpdateTime,
            previewUrl = image.previewUrl?.fileUrlPath?.stringUrlPath,
            assetUrl = when (val path = image.assetPath) {
                // Svg and Zip assets both keep only their URL here, so the column does not record
                // which kind it was; `Undefined` and null both become null.
                null -> null
                is AssetPath.Svg -> path.path.fileUrlPath.stringUrlPath
                is AssetPath.Zip -> path.path.fileUrlPath.stringUrlPath
                AssetPath.Undefined -> null
            },
            isNeedsToUpdatePreview = image.isNeedsToUpdatePreview,
            levelNumber = image.levelNumber,
            tags = image.tags
        )

    // Closes the open progress record of the image as completed, or adds a completed one if none is open.
    private suspend fun updateCompletedStateInProgressDb(imageId: Long) {
        // Only the first open, uncompleted record is taken; if several exist, the others are left
        // as they are.
        val progress = imageProgressDao.getProgressBy(imageId)
            .firstOrNull { it.isInProgress && !it.isCompleted }
        // With no open record, a completed one is added with zero current and total play time.
        if (progress == null) {
            imageProgressDao.insert(
                ImageProgressEntity(
                    imageId = imageId,
                    isInProgress = false,
                    isCompleted = true,
                    currentPlayTime = 0L,
                    totalPlayTime = 0L
                )
            )
        } else {
            // `copy` keeps the existing play times and only flips the two state flags.
            imageProgressDao.update(progress.copy(isInProgress = false, isCompleted = true))
        }
    }

    /**
     * Soft delete: the image row is flagged rather than removed, unlike `remove`, which deletes
     * rows from every table.
     */
    override suspend fun deleteImageById(id: Long) = safeDbCall.wrapSingleUpdate {
        parsedImageDao.markAsDeleted(id)
    }

    /**
     * Each list the DAO flow emits is converted item by item, so every database change yields a
     * fresh domain list.
     */
    override suspend fun getAllImagesUpdates(): Flow<List<SavedImage>> =
        parsedImageDao.getAllImagesUpdates().map { images -> images.map { image -> image.toDomain() } }

    override suspend fun getAllImages(): List<SavedImage> =
        parsedImageDao.getAll().toDomain()

    override suspend fun getCompletedImages(): List<SavedImage> =
        parsedImageDao.getCompleted().toDomain()

    override suspend fun getCompletedImagesCount(): Int =
        parsedImageDao.getCompletedCount()

    /**
     * The two extra count queries run only when logs are enabled. The image itself is loaded on
     * `dispatchers.io`.
     */
    override suspend fun getImage(imageId: Long): SavedImage {
        if (appInfoTracker.isLogsEnabled) {
            Logger.i("cached images start:${parsedImageDao.getCount()}")
            Logger.i("shapes start:${parsedShapeDao.getCount()}")
        }
        tmLogger.begin()
        return withContext(dispatchers.io) { parsedImageDao.get(imageId).toDomain() }
    }

    override suspend fun getImageColoringSteps(imageId: Long): List<ImageColoringStep> =
        withContext(dispatchers.io) { coloringStepsDao.get(imageId).toDomain() }

    /**
     * Reads the total from the last record that `getProgressBy` returns, so the result depends on
     * the DAO's ordering; with no records it is 0.
     */
    override suspend fun getImagePlayTime(imageId: Long): Long =
        imageProgressDao.getProgressBy(imageId)
            .lastOrNull()?.totalPlayTime ?: 0L

    override suspend fun getImageUpdates(imageId: Long): Flow<SavedImage?> =
        parsedImageDao
            .getImageUpdates(imageId)
            .map { image -> image?.toDomain() }

    /**
     * The name is lowercased first, so "Animals" and "animals" run the same query.
     */
    override suspend fun getImagesCountInCategory(categoryName: String): Int =
        parsedImageDao.getImagesCountInCategory(categoryName.lowercase())

    override suspend fun getImagesCountInCategory(categoryId: CategoryId): Int =
        parsedImageDao.getImagesCountInCategory(categoryId.value)

    override suspend fun getImagesWithNotGeneratedPreview() = safeDbCall.wrap {
        parsedImageDao.getImagesWithNotGeneratedPreview().toDomain()
    }

    /**
     * `wrapOptional` yields a `Result` of `Optional`, and `getOrNull` turns an empty `Optional`
     * into null inside a successful result.
     */
    override suspend fun getLastInProgressImage(): Result<SavedImage?> =
        safeDbCall.wrapOptional {
            parsedImageDao.getLastInProgressImage()?.toDomain()
        }.map { it.getOrNull() }

    /**
     * Results are keyed by image id plus `roundedValue`, the same key that
     * `saveShapeProcessingResult` and `hasShapeProcessingResult` use.
     */
    override suspend fun getShapeProcessingResult(
        imageId: Long,
        svgDifficulty: SvgDifficulty
    ): ShapeProcessingResult =
        withContext(dispatchers.io) {
            shapeProcessingResultDao
                .get(imageId, svgDifficulty.roundedValue)
                .toDomain()
        }

    /**
     * A null sum from the DAO, as with no progress rows, is reported as 0.
     */
    override suspend fun getTotalPlayTime(): Long =
        imageProgressDao.getTotalPlayTime() ?: 0L

    public override suspend fun hasShapeProcessingResult(
        imageId: Long,
        svgDifficulty: SvgDifficulty
    ): Boolean =
        withContext(dispatchers.io) {
            shapeProcessingResultDao.exists(
                imageId,
                svgDifficulty.roundedValue
            )
        }

    /**
     * Deletes the image row, its shapes, progress and coloring steps in one transaction;
     * `getOrThrow` rethrows any failure to the caller.
     */
    override suspend fun remove(
        imageId: Long,
        removeGrayscale: Boolean
    ) {
        transactionExecutor.execute {
            parsedImageDao.deleteImage(imageId)
            parsedShapeDao.deleteForImage(imageId)
            imageProgressDao.deleteForImage(imageId)
            coloringStepsDao.deleteForImage(imageId)
            // Without this flag the stored shape processing result survives the removal.
            if (removeGrayscale) {
                shapeProcessingResultDao.delete(imageId)
            }
        }.getOrThrow()
    }

    /**
     * Clears every coloring step of the image but leaves the image row and its progress fields
     * untouched.
     */
    override suspend fun removeAllColoringSteps(imageId: Long) {
        transactionExecutor.execute {
            coloringStepsDao.delete(imageId)
        }
    }

    /**
     * Deletes only the steps recorded for the given shape id.
     */
    override suspend fun removeColoringStep(imageId: Long, shapeId: Int) {
        withContext(dispatchers.io) {
            coloringStepsDao.delete(imageId, shapeId)
        }
    }

    /**
     * Unlike `removeAllColoringSteps`, this also resets the image's progress fields, and both
     * changes commit together.
     */
    public override suspend fun resetImageProgress(imageId: Long) =
        transactionExecutor.execute {
            coloringStepsDao.delete(imageId)
            parsedImageDao.resetProgress(imageId)
        }

    /**
     * Inserts one step row per call, with the caller's timestamp, color and source.
     */
    override suspend fun saveColoringStep(
        imageId: Long,
        shapeId: Int,
        ts: Long,
        color: Int,
        source: ImageColoringStepSource
    ) {
        withContext(dispatchers.io) {
            val entity = ColoringStepEntity(
                imageId = imageId,
                shapeId = shapeId,
                ts = ts,
                color = color,
                source = source
            )

            coloringStepsDao
                .insert(entity)
        }
    }

    /**
     * All shapes in the batch are stored under the same timestamp `ts`.
     */
    public override suspend fun saveColoringSteps(
        imageId: Long,
        ts: Long,
        shapes: List<ColoringShape>
    ) {
        withContext(dispatchers.io) {
            coloringStepsDao.insertSteps(shapes, imageId, ts)
        }
    }

    /**
     * `runCatching` turns an exception from the insert into a failed `Result` instead of throwing
     * it.
     */
    override suspend fun saveImage(savedImage: SavedImage): Result<Unit> =
        withContext(dispatchers.io) {
            runCatching {
                parsedImageDao.insert(toDbEntity(savedImage))
                // Makes the block's value `Unit` whatever `insert` returns, matching
                // `Result<Unit>`.
                Unit
            }
        }

    override suspend fun savePlayTime(
        imageId: Long,
        playTimeMS: Duration2
    ) {
        // Play time is added through the DAO inside a transaction, rather than being written as an
        // absolute value.
        transactionExecutor.execute { imageProgressDao.addPlayTime(imageId, playTimeMS) }
    }

    /**
     * Two difficulties with the same `roundedValue` produce the same key and so share one stored
     * result.
     */
    override suspend fun saveShapeProcessingResult(
        shapeProcessingResult: ShapeProcessingResult,
        imageId: Long,
        svgDifficulty: SvgDifficulty
    ) {
        withContext(dispatchers.io) {
            val result = shapeProcessingResult.toEntity(
                imageId,
                svgDifficulty.roundedValue
            )

            shapeProcessingResultDao
                .insert(result)
        }
    }

    override suspend fun setImageFavorite(imageId: Long, isFavorite: Boolean) = safeDbCall.wrapSingleUpdate {
        parsedImageDao.setFavorite(imageId, isFavorite)
    }

    override suspend fun setImageInProgress(imageId: Long) = safeDbCall.wrapSingleUpdate {
        parsedImageDao.setInProgress(imageId)
    }

    override suspend fun setIsNeedsToUpdatePreview(
        id: Long,
        needsToUpdatePreview: Boolean
    ) = safeDbCall.wrapSingleUpdate {
        parsedImageDao.setNeedsToUpdatePreview(id, needsToUpdatePreview)
    }

    /**
     * Records how many colored shapes were last reported to analytics for this image.
     */
    override suspend fun setShapesCountSentToAnalytics(
        imageId: Long,
        coloredShapes: Int
    ) = safeDbCall.wrapSingleUpdate { parsedImageDao.setShapesCountSent(imageId, coloredShapes) }

    override suspend fun updateAnalyticsImageId(
        imageId: Long,
        analyticsId: String
    ) = safeDbCall.wrapSingleUpdate { parsedImageDao.setAnalyticsImageId(imageId, analyticsId) }

    /**
     * The image row and the progress record change in one transaction, so a failure leaves neither
     * half applied; `getOrThrow` rethrows it.
     */
    override suspend fun updateCompletedState(
        imageId: Long,
        inProcess: Boolean,
        completedPath: String?
    ) {
        transactionExecutor.execute {
            parsedImageDao.updateCompletedState(imageId, completedPath, inProcess)
            // The progress record is marked completed regardless of `inProcess`, which is passed
            // only to the image row update.
            updateCompletedStateInProgressDb(imageId)
        }.getOrThrow()
    }

    override suspend fun updatePreviewState(
        imageId: Long,
        previewPath: String?
    ) {
        // A null `previewPath` is passed through to the DAO as is.
        transactionExecutor.execute { parsedImageDao.updatePreviewState(imageId, previewPath) }
    }
}
