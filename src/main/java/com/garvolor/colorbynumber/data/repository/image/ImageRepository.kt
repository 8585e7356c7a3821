/*
 * Sets up, updates and removes saved pictures by combining several sources. The database holds
 * picture records and colouring steps, the file source holds preview and completed PNGs, and the
 * embedded source unpacks shipped pictures. The saved gallery store supplies each picture's mode,
 * and shared preferences hold counters. Writes that pair a file with a record save the file first
 * and store its path only after that succeeds. Number processing runs in the application scope and
 * hands its result to callbacks.
 */
package com.garvolor.colorbynumber.data.repository.image

import app.svg.parse.SvgParser
import com.garvolor.colorbynumber.data.repository.embedded.data_source.IEmbeddedDataSource
import com.garvolor.colorbynumber.data.repository.fs.data_source.IFsDataSource
import com.garvolor.colorbynumber.data.repository.gameplay.data_source.IGamePlayDataLocalDataSource
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbDataSource
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageDbMigrationDataSource
import com.garvolor.colorbynumber.data.repository.image.data_source.IImageRemoteDataSource
import com.garvolor.colorbynumber.data.repository.settings.data_source.IStatisticsLocalDataSource
import com.garvolor.colorbynumber.domain.data.GameScenePrefKey
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.colorbynumber.domain.data.processor.ShapeDrawingPathProcessorFast
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.ColoredShapes
import com.garvolor.colorbynumber.domain.model.FilePath
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.SvgPath
import com.garvolor.colorbynumber.domain.model.IShapesContainer
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.ImageNumbersInfo
import com.garvolor.colorbynumber.domain.model.ImageSource
import com.garvolor.colorbynumber.domain.model.ImageTag
import com.garvolor.colorbynumber.domain.model.RandomizeSeed
import com.garvolor.colorbynumber.domain.model.SavedImage
import com.garvolor.colorbynumber.domain.model.ShapeDrawingImage
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import com.garvolor.colorbynumber.domain.repository.IContentTypeRepository
import com.garvolor.colorbynumber.domain.repository.IGalleryRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.utils.ITransactionExecutor
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.Duration
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.time.Timestamp
import com.garvolor.logger.Logger
import java.time.Instant
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The saved pictures over the picture database, the picture files on disk, the embedded pictures
 * and the preference-kept counters.
 */
class ImageRepository @Inject constructor(
    private val dispatchers: IDispatchers,
    private val applicationScope: IApplicationScope,
    private val svgParser: SvgParser,
    private val remoteImageDataSource: IImageRemoteDataSource,
    private val imageDbDataSource: IImageDbDataSource,
    private val imageDbMigrationDataSource: IImageDbMigrationDataSource,
    private val fsDataSource: IFsDataSource,
    private val sharedPrefsAppService: ISharedPrefsAppService,
    private val shapeDrawingPathProcessorFast: ShapeDrawingPathProcessorFast,
    private val embeddedDataSource: IEmbeddedDataSource,
    private val gamePlayDataLocalDataSource: IGamePlayDataLocalDataSource,
    private val dateTimeProvider: IDateTimeProvider,
    private val statisticsLocalDataSource: IStatisticsLocalDataSource,
    private val transactionExecutor: ITransactionExecutor,
    private val galleryRepository: IGalleryRepository,
    private val contentTypeRepository: IContentTypeRepository,
) : IImageRepository {

    /**
     * flow {} defers the data source's suspend call until collection, so each collector starts its
     * own stream of updates.
     */
    override val allImagesUpdates: Flow<List<SavedImage>> =
        flow { emitAll(imageDbDataSource.getAllImagesUpdates()) }

    /**
     * A picture without a record makes the data source's read fail; that is answered with null.
     */
    override suspend fun getImage(imageId: ImageId): SavedImage? =
        runCatching { imageDbDataSource.getImage(imageId.value) }.getOrNull()

    override suspend fun getAllImages(): List<SavedImage> =
        imageDbDataSource.getAllImages()

    /** A picture with no record is played as free. */
    override suspend fun getImageMode(imageId: ImageId): ImageMode =
        getImage(imageId)?.imageMode ?: ImageMode.FREE

    /**
     * A failed query throws here instead of returning an empty list.
     */
    override suspend fun getImagesWithNotGeneratedPreview(): List<SavedImage> =
        imageDbDataSource.getImagesWithNotGeneratedPreview().getOrThrow()

    /**
     * The PNG is written first and its path recorded after, so a failed write throws before the
     * record changes. The needs-update flag is cleared last, so any failure before that leaves the
     * flag set.
     */
    override suspend fun saveImagePreview(imageId: ImageId, png: ByteArray) {
        val path = fsDataSource.saveImagePreview(imageId.value, png.inputStream()).getOrThrow()
        imageDbDataSource.updatePreviewState(imageId.value, path.stringPath)
        imageDbDataSource.setIsNeedsToUpdatePreview(imageId.value, false).getOrThrow()
    }

    /**
     * The completed path is recorded only after the file write succeeds. The record is updated
     * with inProcess false and that path.
     */
    override suspend fun saveCompletedImage(imageId: ImageId, png: ByteArray) {
        val path = fsDataSource.saveImageCompletedPng(imageId.value, null, png.inputStream()).getOrThrow()
        imageDbDataSource.updateCompletedState(imageId.value, false, path.stringPath)
    }

    /**
     * Runs on the io dispatcher. On a replay, a null categoryId keeps the old category, while a
     * new record is created without one. A missing or unreadable saved store leaves storeMode
     * null, so the mode falls back to the saved one or to FREE.
     */
    override suspend fun setupNewImage(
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
    ): SavedImage? = withContext(dispatchers.io) {
        // A shipped picture's svg is copied into its files and played from there.
        val embeddedSvgMap = if (isEmbeddedImage) {
            // Both unpack calls throw on failure. Only the success of the grayscale unpack
            // matters; its value is not used.
            val svg = embeddedDataSource.unpackEmbeddedNewImage(imageId.value).getOrThrow()
            embeddedDataSource.unpackEmbeddedNewImageGrayscale(imageId.value).getOrThrow()
            // An embedded picture's svg goes under HARD alone, and on a replay this map replaces
            // any saved one.
            mapOf(SvgDifficulty.HARD to SvgPath(FilePath(svg as String)))
        } else null
        // One timestamp serves created, updated and favouriteUpdateTime, so on a new record they
        // are exactly equal.
        val now = Instant.ofEpochMilli(dateTimeProvider.currentTime.value)
        // The picture's mode (premium, rewarded, free) as the saved store lists it.
        val storeMode = galleryRepository.loadSavedStore(contentTypeRepository.getContentType()).getOrNull()?.gallery
            ?.categories?.firstNotNullOfOrNull { category -> category.images.firstOrNull { it.id == imageId }?.mode }
        // A new game starts from no colouring steps and with a fresh seed, so the numbers are
        // shuffled anew; the picture's files and favourite state are kept.
        val image = if (imageDb != null) {
            // The steps are deleted before the record is rewritten. If saveImage then fails, the
            // old record remains but without its steps.
            imageDbDataSource.removeAllColoringSteps(imageId.value)
            // The store's mode wins over the saved one. categoryListIds is replaced, not merged
            // with the old list.
            imageDb.copy(
                imageType = imageType,
                tags = tags,
                analyticsGameId = analyticsGameId,
                randomizeSeed = RandomizeSeed.Defined(Random.nextLong()),
                categoryId = categoryId ?: imageDb.categoryId,
                categoryListIds = categoryListIds,
                difficultySvgMap = embeddedSvgMap ?: imageDb.difficultySvgMap,
                updated = now,
                completed = null,
                completedPath = null,
                isCompleted = false,
                isDeleted = false,
                inProgress = false,
                imageSource = imageSource,
                isRewardShown = rewardAdShown,
                isEmbeddedImage = isEmbeddedImage,
                imageMode = storeMode ?: imageDb.imageMode,
            )
        } else {
            // A new record starts at size 0x0 with zero shapes, unfavourited and not downloaded.
            // Its mode is the store's mode, or FREE when the store has none.
            SavedImage(
                id = imageId,
                imageType = imageType,
                tags = tags,
                analyticsGameId = analyticsGameId,
                randomizeSeed = RandomizeSeed.Defined(Random.nextLong()),
                categoryId = categoryId,
                categoryListIds = categoryListIds,
                isValid = true,
                width = 0,
                height = 0,
                difficultySvgMap = embeddedSvgMap ?: emptyMap(),
                created = now,
                isFavorite = false,
                favoriteUpdateTime = now,
                imageMode = storeMode ?: ImageMode.FREE,
                shapesCount = 0,
                imageSource = imageSource,
                isRewardShown = rewardAdShown,
                shapesCountSentToAnalytics = ColoredShapes(0),
                isPre20Image = false,
                isEmbeddedImage = isEmbeddedImage,
                isDownloaded = false,
                isNeedsToUpdatePreview = false,
                levelNumber = 0,
            )
        }
        // getOrThrow turns a failed save into an exception, so the caller never receives a record
        // that was not stored.
        imageDbDataSource.saveImage(image).getOrThrow()
        image
    }

    override suspend fun updateAnalyticsImageId(imageId: ImageId, analyticsGameId: String) {
        imageDbDataSource.updateAnalyticsImageId(imageId.value, analyticsGameId)
    }

    override suspend fun setShapesCountSentToAnalytics(imageId: ImageId, coloredShapes: ColoredShapes) {
        imageDbDataSource.setShapesCountSentToAnalytics(imageId.value, coloredShapes.value)
    }

    /** Only a completed picture, one with a completed file, can be exported. */
    override suspend fun exportImageToGallery(imageId: ImageId): Boolean {
        // A missing record, a record without completedPath and a failed copy all answer false.
        val completedPath = getImage(imageId)?.completedPath ?: return false
        return fsDataSource.saveImageToExternalPicturesDirectory(
            completedPath.filePath.stringPath,
            PICTURES_DIRECTORY_NAME,
        ).isSuccess
    }

    /**
     * The record goes with its shapes, progress and steps; the completed and preview files are
     * deleted. The downloaded SVG and grayscale files stay for a later start.
     */
    override suspend fun removeDataForImage(imageId: ImageId) {
        // Play-data counters are not touched here. resetAllCompletedImagesProgress removes them
        // before calling this.
        imageDbDataSource.remove(imageId.value, false)
        fsDataSource.clearCompletedForImage(imageId.value)
        fsDataSource.clearPreviewForImage(imageId.value, false)
    }

    /**
     * The steps and the in-progress and completed states go, and the preview points back at the
     * grayscale file when the picture has one; the completed file is deleted.
     */
    override suspend fun clearDataForImage(imageId: ImageId) {
        // The picture is read before the transaction so its grayscale path is still known after
        // the reset. A missing picture still gets the reset, but its preview is not changed.
        val image = getImage(imageId)
        // Both database writes share one transaction, so the preview is never pointed back at
        // grayscale without the reset. The completed file is deleted only after the transaction
        // succeeds.
        transactionExecutor.execute {
            // updateCompletedState would mark the picture completed: the reset clears both flags
            // and the completed path (else the cleared picture would still be shared or shown).
            imageDbDataSource.resetImageProgress(imageId.value).getOrThrow()
            image?.grayscalePath?.let { grayscalePath ->
                imageDbDataSource.updatePreviewState(imageId.value, grayscalePath.filePath.stringPath)
            }
        }.getOrThrow()
        fsDataSource.clearCompletedForImage(imageId.value)
    }

    override suspend fun resetAllCompletedImagesProgress() {
        // Each picture is handled on its own: a failure is logged as non-fatal and the loop moves
        // on, so one bad picture does not stop the rest.
        imageDbDataSource.getCompletedImages().forEach { image ->
            try {
                // Play data is removed first, then the record and its files.
                gamePlayDataLocalDataSource.removeDataForImage(image.id.value)
                removeDataForImage(image.id)
            } catch (exception: Exception) {
                Logger.nonFatal(Exception("Can not remove image ${image.id.value}", exception))
            }
        }
    }

    override suspend fun getImagePlayTime(imageId: ImageId): Duration =
        Duration(imageDbDataSource.getImagePlayTime(imageId.value))

    override suspend fun savePlayTime(imageId: ImageId, playTime: Duration) {
        imageDbDataSource.savePlayTime(imageId.value, playTime)
    }

    /**
     * Every saved step also marks the picture in progress, so the first step of a new game flips
     * that state.
     */
    override suspend fun saveColoringStep(imageId: ImageId, shapeId: Int, color: Int, source: ImageColoringStepSource) {
        imageDbDataSource.saveColoringStep(imageId.value, shapeId, dateTimeProvider.currentTime.value, color, source)
        imageDbDataSource.setImageInProgress(imageId.value)
    }

    override suspend fun getColoringSteps(imageId: ImageId) = imageDbDataSource.getImageColoringSteps(imageId.value)

    override suspend fun setImageFavorite(imageId: Long, isFavorite: Boolean): Result<Unit> =
        imageDbDataSource.setImageFavorite(imageId, isFavorite)

    /**
     * Favourites are cleared one picture at a time. The first failure throws and leaves the later
     * pictures still favourited.
     */
    override suspend fun clearFavoriteImages() {
        imageDbDataSource.getAllImages().filter { it.isFavorite }.forEach { image ->
            imageDbDataSource.setImageFavorite(image.id.value, false).getOrThrow()
        }
    }

    /**
     * Answers 0 when the count has never been set.
     */
    override suspend fun getBonusImagesCount(): Int =
        sharedPrefsAppService.getInt(GameScenePrefKey.BONUS_IMAGES_COUNT, 0)

    override suspend fun setBonusImagesCount(count: Int) {
        sharedPrefsAppService.putInt(GameScenePrefKey.BONUS_IMAGES_COUNT, count)
    }

    override suspend fun setPicturesInMyWorkSeen() {
        statisticsLocalDataSource.setPicturesInMyWorkSeen()
    }

    /**
     * NO_TIME (-1) is the default when nothing is stored and comes out as null; a stored value of
     * -1 would also read as null.
     */
    override fun getLastImagePublishedTimeOnCalendarUpdates(): Flow<Timestamp?> =
        sharedPrefsAppService
            .getLongUpdates(GameScenePrefKey.LAST_IMAGE_PUBLISHED_TIME_ON_CALENDAR, NO_TIME)
            .map { value -> if (value == NO_TIME) null else Timestamp(value) }

    override suspend fun setLastImagePublishedTimeOnCalendar(time: Timestamp) {
        sharedPrefsAppService.putLong(GameScenePrefKey.LAST_IMAGE_PUBLISHED_TIME_ON_CALENDAR, time.value)
    }

    /** Each shape to paint gets its zoom levels; a failure is the job's result. */
    override fun processImageNumbers(
        shapesContainer: IShapesContainer,
        image: ShapeDrawingImage,
    ): ShapeDrawingImage.IImageNumbersJob {
        // The shapes list is read once, and the job writes zoomLevels into those same shape
        // objects, so the image is changed in place.
        val shapes = image.paintShapesToPaint
        // async in the application scope starts the work at once on the computation dispatcher and
        // outlives the caller. runCatching makes any failure the Deferred's value instead of an
        // exception.
        val result = applicationScope.async(dispatchers.computation) {
            runCatching {
                val info = ImageNumbersInfo(image.size, shapes.map { ImageNumbersInfo.Shape(it.shapeId, it.pathInfo.pathId) })
                // A shape the processor returns no entry for gets null zoom levels.
                val levels = shapeDrawingPathProcessorFast.process(shapesContainer, info).shapes.associate { it.id to it.levels }
                shapes.forEach { it.zoomLevels = levels[it.shapeId] }
            }
        }
        // Each registered callback launches its own coroutine awaiting the same Deferred, so the
        // work runs once however many callbacks there are.
        return ShapeDrawingImage.IImageNumbersJob { callback -> applicationScope.launch { callback(result.await()) } }
    }

    private companion object {
        const val PICTURES_DIRECTORY_NAME = "Color by Number"
        const val NO_TIME = -1L
    }
}
