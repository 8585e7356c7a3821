/*
 * Holds one coloring step: an image, a shape, a ts value and a color. ColoringStepDao counts these
 * rows per image and shape.
 */
package app.entities

import androidx.room.Entity

@Entity
data class ColoringStepEntity(
        val imageId: Long,
        val shapeId: Long,
        val ts: Long,
        val color: Int
) {
}
