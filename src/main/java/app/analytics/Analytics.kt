package app.analytics

import analytics.config.AnalyticsEventSink
import analytics.config.PropertiesEvent
import app.analytics.events.InterstitialAttemptEvent
import app.analytics.events.RewardedVideoResponseEvent
import app.analytics.events.RewardedVideoShownEvent
import app.config.remote.RemoteConfigSource
import app.core.Readiness
import app.core.RequestProvider
import app.domain.device.DeviceInfo
import app.domain.device.FlagState
import app.domain.repository.AppSessionStore
import app.domain.repository.DeviceInfoProvider
import app.domain.repository.LocalConfigStore
import app.domain.repository.SessionData
import app.domain.repository.SessionTracker
import app.domain.repository.SettingsStore
import app.domain.repository.SubscriptionRepository2
import app.domain.repository.UsageTracker
import app.domain.usecase.HasPremiumUseCase
import app.info.model.AccessType
import app.info.model.AnalyticsTracker
import app.info.model.ConsentAnswer
import app.info.model.DeviceType
import app.info.model.EventRepository
import app.info.model.Orientation
import app.info.model.StatsTracker
import app.info.model.ToggleState
import app.info.model.TrackedEvent
import app.info.model.YesNoChoice
import app.infosystem.AbTestExtractor
import app.network2.NetworkMonitor
import app.reward.bonus.GameBonusInteractor
import app.startup.data.ClockRepository
import org.threeten.bp.Duration

// Builds app, ad and rating events from device and app state and sends them to the analytics manager.
class Analytics(
    private val analyticsManager: AnalyticsEventSink,
    private val uceTrackerInteractor: StatsTracker,
    private val screenTracker: FragmentStateHost,
    private val deviceService: DeviceInfo,
    private val gameBonusInteractor: GameBonusInteractor,
    private val gamePlayDataRepository: UsageTracker,
    private val imageRepository: AppSessionStore,
    private val dispatchers: RequestProvider,
    private val analyticsEventConstructor: EventRepository,
    private val appSessionRepository: SessionData,
    private val buildConfig: Readiness,
    private val networkManager: NetworkMonitor,
    private val subscriptionUsecase: HasPremiumUseCase,
    private val deviceRepository: DeviceInfoProvider,
    private val settingsRepository: SettingsStore,
    private val remoteConfigInteractor: RemoteConfigSource,
    private val subscriptionRepository: SubscriptionRepository2,
    private val categoryRepository: LocalConfigStore,
    private val statsAnalyticsRepository: SessionTracker,
    private val dateTimeProvider: ClockRepository,
    private val abTestManager: AbTestExtractor,
) : AnalyticsTracker {
    private val scope = dispatchers.createRequest("analytics")

    companion object {
        private fun toDeviceType(src: Analytics): DeviceType {
            // A screen density of 7 or more reports TABLET. Anything lower, including 0, reports
            // PHONE.
            return if (src.deviceService.getScreenDensity() >= 7) DeviceType.TABLET else DeviceType.PHONE
        }

        private fun toOrientation(src: Analytics, value: DeviceInfo.Orientation): Orientation {
            // Every orientation other than PORTRAIT is reported as LANDSCAPE, so new device
            // orientations never need a branch here.
            return if (value == DeviceInfo.Orientation.PORTRAIT) Orientation.PORTRAIT else Orientation.LANDSCAPE
        }

        // The tracked event's key and params are passed through unchanged as the event name and
        // properties.
        private fun toAnalyticsEvent(src: Analytics, value: TrackedEvent): PropertiesEvent {
            return PropertiesEvent(value.key, value.params)
        }

        // Only PREMIUM and REWARD are mapped explicitly. REWARD becomes REWARDED, and every other
        // store access type falls back to FREE.
        private fun toUserType(src: Analytics, value: org.lintercounter.customconnectsdk.store.AccessType): AccessType {
            return when (value) {
                org.lintercounter.customconnectsdk.store.AccessType.PREMIUM -> AccessType.PREMIUM
                org.lintercounter.customconnectsdk.store.AccessType.REWARD -> AccessType.REWARDED
                else -> AccessType.FREE
            }
        }

        // isOther() is checked before value is read, so a flag in the other state reports DEFAULT
        // whatever its boolean holds. Only a non-other false gives OFF.
        private fun toConsentState(src: Analytics, value: FlagState): ToggleState {
            return when {
                value.isOther() -> ToggleState.DEFAULT
                !value.value -> ToggleState.OFF
                else -> ToggleState.ON
            }
        }
    }

    override suspend fun onTrackInterstitialAttempt(userId: String) {
        submitEvent("OP_Ad_Interstitial_Attempt") {
            val type = toDeviceType(this)
            val orientation = toOrientation(this, deviceService.getOrientation())
            val source = InterstitialAttemptEvent(type, orientation, userId)
            toAnalyticsEvent(this, source)
        }
    }

    override suspend fun onAppBackground() {
        val firstSession = appSessionRepository.getFirstActiveTime()
        val lastSession = appSessionRepository.getLastActiveTime()
        // Session length in seconds, reported before the background event
        val duration = Duration.between(firstSession, lastSession)
        // Duration.between is negative when the last active time is before the first, and that
        // negative second count is recorded unchanged.
        uceTrackerInteractor.recordScore(duration.seconds)
        submitEvent("App_GoesBackground") {
            PropertiesEvent("App_GoesBackground", emptyMap())
        }
    }

    override suspend fun isPremium(): Boolean {
        return analyticsManager.isPremium()
    }

    override suspend fun onAppForeground() {
        // The tracker's enabled state follows isEmulator() on every foreground.
        uceTrackerInteractor.setEnabled(deviceService.isEmulator())

        submitEvent("App_GoesForeground") {
            PropertiesEvent("App_GoesForeground", emptyMap())
        }
    }

    override suspend fun onTrackRewardedVideoShown(model: String, level: Int) {
        // Stats are flushed before the shown event is submitted.
        uceTrackerInteractor.flushStats()
        submitEvent("OP_Ad_RewardedVideo_Shown") {
            val orientation = toOrientation(this, deviceService.getOrientation())
            val deviceType = toDeviceType(this)
            val analyticsEvent = RewardedVideoShownEvent(deviceType, orientation, model, level)
            toAnalyticsEvent(this, analyticsEvent)
        }
        // Each event from getSentEvents is submitted again under its own key, after the shown
        // event. An empty list adds nothing.
        analyticsEventConstructor.getSentEvents().forEach { event ->
            submitEvent(event.key) {
                toAnalyticsEvent(this, event)
            }
        }
    }

    override suspend fun onRewardedResponse(level: Int, completed: Boolean, selectedModel: Long) {
        submitEvent("OP_Ad_RewardedVideo_Response") {
            val orientation = toOrientation(this, deviceService.getOrientation())
            val deviceType = toDeviceType(this)
            // A completed video is reported as YES. A skipped or failed one is reported as NO.
            val result = if (completed) YesNoChoice.YES else YesNoChoice.NO
            val source = RewardedVideoResponseEvent(deviceType, orientation, level, selectedModel, result)
            toAnalyticsEvent(this, source)
        }
    }

    override suspend fun onTrackRateUsResult(res: ConsentAnswer) {
        submitEvent("RateUs_Request") {
            // The answer's label is the only property, under the "Result" key.
            val params = mapOf("Result" to res.label)
            PropertiesEvent("RateUs_Request", params)
        }
    }

}
