/*
 * Suspends a coroutine for part of a given delay and then calls onTimeout on the listener it gets
 * from timerListener. calculateAlignedDelay reduces the delay first, and
 * eventDelayCalculationAndStart does the waiting and the notification.
 */
package app.gallery

import app.core.RequestProvider
import app.store.StoreCategoryEntity
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class EventTimeManager(private val dispatcherProvider: RequestProvider, val timerListener: t.a<TimerListener>) {
    var started: Boolean = false
    var job: q.a.j1? = null
    private var timer: StoreCategoryEntity? = null

    /**
     * Keeps only the remainder below the largest whole unit: 25 hours (90,000,000 ms) gives
     * 3,600,000 ms, and 1,500 ms gives 500 ms.
     */
    private fun calculateAlignedDelay(delayTime: Long): Long {
        val dayInMilli = TimeUnit.DAYS.toMillis(1)
        val hourInMilli = TimeUnit.HOURS.toMillis(1)
        val minInMilli = TimeUnit.MINUTES.toMillis(1)
        val secInMilli = TimeUnit.SECONDS.toMillis(1)
        val currentDaysDelay = TimeUnit.MILLISECONDS.toDays(delayTime)
        if (currentDaysDelay > 0) return delayTime % dayInMilli
        val currentHoursDelay = TimeUnit.MILLISECONDS.toHours(delayTime)
        if (currentHoursDelay > 0) return delayTime % hourInMilli
        return delayTime % secInMilli
    }

    /**
     * Since the listener is called in finally, a cancelled wait can still reach onTimeout.
     */
    private suspend fun eventDelayCalculationAndStart(delayTime: Long) {
        try {
            val delay = calculateAlignedDelay(delayTime)
            delay(delay)
        } finally {
            // The listener is notified whether the delay completes or is cancelled
            timerListener.get().onTimeout()
        }
    }

}
