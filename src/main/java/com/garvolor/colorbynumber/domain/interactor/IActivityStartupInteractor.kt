package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.CoroutineScope

/**
 * Starts the work that belongs to each activity start.
 */
interface IActivityStartupInteractor {
    fun init(coroutineScope: CoroutineScope)
}
