/*
 * Room row for a single coloring action, recording which shape of which image got which color,
 * when, and from what source.
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.garvolor.colorbynumber.domain.model.ImageColoringStepSource

/**
 * With this composite key one shape can have many rows over time, but inserting a second row with
 * the same image, shape and ts conflicts.
 */
@Entity(
    tableName = "coloring_steps",
    primaryKeys = ["image_id", "shape_id", "ts"],
)
data class ColoringStepEntity(
    @ColumnInfo("image_id")
    val imageId: Long,
    @ColumnInfo("shape_id")
    val shapeId: Int,
    @ColumnInfo("ts")
    val ts: Long,
    @ColumnInfo("color")
    val color: Int,
    @ColumnInfo("source")
    val source: ImageColoringStepSource,
)
