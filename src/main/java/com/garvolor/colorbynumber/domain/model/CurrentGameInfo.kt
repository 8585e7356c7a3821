/*
 * Immutable snapshot of one coloring game: the image, level and mode, counters for hints, buckets,
 * color changes, long taps, zooms and mistaps, the colored shapes, play time, category placement,
 * difficulty, source and badges.
 */
package com.garvolor.colorbynumber.domain.model

import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.vbplugin.domain.core.apis.LevelNumber
import com.garvolor.common.time.Duration2

/**
 * As a data class, its equality and copy cover every field, so two snapshots are equal only when
 * all counters, shape sets and category lists match.
 */
data class CurrentGameInfo(
    val imageId: ImageId,
    val gameMode: GameMode,
    val levelNumber: LevelNumber,
    val hintsUsedCount: HintsUsedCount,
    val bucketsUsedCount: BucketsUsedCount,
    val colorChangedCount: ColorChangedCount,
    val coloredShapes: ColoredShapes,
    val coloredShapesByBrush: ColoredShapes,
    val categoryId: CategoryId?,
    val categoryListIds: List<CategoryId>,
    val imageMode: ImageMode?,
    val difficulty: Difficulty,
    val imageSource: ImageSource?,
    val playTime: Duration2,
    val longTapCount: LongTapCount,
    val zoomCount: ZoomCount,
    val misTapCount: MisTapCount,
    val unlimitedBucketsEnabled: Boolean,
    val unlimitedHintsEnabled: Boolean,
    val svgDifficulty: SvgDifficulty,
    val gameSource: GameSource,
    val positionInCategory: PositionInCategory,
    val badges: PicturePreviewBadges,
)
