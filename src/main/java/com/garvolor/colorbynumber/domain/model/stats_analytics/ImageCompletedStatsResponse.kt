package com.garvolor.colorbynumber.domain.model.stats_analytics

/**
 * The stats payload sits under a single data field, not the top level.
 */
data class ImageCompletedStatsResponse(
    val data: StatsDataResponse
) {
    /** Local ids of the events the server accepted (sent as the object ids). */
    val validEventIds: List<Long>
        get() = data.validObjects.orEmpty().mapNotNull { it.toLongOrNull() }

    /** Local ids of the events the server rejected with validation errors. */
    val notValidEventIds: List<Long>
        get() = data.validationErrors.orEmpty().mapNotNull { it.objectId.toLongOrNull() }
}
