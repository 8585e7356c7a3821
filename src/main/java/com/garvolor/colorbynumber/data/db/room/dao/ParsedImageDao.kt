/*
 * Reads and updates parsed image rows, with a separate UPDATE for each of their flags and paths.
 * An image is deleted either softly through markAsDeleted or as a real row delete through
 * deleteImage.
 */
package com.garvolor.colorbynumber.data.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.garvolor.colorbynumber.data.db.room.entity.ParsedImageEntity
import kotlinx.coroutines.flow.Flow

/**
 * The saved (parsed) images and their states.
 */
@Dao
interface ParsedImageDao {
    /**
     * This is a soft delete: the row stays and is still returned by getAll, the counts, the
     * completed list, the preview query and the Flows. Of the queries here, only
     * getLastInProgressImage skips it.
     */
    @Query("UPDATE parsed_image SET isDeleted = 1 WHERE id = :id")
    suspend fun markAsDeleted(id: Long): Int

    @Query("SELECT * FROM parsed_image")
    fun getAllImagesUpdates(): Flow<List<ParsedImageEntity>>

    @Query("SELECT * FROM parsed_image")
    suspend fun getAll(): List<ParsedImageEntity>

    @Query("SELECT * FROM parsed_image WHERE isCompleted = 1")
    suspend fun getCompleted(): List<ParsedImageEntity>

    @Query("SELECT COUNT(*) FROM parsed_image WHERE isCompleted = 1")
    suspend fun getCompletedCount(): Int

    @Query("SELECT COUNT(*) FROM parsed_image")
    suspend fun getCount(): Int

    @Query("SELECT * FROM parsed_image WHERE id = :imageId")
    suspend fun get(imageId: Long): ParsedImageEntity

    @Query("SELECT * FROM parsed_image WHERE id = :imageId")
    fun getImageUpdates(imageId: Long): Flow<ParsedImageEntity?>

    /** categoryName is compared in lower case. */
    @Query("SELECT COUNT(*) FROM parsed_image WHERE LOWER(categoryName) = :categoryName")
    suspend fun getImagesCountInCategory(categoryName: String): Int

    /**
     * Counts by categoryId, not by name.
     */
    @Query("SELECT COUNT(*) FROM parsed_image WHERE categoryId = :categoryId")
    suspend fun getImagesCountInCategory(categoryId: Long): Int

    /**
     * An image needs a preview when it has none or is flagged. updatePreviewState sets the path
     * and clears the flag, and setNeedsToUpdatePreview(id, true) flags it again.
     */
    @Query("SELECT * FROM parsed_image WHERE previewPath IS NULL OR isNeedsToUpdatePreview = 1")
    suspend fun getImagesWithNotGeneratedPreview(): List<ParsedImageEntity>

    /**
     * Returns the most recently updated image that is open, not completed and not soft-deleted, or
     * null if there is none.
     */
    @Query(
        "SELECT * FROM parsed_image WHERE inProgress = 1 AND isCompleted = 0 AND isDeleted = 0 " +
            "ORDER BY lastUpdateTime DESC LIMIT 1"
    )
    suspend fun getLastInProgressImage(): ParsedImageEntity?

    @Query("DELETE FROM parsed_image WHERE id = :imageId")
    suspend fun deleteImage(imageId: Long)

    /**
     * Clears the progress flags and completedPath but leaves previewPath and isFavorite unchanged.
     */
    @Query("UPDATE parsed_image SET inProgress = 0, isCompleted = 0, completedPath = NULL WHERE id = :imageId")
    suspend fun resetProgress(imageId: Long)

    /**
     * REPLACE rewrites the whole row, so flags set by the UPDATE methods take the entity's values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: ParsedImageEntity)

    @Query("UPDATE parsed_image SET isFavorite = :isFavorite WHERE id = :imageId")
    suspend fun setFavorite(imageId: Long, isFavorite: Boolean): Int

    @Query("UPDATE parsed_image SET inProgress = 1 WHERE id = :imageId")
    suspend fun setInProgress(imageId: Long): Int

    @Query("UPDATE parsed_image SET isNeedsToUpdatePreview = :needsToUpdatePreview WHERE id = :id")
    suspend fun setNeedsToUpdatePreview(id: Long, needsToUpdatePreview: Boolean): Int

    @Query("UPDATE parsed_image SET shapesCountSentToAnalytics = :count WHERE id = :imageId")
    suspend fun setShapesCountSent(imageId: Long, count: Int): Int

    @Query("UPDATE parsed_image SET analyticsGameId = :analyticsId WHERE id = :imageId")
    suspend fun setAnalyticsImageId(imageId: Long, analyticsId: String): Int

    /**
     * Marks the image completed and sets inProgress to inProcess, so passing true keeps a
     * completed image in progress.
     */
    @Query(
        "UPDATE parsed_image SET isCompleted = 1, completedPath = :completedPath, " +
            "inProgress = :inProcess WHERE id = :imageId"
    )
    suspend fun updateCompletedState(imageId: Long, completedPath: String?, inProcess: Boolean)

    /**
     * Any previewPath, even null, clears isNeedsToUpdatePreview.
     */
    @Query(
        "UPDATE parsed_image SET previewPath = :previewPath, isNeedsToUpdatePreview = 0 " +
            "WHERE id = :imageId"
    )
    suspend fun updatePreviewState(imageId: Long, previewPath: String?)
}
