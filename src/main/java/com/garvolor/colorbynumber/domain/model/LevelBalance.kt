/*
 * Snapshot of per-level long-tap, zoom, mis-tap, hint and bucket counts, plus flags for unlimited
 * hints and unlimited buckets; toLevelBalance builds it.
 */
package com.garvolor.colorbynumber.domain.model

data class LevelBalance(
    val longTapCount: LongTapCount,
    val zoomCount: ZoomCount,
    val misTapCount: MisTapCount,
    val hintsCount: HintsCount,
    val bucketsCount: BucketsCount,
    val unlimitedHintsEnabled: Boolean,
    val unlimitedBucketsEnabled: Boolean
)
