/*
 * A progress row for an image: in-progress and completed flags plus the current and total play
 * time.
 */
package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The default id of 0 lets a new row be built without an id, and Room then generates one.
 */
@Entity
data class ImageProgressEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Long = 0,
        val imageId: Long,
        val isInProgress: Boolean,
        val isCompleted: Boolean,
        val currentPlayTime: Long,
        val totalPlayTime: Long
) {
}
