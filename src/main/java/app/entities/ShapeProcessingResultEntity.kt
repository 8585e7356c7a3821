/*
 * Holds the scale, X and Y position and distance for one shape of a parsed image. The row is keyed
 * by a generated shapeProcessingId and read back through MilestoneDao by parsedImageId.
 */
package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ShapeProcessingResultEntity(
        val parsedImageId: Long,
        val shapeId: Long,
        val scale: Float,
        val positionX: Float,
        val positionY: Float,
        val distance: Float,
        @PrimaryKey(autoGenerate = true)
        val shapeProcessingId: Long
) {
}
