/*
 * Stores and reads the coloring app's data through Room: image records, their parsed shapes,
 * per-image progress and play time, coloring steps and precomputed shape processing points. Each
 * ColoringDao override converts between domain models and entities and calls one or more DAOs.
 * Single reads and writes move to the context from dispatchers.createMaybe(), and multi-row
 * changes run in appDatabase.withTransaction so they commit together. Progress methods look for
 * the first row that is in progress and not completed, and either update a copy of it or insert a
 * new row. Shape processing results are saved flat, one row per point, and getState rebuilds the
 * nesting from the order saveState writes them in.
 */
package app.data.datasource

import androidx.room.withTransaction
import app.analytics.ElapsedTimer
import app.core.RequestProvider
import app.data.dao.ColoringStepDao
import app.data.dao.FeatureDao
import app.data.dao.ImageDao
import app.data.dao.ImageProgressDao
import app.data.dao.MilestoneDao
import app.startup.data.ColoringDao
import app.entities.ColoringStepEntity
import app.entities.ImageProgressEntity
import app.entities.ParsedImageEntity
import app.entities.ParsedShapeEntity
import app.entities.ShapeProcessingResultEntity
import app.entities.SharePlatform
import app.logging.Logger as Logger2
import app.model.ImageColoringStep
import app.model.ImageSource
import app.model.PointF2
import app.model.SavedImageEntity
import app.model.ShapeDrawingZoomLevel
import app.model.ShapeProcessingModel
import app.model.ShapeProcessingResult
import app.model.WeightedPoint
import app.shape.layout.ShapeStatus
import app.svg.parse.ParsedShape
import com.garvolor.colorbynumber.data.db.room.AppDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * buildConfig only decides whether getStepById logs table counts, and tmLogger is started and then
 * reported by the timed methods.
 */
class ImageDbDataSource(
    private val buildConfig: ShapeStatus,
    private val tmLogger: ElapsedTimer,
    private val dispatchers: RequestProvider,
    private val appDatabase: AppDatabase,
    private val parsedImageDao: ImageDao,
    private val imageProgressDao: ImageProgressDao,
    private val parsedShapeDao: FeatureDao,
    private val coloringStepsDao: ColoringStepDao,
    private val shapeProcessingResultDao: MilestoneDao
) : ColoringDao {

    /**
     * Returns the totalPlayTime of the first progress row for the image, or -1 when the image has
     * no progress row.
     */
    override suspend fun getStepCount(id: Long): Long {
        return imageProgressDao.getAllByImageId(id).firstOrNull()?.totalPlayTime ?: -1
    }

    /**
     * Closes the image's open progress row, or inserts one that is already closed, so the image
     * counts toward getCount afterwards.
     */
    private suspend fun updateCompletedStateInProgressDb(id: Long) {
        val current = imageProgressDao.getAllByImageId(id).find { it.isInProgress && !it.isCompleted }
        // With no open row, a fresh completed row starts with both play times at 0; otherwise the
        // existing times are kept and only the flags change.
        if (current == null) {
            imageProgressDao.insertAll(
                ImageProgressEntity(
                    imageId = id,
                    isInProgress = false,
                    isCompleted = true,
                    currentPlayTime = 0,
                    totalPlayTime = 0
                )
            )
        } else {
            imageProgressDao.insert(
                current.copy(
                    isInProgress = false,
                    isCompleted = true
                )
            )
        }
    }

    override suspend fun insertStep(imageId: Long, shapeId: Long, time: Long, color: Int) {
        withContext(dispatchers.createMaybe()) {
            coloringStepsDao.insertSteps(
                ColoringStepEntity(
                    imageId = imageId,
                    shapeId = shapeId,
                    timestamp = time,
                    color = color
                )
            )
        }
    }

    /**
     * Steps are returned in the order the DAO yields them, one ImageColoringStep per stored row.
     */
    override suspend fun getSteps(imageId: Long): List<ImageColoringStep> =
        withContext(dispatchers.createMaybe()) {
            coloringStepsDao.getStepsByImageId(imageId).map {
                ImageColoringStep(
                    it.imageId,
                    it.shapeId,
                    it.timestamp,
                    it.color
                )
            }
        }

    /**
     * Despite its name, this adds play time to the image's open progress row instead of removing a
     * step, all inside one transaction.
     */
    override suspend fun deleteStep(imageId: Long, time: Long) {
        appDatabase.withTransaction {
            val current =
                imageProgressDao.getAllByImageId(imageId).find { it.isInProgress && !it.isCompleted }
            if (current == null) {
                imageProgressDao.insertAll(
                    ImageProgressEntity(
                        imageId = imageId,
                        isInProgress = true,
                        isCompleted = false,
                        currentPlayTime = time,
                        totalPlayTime = time
                    )
                )
            } else {
                // currentPlayTime is replaced while totalPlayTime accumulates: with total 120 and
                // time 30, the row becomes current 30, total 150.
                imageProgressDao.insert(
                    current.copy(
                        currentPlayTime = time,
                        totalPlayTime = current.totalPlayTime + time
                    )
                )
            }
        }
    }

    override suspend fun getAllSteps(): List<SavedImageEntity> {
        return withContext(dispatchers.createMaybe()) {
            parsedImageDao.getAll()
        }.map { it.toDomain() }
    }

    /**
     * Counts completed progress rows, not distinct images, and gives 0 when getAll returns null.
     */
    override suspend fun getCount(): Int {
        return imageProgressDao.getAll()?.filter { it.isCompleted }?.count() ?: 0
    }

    override suspend fun getStepById(id: Long): SavedImageEntity? {
        // Table counts are logged only when buildConfig.isClosed() is true, before the timed load
        // starts.
        if (buildConfig.isClosed()) {
            Logger2.debug.log("DB images count: ${parsedImageDao.count2()}")
            Logger2.debug.log("DB shapes count: ${parsedShapeDao.count3()}")
        }
        tmLogger.start()
        return withContext(dispatchers.createMaybe()) {
            parsedImageDao.getById(id)?.let { imageEntity ->
                val parsedShapes = parsedShapeDao.getByImageId(imageEntity.id).map {
                    // toInt() truncates shape ids that fall outside the Int range.
                    ParsedShape(it.shapeId.toInt(), it.color, it.path)
                }
                // Elapsed time is logged only when the image exists; a missing id returns null
                // without a timing entry.
                imageEntity.toDomain(parsedShapes).also {
                    tmLogger.logElapsed("getImage: %s")
                }
            }
        }
    }

    override suspend fun updateStep(imageId: Long, shapeId: Long) {
        withContext(dispatchers.createMaybe()) {
            coloringStepsDao.countStepsByImageAndShape(imageId, shapeId)
        }
    }

    /**
     * Sums totalPlayTime over every progress row; Long addition wraps silently on overflow, and a
     * null list gives 0.
     */
    override suspend fun getTotal(): Long {
        return imageProgressDao.getAll()?.sumOf { it.totalPlayTime } ?: 0L
    }

    /**
     * Every step in the batch gets the same timestamp, and the whole list goes to replaceSteps in
     * one call.
     */
    override suspend fun saveSteps(imageId: Long, timestamp: Long, steps: List<ColoringDao.ColoringStep>) {
        withContext(dispatchers.createMaybe()) {
            coloringStepsDao.replaceSteps(steps.map { ColoringStepEntity(imageId, it.shapeId, timestamp, it.color) })
        }
    }

    override suspend fun saveState(result: ShapeProcessingResult, imageId: Long) {
        withContext(dispatchers.createMaybe()) {
            tmLogger.start()
            // Flattens shape, then zoom level, then point into rows in that order, which is the
            // grouping getState relies on when it reads them back.
            val results = mutableListOf<ShapeProcessingResultEntity>()
            result.shapes.forEach { shape ->
                shape.levels.forEach { zoomLevel ->
                    zoomLevel.points.forEach { point ->
                        results += ShapeProcessingResultEntity(
                            imageId,
                            shape.id,
                            zoomLevel.scale,
                            point.position.x,
                            point.position.y,
                            point.weight
                        )
                    }
                }
            }
            // The rows are inserted in one transaction so a partial result is never visible; an
            // empty result inserts nothing.
            appDatabase.withTransaction {
                shapeProcessingResultDao.insertAll(*results.toTypedArray())
            }
            tmLogger.logElapsed("saveShapeProcessingResult: %d")
        }
    }

    override suspend fun updateName(imageId: Long, name: String?) {
        appDatabase.withTransaction {
            parsedImageDao.getById(imageId)?.let {
                parsedImageDao.update(
                    if (name != null) {
                        it.copy(
                            completed = x.b.a.d.t(),
                            completedPath = name,
                            isCompleted = true,
                            inProgress = false
                        )
                    } else {
                        it.copy(
                            completed = null,
                            completedPath = null,
                            isCompleted = false,
                            inProgress = false
                        )
                    }
                )
            }

            // This runs even when no image row exists, so a non-null name still closes or creates
            // a completed progress row.
            if (name != null) {
                updateCompletedStateInProgressDb(imageId)
            }
        }
    }

    override suspend fun deleteById(imageId: Long) {
        appDatabase.withTransaction {
            coloringStepsDao.countStepsByImageId(imageId)
        }
    }

    override suspend fun setCompleted(imageEntity: SavedImageEntity, saveShapes: Boolean) {
        withContext(dispatchers.createMaybe()) {
            tmLogger.start()
            appDatabase.withTransaction {
                val localImage = parsedImageDao.getById(imageEntity.id)
                // New images are inserted, and their shapes are saved only when saveShapes is set;
                // existing images are updated and their stored shapes are left untouched.
                if (localImage == null) {
                    val id = parsedImageDao.insertAll(imageEntity.toEntity()).firstOrNull()
                    // The row id returned by insertAll becomes parsedImageId for the shapes, and a
                    // null id skips saving them.
                    if (saveShapes && id != null) {
                        val shapesEntities = imageEntity.shapes?.map {
                            ParsedShapeEntity(
                                shapeId = it.id,
                                parsedImageId = id,
                                color = it.color,
                                path = it.path
                            )
                        }
                        // A null shapes list becomes an empty insert.
                        parsedShapeDao.insertAll(*(shapesEntities ?: emptyList()).toTypedArray())
                    }
                } else {
                    parsedImageDao.update(imageEntity.toEntity())
                }
            }
            tmLogger.logElapsed("saveCategory: %s")
        }
    }

    override suspend fun updateTimestamp(imageId: Long, timestamp: Long) {
        parsedImageDao.updateStatus(imageId, timestamp)
    }

    /**
     * A non-null title is stored as previewPath together with a fresh updated value; null clears
     * both.
     */
    override suspend fun updateTitle(imageId: Long, title: String?) {
        appDatabase.withTransaction {
            parsedImageDao.getById(imageId)?.let {
                parsedImageDao.update(
                    if (title != null) {
                        it.copy(updated = x.b.a.d.t(), previewPath = title)
                    } else {
                        it.copy(updated = null, previewPath = null)
                    }
                )
            }
        }
    }

    /**
     * lastUpdateTime is copied from updated, and mode is stored as imageMode.
     */
    private fun SavedImageEntity.toEntity() =
        ParsedImageEntity(
            id = id,
            randomizeSeed = randomizeSeed,
            categoryId = categoryId,
            shareLink = shareLink,
            categoryName = categoryName,
            isValid = isValid,
            width = width,
            height = height,
            svgPath = svgPath,
            grayscalePath = grayscalePath,
            created = created,
            updated = updated,
            completed = completed,
            previewPath = previewPath,
            completedPath = completedPath,
            isCompleted = isCompleted,
            lastUpdateTime = updated,
            inProgress = inProgress,
            isDeleted = isDeleted,
            imageMode = mode,
            shapesCount = shapesCount,
            isRewardShown = isRewardShown,
            imageSource = when (imageSource) {
                // The when is exhaustive over ImageSource, so adding a source value requires a
                // matching SharePlatform branch here. A null source stays null.
                null -> null
                ImageSource.FACEBOOK -> SharePlatform.FACEBOOK
                ImageSource.INSTAGRAM -> SharePlatform.INSTAGRAM
                ImageSource.FACEBOOK_MESSENGER -> SharePlatform.FACEBOOK_MESSENGER
                ImageSource.GIFT -> SharePlatform.GIFT
            }
        )

    /**
     * Every emission of the DAO flow is mapped, and a missing image stays null.
     */
    override suspend fun observeById(imageId: Long): Flow<SavedImageEntity?> {
        return parsedImageDao.observeById(imageId).map { it?.toDomain() }
    }

    override suspend fun observeAll(): Flow<List<SavedImageEntity>> {
        return parsedImageDao.observeAll().map { it.map { img -> img.toDomain() } }
    }

    /**
     * Returns true as soon as any shape processing row exists for the image.
     */
    override suspend fun isCompleted(imageId: Long): Boolean {
        return withContext(dispatchers.createMaybe()) {
            shapeProcessingResultDao.countByImageId(imageId) > 0L
        }
    }

    /**
     * Returns null when the image has no stored rows, and no elapsed time is logged in that case.
     */
    override suspend fun getState(imageId: Long): ShapeProcessingResult? {
        return withContext(dispatchers.createMaybe()) {
            tmLogger.start()
            var result: ShapeProcessingResult? = null
            val entities = shapeProcessingResultDao.getByImageId(imageId)
            if (entities.isNotEmpty()) {
                // sum is the shared read cursor into entities. Only the inner loop advances it, so
                // both iterators always inspect the row at the cursor.
                var sum = 0
                // Walks the entities from the current position while they belong to the shape (and zoom level)
                val entitiesFrom = { shapeId: Long, scale: Float? ->
                    object : Iterator<ShapeProcessingResultEntity> {
                        // The iterator reports a next row only while the row at the cursor matches
                        // the shape and, when given, the scale; the end of the list stops it.
                        override fun hasNext(): Boolean {
                            val entity = entities.getOrNull(sum) ?: return false
                            return entity.shapeId == shapeId && (scale == null || entity.scale == scale)
                        }

                        // next() does not advance the cursor, so the outer loop reads the current
                        // row's scale without consuming it.
                        override fun next(): ShapeProcessingResultEntity = entities[sum]
                    }
                }
                val models = mutableListOf<ShapeProcessingModel>()
                // Shapes are visited in order of first appearance. Each shape's rows, and each
                // scale's rows within it, must be contiguous: for rows A(s1), A(s1), A(s2), B(s1),
                // shape A gets levels s1 with two points and s2 with one, and B gets s1 with one.
                // For rows A, B, A, the second A row is never read.
                entities.distinctBy { it.shapeId }
                    .map { it.shapeId }
                    .forEach { shapeId ->
                        val levels = mutableListOf<ShapeDrawingZoomLevel>()
                        val model = ShapeProcessingModel(shapeId, levels)
                        val iter1 = entitiesFrom(shapeId, null)
                        while (iter1.hasNext()) {
                            val scale = iter1.next().scale
                            val points = mutableListOf<WeightedPoint>()
                            levels += ShapeDrawingZoomLevel(scale, points)
                            // The inner walk collects the points of one zoom level. Each point
                            // moves the cursor, which lets the outer loop find the next scale or
                            // end the shape.
                            val iter2 = entitiesFrom(shapeId, scale)
                            while (iter2.hasNext()) {
                                val entity = iter2.next()
                                points += WeightedPoint(PointF2(entity.x, entity.y), entity.weight)
                                sum += 1
                            }
                        }
                        models += model
                    }
                result = ShapeProcessingResult(models)
                tmLogger.logElapsed("getShapeProcessingResult: %d")
            }
            result
        }
    }

    /**
     * Marks the image deleted and invalid and clears its paths and flags, but keeps the row. The
     * image's shape processing rows are then read and passed back to update in the same
     * transaction.
     */
    override suspend fun clearState(imageId: Long) {
        appDatabase.withTransaction {
            parsedImageDao.getById(imageId)?.let {
                parsedImageDao.update(
                    it.copy(
                        isValid = false,
                        svgPath = null,
                        grayscalePath = null,
                        isCompleted = false,
                        inProgress = false,
                        isDeleted = true,
                        isRewardShown = false
                    )
                )
            }
            shapeProcessingResultDao.getByImageId(imageId).also {
                shapeProcessingResultDao.update(*it.toTypedArray())
            }
        }
    }
}
