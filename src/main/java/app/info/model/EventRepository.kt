package app.info.model

/**
 * The milestone events the analytics tracker sends (solved, played, returned, ads shown,
 * subscription); single-event lookups answer null when no milestone is reached.
 */
interface EventRepository {
    suspend fun getEventsForLevel(level: Int): List<TrackedEvent>
    suspend fun getEventsSince(period: Long): List<TrackedEvent>
    suspend fun getLastEvent(): TrackedEvent?
    suspend fun getAllEvents(): List<TrackedEvent>
    suspend fun getEvent(count: Int): TrackedEvent?
    suspend fun getEventByPeriod(period: SubscriptionPeriod): TrackedEvent?
    suspend fun getPendingEvents(): List<TrackedEvent>
    suspend fun getSentEvents(): List<TrackedEvent>
    suspend fun getEventByPeriodAndDevice(period: SubscriptionPeriod, device: DeviceType): TrackedEvent?
    suspend fun getFailedEvents(): List<TrackedEvent>
}
