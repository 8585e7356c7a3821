/*
 * Implements AnalyticsTracker by turning each tracking call into a PropertiesEvent that is built
 * inside a lambda and passed to submitEvent. submitEvent runs the builder and the send on the
 * scope context, sends nothing when the builder yields null, and logs any failure, rethrowing it
 * only when buildConfig reports ready. Device class and orientation come from deviceService,
 * source screens from screenTracker's previous or current screen, and picture figures from the
 * image and game-play repositories. Several calls also drive the StatsTracker or resend stored
 * TrackedEvents from the EventRepository under their own keys. User properties go through
 * submitUserProperties to logEvent, and revenue goes through submitRevenue to reportRevenue
 * without switching context.
 */
package app.analytics

import analytics.config.AnalyticsEventSink
import app.analytics.events.InterstitialAttemptEvent
import app.analytics.events.RewardedVideoResponse
import app.core.Readiness
import app.core.RequestProvider
import app.domain.device.DeviceInfo
import app.domain.device.FlagState
import app.domain.repository.SessionData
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
import app.startup.data.ClockRepository
import org.threeten.bp.Duration
import ads.config.network.AdFormat2
import analytics.config.AnalyticsComponent.PropertiesEvent
import android.os.Build
import app.analytics.events.AdBannerPrebidNetworkResult
import app.analytics.events.AdBannerPrebidTotalResult
import app.analytics.events.GLError
import app.analytics.events.BannerError
import app.analytics.events.BannerResponse
import app.analytics.events.BonusHintUsed
import app.analytics.events.CommonAdEvent
import app.analytics.events.CommonInterstitialEvent
import app.analytics.events.CommonRewardedEvent
import app.analytics.events.DeeplinkTransition
import app.analytics.events.ScreenGameEndOpenedEvent
import app.analytics.events.InfoBlockClicked
import app.analytics.events.InfoBlockShownEvent
import app.analytics.events.InterstitialResponse
import app.analytics.events.IntestitialShowFailed
import app.analytics.events.PictureDeleted
import app.analytics.events.PicturePostponed
import app.analytics.events.PictureRestarted
import app.analytics.events.PopupShown
import app.analytics.events.PurchasePremiumCompleted
import app.analytics.events.PurchasePremiumInitiated
import app.analytics.events.PurchasePremiumPopupShown
import app.analytics.events.ScreenGalleryCategoryOpenedEvent
import app.analytics.events.ScreenPictureCompletedOpened
import app.analytics.events.SessionStarted
import app.analytics.events.SolvedEachEvent
import app.analytics.events.SubscriptionRenewEachEvent
import app.analytics.events.PurchasePremiumCompletedWithOrigin
import app.analytics.events.SubscriptionCancelMonthEvent
import app.analytics.events.SubscriptionCancelWeekEvent
import app.analytics.events.SubscriptionCancelYearEvent
import app.billing.reporting.RevenueType
import app.info.model.Channel
import app.info.model.ConnectionType
import app.info.model.ErrorType
import app.info.model.InfoBlockPlacement
import app.info.model.MenuScreen
import app.info.model.PremiumTrigger
import app.info.model.ShareTarget
import app.info.model.Screen
import app.info.model.SocialNetwork
import app.info.model.SubscriptionPeriod
import app.info.model.YesNo
import app.logging.Logger
import app.store.CategoryType
import app.analytics.events.BonusBucketUsed
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.garvolor.colorbynumber.domain.interactor.subscription.ISubscriptionInteractor
import com.garvolor.colorbynumber.domain.model.DefaultBoolean
import com.garvolor.colorbynumber.domain.model.DefaultBooleanValue
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.SubscriptionState
import com.garvolor.colorbynumber.domain.model.gallery.CategoryType as GalleryCategoryType
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import com.garvolor.colorbynumber.domain.repository.IDeviceRepository
import com.garvolor.colorbynumber.domain.repository.IGamePlayDataRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.ISettingsRepository
import com.garvolor.colorbynumber.domain.repository.IStatisticsRepository
import com.garvolor.colorbynumber.domain.repository.IStatsAnalyticsRepository
import com.garvolor.colorbynumber.domain.repository.ISubscriptionRepository
import com.garvolor.colorbynumber.utils.IScreenTrackerUi
import com.garvolor.colorbynumber.utils.TrackableSource
import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.vbplugin.domain.core.apis.NetworkStatus
import kotlinx.coroutines.flow.combine
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

// Builds app, ad and rating events from device and app state and sends them to the analytics manager.
class Analytics(
    private val analyticsManager: AnalyticsEventSink,
    private val uceTrackerInteractor: StatsTracker,
    private val screenTracker: IScreenTrackerUi,
    private val deviceService: DeviceInfo,
    private val statisticsRepository: IStatisticsRepository,
    private val gamePlayDataRepository: IGamePlayDataRepository,
    private val imageRepository: IImageRepository,
    private val dispatchers: RequestProvider,
    private val analyticsEventConstructor: EventRepository,
    private val appSessionRepository: SessionData,
    private val buildConfig: Readiness,
    private val networkManager: ICoreNetworkApi,
    private val subscriptionInteractor: ISubscriptionInteractor,
    private val deviceRepository: IDeviceRepository,
    private val settingsRepository: ISettingsRepository,
    private val subscriptionRepository: ISubscriptionRepository,
    private val categoryRepository: ICategoryRepository,
    private val statsAnalyticsRepository: IStatsAnalyticsRepository,
    private val dateTimeProvider: ClockRepository,
) : AnalyticsTracker {
    /**
     * Coroutine context labelled "analytics", created once per instance; submitEvent and
     * submitUserProperties switch to it with withContext, while submitRevenue runs on the caller's
     * context.
     */
    private val scope = dispatchers.createRequest("analytics")

    /**
     * Converters take the Analytics instance explicitly; of the five, only toDeviceType reads from
     * it, and the others ignore src.
     */
    companion object {
        private fun toDeviceType(src: Analytics): DeviceType {
            // Screen density 7 or above reports TABLET and anything lower reports PHONE, e.g. 7
            // gives TABLET and 3 gives PHONE.
            return if (src.deviceService.getScreenDensity() >= 7) DeviceType.TABLET else DeviceType.PHONE
        }

        private fun toOrientation(src: Analytics, value: DeviceInfo.Orientation): Orientation {
            // Only PORTRAIT maps to PORTRAIT; every other device orientation reports LANDSCAPE.
            return if (value == DeviceInfo.Orientation.PORTRAIT) Orientation.PORTRAIT else Orientation.LANDSCAPE
        }

        private fun toAnalyticsEvent(src: Analytics, value: TrackedEvent): PropertiesEvent {
            // Key and params are copied unchanged, so the sent event carries the tracked event's
            // own name and parameter map.
            return PropertiesEvent(value.key, value.params)
        }

        private fun toUserType(src: Analytics, value: ImageMode): AccessType {
            // PREMIUM and REWARDED map to their access types; every other image mode counts as
            // FREE.
            return when (value) {
                ImageMode.PREMIUM -> AccessType.PREMIUM
                ImageMode.REWARDED -> AccessType.REWARDED
                else -> AccessType.FREE
            }
        }

        private fun toConsentState(src: Analytics, value: FlagState): ToggleState {
            // isOther is tested first, so a flag in the other state reports DEFAULT whatever its
            // value; only after that does the value choose OFF or ON.
            return when {
                value.isOther() -> ToggleState.DEFAULT
                !value.value -> ToggleState.OFF
                else -> ToggleState.ON
            }
        }
    }

    // The call forms the joined pieces use for the converters above.
    private fun toDeviceType(): DeviceType = toDeviceType(this)
    /**
     * Member forms forward to the companion converters with this as the source, so builder lambdas
     * can call them without naming the instance.
     */
    private fun toOrientation(value: DeviceInfo.Orientation): Orientation = toOrientation(this, value)
    /**
     * The extension compiles to a JVM method taking the Orientation as its parameter, which is the
     * same signature as the member on the line above; the separate JVM name lets both exist.
     */
    @JvmName("orientationOf")
    private fun DeviceInfo.Orientation.toOrientation(): Orientation = toOrientation(this@Analytics, this)
    /**
     * Member form of the event converter; the extension below clashes with it on the JVM in the
     * same way as the orientation pair.
     */
    private fun toAnalyticsEvent(value: TrackedEvent): PropertiesEvent = toAnalyticsEvent(this, value)
    /**
     * Separate JVM name so this extension and the member toAnalyticsEvent(value) above can share a
     * Kotlin name.
     */
    @JvmName("analyticsEventOf")
    private fun TrackedEvent.toAnalyticsEvent(): PropertiesEvent = toAnalyticsEvent(this@Analytics, this)
    /**
     * Extension form of the flag converter, given its own JVM name like the other extension forms.
     */
    @JvmName("consentStateOf")
    private fun FlagState.toConsentState(): ToggleState = toConsentState(this@Analytics, this)
    /**
     * Extension form of the image-mode converter, used by the picture events as
     * imageMode.toUserType().
     */
    @JvmName("userTypeOf")
    private fun ImageMode.toUserType(): AccessType = toUserType(this@Analytics, this)

    /** A setting still at its default reports DEFAULT, as a flag in the other state does above. */
    private fun DefaultBoolean.toConsentState(): ToggleState = when (this) {
        is DefaultBooleanValue -> if (value) ToggleState.ON else ToggleState.OFF
        else -> ToggleState.DEFAULT
    }

    /** The screen the tracker recorded, as the events name it (the tracker's raw value is the screen's label). */
    private fun TrackableSource.toScreen(): Screen =
        Screen.values().firstOrNull { it.label.equals(rawValue, ignoreCase = true) } ?: Screen.NONE

    /** The screen before the current one (the events' "main" source). */
    private val IScreenTrackerUi.mainScope: Screen get() = getPrev().toScreen()

    /** The screen shown now. */
    private val IScreenTrackerUi.ioScope: Screen get() = getCurrent().toScreen()

    /**
     * The game-end event's own source screen: nothing in the build records where the finished
     * picture was started from, so it reports NONE.
     */
    private fun IScreenTrackerUi.getSourceScreen(): Screen = Screen.NONE

    /** Premium through the subscription or the forced-premium setting, whichever holds. */
    private fun observePremium() = combine(
        subscriptionInteractor.subscriptionStateFlow,
        settingsRepository.forcePremiumUpdates,
    ) { state, forced -> state is SubscriptionState.Subscribed || forced }

    /** The picture's category id as the events send it; a picture without a category sends 0. */
    private val com.garvolor.colorbynumber.domain.model.SavedImage.categoryIdValue: Long get() = categoryId?.value ?: 0L

    /** The picture's stored play time in milliseconds. */
    private suspend fun playTimeMillis(id: Long): Long = imageRepository.getImagePlayTime(ImageId(id)).value

    /** The statistics category of a picture's category type, matched by its type name. */
    private fun GalleryCategoryType.toCategory(): CategoryType? = CategoryType.values().firstOrNull { it.value == typeName }

    /**
     * Sends OP_Ad_Interstitial_Attempt with the device class, current orientation and the given
     * userId; nothing else is stored about the user.
     */
    override suspend fun setUserId(userId: String) {
        submitEvent("OP_Ad_Interstitial_Attempt") {
            // The builder calls the companion converters directly, passing the instance itself as
            // src.
            val type = toDeviceType(this)
            val orientation = toOrientation(this, deviceService.getOrientation())
            val source = InterstitialAttemptEvent(type, orientation, userId)
            toAnalyticsEvent(this, source)
        }
    }

    /**
     * Records the session length with the stats tracker, then sends App_GoesBackground with no
     * parameters.
     */
    override suspend fun clearUserData() {
        // Read outside submitEvent, so an exception from these reads or from the duration reaches
        // the caller and the background event is not sent.
        val firstSession = appSessionRepository.getStartTime()
        val lastSession = appSessionRepository.getLastActiveTime()
        // Session length in seconds, reported before the background event
        val duration = Duration.between(firstSession, lastSession)
        // Duration.seconds counts whole seconds, e.g. start 10:00:00 and last activity 10:05:30
        // give recordScore(330.0).
        uceTrackerInteractor.recordScore(duration.seconds.toDouble())
        submitEvent("App_GoesBackground") {
            PropertiesEvent("App_GoesBackground", emptyMap())
        }
    }

    /**
     * Returns whatever analyticsManager.loadConfig() yields; the subscription and forced-premium
     * flows used by the events are not consulted here.
     */
    override suspend fun isPremium(): Boolean {
        return analyticsManager.loadConfig()
    }

    /**
     * Sets the stats tracker's enabled flag from deviceService.isEmulator() before announcing the
     * app in the foreground.
     */
    override suspend fun trackAppOpen() {
        uceTrackerInteractor.setEnabled(deviceService.isEmulator())

        submitEvent("App_GoesForeground") {
            PropertiesEvent("App_GoesForeground", emptyMap())
        }
    }

    /**
     * Flushes the stats tracker, sends OP_Ad_RewardedVideo_Shown, then resends every event from
     * getSentEvents.
     */
    override suspend fun trackLevelStart(trigger: String, adNetworkId: Int) {
        uceTrackerInteractor.flushStats()
        submitEvent("OP_Ad_RewardedVideo_Shown") {
            val orientation = toOrientation(this, deviceService.getOrientation())
            val deviceType = toDeviceType(this)
            // The rewarded event carries its name, device class, orientation, the trigger text and
            // the ad network id.
            val analyticsEvent = CommonRewardedEvent("OP_Ad_RewardedVideo_Shown", deviceType, orientation, trigger, adNetworkId)
            toAnalyticsEvent(this, analyticsEvent)
        }
        // Each stored event gets its own submitEvent call, so a failure building or sending one is
        // logged and the loop goes on to the next, unless buildConfig is ready and the failure is
        // rethrown.
        analyticsEventConstructor.getSentEvents().forEach { event ->
            submitEvent(event.key) {
                toAnalyticsEvent(this, event)
            }
        }
    }

    /**
     * Sends OP_Ad_RewardedVideo_Response; success true reports YES, false reports NO, and
     * requestTime is passed on unchanged.
     */
    override suspend fun trackGameResult(adNetworkId: Int, success: Boolean, requestTime: Long) {
        submitEvent("OP_Ad_RewardedVideo_Response") {
            val orientation = toOrientation(this, deviceService.getOrientation())
            val deviceType = toDeviceType(this)
            val result = if (success) YesNoChoice.YES else YesNoChoice.NO
            val source = RewardedVideoResponse(deviceType, orientation, adNetworkId, requestTime, result)
            toAnalyticsEvent(this, source)
        }
    }

    /**
     * Sends RateUs_Request whose only parameter, Result, is the answer's label.
     */
    override suspend fun trackConsentAnswer(answer: ConsentAnswer) {
        submitEvent("RateUs_Request") {
            val params = mapOf("Result" to answer.label)
            PropertiesEvent("RateUs_Request", params)
        }
    }

    // ---- from Analytics.2.kt

    override suspend fun trackSessionEnd() {
        // Sends Screen_Calendar_Opened with the previous screen as Source, via mainScope.
        submitEvent("Screen_Calendar_Opened") {
            val source = screenTracker.mainScope
            PropertiesEvent("Screen_Calendar_Opened", mapOf("Source" to source.label))
        }
    }

    /**
     * Sends Bonus_Hint_Used for a picture, with whether its hints count as rewarded and its hint
     * count.
     */
    override suspend fun trackTimeSpent(pictureId: Long) {
        submitEvent("Bonus_Hint_Used") {
            // Only checks that the picture is stored; with no stored picture the builder yields
            // null and nothing is sent.
            imageRepository.getImage(ImageId(pictureId)) ?: return@submitEvent null
            // The picture's hint count is the one its game-play data keeps.
            val hintCount = gamePlayDataRepository.getBy(pictureId).hintsUsedCount
            // first() waits for the combined flow's first value, which combine emits only after
            // both the subscription flow and the forced-premium flow have each emitted once.
            val hasPremium = observePremium().first()
            // Hints count as rewarded only when the setting is on and the user has no premium
            val rewarded =
                if (statisticsRepository.isUsedHintsRewarded().getOrDefault(false) && !hasPremium) {
                    // e.g. setting on and no premium gives YES; with premium, or with the setting
                    // off or its read failing (getOrDefault(false)), it is NO.
                    YesNo.YES
                } else {
                    YesNo.NO
                }
            // Built through the member converter, unlike the companion calls used by the older ad
            // events.
            toAnalyticsEvent(BonusHintUsed(rewarded, hintCount))
        }
    }

    /**
     * Sends Screen_Game_Opened with the previous screen and the picture id, but only when the
     * picture is stored.
     */
    override suspend fun trackSubscriptionState(pictureId: Long, isFirstOpen: Boolean) {
        // Returns before any event is built, so a missing picture leaves no trace and no log
        // entry.
        imageRepository.getImage(ImageId(pictureId)) ?: return
        /*
         * The first open also stored the picture's type with the stats tracker
         * (savePictureType(pictureId, pictureTypeOf(typeName))); neither that member nor the
         * picture types exist anywhere in the code, so the type is not stored.
         */
        submitEvent("Screen_Game_Opened") {
            // Image_Id is sent as the id's decimal text, e.g. 42 becomes "42".
            PropertiesEvent(
                "Screen_Game_Opened",
                mapOf("Source" to screenTracker.mainScope.label, "Image_Id" to pictureId.toString()),
            )
        }
    }

    /**
     * Sends OP_Ad_RewardedVideo_Request with device class, orientation and ad network id.
     */
    override suspend fun trackPictureCompleted(adNetworkId: Int) {
        submitEvent("OP_Ad_RewardedVideo_Request") {
            val deviceType = toDeviceType()
            val orientation = toOrientation(deviceService.getOrientation())
            toAnalyticsEvent(CommonAdEvent("OP_Ad_RewardedVideo_Request", deviceType, orientation, adNetworkId))
        }
    }

    /**
     * Sends Deeplink_Transition with the target menu screen, ids, reference text and social
     * network.
     */
    override suspend fun trackNavigation(
        screen: MenuScreen,
        categoryId: Long?,
        pictureId: Long?,
        reference: String,
        network: SocialNetwork,
    ) {
        submitEvent("Deeplink_Transition") {
            // Picture and category ids may be null and are passed to the event as they are.
            toAnalyticsEvent(DeeplinkTransition(screen, pictureId, categoryId, reference, network))
        }
    }

    /**
     * Sends Sharing_Initiated with the current screen (ioScope) as Source, not the previous one.
     */
    override suspend fun trackAdImpression() {
        submitEvent("Sharing_Initiated") {
            val source = screenTracker.ioScope
            PropertiesEvent("Sharing_Initiated", mapOf("Source" to source.label))
        }
    }

    /**
     * Sends the prebid total result for one ad format, with the timeout in whole seconds.
     */
    override suspend fun trackAdRevenue(format: AdFormat2, isSandbox: Boolean, timeoutSeconds: Double) {
        val eventName =
            when (format) {
                // The when has no else, so it compiles only while these three branches cover every
                // AdFormat2 value; a new format needs a name here.
                AdFormat2.banner -> "OP_Ad_Banner_Prebid_TotalResult"
                AdFormat2.interstitial -> "OP_Ad_Interstitial_Prebid_TotalResult"
                AdFormat2.rewardedVideo -> "OP_Ad_RewardedVideo_Prebid_TotalResult"
            }

        // The name chosen above is both the submit key and the event's own name.
        submitEvent(eventName) {
            // toLong truncates toward zero, e.g. 12.9 becomes 12 and 0.87 becomes 0, so a timeout
            // below 1 second is reported as 0.
            val wholeTimeoutSeconds = timeoutSeconds.toLong()
            val orientation = toOrientation(deviceService.getOrientation())
            val deviceType = toDeviceType()
            // The isSandbox flag is passed on as the isSuccess field of the event.
            val isSuccess = if (isSandbox) YesNoChoice.YES else YesNoChoice.NO
            toAnalyticsEvent(AdBannerPrebidTotalResult(eventName, deviceType, orientation, wholeTimeoutSeconds, isSuccess))
        }
    }

    /**
     * Sends Purchase_Premium_Initiated with the current screen, the chosen period and the trigger.
     */
    override suspend fun trackPurchase(
        period: SubscriptionPeriod,
        trigger: PremiumTrigger,
    ) {
        submitEvent("Purchase_Premium_Initiated") {
            toAnalyticsEvent(PurchasePremiumInitiated(screenTracker.ioScope, period, trigger))
        }
    }

    /**
     * Sends Screen_PictureCompleted_Opened with the picture id and the previous screen.
     */
    override suspend fun trackDelay(pictureId: Long) {
        // The previous screen is read before submitEvent switches context, so it reflects the
        // tracker when the call begins.
        val screenType = screenTracker.mainScope
        submitEvent("Screen_PictureCompleted_Opened") {
            toAnalyticsEvent(ScreenPictureCompletedOpened(pictureId, screenType))
        }
    }

    // ---- from Analytics.3.kt

    override suspend fun trackBannerShown(adNetworkId: Int) {
        // Sends OP_Ad_Interstitial_Impression, built with the extension converters.
        submitEvent("OP_Ad_Interstitial_Impression") {
            CommonAdEvent(
                "OP_Ad_Interstitial_Impression",
                toDeviceType(),
                deviceService.getOrientation().toOrientation(),
                adNetworkId,
            ).toAnalyticsEvent()
        }
    }

    /**
     * Reports ad revenue in USD under the revenue type for the format, adds the amount to the
     * stats tracker and then applies the format's tracker step.
     */
    override suspend fun trackRevenue(revenue: Double, format: AdFormat2) {
        // submitRevenue does not switch context; if reportRevenue throws, the recordAmount and
        // tracker steps below are skipped.
        submitRevenue {
            analyticsManager.reportRevenue(
                revenue,
                "USD",
                when (format) {
                    // Each format has its own revenue type; like the other format switches, the
                    // when has no else.
                    AdFormat2.banner -> RevenueType.BannerAdRevenue
                    AdFormat2.interstitial -> RevenueType.InterstitialAdRevenue
                    AdFormat2.rewardedVideo -> RevenueType.RewardedVideoAdRevenue
                },
            )
            // The same revenue figure passed to reportRevenue is recorded with the stats tracker.
            uceTrackerInteractor.recordAmount(revenue)

            // Banner revenue resets progress, interstitial revenue calls onStart and rewarded
            // revenue flushes stats.
            when (format) {
                AdFormat2.banner -> uceTrackerInteractor.resetProgress()
                AdFormat2.interstitial -> uceTrackerInteractor.onStart()
                AdFormat2.rewardedVideo -> uceTrackerInteractor.flushStats()
            }
        }
    }

    /**
     * Sends OP_Ad_Interstitial_Clicked with the placement position text and the ad network id.
     */
    override suspend fun trackHintUsed(position: String, adNetworkId: Int) {
        submitEvent("OP_Ad_Interstitial_Clicked") {
            CommonInterstitialEvent(
                "OP_Ad_Interstitial_Clicked",
                toDeviceType(),
                deviceService.getOrientation().toOrientation(),
                position,
                adNetworkId,
            ).toAnalyticsEvent()
        }
    }

    /**
     * Calls the tracker's onStart before sending OP_Ad_Interstitial_Shown; trackRevenue also calls
     * onStart for interstitial revenue.
     */
    override suspend fun trackBucketUsed(position: String, adNetworkId: Int) {
        uceTrackerInteractor.onStart()
        submitEvent("OP_Ad_Interstitial_Shown") {
            CommonInterstitialEvent(
                "OP_Ad_Interstitial_Shown",
                toDeviceType(),
                deviceService.getOrientation().toOrientation(),
                position,
                adNetworkId,
            ).toAnalyticsEvent()
        }
    }

    /**
     * Sends the prebid network result for a format with the network id.
     */
    override suspend fun trackAdRewarded(
        format: AdFormat2,
        isSandbox: Boolean,
        timeoutSeconds: Double,
        adNetworkId: Int
    ) {
        // Same format-to-name switch as trackAdRevenue, with NetworkResult names.
        val name = when (format) {
            AdFormat2.banner -> "OP_Ad_Banner_Prebid_NetworkResult"
            AdFormat2.interstitial -> "OP_Ad_Interstitial_Prebid_NetworkResult"
            AdFormat2.rewardedVideo -> "OP_Ad_RewardedVideo_Prebid_NetworkResult"
        }
        submitEvent(name) {
            // timeoutSeconds.toLong() truncates toward zero, e.g. 2.7 is sent as 2, and isSandbox
            // fills the yes/no field.
            AdBannerPrebidNetworkResult(
                name,
                toDeviceType(),
                deviceService.getOrientation().toOrientation(),
                timeoutSeconds.toLong(),
                adNetworkId,
                if (isSandbox) YesNoChoice.YES else YesNoChoice.NO,
            ).toAnalyticsEvent()
        }
    }

    /**
     * Sends Purchase_Premium_Completed, with the trigger when one is known, then runs the purchase
     * follow-up.
     */
    override suspend fun trackSubscriptionStart(period: SubscriptionPeriod, trigger: PremiumTrigger?) {
        if (trigger != null) {
            submitEvent("Purchase_Premium_Completed") {
                // Both branches use the same key; only the event type differs, so the trigger
                // field appears only when trigger is non-null.
                PurchasePremiumCompletedWithOrigin(
                    screenTracker.ioScope,
                    period,
                    trigger,
                ).toAnalyticsEvent()
            }
        } else {
            submitEvent("Purchase_Premium_Completed") {
                PurchasePremiumCompleted(
                    screenTracker.ioScope,
                    period,
                ).toAnalyticsEvent()
            }
        }
        // Runs after either completion event, for both trigger cases, so the tracker's period and
        // the period event follow the completion.
        onSubscriptionPurchased(period)
    }

    /**
     * Sends Screen_News_Opened with the previous screen as Source.
     */
    override suspend fun trackRetry() {
        submitEvent("Screen_News_Opened") {
            PropertiesEvent("Screen_News_Opened",
                mapOf(
                    "Source" to screenTracker.mainScope.label,
                ),
            )
        }
    }

    /**
     * Sends Screen_Collection_Opened with the previous screen as Source.
     */
    override suspend fun trackTutorialDone() {
        submitEvent("Screen_Collection_Opened") {
            PropertiesEvent("Screen_Collection_Opened",
                mapOf(
                    "Source" to screenTracker.mainScope.label,
                ),
            )
        }
    }

    // ---- from Analytics.4.kt

    // Gathers the session, device, settings and subscription figures and submits them as the user properties.
    override suspend fun trackLogin() = submitUserProperties {
        // The first active time is what becomes First_Session_Date below.
        val pauseTime = appSessionRepository.getFirstActiveTime()
        // The start time is what becomes Last_Session_Date below.
        val startTime = appSessionRepository.getStartTime()
        // The stored pictures are read once and reused for the downloaded count, the play-time sum
        // and the painted count.
        val allProgress = imageRepository.getAllImages()
        // Case-sensitive substring test, e.g. a device name containing "oil" gives OIL and any
        // other name gives LINE.
        val channel = if (deviceService.getDeviceName().contains("oil")) Channel.OIL else Channel.LINE

        // A null time makes !! throw; submitUserProperties catches it, logs it and sends no
        // properties (rethrowing when buildConfig is ready).
        val firstSessionDate = dateTimeProvider.formatDate(pauseTime!!)
        val lastSessionDate = dateTimeProvider.formatDate(startTime!!)
        // These counts are sent as read, converted to text only when the property list is built.
        val daysSinceFirstSession = appSessionRepository.getTotalDuration()
        val daysBeingActive = appSessionRepository.getActiveDayCount()
        val daysBeingSubscribed = appSessionRepository.getResumeCount()
        // Counts every stored picture, completed or not.
        val downloadedPicturesCount = allProgress.size

        // getOrNull below yields null both when the read fails and when no subscription is active,
        // so each count then falls to 0.
        val subscription = subscriptionRepository.getActiveSubscription().map { it.orElse(null) }

        // A trial counts as one more week subscription
        val activeWeekSubscriptionNumber = subscription.getOrNull()
            ?.let { activeSubscription ->
                if (activeSubscription.isTrial == true) activeSubscription.countSubscriptionsWeek + 1
                else activeSubscription.countSubscriptionsWeek
            } ?: 0

        // No active subscription gives 0 here, as for the year count.
        val activeMounthSubscriptionNumber = subscription.getOrNull()
            ?.countSubscriptionsMonth ?: 0

        // Year count read the same way as the month count.
        val activeYearSubscriptionNumber = subscription.getOrNull()
            ?.countSubscriptionsYear ?: 0

        // The millisecond sum is truncated to seconds, e.g. pictures with 60_400 and 30_300 ms
        // give 90_700 ms and InGame_Time 90.
        val inGameTime = TimeUnit.MILLISECONDS.toSeconds(
            // The play time summed over every stored picture.
            allProgress.sumOf { playTimeMillis(it.id.value) }
        )

        // Takes the first combined premium value, the same test the hint and bucket events use.
        val premiumUser = if (observePremium().first()) {
            YesNoChoice.YES
        } else YesNoChoice.NO

        // The session repository's event count is what is sent as Sessions_Count.
        val sessionsCount = appSessionRepository.getEventCount()
        // The completed pictures.
        val paintedPictureCount = allProgress.count { it.isCompleted }

        // Push_Notifications_Enabled follows deviceService.isEmulator(): true reports YES.
        val pushEnabled = if (deviceService.isEmulator()) {
            YesNoChoice.YES
        } else YesNoChoice.NO

        // Same density test as every ad event, sent here as Device_Class.
        val deviceType = toDeviceType()
        // A null device uid is sent as an empty string.
        val deviceId = deviceRepository.deviceUid.orEmpty()
        // The bonus image count is what is sent as Social_Pictures_Count.
        val createdPicturesCount = imageRepository.getBonusImagesCount()

        // Each setting takes the flow's first value; a setting still at its default reports
        // DEFAULT rather than ON or OFF.
        val settingsShowCompletedColors = settingsRepository.showCompletedColorsUpdates.first().toConsentState()
        // Same conversion for the hide-colored-pictures setting.
        val settingsHideCompletedPictures =
            settingsRepository.hideColoredPicturesUpdates.first().toConsentState()
        // Same conversion for the disable-hints setting.
        val settingsDisableHints = settingsRepository.disableHintsUpdates.first().toConsentState()

        /*
         * The A/B test pairs (AbTestExtractor over the remote config) were appended here; the
         * remote config in the build carries no A/B tests, so none are sent.
         */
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


        // toMap keeps the last pair for a repeated key; the keys listed above are all distinct, so
        // every property is sent.
        PropertiesEvent("UserProperties", properties.toMap())
    }

    // ---- from Analytics.5.kt

    /**
     * Sends the restarted picture's stats together with its play time in seconds
     */
    override suspend fun trackSessionLength(pictureId: Long) {
        // The builder yields null instead of an event when no progress is stored for this picture; the
        // usage stats are read before that check.
        submitEvent("Picture_Restarted") {
            // Destructuring takes the second and third components of the game-play data by
            // position, so reordering that type's properties changes what is sent.
            val (_, usedHints, usedBomb, _) = gamePlayDataRepository.getBy(pictureId)
            // Read after the game-play data, so that data is fetched even when the picture turns
            // out to be missing.
            val pictureProgress = imageRepository.getImage(ImageId(pictureId)) ?: return@submitEvent null
            // Play time is truncated to whole seconds, e.g. 125_900 ms is sent as 125.
            PictureRestarted(
                pictureProgress.id.value,
                pictureProgress.categoryIdValue,
                pictureProgress.imageMode.toUserType(),
                pictureProgress.shapesCount,
                usedHints,
                usedBomb,
                TimeUnit.MILLISECONDS.toSeconds(playTimeMillis(pictureId)),
            ).toAnalyticsEvent()
        }
    }

    /**
     * isPostponed true reports only a postponed picture; false reports a completion plus any level,
     * pending and last events. Both paths then send the events since timeDiff.
     */
    override suspend fun trackRetention(pictureId: Long, isPostponed: Boolean, timeDiff: Long) {
        // Postponed sends one picture event; otherwise several event groups follow in a fixed
        // order.
        if (isPostponed) {
            submitEvent("Picture_Postponed") {
                // Also takes the fourth component, sent as the fill count.
                val (_, usedHints, usedBomb, fillCount) = gamePlayDataRepository.getBy(pictureId)
                // No stored picture gives null, so Picture_Postponed is skipped while the trailing
                // events still go out.
                val pictureProgress = imageRepository.getImage(ImageId(pictureId)) ?: return@submitEvent null
                PicturePostponed(
                    pictureProgress.id.value,
                    pictureProgress.categoryIdValue,
                    pictureProgress.imageMode.toUserType(),
                    pictureProgress.shapesCount,
                    usedHints,
                    usedBomb,
                    TimeUnit.MILLISECONDS.toSeconds(playTimeMillis(pictureId)),
                    fillCount,
                ).toAnalyticsEvent()
            }
        } else {
            // SolvedEachEvent takes no parameters and is sent first on the completion path.
            submitEvent("OP_Solved_Each") {
                SolvedEachEvent.toAnalyticsEvent()
            }

            // Null means no calendar category exists; level events are skipped then, while a count
            // of 0 still looks them up.
            val level = getDailyCompleteCount()
            if (level != null) {
                for (localEvent in analyticsEventConstructor.getEventsForLevel(level)) {
                    // Each level event is submitted on its own, under its own key.
                    submitEvent(localEvent.key) {
                        localEvent.toAnalyticsEvent()
                    }
                }
            }

            // Pending events come after the level events and before the last event.
            val ready = analyticsEventConstructor.getPendingEvents()
            for (event in ready) {
                submitEvent(event.key) {
                    event.toAnalyticsEvent()
                }
            }
            // At most one last event is sent, and only when the repository returns one.
            val event: TrackedEvent? = analyticsEventConstructor.getLastEvent()
            if (event != null) {
                submitEvent(event.key) {
                    event.toAnalyticsEvent()
                }
            }
        }

        // Runs for both outcomes of isPostponed, after the branch's own events.
        val events = analyticsEventConstructor.getEventsSince(timeDiff)
        // Each event since timeDiff is submitted separately, so one failure does not stop the loop
        // unless it is rethrown.
        for (localEvent in events) {
            submitEvent(localEvent.key) {
                localEvent.toAnalyticsEvent()
            }
        }
    }

    /**
     * Sends OP_Ad_Banner_Error with device class, orientation and ad network id.
     */
    override suspend fun trackCoinsSpent(adNetworkId: Int) {
        submitEvent("OP_Ad_Banner_Error") {
            BannerError(
                toDeviceType(),
                deviceService.getOrientation().toOrientation(),
                adNetworkId,
            ).toAnalyticsEvent()
        }
    }

    // ---- from Analytics.6.kt

    // Submits every event held by the event repository under its own key.
    override suspend fun flush() {
        // Events come from getFailedEvents and are submitted one by one with their own key.
        for (event in analyticsEventConstructor.getFailedEvents()) {
            submitEvent(event.key) { toAnalyticsEvent(event) }
        }
    }

    /**
     * Sends Screen_Settings_Opened with the previous screen as Source.
     */
    override suspend fun trackPause() {
        submitEvent("Screen_Settings_Opened") {
            PropertiesEvent("Screen_Settings_Opened",
                mapOf("Source" to screenTracker.mainScope.label),
            )
        }
    }

    /**
     * Sends OP_Ad_Banner_Clicked with device class, orientation and ad network id.
     */
    override suspend fun trackScore(adNetworkId: Int) {
        submitEvent("OP_Ad_Banner_Clicked") {
            toAnalyticsEvent(
                CommonAdEvent(
                    "OP_Ad_Banner_Clicked",
                    toDeviceType(),
                    deviceService.getOrientation().toOrientation(),
                    adNetworkId,
                )
            )
        }
    }

    /**
     * Sends Bonus_Bucket_Used with whether buckets count as rewarded and the picture's shape
     * count.
     */
    override suspend fun trackWait(pictureId: Long) {
        submitEvent("Bonus_Bucket_Used") {
            // If no progress is stored for this picture, the builder yields null and there is no shape
            // count to report.
            val shapesCount = imageRepository.getImage(ImageId(pictureId))
                ?.shapesCount
                ?: return@submitEvent null

            // Same combined premium test as the hint event: subscribed or forced premium.
            val isPremium = observePremium().first()

            // e.g. bucket setting on and no premium gives YES; premium, the setting off or a
            // failed read gives NO.
            val buckets = if (statisticsRepository.isUsedBucketsRewarded().getOrDefault(false) && !isPremium) {
                YesNo.YES
            } else {
                YesNo.NO
            }

            // The shape count sent is the stored picture's shapesCount.
            toAnalyticsEvent(
                BonusBucketUsed(
                    buckets,
                    shapesCount,
                )
            )
        }
    }

    /**
     * Sends Screen_GalleryCategory_Opened with the category id and the previous screen.
     */
    override suspend fun trackFrame(categoryId: Long) {
        submitEvent("Screen_GalleryCategory_Opened") {
            toAnalyticsEvent(
                ScreenGalleryCategoryOpenedEvent(
                    categoryId,
                    screenTracker.mainScope,
                )
            )
        }
    }

    /**
     * Sends Screen_Gallery_Opened with the previous screen as Source.
     */
    override suspend fun trackStart() {
        submitEvent("Screen_Gallery_Opened") {
            PropertiesEvent("Screen_Gallery_Opened",
                mapOf("Source" to screenTracker.mainScope.label),
            )
        }
    }

    /**
     * Sends Picture_Deleted with the picture's stored figures and its usage counts.
     */
    override suspend fun trackStop(pictureId: Long) {
        submitEvent("Picture_Deleted") {
            // Read before the picture check, so it is fetched even when no picture is stored.
            val usageTime = gamePlayDataRepository.getBy(pictureId)

            // A missing picture makes the builder yield null and nothing is sent.
            val shape = imageRepository.getImage(ImageId(pictureId))
                ?: return@submitEvent null

            // PREMIUM and REWARDED keep their type; any other image mode is sent as FREE.
            val paidStatus = shape.imageMode.toUserType()

            // Truncated to whole seconds, e.g. 59_999 ms becomes 59.
            val time = TimeUnit.MILLISECONDS.toSeconds(
                playTimeMillis(pictureId)
            )

            toAnalyticsEvent(
                PictureDeleted(
                    shape.id.value,
                    shape.categoryIdValue,
                    paidStatus,
                    shape.shapesCount,
                    usageTime.hintsUsedCount,
                    usageTime.bucketsUsedCount,
                    time
                )
            )
        }
    }

    /**
     * Sends OP_Ad_Interstitial_Request with device class, orientation and ad network id.
     */
    override suspend fun trackLevel(adNetworkId: Int) {
        submitEvent("OP_Ad_Interstitial_Request") {
            toAnalyticsEvent(
                CommonAdEvent(
                    "OP_Ad_Interstitial_Request",
                    toDeviceType(),
                    deviceService.getOrientation().toOrientation(),
                    adNetworkId,
                )
            )
        }
    }

    // ---- from Analytics.7.kt

    suspend fun getDailyCompleteCount(): Int? {
        // The most recent calendar category is the last one in the list
        val lastCalendarCategory =
            categoryRepository.getAllCategoriesUpdates().first().lastOrNull {
                // Only categories of type CALENDAR match; the list is the flow's first value.
                it.categoryType == GalleryCategoryType.CALENDAR
            }
        // No calendar category returns null, which callers treat differently from a count of 0.
        val lastCalendarCategoryId = lastCalendarCategory?.id ?: return null
        val progress = imageRepository.getAllImages()
        // e.g. three completed and one unfinished picture in that category give 3; pictures in
        // other categories are ignored.
        return progress.count { it.categoryId == lastCalendarCategoryId && it.isCompleted }
    }

    /**
     * Sends OP_Ad_Interstitial_Response; success true reports YES and requestTime is passed
     * unchanged.
     */
    override suspend fun trackProgress(adNetworkId: Int, success: Boolean, requestTime: Long) {
        submitEvent("OP_Ad_Interstitial_Response") {
            val deviceType = toDeviceType()
            val orientation = toOrientation(deviceService.getOrientation())
            val interstitialProgress = if (success) YesNoChoice.YES else YesNoChoice.NO
            InterstitialResponse(
                deviceType,
                orientation,
                adNetworkId,
                requestTime,
                interstitialProgress
            ).toAnalyticsEvent()
        }
    }

    /**
     * The connection as the session event reports it. The plugin's network status tells only
     * online from offline, not metered (CELLULAR) from unmetered (WIFI): online reports WIFI.
     */
    suspend fun getNetworkStatus(): ConnectionType {
        // The when is exhaustive, so a new status must be mapped here before this compiles.
        return when (networkManager.networkStatusFlow.value) {
            // Reads the flow's current value without waiting; Online reports WIFI.
            NetworkStatus.Online -> ConnectionType.WIFI
            // Offline reports OFFLINE; no status here ever yields CELLULAR.
            NetworkStatus.Offline -> ConnectionType.OFFLINE
        }
    }

    /**
     * Sends OP_Ad_Banner_Impression with device class, orientation and ad network id.
     */
    override suspend fun trackCount(adNetworkId: Int) {
        submitEvent("OP_Ad_Banner_Impression") {
            CommonAdEvent("OP_Ad_Banner_Impression", toDeviceType(), toOrientation(deviceService.getOrientation()), adNetworkId).toAnalyticsEvent()
        }
    }

    /**
     * Gives the stats tracker the bought period, then sends that period's stored event if the
     * repository has one.
     */
    suspend fun onSubscriptionPurchased(period: SubscriptionPeriod) {
        // Set before the event lookup, so the period is recorded even when no event exists or the
        // send fails.
        uceTrackerInteractor.setPeriod(period)
        val event = analyticsEventConstructor.getEventByPeriod(period)
        if (event != null) {
            submitEvent(event.key) {
                event.toAnalyticsEvent()
            }
        }
    }

    /**
     * Records the active day count as a distance with the stats tracker, then submits every stored
     * event.
     */
    override suspend fun trackEnd() {
        val returnDistance = appSessionRepository.getActiveDayCount()
        // The day count is widened to a Double, e.g. 12 becomes 12.0.
        uceTrackerInteractor.recordDistance(returnDistance.toDouble())
        val allEvents = analyticsEventConstructor.getAllEvents()
        // Each event is sent on its own, so one failure does not stop the rest unless buildConfig is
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
     * buildConfig is ready is it rethrown, wrapped in a RuntimeException.
     */
    suspend fun submitEvent(key: String, event: suspend () -> PropertiesEvent?) {
        // Both building and sending run on the analytics context, and the call suspends until both
        // finish.
        withContext(scope) {
            try {
                // The builder runs inside the try, so exceptions from the repositories it reads
                // are caught like send failures.
                val e = event()
                // A null from the builder is the builders' way to skip an event, e.g. when a
                // picture is not stored.
                if (e != null) {
                    analyticsManager.trackEvent(e)
                }
            } catch (e: Exception) {
                // Logged twice: once as an exception carrying the cause and once as a plain debug
                // line, both naming the key.
                Logger.i(Exception("unable to send analytics event: $key", e))
                Logger.d("Analytics", "unable to send analytics event: $key")
                // When buildConfig is ready the failure is rethrown wrapped in a RuntimeException,
                // and the calling track method fails with it.
                if (buildConfig.isReady()) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    // ---- from Analytics.8.kt

    suspend fun submitUserProperties(block: suspend () -> PropertiesEvent?) {
        // Same pattern as submitEvent, but the event goes to logEvent instead of trackEvent.
        withContext(scope) {
            try {
                val event = block()
                // A null block result sends nothing.
                event?.let {
                    analyticsManager.logEvent(it)
                }
            } catch (throwable: Exception) {
                // Failures are logged with a fixed message that carries no event key.
                Logger.logError(Exception("unable to send user properties", throwable))
                Logger.logDebug("Analytics", "unable to send user properties")
                // Rethrown only when buildConfig is ready; otherwise the caller carries on.
                if (buildConfig.isReady()) {
                    throw RuntimeException(throwable)
                }
            }
        }
    }

    /**
     * Runs on the caller's context, not the analytics one, and sends no event itself; the block
     * does all reporting.
     */
    suspend fun submitRevenue(block: suspend () -> Unit) {
        try {
            block()
        } catch (throwable: Exception) {
            // Logged like the other wrappers, with a revenue-specific message.
            Logger.logError(Exception("unable to track revenue", throwable))
            Logger.logDebug("Analytics", "unable to track revenue")
            // Rethrown only when buildConfig is ready.
            if (buildConfig.isReady()) {
                throw RuntimeException(throwable)
            }
        }
    }

    /**
     * Sends OP_Ad_RewardedVideo_Impression with device class, orientation and ad network id.
     */
    override suspend fun trackSkip(adNetworkId: Int) {
        submitEvent("OP_Ad_RewardedVideo_Impression") {
            CommonAdEvent(
                "OP_Ad_RewardedVideo_Impression",
                toDeviceType(),
                deviceService.getOrientation().toOrientation(),
                adNetworkId
            ).toAnalyticsEvent()
        }
    }

    /**
     * Sends the stored event for this renewal count, if any, then the per-renewal event.
     */
    override suspend fun trackSlot(renewalCount: Int) {
        // Looked up before any submit, so the repository is read on the caller's context.
        val event = analyticsEventConstructor.getEvent(renewalCount)
        // The per-count event is sent only when the repository has one for this renewal count.
        event?.let {
            submitEvent(it.key) {
                it.toAnalyticsEvent()
            }
        }
        // Sent on every renewal, even when no per-count event exists.
        submitEvent("OP_Subsc_Renew_Each") {
            SubscriptionRenewEachEvent.toAnalyticsEvent()
        }
    }

    /**
     * Sends InfoBlock_Clicked with the placement, share target and both ids.
     */
    override suspend fun trackInfoBlock(placement: InfoBlockPlacement, shareTarget: ShareTarget, placementId: String, infoBlockId: String) {
        submitEvent("InfoBlock_Clicked") {
            InfoBlockClicked(placement, shareTarget, placementId, infoBlockId).toAnalyticsEvent()
        }
    }

    /**
     * Sends Purchase_Premium_PopupShown with the current screen and the trigger.
     */
    override suspend fun trackPremiumPrompt(trigger: PremiumTrigger) {
        submitEvent("Purchase_Premium_PopupShown") {
            PurchasePremiumPopupShown(screenTracker.ioScope, trigger).toAnalyticsEvent()
        }
    }

    /**
     * Each subscription period sends its own cancel event, which takes no parameters.
     */
    override suspend fun trackPeriod(period: SubscriptionPeriod) {
        when (period) {
            SubscriptionPeriod.Week -> submitEvent("OP_Subsc_Cancel_Week") {
                SubscriptionCancelWeekEvent.toAnalyticsEvent()
            }

            // Month cancellations use the month event.
            SubscriptionPeriod.Month -> submitEvent("OP_Subsc_Cancel_Month") {
                SubscriptionCancelMonthEvent.toAnalyticsEvent()
            }

            // Year cancellations use the year event.
            SubscriptionPeriod.Year -> submitEvent("OP_Subsc_Cancel_Year") {
                SubscriptionCancelYearEvent.toAnalyticsEvent()
            }
        }
    }

    /**
     * Reports subscription revenue in the given currency.
     */
    override suspend fun trackEventWithLabel(priceMicros: Long, currencyCode: String) {
        // e.g. 4_990_000 micros becomes 4.99; dividing by a Double keeps the fraction.
        submitRevenue {
            // the price is in micros
            analyticsManager.reportRevenue(
                (priceMicros / 1_000_000.0),
                currencyCode,
                RevenueType.SubscriptionRevenue
            )
        }
    }

    // ---- from Analytics.9.kt

    override suspend fun trackReset() {
        // Sends Android_Debug_App_GlError with a fixed version label, a device description and the
        // SDK level.
        submitEvent("Android_Debug_App_GlError") {
            // Version label, device description and SDK level
            GLError("v1.14.3 (76)",
                Build.MANUFACTURER + " " + Build.MODEL + " " + Build.BRAND,
                Build.VERSION.SDK_INT.toString()).toAnalyticsEvent()
        }
    }

    /**
     * Calls the tracker's onStop first, then builds Session_Started from the session times,
     * network, orientation and event count.
     */
    override suspend fun trackInit() {
        uceTrackerInteractor.onStop()
        submitEvent("Session_Started") {
            // Body as in SessionStartedContinuation2 (the compiled form of this block).
            val appSessionStart = appSessionRepository.getStartTime()
            // Duration.toMinutes truncates, e.g. start 10:00 and last activity 10:47:59 give 47
            // minutes.
            val appSessionEnd = appSessionRepository.getLastActiveTime()
            // Session duration in whole minutes
            val sessionDuration = Duration.between(appSessionStart, appSessionEnd).toMinutes().toInt()
            // Round the current time down to the half hour, e.g. 14:47 becomes 14:30
            val nextSessionStart = if (appSessionEnd!!.minute >= 30) appSessionEnd.withMinute(30) else appSessionEnd.withMinute(0)
            // Online reports WIFI and offline reports OFFLINE.
            val networkStatus = getNetworkStatus()
            val orientation = toOrientation(deviceService.getOrientation())
            // Date and time are formatted from the rounded value; withMinute keeps the seconds,
            // e.g. 14:47:12 becomes 14:30:12.
            val date = dateTimeProvider.formatDate(nextSessionStart)
            val time = dateTimeProvider.formatTime(nextSessionStart)
            // The session repository's event count is sent as the session id.
            val sessionId = appSessionRepository.getEventCount()
            val intervalMillis = Duration.between(appSessionStart, nextSessionStart).toMillis()
            /*
             * The seconds since the last session (TimeUnit.MILLISECONDS.toSeconds(intervalMillis))
             * were saved with the statistics repository here; the one in the build sends only
             * completed pictures (its StartSessionEventRequest has no sender), so they are not saved.
             */
            SessionStarted(date, sessionDuration, sessionId, time, networkStatus, orientation).toAnalyticsEvent()
        }
    }

    /**
     * Sends OP_Ad_Banner_Response; the yes/no result follows success, and requestTime is passed
     * unchanged.
     */
    override suspend fun trackSettings(adNetworkId: Int, success: Boolean, requestTime: Long) {
        submitEvent("OP_Ad_Banner_Response") {
            BannerResponse(toDeviceType(), toOrientation(deviceService.getOrientation()),
                requestTime, if (success) YesNoChoice.YES else YesNoChoice.NO, adNetworkId).toAnalyticsEvent()
        }
    }

    /**
     * Sends OP_Ad_RewardedVideo_Clicked with the trigger text and ad network id.
     */
    override suspend fun trackItem(trigger: String, adNetworkId: Int) {
        submitEvent("OP_Ad_RewardedVideo_Clicked") {
            CommonRewardedEvent("OP_Ad_RewardedVideo_Clicked", toDeviceType(), toOrientation(deviceService.getOrientation()),
                trigger, adNetworkId).toAnalyticsEvent()
        }
    }

    /**
     * Sends OP_Ad_Interstitial_ShowFailed with the position, the reason text and the duration as
     * given.
     */
    override suspend fun trackCustom(position: String, reason: String, duration: Long) {
        submitEvent("OP_Ad_Interstitial_ShowFailed") {
            IntestitialShowFailed(toDeviceType(), toOrientation(deviceService.getOrientation()),
                position, reason, duration).toAnalyticsEvent()
        }
    }

    /**
     * Sends the given pairs as a UserProperties event through logEvent; an empty map still sends
     * an event with no parameters.
     */
    override suspend fun setUserProperties(abTests: Map<String, String>) {
        // Keys come from a map, so no key repeats in the event built below.
        val tests = abTests.map { (key, value) -> key to value }
        submitUserProperties {
            PropertiesEvent("UserProperties", mapOf(*tests.toTypedArray()))
        }
    }

    /**
     * Sends InfoBlock_Shown with the placement, share target and both ids.
     */
    override suspend fun trackInfoBlockShown(
        placement: InfoBlockPlacement,
        shareTarget: ShareTarget,
        placementId: String,
        infoBlockId: String
    ) {
        submitEvent("InfoBlock_Shown") {
            InfoBlockShownEvent(
                placement,
                shareTarget,
                placementId,
                infoBlockId
            ).toAnalyticsEvent()
        }
    }

    /**
     * Sends Popup_Shown with the error type and the current screen.
     */
    override suspend fun trackErrorShown(error: ErrorType) {
        submitEvent("Popup_Shown") {
            PopupShown(error, screenTracker.ioScope).toAnalyticsEvent()
        }
    }

    /**
     * With no stored picture it returns at once: no time is recorded, no completion is stored and
     * no event is sent.
     */
    override suspend fun trackUsage(pictureId: Long) {
        val entry = imageRepository.getImage(ImageId(pictureId)) ?: return
        // Read and truncated before the event, e.g. 300_250 ms gives 300 seconds, used for both
        // the tracker and the event.
        val seconds = TimeUnit.MILLISECONDS.toSeconds(playTimeMillis(pictureId))
        // The time is recorded only when the picture's category type matches a statistics category
        // by name; otherwise this step is skipped and the event still follows.
        entry.categoryType?.toCategory()?.let { category ->
            uceTrackerInteractor.recordTime(pictureId, category, seconds)
        }
        // Sends Screen_GameEnd_Opened after storing the picture's completion stats.
        submitEvent("Screen_GameEnd_Opened") {
            // Body as in GameEndScreenContinuation (the compiled form of this block); the usage
            // counters are read for pictureId.
            val usageTime = gamePlayDataRepository.getBy(pictureId)
            // Completion is stored before the event is built, stamped with wall-clock milliseconds.
            statsAnalyticsRepository.logImageCompletedEvent(
                entry.id, usageTime.hintsUsedCount, usageTime.bucketsUsedCount, TimeOutSeconds(seconds), entry.imageMode, System.currentTimeMillis(),
            )
            // Built only after logImageCompletedEvent returns; if storing throws, submitEvent
            // catches it and no game-end event is sent.
            val event = ScreenGameEndOpenedEvent(
                screenTracker.getSourceScreen(), toUserType(this, entry.imageMode), toOrientation(deviceService.getOrientation()),
                entry.shapesCount, entry.categoryIdValue, entry.id.value, usageTime.hintsUsedCount, usageTime.bucketsUsedCount, seconds,
                usageTime.colorChangedCount, usageTime.bannerStartLoading, usageTime.bannerLoaded, usageTime.bannerFailed,
                usageTime.bannerShownTime, usageTime.bannerFullShown, usageTime.bannerClicked, usageTime.bannerInterrupted,
                usageTime.bannerTimeout,
            )
            // The whole event is written to the debug log before it is converted.
            Logger.d("Analytics", "onGameEndScreenOpened: $event")
            // Copies key and params the way the toAnalyticsEvent converter does, so the event is
            // sent under its own key.
            PropertiesEvent(event.key, event.params)
        }
    }
}
