/*
 * Declares the persistence contract for session records, saved image progress, image bytes,
 * per-image metadata, downloaded images and dates. All members except initialize and
 * observeProgressList are suspend functions, so they must be called from a coroutine.
 */
package app.domain.repository

import app.startup.data.ColoringDao
import app.gamescene.interactor.ColoringRepository
import app.model.ImageColoringStep
import app.model.ImageSource
import app.model.SavedImageEntity
import app.model.ShapeDrawingImage
import app.model.ShapeProcessingResult
import app.result.Result
import app.store.AccessType
import app.svg.parse.ParsedImage
import kotlinx.coroutines.flow.Flow

interface AppSessionStore {
    suspend fun insertSession(id: Long): Long
    suspend fun deleteSession(id: Long)
    suspend fun updateStatus(id: Long, status: Long)
    /**
     * The name may be null, and the outcome comes back as a Boolean.
     */
    suspend fun updateUserName(id: Long, name: String?): Boolean
    suspend fun getAppOpenCount(): Int
    suspend fun countPendingItems(): Int
    suspend fun getLastSessionCount(): Int
    suspend fun getAllProgress(): List<SavedImageEntity>
    suspend fun markCompleted(id: Long, accessType: AccessType, value: String?)
    /**
     * The image bytes come first and the id second, which is the reverse of the id-first order
     * most members use. saveThumbnail uses the same order.
     */
    suspend fun saveImageData(image: ByteArray, id: Long)
    suspend fun setStage(stage: Int)
    suspend fun saveColorUsage(id: Long, timestamp: Long, usage: List<ColoringDao.ColoringStep>)
    suspend fun updateProgress(id: Long, progress: Long, time: Long, duration: Int)
    suspend fun updateLastSeen(id: Long, timestamp: Long)

    suspend fun getProgressById(id: Long): SavedImageEntity

    suspend fun getLastActiveTime(id: Long): Long

    fun observeProgressList(): Flow<List<SavedImageEntity>>

    suspend fun getRewardState(id: Long): ShapeProcessingResult

    suspend fun clearAll()

    /**
     * Every argument after id is nullable, so callers can pass null for any of these fields.
     */
    suspend fun updateMetadata(id: Long, originalId: Long?, type: String?, category: String?, accessType: AccessType?, isLocked: Boolean?, isDeleted: Boolean?, isCompleted: Boolean?, source: ImageSource?)

    suspend fun getTotalPlayTime(): Long

    suspend fun removeItem(id: Long)

    /**
     * Returns the parsed image wrapped in the app's Result type rather than as a bare ParsedImage.
     */
    suspend fun fetchRemoteData(id: Long, requestType: String, payload: String): Result<ParsedImage>

    suspend fun saveDownloadResult(id: Long, image: ShapeDrawingImage?, type: ColoringRepository?)

    suspend fun getPicturesForCategory(categoryId: Long): List<ImageColoringStep>

    fun initialize()

    suspend fun saveThumbnail(image: ByteArray, id: Long)

    suspend fun saveForcedDate(date: x.b.a.e)

    /**
     * Unlike observeProgressList, getting this flow is itself a suspend call.
     */
    suspend fun observeDates(): Flow<x.b.a.e>
}
