/*
 * Tracks app-usage sessions on top of a counter store it delegates to, deriving session,
 * active-day and subscribed-day counts and durations from stored timestamps compared with the
 * current system-zone time. handleSession counts a session only after at least five minutes since
 * the stored start time. It then bumps the event count, tracks analytics, stamps the date and
 * pushes the new count to sessionCountFlow. clearSession emits the current count and starts
 * collecting lifecycle states, running OnAppForegroundJob on each STARTED state.
 */
package app.domain.repository

import app.info.model.AdOrigin
import app.info.model.AnalyticsTracker
import app.startup.data.ActiveSubscriptionRepository
import com.garvolor.colorbynumber.data.data_source.AppLifecycleDataSource
import app.counter.source.CounterSource
import app.core.RequestProvider
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch
import app.startup.data.LifecycleOwner
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class AppSessionRepository(private val localDataSource: CounterSource,
                           private val activeSubscriptionLocalDataSource: ActiveSubscriptionRepository,
                           private val appLifecycleDataSource: AppLifecycleDataSource,
                           private val dispatchers: RequestProvider,
                           val analytics: toothpick.Lazy<AnalyticsTracker>) : SessionData, CounterSource by localDataSource {

    /**
     * Fixed at construction, so getFirstActiveTime returns this in-memory instant rather than a
     * stored one.
     */
    private var sessionTrackingTimeStart = LocalDateTime.now(ZoneId.systemDefault())

    /**
     * Defaults to USER until setReason changes it, and is kept only in memory.
     */
    private var adOrigin: AdOrigin = AdOrigin.USER

    override fun getReason(): AdOrigin = adOrigin

    override fun setReason(state: AdOrigin) {
        adOrigin = state
    }

    /**
     * With replay = 1, new collectors get the latest count at once. DROP_OLDEST means tryEmit
     * never fails and older values are discarded.
     */
    private val sessionCountChannel = MutableSharedFlow<Int>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override suspend fun getSessionCount(): Int = localDataSource.getEventCount()

    override suspend fun getActiveDayCount(): Int = localDataSource.getOpenCount()

    override suspend fun getSessionDuration(): Long {
        val origin = localDataSource.getPauseTime()
        val dest = getLastActiveTime()

        // Whole seconds divided by 3600 with truncation, so 5,399 seconds gives 1.
        return Duration.between(origin, dest).seconds / (60 * 60)
    }

    override suspend fun clearSession() {
        sessionCountChannel.tryEmit(localDataSource.getEventCount())
        // Collection runs in a coroutine launched on the scope and context from dispatchers, so
        // this call returns without waiting for lifecycle changes.
        dispatchers.createObservable().launch(dispatchers.createMaybe()) {
            appLifecycleDataSource.stateFlow.collect {
                if (it == LifecycleOwner.LifecycleState.STARTED) OnAppForegroundJob(this@AppSessionRepository)()
            }
        }
    }

    override suspend fun getLastActiveTime(): LocalDateTime {
        return LocalDateTime.now(ZoneId.systemDefault())
    }

    override suspend fun getTotalDuration(): Long {
        val origin = localDataSource.getPauseTime()
        val dest = getLastActiveTime()

        // toDays truncates, so 47 hours gives 1.
        return Duration.between(origin, dest).toDays()
    }

    override suspend fun getFirstActiveTime(): LocalDateTime {
        return sessionTrackingTimeStart
    }

    override suspend fun isSessionValid(): Boolean {
        val sessionCount = localDataSource.getEventCount()

        // True for zero or one counted event, false from two on.
        return !(sessionCount > 1)
    }

    override fun sessionCountFlow(): Flow<Int> {
        return sessionCountChannel
    }

    suspend fun handleSession() {
        val startTime = localDataSource.getStartTime()
        val stopTime = getLastActiveTime()

        // Whole minutes, truncated, so 4 minutes 59 seconds gives 4 and the session is skipped.
        val duration = Duration.between(startTime, stopTime).seconds / 60

        // sessions shorter than five minutes are not counted
        if (duration < 5) {
            return
        }

        incrementSessionNumber()

        analytics.get().trackInit()

        updateLastSessionDateTime()

        // Re-reads the count after the increment, so collectors see the stored value.
        sessionCountChannel.tryEmit(localDataSource.getEventCount())

    }

    suspend fun incrementSubscribedDaysCount() {

        // A failed load or a non-subscribed state leaves both counts and date unchanged.
        activeSubscriptionLocalDataSource.loadActiveSubscription().onSuccess {
            if (!it.isSubscribed) {
                return@onSuccess
            }

            var paidDaysCount = localDataSource.getResumeCount()

            localDataSource.setCompletedCount(++paidDaysCount)

            localDataSource.saveDate(getLastActiveTime())
        }

    }

    suspend fun incrementActiveDaysCount() {
        localDataSource.setPendingCount(localDataSource.getOpenCount() + 1)
    }

    suspend fun incrementSessionNumber() {

        localDataSource.updateRewardCount(localDataSource.getEventCount() + 1)

    }

    suspend fun updateLastSessionDateTime() {
        localDataSource.updateDate(getLastActiveTime())
    }

    suspend fun updateSubscribedDaysCount() {

        val paidDate: LocalDateTime? = localDataSource.getNextDate()

        // A missing date is treated as a new day, so the first call always goes on to the
        // subscription check.
        if (paidDate == null || paidDate.toLocalDate() != getLastActiveTime().toLocalDate()) {
            incrementSubscribedDaysCount()
        }

    }

    suspend fun updateActiveDaysCount(block: suspend () -> Unit) {

        val previousSessionStartTime = localDataSource.getStartTime()
        val currentSessionStartTime = getLastActiveTime()

        // Dates are compared in the system zone, so 23:50 and 00:10 the next day differ and the
        // count increments.
        if (previousSessionStartTime.toLocalDate() == currentSessionStartTime.toLocalDate()) {
            return
        }

        incrementActiveDaysCount()

        // Runs only after the increment, and never on a same-day call.
        block()
    }
}
