/*
 * Unpacks images bundled with the app into the local image database, and passes store unpacking
 * through to the embedded data source. For each image id, the data source unpacks a grayscale
 * file. On success, its path is merged into the stored record, or into a new default record when
 * none exists, and the result is saved. Results are gathered per image, so a failed unpack does
 * not stop the rest. Any failures are then reported together in one UnpackException.
 */
package com.garvolor.colorbynumber.data.repository.embedded

import com.garvolor.colorbynumber.data.repository.embedded.data_source.IEmbeddedDataSource
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbDataSource
import com.garvolor.colorbynumber.domain.exception.UnpackException
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImagePath
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.SvgPath
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IEmbeddedRepository
import java.time.Instant
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class EmbeddedRepository @Inject constructor(
    private val embeddedDataSource: IEmbeddedDataSource,
    private val imageDbDataSource: IImageDbDataSource,
) : IEmbeddedRepository {
    companion object {
        /**
         * Newly built records get this id as their only entry in categoryListIds.
         */
        val allCategoryId = CategoryId(1639184)
    }

    /**
     * Reads only the first emission of the stored record for id. If that is null, it builds a
     * default record: zero size, no tags, an empty svg map, FREE mode and not completed. type and
     * isDefault only shape this new record; an existing record keeps its own values.
     */
    private suspend fun getSavedImageEntity(
        id: ImageId,
        type: ImageType,
        isDefault: Boolean
    ): SavedImage {
        return imageDbDataSource.getImageUpdates(id.value).first()?.copy() ?: let {
            // created and favoriteUpdateTime share this instant, while updated reads the clock
            // again and may be slightly later.
            val createdAt = Instant.now()

            SavedImage(
                id = id,
                imageType = type,
                tags = emptyList(),
                analyticsGameId = null,
                randomizeSeed = RandomizeSeed.NotDefined,
                categoryId = null,
                categoryListIds = listOf(
                    allCategoryId,
                ),
                isValid = true,
                width = 0,
                height = 0,
                difficultySvgMap = emptyMap(),
                created = createdAt,
                updated = Instant.now(),
                isCompleted = false,
                isFavorite = false,
                favoriteUpdateTime = createdAt,
                imageMode = ImageMode.FREE,
                shapesCount = 0,
                shapesCountSentToAnalytics = ColoredShapes(0),
                isPre20Image = false,
                isEmbeddedImage = isDefault,
                isDownloaded = false,
                isNeedsToUpdatePreview = false,
                levelNumber = 0,
            )
        }
    }

    /**
     * A null argument keeps the existing value, and isCompleted is always reset to false. For
     * example, a null hardSvgPath keeps the old difficulty map. A non-null one replaces it with a
     * map holding only the HARD entry, so any other difficulties are dropped.
     */
    private suspend fun parseImageToEntity(
        id: ImageId,
        type: ImageType,
        isDefault: Boolean,
        hardSvgPath: SvgPath?,
        grayscalePath: ImagePath?,
        previewPath: ImagePath?,
    ): SavedImage {
        val existingImage = getSavedImageEntity(id, type, isDefault)

        val updatedDifficultySvgMap = hardSvgPath?.let {
            mapOf(
                SvgDifficulty.HARD to it,
            )
        } ?: existingImage.difficultySvgMap

        return existingImage.copy(
            isCompleted = false,
            difficultySvgMap = updatedDifficultySvgMap,
            previewPath = previewPath ?: existingImage.previewPath,
            grayscalePath = grayscalePath ?: existingImage.grayscalePath,
        )
    }

    /**
     * Ids are processed in list order as OIL images, and one unpacked path serves as both
     * grayscale and preview. A value that is not a String reaches ImagePath.of as null.
     */
    override suspend fun unpackImagesPreview(contentOrderRcImages: List<ImageId>): Result<Unit> {
        val results = contentOrderRcImages.map { imageId ->
            imageId to embeddedDataSource.unpackEmbeddedImageGrayscale(imageId.value).onSuccess { embeddedImage ->
                val image = parseImageToEntity(
                    id = imageId,
                    type = ImageType.OIL,
                    isDefault = true,
                    hardSvgPath = null,
                    grayscalePath = ImagePath.of(embeddedImage as? String),
                    previewPath = ImagePath.of(embeddedImage as? String),
                )

                imageDbDataSource.saveImage(image)
            }
        }

        // all is true on an empty list, so an empty input returns success without touching the
        // database.
        if (results.all { (_, result) -> result.isSuccess }) {
            return Result.success(Unit)
        }

        // Only failed ids are listed, so the middle field of each entry always reads false; the
        // message comes from the unpack exception.
        return Result.failure(
            UnpackException(
                "some images failed to unpack",
                detail = results.filter { (_, result) -> result.isFailure }.map { (imageId, result) ->
                    "${imageId.value}: ${result.isSuccess} (${result.exceptionOrNull()?.message})"
                }
            )
        )
    }

    /**
     * Works the same as unpackImagesPreview, but calls the new-image unpack and marks records as
     * USC.
     */
    override suspend fun unpackNewImagesPreview(contentOrderRcImages: List<ImageId>): Result<Unit> {
        val results = contentOrderRcImages.map { imageId ->
            imageId to embeddedDataSource.unpackEmbeddedNewImageGrayscale(imageId.value).onSuccess { newEmbeddedImage ->
                val image = parseImageToEntity(
                    id = imageId,
                    type = ImageType.USC,
                    isDefault = true,
                    hardSvgPath = null,
                    grayscalePath = ImagePath.of(newEmbeddedImage as? String),
                    previewPath = ImagePath.of(newEmbeddedImage as? String),
                )

                imageDbDataSource.saveImage(image)
            }
        }

        if (results.all { (_, result) -> result.isSuccess }) {
            return Result.success(Unit)
        }

        return Result.failure(
            UnpackException(
                "some images failed to unpack",
                detail = results.filter { (_, result) -> result.isFailure }.map { (imageId, result) ->
                    "${imageId.value}: ${result.isSuccess} (${result.exceptionOrNull()?.message})"
                }
            )
        )
    }

    /**
     * Returns whatever the data source returns, with no saving or result merging here.
     */
    override suspend fun unpackStores() = embeddedDataSource.unpackEmbeddedStore()
}
