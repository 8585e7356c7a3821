package com.garvolor.common.platform

/**
 * What the app reads about its own installed package: id, version name and version code.
 */
interface IAppInfoTracker {
    fun getId(): String
    fun getVersionName(): String
    fun getVersionCode(): Long

    /** Whether diagnostic logs (counts, timings) are written. */
    val isLogsEnabled: Boolean

    /** Whether the game scene shows its debug buttons (fill one / ten, finish all) and FPS. */
    fun isGameDebugButtonsEnabled(): Boolean

    /** Whether the game scene draws its actors' debug outlines. */
    val isGameDebugInfoEnabled: Boolean
}
