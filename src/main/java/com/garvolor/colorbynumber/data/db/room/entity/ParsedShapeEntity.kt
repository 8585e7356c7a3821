/*
 * Room row for one shape of a parsed image: its shapeId, owning parsedImageId, color, path string
 * and optional type; a null id lets Room autogenerate it.
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garvolor.colorbynumber.domain.model.ShapeType

@Entity(tableName = "parsed_shape")
data class ParsedShapeEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
    val shapeId: Int,
    val parsedImageId: Long,
    val color: Int,
    val path: String,
    val shapeType: ShapeType? = null
)
