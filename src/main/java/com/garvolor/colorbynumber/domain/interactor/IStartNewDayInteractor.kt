package com.garvolor.colorbynumber.domain.interactor

import kotlinx.coroutines.flow.SharedFlow
import com.garvolor.common.time.Timestamp

/**
 * Publishes the current day and runs the new-day work.
 */
interface IStartNewDayInteractor {
    val currentDayFlow: SharedFlow<Timestamp>

    fun init()

    /** Starts the new-day work; called by the data-refresh start. */
    fun initializeCommands()
}
