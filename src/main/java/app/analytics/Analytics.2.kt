package app.analytics

import ads.config.network.AdFormat2
import analytics.config.PropertiesEvent
import app.analytics.events.AdBannerPrebidTotalResult
import app.analytics.events.BonusHintUsedEvent
import app.analytics.events.CommonAdEvent
import app.analytics.events.DeeplinkTransitionEvent
import app.analytics.events.PurchasePremiumInitiatedEvent
import app.analytics.events.ScreenPictureCompletedOpened
import app.config.remote.RemoteConfigSource
import app.domain.device.DeviceInfo
import app.domain.picture.type.pictureTypeOf
import app.domain.repository.AppSessionStore
import app.domain.repository.LocalConfigStore
import app.domain.repository.SessionTracker
import app.domain.usecase.HasPremiumUseCase
import app.info.model.AnalyticsTracker
import app.info.model.MenuScreen
import app.info.model.PremiumTrigger
import app.info.model.SocialNetwork
import app.info.model.StatsTracker
import app.info.model.SubscriptionPeriod
import app.info.model.YesNo
import app.info.model.YesNoChoice
import app.infosystem.AbTestExtractor
import app.network2.NetworkMonitor
import app.reward.bonus.GameBonusInteractor
import app.startup.data.ClockRepository
import app.startup.data.SettingsStore.SettingsKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

// The tracking methods for screens, hints, ads, purchases and deeplinks. They use these members
// declared elsewhere in this class:
//   private fun toDeviceType(): DeviceType
//   private fun toAnalyticsEvent(event: AnalyticsEvent): PropertiesEvent
//   private fun toOrientation(orientation: DeviceInfo.Orientation): Orientation
//   private suspend fun submitEvent(name: String, block: suspend () -> PropertiesEvent?)
class Analytics(
    private val context: StatsTracker,
    private val navigator: FragmentStateHost,
    private val history: DeviceInfo,
    private val nudgeHintManager: GameBonusInteractor,
    private val picturesInteractor: AppSessionStore,
    private val networkMonitor: NetworkMonitor,
    private val userRepository: HasPremiumUseCase,
    private val adsInteractor: RemoteConfigSource,
    private val localConfigStore: LocalConfigStore,
    private val sessionTracker: SessionTracker,
    private val adsRepository: ClockRepository,
    private val configManager: AbTestExtractor,
    private val appScope: CoroutineScope,
) : AnalyticsTracker {

    override suspend fun onCalendarScreenOpened() {
        submitEvent("Screen_Calendar_Opened") {
            val source = navigator.screenSource()
            PropertiesEvent("Screen_Calendar_Opened", mapOf("Source" to source.value))
        }
    }

    override suspend fun onBonusHintUsed(pictureId: Long) {
        submitEvent("Bonus_Hint_Used") {
            // No event is built when the picture is missing; the block hands null to submitEvent
            // instead.
            val picture = picturesInteractor.getPictureById(pictureId) ?: return@submitEvent null
            val hintCount = picture.hintCount
            // Takes only the first premium value the flow emits, suspending until one is
            // available.
            val hasPremium = userRepository.observe().first()
            // Hints count as rewarded only when the setting is on and the user has no premium
            val rewarded =
                if (nudgeHintManager.settingsStore.getBoolean(SettingsKey.SEND_HINT_EVENT_AS_REWARDED, false) && !hasPremium) {
                    YesNo.YES
                } else {
                    YesNo.NO
                }
            toAnalyticsEvent(BonusHintUsedEvent(rewarded, hintCount))
        }
    }

    override suspend fun onGameScreenOpened(pictureId: Long, isFirstOpen: Boolean) {
        // An unknown picture ends the call here, so neither the picture type is saved nor
        // Screen_Game_Opened submitted.
        val picture = picturesInteractor.getPictureById(pictureId) ?: return
        // The picture type is stored only on the first open; later opens only submit the screen
        // event.
        if (isFirstOpen) {
            val typeName = picture.typeName
            if (typeName != null) {
                context.savePictureType(pictureId, pictureTypeOf(typeName.toLowerCase()))
            }
        }
        submitEvent("Screen_Game_Opened") {
            PropertiesEvent(
                "Screen_Game_Opened",
                mapOf("Source" to navigator.screenSource().value, "Image_Id" to pictureId),
            )
        }
    }

    override suspend fun onRewardedRequest(attempt: Int) {
        submitEvent("OP_Ad_RewardedVideo_Request") {
            val deviceType = toDeviceType()
            val orientation = toOrientation(history.getOrientation())
            toAnalyticsEvent(CommonAdEvent("OP_Ad_RewardedVideo_Request", deviceType, orientation, attempt))
        }
    }

    override suspend fun trackNavigation(
        screen: MenuScreen,
        categoryId: Long?,
        pictureId: Long?,
        action: String,
        shareType: SocialNetwork?,
    ) {
        submitEvent("Deeplink_Transition") {
            toAnalyticsEvent(DeeplinkTransitionEvent(screen, categoryId, pictureId, action, shareType))
        }
    }

    override suspend fun trackAdImpression() {
        submitEvent("Sharing_Initiated") {
            val source = navigator.actionSource()
            PropertiesEvent("Sharing_Initiated", mapOf("Source" to source.value))
        }
    }

    override suspend fun trackAdRevenue(format: AdFormat2, isRewarded: Boolean, revenue: Double) {
        // The when is used as a value, so it must cover every AdFormat2 constant; adding a format
        // will not compile until it gets an event name here.
        val eventName =
            when (format) {
                AdFormat2.BANNER -> "OP_Ad_Banner_Prebid_TotalResult"
                AdFormat2.INTER -> "OP_Ad_Interstitial_Prebid_TotalResult"
                AdFormat2.REWARDED -> "OP_Ad_RewardedVideo_Prebid_TotalResult"
            }

        submitEvent(eventName) {
            // toLong truncates toward zero, e.g. 12.9 becomes 12 and 0.87 becomes 0, so revenue
            // below 1 is reported as 0.
            val revenueValue = revenue.toLong()
            val orientation = toOrientation(history.getOrientation())
            val deviceType = toDeviceType()
            // The isRewarded flag is passed on as the isManual field of the event.
            val isManual = if (isRewarded) YesNoChoice.YES else YesNoChoice.NO
            toAnalyticsEvent(AdBannerPrebidTotalResult(eventName, deviceType, orientation, revenueValue, isManual))
        }
    }

    override suspend fun trackPurchase(
        period: SubscriptionPeriod,
        trigger: PremiumTrigger,
    ) {
        submitEvent("Purchase_Premium_Initiated") {
            toAnalyticsEvent(PurchasePremiumInitiatedEvent(navigator.actionSource(), period, trigger))
        }
    }

    override suspend fun trackDelay(pictureId: Long) {
        // The screen source is read before submitEvent, so it is fixed when this method is called,
        // unlike onCalendarScreenOpened, which reads it inside the block.
        val screenType = navigator.screenSource()
        submitEvent("Screen_PictureCompleted_Opened") {
            toAnalyticsEvent(ScreenPictureCompletedOpened(pictureId, screenType))
        }
    }
}
