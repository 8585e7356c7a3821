package app.domain.repository

import app.core.RequestProvider
import app.gamescene.interactor.ColoringRepository
import app.logging.Logger
import app.model.ImageColoringStep
import app.model.ImageSource
import app.model.SavedImageEntity
import app.model.ShapeDrawingImage
import app.model.ShapeProcessingResult
import app.result.Result
import app.shape.drawing.ShapeDrawingPathProcessorFast
import app.startup.data.ClockRepository
import app.startup.data.ColoringDao
import app.startup.data.FileStorage
import app.startup.data.ImageStreamSource
import app.storage.SettingsStore
import app.store.AccessType
import app.svg.parse.ParsedImage
import app.svg.parse.SvgParser
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext

/**
 * Implements ImageRepository on top of the coloring database, file storage, the remote image
 * source, the settings store, the svg parser and the shape path processor. Two pieces of state
 * live in the instance. imageListFlow stays empty until initialize starts mirroring database
 * images into it. imageChannel links asyncProcessImageNumbers, which sends a picture's numbers, to
 * getImageNumbers, which waits for them.
 */
class ImageRepositoryImpl(
    private val dispatchers : RequestProvider,
    private val svgParser : SvgParser,
    private val imageRemoteDataSource : ImageStreamSource,
    private val imageDbDataSource : ColoringDao,
    private val fsDataSource : FileStorage,
    private val sharedPreferences : SettingsStore,
    private val shapeDrawingPathProcessorFast: ShapeDrawingPathProcessorFast,
    private val dateTimeProvider: ClockRepository,
): ImageRepository {

    /**
     * The map below is a plain mutableMap, so it is kept on this one thread. Because of that,
     * concurrent getOrPut calls for the same id run one after another and hand the same channel to
     * both sender and receiver.
     */
    private val dbDispatcher = newSingleThreadContext("db-numbers")
    /**
     * One buffered channel per picture lets a send complete without waiting for a receiver until
     * the buffer is full. The map is only read and written on dbDispatcher.
     */
    private val imageChannel = mutableMapOf<Long, Channel<ShapeProcessingResult>>()

    /**
     * A conflated channel keeps only the newest list. A new collector first gets the latest list
     * sent and then each later one.
     */
    private val imageListFlow = ConflatedBroadcastChannel<List<SavedImageEntity>>()

    override suspend fun exportImageToExternalStorage(pictureId: Long, destination: String): Boolean {
        // There are three ways to get false: no database row, no completed image path yet, or
        // exportFile returning null.
        val image = imageDbDataSource.getStepById(pictureId) ?: return false
        val completedPath = image.completedPath ?: return false
        return fsDataSource.exportFile(completedPath, destination) ?: false
    }

    override suspend fun countPendingItems(): Int {
        // This reads the same key that setStage writes. If nothing has been stored, it returns 0.
        return sharedPreferences.getInt2(SettingsStore.SettingsKey.BONUS_IMAGES_COUNT, 0)
    }

    private fun generateSeed(): Long {
        val uuid = UUID.randomUUID()
        // XOR of the two 64-bit halves folds a random 128-bit UUID into one Long.
        return uuid.leastSignificantBits xor uuid.mostSignificantBits
    }

    private suspend fun getSavedImageEntity(id: Long) : SavedImageEntity {
        // This returns a copy of the stored row, or a fresh unsaved default with a new seed. It
        // writes nothing itself, so callers must upsert the result. Because the seed is generated
        // only when no row exists, saving an existing image again keeps its stored seed.
        return imageDbDataSource.getStepById(id)?.copy()?: SavedImageEntity(
            id = id,
            randomizeSeed = generateSeed(),
            isValid = false,
            width = 0,
            height = 0,
            created = x.b.a.d.t(),
            mode = AccessType.PREMIUM,
            shapesCount = 0,
        )
    }

    private suspend fun parseImageToEntity(parsedImage: ParsedImage, originalPath : String, grayscalePath : String?) : SavedImageEntity {
        // The parse results are laid over the existing or default entity. Fields such as
        // categoryId, mode and the seed carry over unchanged.
        return getSavedImageEntity(parsedImage.id).copy(
            isValid = parsedImage.valid,
            width = parsedImage.width,
            height = parsedImage.height,
            svgPath = originalPath,
            grayscalePath = grayscalePath,
            shapesCount = parsedImage.shapes.size,
        )
    }

    private suspend fun savePreviewImage(id : Long, previewImagePath: String): String? {
        // Any failure returns null: the open fails, or saveFile throws. use closes the remote
        // stream either way. getParsedImage treats null as a reason not to download the svg at
        // all.
        return when (val previewImageStream = imageRemoteDataSource.openImage(previewImagePath)) {
            is Result.Failure -> null

            is Result.Success -> {
                try {
                    previewImageStream.data.use { fsDataSource.saveFile(id, it) }
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    /**
     * The svg bytes are buffered in memory because they are read twice, once to write the file and
     * once to parse. A copy failure is logged and gives null. Errors from writeFile or processSvg
     * propagate to the caller.
     */
    private suspend fun saveSvgImage(id : Long, previewImagePath: String, processSvg: suspend (String, InputStream) -> ParsedImage?): ParsedImage? {
        return when(val result = imageRemoteDataSource.openImage(previewImagePath)) {
            is Result.Failure -> null
            is Result.Success -> {
                val outputStream = ByteArrayOutputStream()
                try {
                    result.data.use { it.copyTo(outputStream) }
                } catch (exception: Exception) {
                    Logger.logError(Exception("parse image copy data error", exception))
                    return null
                }
                // Each stream reads from its own toByteArray copy. Writing the file therefore
                // cannot use up the bytes the parser needs.
                val copyStream = ByteArrayInputStream(outputStream.toByteArray())
                val originalPath = fsDataSource.writeFile(id, copyStream, append = false)

                // The parse callback receives the path just written, so it can store that path in
                // the entity.
                processSvg(originalPath, ByteArrayInputStream(outputStream.toByteArray()))
            }
        }
    }

    override suspend fun insertSession(pictureId: Long): Long {
        return imageDbDataSource.insertSession(pictureId)
    }

    override suspend fun removeDataForImage(
        pictureId: Long,
    ) {
        // first we delete image entries from database
        imageDbDataSource.clearProgress(pictureId)
        imageDbDataSource.updateName(pictureId, null)
        imageDbDataSource.updateCompletedPath(pictureId, null)
        imageDbDataSource.removeItem(pictureId)
        imageDbDataSource.updateRandomizeSeed(pictureId, generateSeed())
        // next we delete image files from disk
        fsDataSource.deleteFile(pictureId)
        fsDataSource.removeFile(pictureId)
        fsDataSource.clearFile(pictureId)
        fsDataSource.flushFile(pictureId)
    }

    override fun observeProgressList(): Flow<List<SavedImageEntity>> {
        // Nothing is emitted until initialize has sent the first list.
        return imageListFlow.asFlow()
    }

    override suspend fun updateProgress(pictureId: Long, manifestId: Long, stepsCount: Long, currentStep: Int) {
        imageDbDataSource.insertStep(pictureId, manifestId, stepsCount, currentStep)
    }

    override suspend fun getPicturesForCategory(pictureId: Long): List<ImageColoringStep> {
        return imageDbDataSource.getSteps(pictureId)
    }

    override suspend fun markCompleted(pictureId: Long, stepNumber: Long) {
        imageDbDataSource.deleteStep(pictureId, stepNumber)
    }

    override suspend fun getAllProgress(): List<SavedImageEntity> {
        return imageDbDataSource.getAllSteps()
    }

    override suspend fun getLastSessionCount(): Int {
        return imageDbDataSource.getCount()
    }

    override suspend fun getProgressById(manifestId: Long): SavedImageEntity? {
        return imageDbDataSource.getStepById(manifestId)
    }

    // Mirrors the images stored in the database into the progress list channel
    override fun initialize() {
        // The collector runs in GlobalScope, so it is not tied to any caller and lasts as long as
        // observeImages keeps emitting. Each call to initialize launches one more collector
        // feeding the same channel.
        GlobalScope.launch(dispatchers.background()) {
            imageDbDataSource.observeImages().collect { images ->
                imageListFlow.send(images)
            }
        }
    }

    override suspend fun updateLastSeen(pictureId: Long, time: Long) {
        imageDbDataSource.updateTimestamp(pictureId, time)
    }

    override suspend fun getTotalPlayTime(): Long {
        return imageDbDataSource.getTotal()
    }

    override suspend fun saveColorUsage(pictureId: Long, selectedStep: Long, steps: List<ColoringDao.ColoringStep>) {
        imageDbDataSource.saveSteps(pictureId, selectedStep, steps)
    }

    /**
     * Get randomize seed for image numbers, 0 if the image is not found
     */
    override suspend fun getImageNumbersRandomizeSeed(pictureId: Long): Long {
        return imageDbDataSource.getStepById(pictureId)?.randomizeSeed ?: 0L
    }

    override suspend fun saveForcedDate(date: x.b.a.e) {
        // observeDates reads this same key and converts the stored Long back with M.
        sharedPreferences.setLong(SettingsStore.SettingsKey.LAST_IMAGE_PUBLISHED_TIME_ON_CALENDAR, date.y())
    }

    override suspend fun saveCompleted(
        data: ByteArray,
        pictureId: Long
    ) {
        // The old completed file is deleted before the new one is written. The stored
        // categoryName, which saveImage fills from previewUrl, is passed as oldPath; it is null
        // when there is no row.
        fsDataSource.deleteFile(pictureId)
        val imageData = ByteArrayInputStream(data)
        val imageEntity = getProgressById(pictureId)
        val oldPath = imageEntity?.categoryName
        val path = fsDataSource.saveCompletedFile(pictureId, oldPath, imageData)
        // The database row is updated only after saveCompletedFile returns a path.
        imageDbDataSource.updateCompletedPath(pictureId, path)
    }

    override suspend fun observeDates(): Flow<x.b.a.e> {
        val date = x.b.a.f.G().a_7.O(1L)
        val epochMillis = date.y()
        val key = SettingsStore.SettingsKey.LAST_IMAGE_PUBLISHED_TIME_ON_CALENDAR
        val hasKey = sharedPreferences.contains2(key)
        // The key is seeded with the computed default only when it is absent. A value stored
        // earlier by saveForcedDate therefore survives later calls.
        if (!hasKey) {
            sharedPreferences.setLong(key, epochMillis)
        }
        // The flow emits the stored Long, or the computed default if the key is missing, and maps
        // each value through M.
        return sharedPreferences.getLongFlow(
            key,
            epochMillis
        ).map {
            x.b.a.e.M(it)
        }
    }

    /**
     * Get number of completed images in database
     */
    override suspend fun getCompletedImagesCount(): Int {
        // All rows are loaded and filtered in memory.
        return imageDbDataSource.getAllSteps().count { it.isCompleted }
    }

    /**
     * Reset progress for all completed images
     */
    override suspend fun resetAllCompletedImagesProgress() {
        imageDbDataSource.getAllSteps().filter { it.isCompleted }.forEach { image ->
            try {
                removeDataForImage(pictureId = image.id)
            } catch (exception: Exception) {
                Logger.logError(Exception("Can not remove image ${image.id}", exception))
            }
        }
    }

    override suspend fun setStage(stage: Int) {
        sharedPreferences.setInt(SettingsStore.SettingsKey.BONUS_IMAGES_COUNT, stage)
    }

    override suspend fun saveImage(
        pictureId: Long,
        categoryId: Long?,
        imageUrl: String?,
        previewUrl: String?,
        mode: AccessType?,
        isNew: Boolean?,
        isDeleted: Boolean?,
        isError: Boolean?,
        imageSource: ImageSource?,
    ) {
        // This is a partial update: a null argument leaves its field unchanged, so no field can be
        // cleared to null here. For example, saveImage(5, categoryId = 3, all else null) on an
        // unknown id upserts the default entity with categoryId 3 and a fresh seed.
        var modifiedEntity = getSavedImageEntity(pictureId)
        if (categoryId != null) {
            modifiedEntity = modifiedEntity.copy(categoryId = categoryId)
        }
        if (imageUrl != null) {
            modifiedEntity = modifiedEntity.copy(shareLink = imageUrl)
        }
        if (previewUrl != null) {
            modifiedEntity = modifiedEntity.copy(categoryName = previewUrl)
        }
        if (mode != null) {
            modifiedEntity = modifiedEntity.copy(mode = mode)
        }
        if (isNew != null) {
            modifiedEntity = modifiedEntity.copy(isNew = isNew)
        }

        if (isDeleted != null) {
            modifiedEntity = modifiedEntity.copy(isDeleted = isDeleted)
        }
        if (isError != null) {
            modifiedEntity = modifiedEntity.copy(inProgress = isError)
        }
        if (imageSource != null) {
            modifiedEntity = modifiedEntity.copy(imageSource = imageSource)
        }
        imageDbDataSource.upsertImage(modifiedEntity)
    }

    override suspend fun savePreview(
        data: ByteArray,
        pictureId: Long
    ) {
        // The old preview file is removed first. The new path goes into the name column, which
        // clearDataForImage later points back at grayscalePath.
        fsDataSource.removeFile(pictureId)
        val imageData = ByteArrayInputStream(data)
        val path = fsDataSource.savePreviewFile(pictureId, imageData)
        imageDbDataSource.updateName(pictureId, path)
    }

    override suspend fun updateImage(
        pictureId: Long,
        mode: AccessType?,
        badge: String?,
    ) {

        // Unlike saveImage, this method does nothing when the row does not exist. A badge is
        // stored in shareLink.
        val image = imageDbDataSource.getStepById(pictureId) ?: return
        var modifiedEntity = image
        if (badge != null) {
            modifiedEntity = modifiedEntity.copy(shareLink = badge)
        }

        if (mode != null) {
            modifiedEntity = modifiedEntity.copy(mode = mode)
        }

        imageDbDataSource.upsertImage(modifiedEntity)
    }

    // Computes the image numbers unless they are already stored and hands them over on the numbers dispatcher
    override suspend fun asyncProcessImageNumbers(
        pictureId: Long,
        shapeDrawingImage: ShapeDrawingImage,
        outline: ColoringRepository
    ) {
        // When numbers are already stored, nothing is sent. A getImageNumbers call waiting on this
        // picture is then not resumed by this call.
        if (imageDbDataSource.hasImageNumbers(pictureId)) {
            return
        }

        // Processing runs on the background dispatcher so that the single numbers thread is not
        // held during the heavy work.
        val shapeProcessingResult = withContext(dispatchers.background()) {
            shapeDrawingPathProcessorFast.process(shapeDrawingImage, outline)
        }
        withContext(dbDispatcher) {
            // send completes right away while the picture's buffer has room. Once the buffer is
            // full, it suspends until getImageNumbers receives.
            imageChannel.getOrPut(pictureId) { Channel(Channel.BUFFERED) }.send(shapeProcessingResult)
        }
    }

    /**
     * Get parsed image from its stored svg file or, if that fails, from the remote source
     */
    override suspend fun getParsedImage(pictureId : Long, badge : String, eventText : String) : Result<ParsedImage> {
        // parsedImage stays null after any exception in the block. That exception is logged and
        // reported only as the generic failure below.
        var parsedImage: ParsedImage? = null
        try {
            // Try to parse image from file
            val manifest = imageDbDataSource.getStepById(pictureId)
            var storedImage: ParsedImage? = null
            val originalImagePath = manifest?.svgPath
            // The stored svg is tried first. If there is no path, the stream cannot be opened, or
            // the parser returns null, the code falls through to the remote download.
            if (originalImagePath != null) {
                val inputStream = fsDataSource.openStream(originalImagePath, false)
                if (inputStream != null) {
                    storedImage = inputStream.use { svgParser.parse(pictureId, it) }
                }
            }
            if (storedImage != null) {
                parsedImage = storedImage
            } else {
                // Else get image from remote source
                val previewImagePath = savePreviewImage(pictureId, eventText)
                if (previewImagePath != null) {
                    // The entity is upserted only when parsing succeeds. Its grayscalePath is set
                    // to the saved preview path.
                    parsedImage = saveSvgImage(pictureId, badge) { originalPath, stream ->
                        svgParser.parse(pictureId, stream)?.also { image ->
                            imageDbDataSource.upsertImage(parseImageToEntity(image, originalPath, previewImagePath))
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            Logger.logError(Exception("Cannot parse image - $pictureId", exception))
        }
        return if (parsedImage != null) {
            Result.Success(parsedImage)
        } else {
            Result.Failure(Exception("cannot retrieve image"))
        }
    }

    // Waits on the numbers dispatcher for the processed numbers of the image
    override suspend fun getImageNumbers(
        pictureId: Long,
    ): ShapeProcessingResult {
        // receive suspends rather than blocking, which frees the single thread so the matching
        // send from asyncProcessImageNumbers can run on it.
        return withContext(dbDispatcher) {
            // Each picture has its own channel, so no waiter takes another picture's numbers. This
            // call suspends until a result for pictureId is sent, so it returns only numbers
            // computed after it started reading or still buffered.
            imageChannel.getOrPut(pictureId) { Channel(Channel.BUFFERED) }.receive()
        }
    }

    // Resets image progress and preview and deletes the completed image file
    override suspend fun clearDataForImage(
        pictureId: Long,
    ) {
        // Unlike removeDataForImage, this keeps the row, the svg and the preview. Only progress,
        // the completed path and the seed are reset.
        imageDbDataSource.clearProgress(pictureId)
        imageDbDataSource.updateCompletedPath(pictureId, null)

        val image = imageDbDataSource.getStepById(pictureId)
        val grayscalePath = image?.grayscalePath
        if (grayscalePath != null) {
            // The name column is pointed back at the preview path that parseImageToEntity stored
            // as grayscalePath. If that path is null, the column keeps its current value.
            imageDbDataSource.updateName(pictureId, grayscalePath)
        }
        imageDbDataSource.updateRandomizeSeed(pictureId, generateSeed())
        // deleteFile is the same call saveCompleted makes before writing a new completed file.
        fsDataSource.deleteFile(pictureId)

    }
}
