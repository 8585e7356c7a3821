/*
 * Describes one row of the Room table parsed_image, with an image's type, difficulty, tags, file
 * paths, timestamps, and progress, favorite and download flags. Because it is an immutable data
 * class, changing a row means writing back a new instance, for example one built with copy().
 */
package com.garvolor.colorbynumber.data.db.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.garvolor.colorbynumber.domain.model.ImageTag
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.store.ImageType
import java.time.Instant

@Entity(tableName = "parsed_image")
data class ParsedImageEntity(
    @PrimaryKey
    val id: Long,
    val imageType: ImageType,
    val svgDifficulty: SvgDifficulty,
    val tags: List<ImageTag>? = null,
    val analyticsGameId: String?,
    val randomizeSeed: Long,
    val categoryId: Long? = null,
    val categoryListIds: String? = null,
    val shareLink: String? = null,
    val categoryName: String? = null,
    val isValid: Boolean,
    val width: Int,
    val height: Int,
    val svgPath: String? = null,
    val outlineSvgPath: String? = null,
    val bgImagePath: String? = null,
    val grayscalePath: String? = null,
    val created: Instant,
    val updated: Instant? = null,
    val completed: Instant? = null,
    val previewPath: String? = null,
    val completedPath: String? = null,
    val isCompleted: Boolean = false,
    val lastUpdateTime: Instant? = null,
    val inProgress: Boolean = false,
    val isDeleted: Boolean = false,
    val imageMode: ImageMode,
    val shapesCount: Int,
    val isRewardShown: Boolean = false,
    val imageSource: String? = null,
    val shapesCountSentToAnalytics: Int = 0,
    val isPre20Image: Boolean = false,
    val isEmbeddedImage: Boolean,
    val isDownloaded: Boolean,
    val isFavorite: Boolean,
    val favoriteUpdateTime: Instant,
    val previewUrl: String?,
    val assetUrl: String?,
    val isNeedsToUpdatePreview: Boolean,
    val levelNumber: Int
)
