package com.garvolor.colorbynumber.domain.interactor

/**
 * Tells whether this is the first launch of the app.
 */
interface IFirstLaunchInteractor {

    /** Runs the first-launch work once; later calls return at once. */
    suspend fun launch()

    suspend fun isClientFirstLaunch(): Boolean
}
