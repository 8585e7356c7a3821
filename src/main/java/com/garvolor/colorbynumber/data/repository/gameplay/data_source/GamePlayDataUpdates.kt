/*
 * Adds ImageId-taking counter updates on top of the play-data source. Each public update goes
 * through the private update helper, which reads the picture's record, applies one copy-based
 * change and saves the result. The read and the save are separate calls. Two updates on the same
 * picture therefore only both land when they run inside one transaction, as the callers do.
 */
package com.garvolor.colorbynumber.data.repository.gameplay.data_source

import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.stats.GamePlayData

/**
 * The counter updates GamePlayDataRepository runs inside its transactions: each reads the
 * picture's play data, adds one to its counter and saves it.
 */
suspend fun IGamePlayDataLocalDataSource.getBy(imageId: ImageId): GamePlayData = getBy(imageId.value)

/**
 * The change receives the full record and returns a copy, so every counter except the one being
 * bumped is written back unchanged.
 */
private suspend fun IGamePlayDataLocalDataSource.update(imageId: ImageId, change: (GamePlayData) -> GamePlayData) =
    save(change(getBy(imageId)))

suspend fun IGamePlayDataLocalDataSource.onBucketUsedInTransaction(imageId: ImageId) =
    update(imageId) { it.copy(bucketsUsedCount = it.bucketsUsedCount + 1) }

suspend fun IGamePlayDataLocalDataSource.onHintUsedInTransaction(imageId: ImageId) =
    update(imageId) { it.copy(hintsUsedCount = it.hintsUsedCount + 1) }

suspend fun IGamePlayDataLocalDataSource.incrementLongTapCountInTransaction(imageId: ImageId) =
    update(imageId) { it.copy(longTapCount = it.longTapCount.increment()) }

suspend fun IGamePlayDataLocalDataSource.incrementMisTapCountInTransaction(imageId: ImageId) =
    update(imageId) { it.copy(misTapCount = it.misTapCount.increment()) }

suspend fun IGamePlayDataLocalDataSource.incrementColorChangedCountInTransaction(imageId: ImageId) =
    update(imageId) { it.copy(colorChangedCount = it.colorChangedCount + 1) }

suspend fun IGamePlayDataLocalDataSource.incrementZoomCountInTransaction(imageId: ImageId) =
    update(imageId) { it.copy(zoomCount = it.zoomCount.increment()) }
