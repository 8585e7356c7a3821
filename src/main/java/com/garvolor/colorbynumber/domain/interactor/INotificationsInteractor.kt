package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.CoroutineScope

/**
 * Schedules the local notifications.
 */
interface INotificationsInteractor {
    /** Starts the notifications manager and the scheduler. */
    fun init(coroutineScope: CoroutineScope)

}
