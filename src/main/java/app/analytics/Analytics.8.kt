package app.analytics

import app.analytics.events.CommonAdEvent
import app.analytics.events.InfoBlockClickedEvent
import app.analytics.events.PurchasePremiumPopupShownEvent
import app.analytics.events.SubscriptionCancelMonthEvent
import app.analytics.events.SubscriptionCancelWeekEvent
import app.analytics.events.SubscriptionCancelYearEvent
import app.domain.device.DeviceInfo
import app.info.model.EventRepository
import app.info.model.InfoBlockPlacement
import app.info.model.PremiumTrigger
import app.info.model.ShareTarget
import app.info.model.SubscriptionPeriod
import app.info.model.AnalyticsTracker
import app.logging.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Implements AnalyticsTracker by turning each callback into an analytics event or a revenue
 * report. Failures while sending are logged and swallowed, and are rethrown only when
 * debugMode.isReady() is true.
 */
class Analytics @Inject constructor(
    private val analyticsManager: AnalyticsEventSink,
    private val sourceProvider: FragmentStateHost,
    private val pictureSource: DeviceInfo,
    private val featureFlags: GameBonusInteractor,
    private val billingClient: AppSessionStore,
    private val adEventRepository: EventRepository,
    private val debugMode: Readiness,
    private val logger: NetworkMonitor,
    private val bonusBucketFlow: HasPremiumUseCase,
    private val preferences: SettingsStore,
    private val adConfig: RemoteConfigSource,
    private val statsRepository: LocalConfigStore,
    private val adLoader: ClockRepository,
    private val abTestManager: AbTestExtractor,
    private val scope: CoroutineDispatcher
) : AnalyticsTracker {

    suspend fun submitUserProperties(block: suspend () -> PropertiesEvent?) {
        // Both building and logging the event run on the injected dispatcher. submitRevenue does
        // not switch context and runs on the caller's dispatcher.
        withContext(scope) {
            try {
                val event = block()
                // A null result from block means nothing is logged, and it is not treated as an
                // error.
                event?.let {
                    analyticsManager.logEvent(it)
                }
            } catch (throwable: Exception) {
                Logger.logError(Exception("unable to send user properties", throwable))
                Logger.logDebug("Analytics", "unable to send user properties")
                // Rethrown wrapped in RuntimeException, so callers see the failure only in this
                // mode. Otherwise the caller continues as if sending had succeeded.
                if (debugMode.isReady()) {
                    throw RuntimeException(throwable)
                }
            }
        }
    }

    suspend fun submitRevenue(block: suspend () -> Unit) {
        try {
            block()
        } catch (throwable: Exception) {
            Logger.logError(Exception("unable to track revenue", throwable))
            Logger.logDebug("Analytics", "unable to track revenue")
            if (debugMode.isReady()) {
                throw RuntimeException(throwable)
            }
        }
    }

    override suspend fun onRewardedLoaded(slot: Int) {
        submitEvent("OP_Ad_RewardedVideo_Impression") {
            CommonAdEvent(
                eventName = "OP_Ad_RewardedVideo_Impression",
                deviceType = deviceType(),
                orientation = pictureSource.getOrientation().toOrientation(),
                slot = slot
            ).toAnalyticsEvent()
        }
    }

    override suspend fun onSubscriptionRenew(slot: Int) {
        val event = adEventRepository.getEvent(slot)
        // The per-slot event is sent only when the repository has one for this slot.
        event?.let {
            submitEvent(it.key) {
                SubscriptionRenewLambda(it).toAnalyticsEvent()
            }
        }
        // Sent on every renewal, even when no per-slot event exists.
        submitEvent("OP_Subsc_Renew_Each") {
            SubscriptionRenewTrackLambda.toAnalyticsEvent()
        }
    }

    override suspend fun onInfoBlockClicked(placement: InfoBlockPlacement, shareTarget: ShareTarget, title: String, subtitle: String) {
        submitEvent("InfoBlock_Clicked") {
            InfoBlockClickedEvent(placement, shareTarget, title, subtitle).toAnalyticsEvent()
        }
    }

    override suspend fun onPurchasePremiumPopupShown(trigger: PremiumTrigger) {
        submitEvent("Purchase_Premium_PopupShown") {
            PurchasePremiumPopupShownEvent(sourceProvider.getIoScope(), trigger).toAnalyticsEvent()
        }
    }

    override suspend fun onSubscriptionCanceled(period: SubscriptionPeriod) {
        when (period) {
            SubscriptionPeriod.Week -> submitEvent("OP_Subsc_Cancel_Week") {
                SubscriptionCancelWeekEvent.toAnalyticsEvent()
            }

            SubscriptionPeriod.Month -> submitEvent("OP_Subsc_Cancel_Month") {
                SubscriptionCancelMonthEvent.toAnalyticsEvent()
            }

            SubscriptionPeriod.Year -> submitEvent("OP_Subsc_Cancel_Year") {
                SubscriptionCancelYearEvent.toAnalyticsEvent()
            }
        }
    }

    override suspend fun trackSubscriptionRevenue(amount: Long, label: String) {
        // Dividing by a Double keeps the fraction, so 4_990_000 becomes 4.99. Integer division
        // would give 4.
        submitRevenue {
            // amount is in micros
            analyticsManager.reportRevenue(
                (amount / 1_000_000.0),
                label,
                RevenueType.SubscriptionRevenue
            )
        }
    }

}
