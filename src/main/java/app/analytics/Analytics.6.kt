package app.analytics

import analytics.config.AnalyticsComponent
import app.infosystem.AbTestExtractor
import app.info.model.AnalyticsTracker
import app.info.model.EventRepository
import app.info.model.YesNo
import app.reward.bonus.GameBonusInteractor
import app.config.remote.RemoteConfigSource
import app.domain.device.DeviceInfo
import app.domain.repository.AppSessionStore
import app.domain.repository.LocalConfigStore
import app.domain.repository.SessionTracker
import app.domain.repository.UsageTracker
import app.startup.data.ClockRepository
import app.startup.data.SettingsStore.SettingsKey
import app.domain.usecase.HasPremiumUseCase
import app.tracking.events.BonusBucketUsedEvent
import app.analytics.events.CommonAdEvent
import app.analytics.events.PictureDeleted
import app.analytics.events.ScreenGalleryCategoryOpenedEvent
import app.core.RequestProvider
import app.network2.NetworkMonitor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Each tracking method hands submitEvent a key plus a builder lambda. The key matches the event
 * name, and a builder that returns null means no event could be built for that input.
 */
class Analytics(
    private val sourceProvider: FragmentStateHost,
    private val pictureSource: DeviceInfo,
    private val featureFlags: GameBonusInteractor,
    private val pictureRepository: UsageTracker,
    private val billingClient: AppSessionStore,
    private val dispatchers: RequestProvider,
    private val adEventRepository: EventRepository,
    private val logger: NetworkMonitor,
    private val bonusBucketFlow: HasPremiumUseCase,
    private val adConfig: RemoteConfigSource,
    private val statsRepository: LocalConfigStore,
    private val configRepository: SessionTracker,
    private val adLoader: ClockRepository,
    private val abTestManager: AbTestExtractor,
    private val scope: CoroutineScope,
) : AnalyticsTracker {

    // Submits every event held by the event repository under its own key.
    override suspend fun onTrackBannerShownCount() {
        for (event in adEventRepository.getFailedEvents()) {
            submitEvent(event.key) { toAnalyticsEvent(event) }
        }
    }

    override suspend fun onSettingsScreenOpened() {
        // The Source parameter is the label of the current main scope, read when the builder runs.
        submitEvent("Screen_Settings_Opened") {
            AnalyticsComponent.PropertiesEvent(
                event = "Screen_Settings_Opened",
                params = mapOf("Source" to sourceProvider.mainScope.label),
            )
        }
    }

    override suspend fun onTrackBannerClicked(adNetworkId: Int) {
        submitEvent("OP_Ad_Banner_Clicked") {
            toAnalyticsEvent(
                CommonAdEvent(
                    event = "OP_Ad_Banner_Clicked",
                    device = toDeviceType(),
                    orientation = pictureSource.getOrientation().toOrientation(),
                    adNetworkId = adNetworkId,
                )
            )
        }
    }

    override suspend fun onBonusBucketUsed(id: Long) {
        submitEvent("Bonus_Bucket_Used") {
            // If no progress is stored for this id, the builder yields null and there is no shape
            // count to report.
            val shapesCount = billingClient.getProgressById(id)
                ?.shapesCount
                ?: return@submitEvent null

            // first() takes only the single current premium value instead of following later
            // changes.
            val isPremium = bonusBucketFlow.observePremium().first()

            // Buckets is reported as YES only when the setting is on and the user is not premium.
            // A missing setting counts as off because of the false default.
            val buckets = if (featureFlags.settings.getBoolean(SettingsKey.SEND_BUCKETS_EVENT_AS_REWARDED, false) && !isPremium) {
                YesNo.YES
            } else {
                YesNo.NO
            }

            toAnalyticsEvent(
                BonusBucketUsedEvent(
                    buckets = buckets,
                    difficulty = shapesCount,
                )
            )
        }
    }

    override suspend fun onGalleryCategoryScreenOpened(categoryId: Long) {
        submitEvent("Screen_GalleryCategory_Opened") {
            toAnalyticsEvent(
                ScreenGalleryCategoryOpenedEvent(
                    categoryId = categoryId,
                    source = sourceProvider.mainScope,
                )
            )
        }
    }

    override suspend fun onGalleryScreenOpened() {
        submitEvent("Screen_Gallery_Opened") {
            AnalyticsComponent.PropertiesEvent(
                event = "Screen_Gallery_Opened",
                params = mapOf("Source" to sourceProvider.mainScope.label),
            )
        }
    }

    override suspend fun onPictureDeleted(id: Long) {
        submitEvent("Picture_Deleted") {
            val usageTime = pictureRepository.getUsageTime(id)

            // Usage counts are read before this check, so they are fetched even when no progress
            // exists and the builder returns null.
            val shape = billingClient.getProgressById(id)
                ?: return@submitEvent null

            val paidStatus = shape.mode.toUserType()

            // The stored duration is in milliseconds, and the conversion truncates, so 90500 ms
            // becomes 90 s.
            val time = TimeUnit.MILLISECONDS.toSeconds(
                billingClient.insertSession(id)
            )

            toAnalyticsEvent(
                PictureDeleted(
                    id = shape.id,
                    categoryId = shape.categoryId,
                    paidStatus = paidStatus,
                    difficulty = shape.shapesCount,
                    hintsCount = usageTime.hintsUsedCount,
                    bucketsCount = usageTime.bucketsUsedCount,
                    time = time
                )
            )
        }
    }

    override suspend fun onTrackInterstitialRequest(adNetworkId: Int) {
        submitEvent("OP_Ad_Interstitial_Request") {
            toAnalyticsEvent(
                CommonAdEvent(
                    event = "OP_Ad_Interstitial_Request",
                    device = toDeviceType(),
                    orientation = pictureSource.getOrientation().toOrientation(),
                    adNetworkId = adNetworkId,
                )
            )
        }
    }
}
