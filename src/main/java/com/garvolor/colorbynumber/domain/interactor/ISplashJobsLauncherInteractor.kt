package com.garvolor.colorbynumber.domain.interactor

/**
 * Launches the jobs that run while the splash is shown.
 */
interface ISplashJobsLauncherInteractor {
    suspend fun init()
}
