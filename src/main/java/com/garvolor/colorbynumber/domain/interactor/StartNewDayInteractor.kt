/*
 * Publishes the start of the current day on a shared flow and publishes it again at each new day.
 * init launches an endless loop in the injected scope on the computation dispatcher: it emits
 * today's start, sleeps until the next day's start, and repeats. Each call to init or
 * initializeCommands launches another loop.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.utils.SleepSafeDelay
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.IDateTimeProvider
import com.garvolor.common.time.TimeZoneMode

import com.garvolor.common.time.Timestamp

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import javax.inject.Inject

class StartNewDayInteractor @Inject constructor(
    private val coroutineScope: ICoroutineScope,
    private val dateTimeProvider: IDateTimeProvider,
    private val sleepSafeDelay: SleepSafeDelay,
    private val dispatchers: IDispatchers,
) : IStartNewDayInteractor {

    /**
     * replay = 1 hands a late collector the latest day start at once. With no extra buffer, emit
     * can wait for a collector that has not yet taken the previous value.
     */
    override val currentDayFlow = MutableSharedFlow<Timestamp>(
        replay = 1,
        extraBufferCapacity = 0,
    )

    override fun init() {
        coroutineScope.launch(dispatchers.computation) {
            while (true) {
                currentDayFlow.emit(dateTimeProvider.getBeginningOfToday())
                sleepSafeDelay.waitUntil(getNextDayStartTime())
            }
        }
    }

    /** Starts the new-day work (the day loop of [init]). */
    override fun initializeCommands() = init()

    /**
     * The wall clock gives milliseconds since the epoch, for example 5_000 is five seconds after
     * the epoch.
     */
    private fun IDateTimeProvider.getBeginningOfToday(): Timestamp =
        getBeginningOfDay(Timestamp(System.currentTimeMillis()))

    private fun getNextDayStartTime(): Timestamp {
        val now = Timestamp(System.currentTimeMillis())
        val zone = TimeZoneMode.LOCAL
        // Example: at 22:30, adding one local day gives 22:30 tomorrow, and that day's beginning
        // is tomorrow's start. The loop therefore wakes at the next day boundary, not 24 hours
        // after now.
        return dateTimeProvider.getBeginningOfDay(dateTimeProvider.addDay(now, 1, zone), zone)
    }

}
