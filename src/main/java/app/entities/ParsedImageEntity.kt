/*
 * Holds a stored image: its category, share link, size and title, its grayscale, preview and
 * completed file paths, two d timestamps, state flags, sort order, shape count, tag and
 * imageSource.
 */
package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.Instant

/**
 * The row id is generated. ImageDao.updateStatus writes completed directly, and ImageDao.count2
 * counts rows whose tag is exactly the empty string.
 */
@Entity
data class ParsedImageEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Long,
        val randomizeSeed: Long,
        val categoryId: Long,
        val shareLink: String,
        val categoryName: String,
        val isValid: Boolean,
        val width: Int,
        val height: Int,
        val title: String,
        val grayscalePath: String,
        val createdAt: d,
        val updated: Boolean,
        val completed: Boolean,
        val previewPath: String,
        val completedPath: String,
        val startedAt: d,
        val lastUpdateTime: Long,
        val isHidden: Boolean,
        val isDeleted: Boolean,
        val sortOrder: Int,
        val shapesCount: Int,
        val tag: String,
        val imageSource: ImageSource
) {
}
