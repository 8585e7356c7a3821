/*
 * Classifies an event against a current epoch-millisecond time: before the start it gives time
 * left to start, then time left to end, and otherwise no event.
 */
package app.event.timing

class EventTimeCalculator {

    fun computeRemaining(targetEpochMs: Long?, currentEpochMs: Long): EventTimeData {
        // A null target, or one at or before now, gives NO_EVENT with null time; target 5000 and
        // now 3000 give 2000 STARTED_EVENT.
        return targetEpochMs?.let {
            (it - currentEpochMs).takeIf { rem -> rem > 0 }
                ?.let { rem -> EventTimeData(rem, EventType.STARTED_EVENT) }
                ?: EventTimeData(null, EventType.NO_EVENT)
        } ?: EventTimeData(null, EventType.NO_EVENT)
    }

    /**
     * A start equal to now still counts as not started with 0 left.
     */
    fun computeEvent(startEpochMs: Long?, endEpochMs: Long?, currentEpochMs: Long): EventTimeData {
        return startEpochMs?.let {
            (it - currentEpochMs).takeIf { rem -> rem >= 0 }
                ?.let { rem -> EventTimeData(rem, EventType.NOT_STARTED_EVENT) }
                ?: computeRemaining(endEpochMs, currentEpochMs)
        } ?: computeRemaining(endEpochMs, currentEpochMs)
    }

    data class EventTimeData(val currentExpiredTime: Long?, val type: EventType)

    enum class EventType { NO_EVENT, NOT_STARTED_EVENT, STARTED_EVENT }

}
