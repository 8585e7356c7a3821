package app.domain.repository

import app.store.AccessType

/**
 * Durations are in seconds; progress is saved per pageNumber along with its access type and play
 * count.
 */
interface SessionTracker {
    /**
     * Records an active usage session duration.
     */
    suspend fun recordSession(durationInSeconds: Long)

    /**
     * Saves the progress state of a specific game/page.
     */
    suspend fun saveGameProgress(
        pageNumber: Long,
        completedTasks: Int,
        totalTasks: Int,
        timeSpentSeconds: Long,
        accessType: AccessType,
        playCount: Long
    )

    /**
     * Initializes tracking.
     */
    fun initialize()
}
