package app.analytics

import analytics.config.PropertiesEvent
import app.startup.data.ClockRepository
import app.config.remote.RemoteConfigSource
import app.core.Readiness
import app.core.RequestProvider
import app.domain.device.DeviceInfo
import app.domain.repository.AppSessionStore
import app.domain.repository.DeviceInfoProvider
import app.domain.repository.LocalConfigStore
import app.domain.repository.SessionData
import app.domain.repository.SessionTracker
import app.domain.repository.SettingsStore
import app.domain.repository.SubscriptionRepository2
import app.domain.repository.UsageTracker
import app.domain.usecase.HasPremiumUseCase
import app.info.model.AnalyticsTracker
import app.info.model.Channel
import app.info.model.YesNoChoice
import app.infosystem.AbTestExtractor
import app.network2.NetworkMonitor
import app.reward.bonus.GameBonusInteractor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class Analytics @Inject constructor(
    private val deviceRepository: DeviceInfoProvider,
    private val pictureRepository: UsageTracker,
    private val appSessionRepository: SessionData,
    private val bonusBucketFlow: HasPremiumUseCase,
    private val subscriptionRepository: SubscriptionRepository2,
    private val logger: NetworkMonitor,
    private val pictureSource: DeviceInfo,
    private val preferences: SettingsStore,
    private val billingClient: AppSessionStore,
    private val adConfig: RemoteConfigSource,
    private val debugMode: Readiness,
    private val dispatchers: RequestProvider,
    private val configRepository: SessionTracker,
    private val abTestManager: AbTestExtractor,
    private val adLoader: ClockRepository,
    private val featureFlags: GameBonusInteractor,
    private val statsRepository: LocalConfigStore,
    private val scope: CoroutineScope,
) : AnalyticsTracker {

    // Gathers the session, device, settings and subscription figures and submits them as the user properties.
    override suspend fun onTrackUserProperties() = submitUserProperties {
        val pauseTime = appSessionRepository.getPauseTime()
        val startTime = appSessionRepository.getStartTime()
        val allProgress = billingClient.getAllProgress()
        // Case-sensitive substring match on the device name; any other name falls back to LINE.
        val channel = if (pictureSource.getDeviceName().contains("oil")) Channel.OIL else Channel.LINE

        val firstSessionDate = adLoader.formatDate(pauseTime)
        val lastSessionDate = adLoader.formatDate(startTime)
        val daysSinceFirstSession = appSessionRepository.getTotalDuration()
        val daysBeingActive = appSessionRepository.getOpenCount()
        val daysBeingSubscribed = appSessionRepository.getResumeCount()
        val downloadedPicturesCount = allProgress.size

        // When getOrNull gives null, the week, month and year counts all fall back to 0 instead of
        // failing the whole property set.
        val subscription = subscriptionRepository.getActiveSubscription()

        // A trial counts as one more week subscription
        val activeWeekSubscriptionNumber = subscription.getOrNull()
            ?.let { activeSubscription ->
                if (activeSubscription.isTrial == true) activeSubscription.countSubscriptionsWeek + 1
                else activeSubscription.countSubscriptionsWeek
            } ?: 0

        val activeMounthSubscriptionNumber = subscription.getOrNull()
            ?.countSubscriptionsMonth ?: 0

        val activeYearSubscriptionNumber = subscription.getOrNull()
            ?.countSubscriptionsYear ?: 0

        // Conversion truncates toward zero, so 90_500 ms is reported as 90 seconds.
        val inGameTime = TimeUnit.MILLISECONDS.toSeconds(
            billingClient.getTotalPlayTime()
        )

        // first() takes only the current premium state and stops collecting, so later changes are
        // not reported until this runs again.
        val premiumUser = if (bonusBucketFlow.observePremium().first()) {
            YesNoChoice.YES
        } else YesNoChoice.NO

        val sessionsCount = appSessionRepository.getEventCount()
        val paintedPictureCount = billingClient.getLastSessionCount()

        val pushEnabled = if (pictureSource.isEmulator()) {
            YesNoChoice.YES
        } else YesNoChoice.NO

        val deviceType = toDeviceType()
        val deviceId = deviceRepository.getDeviceId2()
        val createdPicturesCount = billingClient.countPendingItems()

        // Each settings flow is read once with first(); toConsentState turns the value into the
        // label-bearing choice sent below.
        val settingsShowCompletedColors = preferences.observeFavourites().first().toConsentState()
        val settingsHideCompletedPictures =
            preferences.observeRecentPalettes().first().toConsentState()
        val settingsDisableHints = preferences.observeCompleted().first().toConsentState()

        // ab test
        val config = adConfig.loadConfig()
        val abTest = abTestManager.extract(config)

        // Kept mutable so the A/B test pairs can be appended after the fixed properties.
        val properties = mutableListOf(
            "App_Name" to channel.label,
            "First_Session_Date" to firstSessionDate,
            "Last_Session_Date" to lastSessionDate,
            "Days_Since_First_Session" to daysSinceFirstSession.toString(),
            "Days_Being_Active" to daysBeingActive.toString(),
            "Days_Being_Subscribed" to daysBeingSubscribed.toString(),
            "Downloaded_Pictures_Count" to downloadedPicturesCount.toString(),
            "Subscription_Week_Count" to activeWeekSubscriptionNumber.toString(),
            "Subscription_Month_Count" to activeMounthSubscriptionNumber.toString(),
            "Subscription_Year_Count" to activeYearSubscriptionNumber.toString(),
            "InGame_Time" to inGameTime.toString(),
            "Premium_User" to premiumUser.label,
            "Sessions_Count" to sessionsCount.toString(),
            "Painted_Pictures_Count" to paintedPictureCount.toString(),
            "Social_Pictures_Count" to createdPicturesCount.toString(),
            "Push_Notifications_Enabled" to pushEnabled.label,
            "Device_Class" to deviceType.label,
            "User_ID" to deviceId,
            "Settings_ShowCompletedColors" to settingsShowCompletedColors.label,
            "Settings_HideCompletedPictures" to settingsHideCompletedPictures.label,
            "Settings_DisableHints" to settingsDisableHints.label
        )

        // toMap keeps the last value for a repeated key, so an A/B test pair whose key matches a
        // base property replaces that property's value.
        properties.addAll(abTest)

        // Last expression of the block, so this event is what submitUserProperties receives.
        PropertiesEvent("UserProperties", properties.toMap())
    }

}
