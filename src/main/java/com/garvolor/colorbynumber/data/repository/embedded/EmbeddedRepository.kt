package com.garvolor.colorbynumber.data.repository.embedded

import datasource.EmbeddedDataSource
import imagedb.ImageDbDataSource
import exception.UnpackException
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.SvgPath
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import model.ImageName
import com.garvolor.colorbynumber.domain.repository.IEmbeddedRepository
import java.time.Instant
import javax.inject.Inject

/**
 * Builds image records from bundled content and keeps them in the image database.
 */
class EmbeddedRepository @Inject constructor(
    private val embeddedDataSource: EmbeddedDataSource,
    private val imageDbDataSource: ImageDbDataSource,
) : IEmbeddedRepository {
    companion object {
        val allCategoryId = CategoryId(1639184)
    }

    private suspend fun getSavedImageEntity(
        id: ImageId,
        type: ImageType,
        isDefault: Boolean
    ): SavedImage {
        // A stored image is reused as the base. Otherwise a blank record is built, filed only
        // under allCategoryId. Its createdAt and updatedAt come from separate clock reads, so they
        // may differ slightly.
        return imageDbDataSource.getImage(id)?.copy() ?: let {
            val createdAt = Instant.now()

            SavedImage(
                imageId = id,
                type = type,
                name = ImageName(""),
                randomizeSeed = RandomizeSeed.NotDefined,
                createdAt = createdAt,
                mode = ImageMode.FREE,
                coloredShapes = ColoredShapes(0),
                difficultySvgMap = emptyMap(),
                updatedAt = Instant.now(),
                categoryIds = listOf(
                    allCategoryId,
                ),
                tags = emptyList(),
                description = null,
                isCompleted = false,
                progress = 0,
                completedShapesCount = 0,
                isFavorite = false,
                usedHints = 0,
                isHidden = false,
                isDefault = isDefault,
                isNew = false,
                isDownloaded = false,
                version = 0,
            )
        }
    }

    private suspend fun parseImageToEntity(
        id: ImageId,
        type: ImageType,
        isDefault: Boolean,
        hardSvgPath: SvgPath?,
        grayscalePath: SvgPath?,
        previewPath: SvgPath?,
    ): SavedImage {
        val existingImage = getSavedImageEntity(id, type, isDefault)

        // A non-null hard path replaces the whole difficulty map with a single HARD entry,
        // dropping any other difficulties. Null keeps the stored map unchanged.
        val updatedDifficultySvgMap = hardSvgPath?.let {
            mapOf(
                SvgDifficulty.HARD to it,
            )
        } ?: existingImage.difficultySvgMap

        // Completion state, progress and hint count are reset even for an already stored image, so
        // re-unpacking discards the user's progress. Preview paths are overwritten only when a new
        // one is given.
        return existingImage.copy(
            isCompleted = false,
            progress = 0,
            completedShapesCount = 0,
            difficultySvgMap = updatedDifficultySvgMap,
            previewPath = previewPath ?: existingImage.previewPath,
            grayscalePath = grayscalePath ?: existingImage.grayscalePath,
            usedHints = 0,
        )
    }

    override suspend fun unpackImagesPreview(contentOrderRcImages: List<ImageId>): Result<Unit> {
        // Every id is attempted, and one failed unpack does not stop the rest. The record is saved
        // only when the unpack succeeded. An exception thrown by saveImage is not caught here and
        // ends the whole call.
        val results = contentOrderRcImages.map { imageId ->
            imageId to embeddedDataSource.unpackEmbeddedImageGrayscale(imageId).onSuccess { embeddedImage ->
                val image = parseImageToEntity(
                    id = imageId,
                    type = ImageType.OIL,
                    isDefault = true,
                    hardSvgPath = null,
                    grayscalePath = embeddedImage.imagePath,
                    previewPath = embeddedImage.imagePath,
                )

                imageDbDataSource.saveImage(image)
            }
        }

        // An empty id list counts as success.
        if (results.all { (_, result) -> result.isSuccess }) {
            return Result.success(Unit)
        }

        // The detail lists only the ids that failed, each with its exception message.
        return Result.failure(
            UnpackException(
                "some images failed to unpack",
                detail = results.filter { (_, result) -> result.isFailure }.map { (imageId, result) ->
                    "${imageId.value}: ${result.isSuccess} (${result.exceptionOrNull()?.message})"
                }
            )
        )
    }

    override suspend fun unpackNewImagesPreview(contentOrderRcImages: List<ImageId>): Result<Unit> {
        // New images are stored as USC, with their preview path used as both the grayscale and the
        // preview path.
        val results = contentOrderRcImages.map { imageId ->
            imageId to embeddedDataSource.unpackEmbeddedNewImageGrayscale(imageId).onSuccess { newEmbeddedImage ->
                val image = parseImageToEntity(
                    id = imageId,
                    type = ImageType.USC,
                    isDefault = true,
                    hardSvgPath = null,
                    grayscalePath = newEmbeddedImage.previewPath,
                    previewPath = newEmbeddedImage.previewPath,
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

    override suspend fun unpackStores() = embeddedDataSource.unpackEmbeddedStore()
}
