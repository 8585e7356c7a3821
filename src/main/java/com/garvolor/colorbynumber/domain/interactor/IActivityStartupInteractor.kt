package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.CoroutineScope

/**
 * Starts the work that belongs to each activity start.
 */
interface IActivityStartupInteractor {
    fun init(coroutineScope: CoroutineScope)

    /** The activity's start work that waits until the activity is created. */
    suspend fun onCreated()

    /** Whether the user is premium, once that is known. */
    suspend fun isPremium(): Boolean
}
