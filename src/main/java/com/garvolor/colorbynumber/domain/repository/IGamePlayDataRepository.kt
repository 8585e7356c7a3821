/*
 * Records per-image play events through suspend calls keyed by ImageId, while getBy, save and
 * removeDataForImage take a raw Long image id and work on whole GamePlayData records.
 */
package com.garvolor.colorbynumber.domain.repository

import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.stats.GamePlayData

/**
 * Per-image play counters (buckets, hints, taps, zooms) kept while colouring.
 */
interface IGamePlayDataRepository {
    suspend fun onBucketUsed(imageId: ImageId)
    suspend fun onHintUsed(imageId: ImageId)
    suspend fun incrementLongTapCount(imageId: ImageId)
    suspend fun incrementMisTapCount(imageId: ImageId)
    suspend fun incrementColorChangedCount(imageId: ImageId)
    suspend fun incrementZoomCount(imageId: ImageId)
    suspend fun setStartedFromNewValues(imageId: ImageId)
    /**
     * The only call here that looks across images, and the only one that returns a Result.
     */
    suspend fun hasAnyLongTaps(): Result<Boolean>
    /**
     * Returns a non-null GamePlayData, so an implementation must produce a record even for an
     * image with no stored events.
     */
    suspend fun getBy(imageId: Long): GamePlayData
    suspend fun save(data: GamePlayData)
    suspend fun removeDataForImage(imageId: Long)
}
