package app.analytics

import android.os.Build
import ads.interstitial.adapters.toCategory
import analytics.config.AnalyticsComponent.PropertiesEvent
import app.analytics.events.AndroidDebugGlErrorEvent
import app.analytics.events.BannerResponseEvent
import app.analytics.events.CommonRewardedEvent
import app.analytics.events.GameEndScreenOpenedEvent
import app.analytics.events.InfoBlockShownEvent
import app.analytics.events.InterstitialShowFailed
import app.analytics.events.PopupShownEvent
import app.analytics.events.SessionStartedEvent
import app.config.remote.RemoteConfigSource
import app.domain.repository.AppSessionStore
import app.domain.repository.LocalConfigStore
import app.domain.repository.SessionTracker
import app.domain.repository.SettingsStore
import app.domain.repository.SubscriptionRepository2
import app.domain.resource.ResourceResolver
import app.info.model.AnalyticsTracker
import app.info.model.ErrorType
import app.info.model.InfoBlockPlacement
import app.info.model.InitTracker
import app.info.model.ShareTarget
import app.info.model.YesNoChoice
import app.infosystem.AbTestExtractor
import app.network2.NetworkMonitor
import app.reward.bonus.GameBonusInteractor
import app.startup.data.ClockRepository
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Implements AnalyticsTracker. Each method builds one named event, or one user-properties update,
 * inside the block passed to submitEvent or submitProperties.
 */
class Analytics(private val fenriVex: InitTracker,
                private val sourceProvider: FragmentStateHost,
                private val pictureSource: ResourceResolver,
                private val featureFlags: GameBonusInteractor,
                private val billingClient: AppSessionStore,
                private val logger: NetworkMonitor,
                private val preferences: SettingsStore,
                private val adConfig: RemoteConfigSource,
                private val subscriptionRepository: SubscriptionRepository2,
                private val statsRepository: LocalConfigStore,
                private val configRepository: SessionTracker,
                private val adLoader: ClockRepository,
                private val abTestManager: AbTestExtractor) : AnalyticsTracker {

    override suspend fun trackGlError() {
        submitEvent("Android_Debug_App_GlError") {
            // Version label, device description and SDK level
            AndroidDebugGlErrorEvent("v1.14.3 (76)",
                Build.MANUFACTURER + " " + Build.MODEL + " " + Build.BRAND,
                Build.VERSION.SDK_INT.toString()).toAnalyticsEvent()
        }
    }

    override suspend fun trackInit() {
        // The tracker's onStop runs before the session-start event is built.
        fenriVex.onStop()
        submitEvent("Session_Started") {
            SessionStartedEvent(configRepository).toAnalyticsEvent()
        }
    }

    override suspend fun trackSettings(index: Int, success: Boolean, requestTime: Long) {
        submitEvent("OP_Ad_Banner_Response") {
            // The success flag is reported as YES or NO, and orientation is read from the resolver
            // when the event is built.
            BannerResponseEvent(toDeviceType(), toOrientation(pictureSource.orientation),
                requestTime, if (success) YesNoChoice.YES else YesNoChoice.NO, index).toAnalyticsEvent()
        }
    }

    override suspend fun trackItem(trigger: String, index: Int) {
        submitEvent("OP_Ad_RewardedVideo_Clicked") {
            CommonRewardedEvent("OP_Ad_RewardedVideo_Clicked", toDeviceType(), toOrientation(pictureSource.orientation),
                trigger, index).toAnalyticsEvent()
        }
    }

    override suspend fun trackCustom(position: String, reason: String, duration: Long) {
        submitEvent("OP_Ad_Interstitial_ShowFailed") {
            InterstitialShowFailed(toDeviceType(), toOrientation(pictureSource.orientation),
                position, reason, duration).toAnalyticsEvent()
        }
    }

    override suspend fun trackAbTests(abTests: Map<String, String>) {
        // Keys come from a map, so the resulting properties have no duplicates. An empty map gives
        // empty user properties.
        val tests = abTests.map { (key, value) -> key to value }
        submitProperties {
            PropertiesEvent("UserProperties", mapOf(*tests.toTypedArray()))
        }
    }

    override suspend fun trackInfoBlockShown(
        position: InfoBlockPlacement,
        content: ShareTarget,
        placementId: String,
        infoBlockId: String
    ) {
        submitEvent("InfoBlock_Shown") {
            InfoBlockShownEvent(
                position = position,
                content = content,
                placementId = placementId,
                infoBlockId = infoBlockId
            ).toAnalyticsEvent()
        }
    }

    override suspend fun trackErrorShown(popup: ErrorType) {
        submitEvent("Popup_Shown") {
            PopupShownEvent(popup, sourceProvider.getIoScope()).toAnalyticsEvent()
        }
    }

    override suspend fun trackUsage(gameId: Long) {
        // Without a stored progress entry for this game, nothing is recorded and no event is sent.
        val entry = billingClient.getProgressById(gameId) ?: return
        // The stored value is treated as milliseconds, and toSeconds truncates: 90500 ms gives 90
        // seconds.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(billingClient.insertSession(gameId))
        // A null category skips only the time record. The game-end event below is still submitted.
        entry.category?.let { category ->
            fenriVex.recordTime(gameId, category.lowercase(Locale.getDefault()).toCategory(), seconds)
        }
        submitEvent("Screen_GameEnd_Opened") {
            GameEndScreenOpenedEvent(entry, seconds, gameId).toAnalyticsEvent()
        }
    }

}
