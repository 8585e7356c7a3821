/*
 * Holds one shape of a parsed image: its shapeId, its owning parsedImageId, a color and a path
 * string, with its own generated row id.
 */
package app.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ParsedShapeEntity(
        val shapeId: Long,
        val parsedImageId: Long,
        val color: Int,
        val path: String,
        @PrimaryKey(autoGenerate = true)
        val id: Long
) {
}
