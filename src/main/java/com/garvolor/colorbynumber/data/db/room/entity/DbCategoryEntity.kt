package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room row for a category; the id is not generated, so callers must supply it, and every other
 * column defaults to null.
 */
@Entity(tableName = "category")
data class DbCategoryEntity(
    @PrimaryKey
    @ColumnInfo("id")
    val id: Long,
    @ColumnInfo("name")
    val categoryName: String? = null,
    @ColumnInfo("type")
    val categoryType: String? = null,
    @ColumnInfo("local_icon_badge_path")
    val localIconBadgePath: String? = null,
)
