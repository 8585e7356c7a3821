package app.analytics

import analytics.config.AnalyticsComponent.AnalyticsEventSink
import analytics.config.AnalyticsComponent.PropertiesEvent
import app.analytics.events.InterstitialResponse
import app.core.Readiness
import app.config.remote.RemoteConfigSource
import app.startup.data.ClockRepository
import app.domain.device.DeviceInfo
import app.domain.repository.AppSessionStore
import app.domain.repository.LocalConfigStore
import app.domain.repository.SessionData
import app.domain.repository.SettingsStore
import app.domain.usecase.HasPremiumUseCase
import app.infosystem.AbTestExtractor
import app.info.model.AnalyticsTracker
import app.info.model.ConnectionType
import app.info.model.EventRepository
import app.info.model.StatsTracker
import app.info.model.SubscriptionPeriod
import app.info.model.TrackedEvent
import app.info.model.YesNoChoice
import app.logging.Logger
import app.network2.NetworkMonitor
import app.reward.bonus.GameBonusInteractor
import app.store.CategoryType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class Analytics(
    private val analyticsManager: AnalyticsEventSink,
    private val fenriVex: StatsTracker,
    private val pictureSource: DeviceInfo,
    private val featureFlags: GameBonusInteractor,
    private val billingClient: AppSessionStore,
    private val adEventRepository: EventRepository,
    private val appSessionRepository: SessionData,
    private val debugMode: Readiness,
    private val logger: NetworkMonitor,
    private val bonusBucketFlow: HasPremiumUseCase,
    private val preferences: SettingsStore,
    private val adConfig: RemoteConfigSource,
    private val statsRepository: LocalConfigStore,
    private val adLoader: ClockRepository,
    private val abTestManager: AbTestExtractor,
    private val dispatcher: CoroutineDispatcher
) : AnalyticsTracker {

    suspend fun getDailyCompleteCount(): Int? {
        // The most recent calendar category is the last one in the list
        val lastCalendarCategory =
            statsRepository.itemsFlow().first().lastOrNull {
                it.categoryType == CategoryType.CALENDAR
            }
        // No calendar category gives null, not 0.
        val lastCalendarCategoryId = lastCalendarCategory?.id ?: return null
        val progress = billingClient.getAllProgress()
        return progress.count { it.categoryId == lastCalendarCategoryId }
    }

    override suspend fun trackProgress(adNetworkId: Int, isYes: Boolean, requestTime: Long) {
        // The event is built inside the lambda so that failures reading device type or orientation
        // are handled by submitEvent too.
        submitEvent("OP_Ad_Interstitial_Response") {
            val deviceType = toDeviceType()
            val orientation = toOrientation(pictureSource.getOrientation())
            val interstitialProgress = if (isYes) YesNoChoice.YES else YesNoChoice.NO
            InterstitialResponse(
                deviceType,
                orientation,
                adNetworkId,
                requestTime,
                interstitialProgress
            ).toAnalyticsEvent()
        }
    }

    suspend fun getNetworkStatus(): ConnectionType {
        // Suspends until the first status arrives. The when is exhaustive, so a new status must be
        // mapped here before this compiles.
        return when (logger.networkStates().openSubscription().receive()) {
            NetworkMonitor.Status.Available -> ConnectionType.WIFI
            NetworkMonitor.Status.Cellular -> ConnectionType.CELLULAR
            NetworkMonitor.Status.Unavailable -> ConnectionType.OFFLINE
        }
    }

    override suspend fun trackCount(count: Int) {
        submitEvent("OP_Ad_Banner_Impression") {
            TrackedEvent.Banner(count).toAnalyticsEvent()
        }
    }

    suspend fun onSubscriptionPurchased(period: SubscriptionPeriod) {
        // The period is recorded even when no event exists for it.
        fenriVex.setPeriod(period)
        val event = adEventRepository.getEventByPeriod(period)
        // No event for this period means nothing is sent.
        if (event != null) {
            submitEvent(event.key) {
                event.toAnalyticsEvent()
            }
        }
    }

    override suspend fun trackEnd() {
        val returnDistance = appSessionRepository.getOpenCount()
        fenriVex.recordDistance(returnDistance.toDouble())
        val allEvents = adEventRepository.getAllEvents()
        // Each event is sent on its own, so one failure does not stop the rest unless debugMode is
        // ready.
        for (event in allEvents) {
            submitEvent(event.key) {
                event.toAnalyticsEvent()
            }
        }
    }

    /**
     * Builds and sends the event on the dispatcher. A null from the builder sends nothing. Any
     * exception from building or sending is logged and swallowed, so callers carry on; only when
     * debugMode is ready is it rethrown, wrapped in a RuntimeException.
     */
    suspend fun submitEvent(key: String, event: suspend () -> PropertiesEvent?) {
        withContext(dispatcher) {
            try {
                val e = event()
                if (e != null) {
                    analyticsManager.trackEvent(e)
                }
            } catch (e: Exception) {
                Logger.i(Exception("unable to send analytics event: $key", e))
                Logger.d("Analytics", "unable to send analytics event: $key")
                if (debugMode.isReady()) {
                    throw RuntimeException(e)
                }
            }
        }
    }

}
