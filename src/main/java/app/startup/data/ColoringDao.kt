package app.startup.data

import app.model.ImageColoringStep
import app.model.SavedImageEntity
import app.model.ShapeProcessingResult
import kotlinx.coroutines.flow.Flow

/**
 * Хранилище сохраненных картинок и шагов их раскрашивания
 */
interface ColoringDao {

    /**
     * Количество шагов раскрашивания
     */
    suspend fun getStepCount(sinceUnixTime: Long): Long

    /**
     * Добавление шага раскрашивания
     */
    suspend fun insertStep(imageId: Long, timestamp: Long, shapeId: Long, color: Int)

    /**
     * Получение всех шагов раскрашивания по идентификатору картинки
     */
    suspend fun getSteps(imageId: Long): List<ImageColoringStep>

    /**
     * Метод удаления шага раскрашивания
     */
    suspend fun removeColoredShape(imageId: Long, shapeId: Long)

    /**
     * Получение всех сохраненных картинок
     */
    suspend fun getAll(): List<SavedImageEntity>

    /**
     * Подсчет количества записей в истории
     */
    suspend fun count(): Int

    /**
     * Получение записи по идентификатору
     */
    suspend fun getById(id: Long): SavedImageEntity?

    suspend fun updateTimestamp(id: Long, timestamp: Long)

    /**
     * Nullable: callers must handle the case where no timestamp comes back.
     */
    suspend fun getTimestamp(): Long?

    /**
     * Добавление списка шагов раскрашивания
     */
    suspend fun insertSteps(imageId: Long, timestamp: Long, steps: List<ColoringStep>)

    /**
     * Метод сохранения прогресса раскрашивания
     */
    suspend fun saveState(state: ShapeProcessingResult, id: Long)

    /**
     * Обновление локального пути к файлу
     */
    suspend fun updatePath(id: Long, path: String?)

    /**
     * Метод удаления записи из истории по идентификатору
     */
    suspend fun deleteById(id: Long)

    /**
     * Метод сохранения изображения истории
     */
    suspend fun insert(savedImageEntity: SavedImageEntity, replace: Boolean)

    /**
     * Keyed by step id, whereas removeColoredShape is keyed by shape id. The two ids are not
     * interchangeable.
     */
    suspend fun removeStep(imageId: Long, stepId: Long)

    /**
     * Accepts a null path, the same as updatePath.
     */
    suspend fun updateThumbnailPath(id: Long, path: String?)

    /**
     * Запрос истории по идентификатору
     */
    suspend fun observeById(id: Long): Flow<SavedImageEntity?>

    /**
     * Запрос истории раскрашивания
     */
    suspend fun observeAll(): Flow<List<SavedImageEntity>>

    /**
     * Returns a plain Boolean, so unlike getById it cannot signal a missing record.
     */
    suspend fun isCompleted(id: Long): Boolean

    /**
     * Получение сохраненного прогресса раскрашивания
     */
    suspend fun loadState(id: Long): ShapeProcessingResult?

    /**
     * Сброс сохраненного прогресса раскрашивания
     */
    suspend fun clearState(id: Long)

    /**
     * Шаг раскрашивания: фигура и цвет
     */
    data class ColoringStep(val shapeId: Long, val color: Int)

}
