package com.garvolor.common.platform

/**
 * What the app reads about its own installed package: id, version name and version code.
 */
interface IAppInfoTracker {
    fun getId(): String
    fun getVersionName(): String
    fun getVersionCode(): Long

    /** Whether diagnostic logs are written (a debuggable build). */
    val isLogsEnabled: Boolean
}
