package ads.view

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import ads.config.banner.BannerConfig
import app.mediation.rewarded.RewardedVideoConfig
import interstitial.InterstitialConfig

/**
 * Clock the ad managers read to time shows, failures and reloads.
 */
interface TimeProvider {
    fun now(): Long
}

/**
 * Statistics sink of the interstitial manager; every event names the ad network of the adapter it is about.
 */
interface EventLogger {
    fun logLoadRequested(adNetworkId: Int)
    fun logLoadFinished(adNetworkId: Int)
    fun logLoadError(adNetworkId: Int)
    fun logRequestFinished(adNetworkId: Int, loaded: Boolean, timeMillis: Long)
    fun logClick(adNetworkId: Int, position: String?)
    fun logExpired(adNetworkId: Int, position: String?)
}

/**
 * Told when the current interstitial becomes ready, is shown or expires.
 */
interface Lifecycle2 {
    fun onReady()
    fun onShown()
    fun onExpired()
}

/**
 * A handle on an observation; dispose ends it.
 */
fun interface Disposable2 {
    fun dispose()
}

/**
 * Exposes whether the app's activity is active and lets callers observe the changes.
 */
interface ActiveStateProvider {

    enum class State {
        ACTIVE, INACTIVE
    }

    fun getState(): State

    /**
     * Callers keep the returned handle so they can dispose of the observation when they are done.
     */
    fun observeState(callback: (State) -> Unit): Disposable2
}

/**
 * Developer switch read by the init adapters and a few banner adapters.
 */
interface Availability {
    fun isAvailable(): Boolean

    /** Whether networks start in test mode; the developer switch decides it. */
    fun isTestMode(): Boolean = isAvailable()

    /** Whether debug logging is on (test devices are registered then); the developer switch decides it. */
    fun isDebugLog(): Boolean = isAvailable()
}

/**
 * Name of the banner placement currently served.
 */
interface NameProvider {
    val placementName: String
}

/**
 * Runs the banner rotation: a config starts it (hideBanner), banner hosts are attached to it
 * (showBanner, createBanner) and stop ends it.
 */
interface BannerController : NameProvider {

    /**
     * The string value is the lowercase name of each position, for example TOP maps to "top".
     */
    enum class BannerPosition(val value: String) {
        TOP("top"),
        BOTTOM("bottom"),
        LEFT("left"),
        RIGHT("right"),
    }

    enum class BannerAlignment(val value: String) {
        CENTER("center"),
        INNER("inner"),
        OUTER("outer"),
    }

    /**
     * Creating a banner returns a listener, which the caller uses to report overlap or close that
     * banner.
     */
    fun createBanner(bannerContainer: app.ads.events.BannerHost): BannerListener2
    fun showBanner(bannerContainer: app.ads.events.BannerHost)
    fun hideBanner(config: BannerConfig)
    fun stop()

    interface BannerListener2 {
        fun onVisibilityChanged(overlapped: Boolean)
        fun close()
    }
}

/**
 * The banner controller the screens hold: it also builds banners inside a caller-supplied
 * FrameLayout and attaches the activity's banner container.
 */
interface BannerHost : BannerController {
    fun createBanner(
        bannerPosition: BannerController.BannerPosition,
        bannerAlignment: BannerController.BannerAlignment,
        bannerContainer: FrameLayout,
        placementName: String,
    ): BannerController.BannerListener2

    fun attachTo(bannerContainer: FrameLayout)
}

/**
 * Gives the current activity, which may be null when none is attached.
 */
interface ActivityBridge {
    val activity: AppCompatActivity?
}

/**
 * Outcome of an interstitial show request. Idle means the show started; DelayFromPreviousAd
 * carries the time since the last ad.
 */
sealed class AdLoadState {
    object Idle : AdLoadState()
    object Ready : AdLoadState()
    object Loading : AdLoadState()
    object Shown : AdLoadState()
    object Closed : AdLoadState()
    object NoLoader : AdLoadState()
    data class DelayFromPreviousAd(val sinceLastShow: Long) : AdLoadState()
    object Error : AdLoadState()
}

/**
 * The interstitial manager: started with a config, shows at a named position and reports the
 * position back through the completion.
 */
interface AdLoader2 : TagProvider {
    fun start(config: InterstitialConfig)
    fun showAd(position: String, completion: (String?) -> Unit): AdLoadState

    /** What showAd at the position would answer now, without showing: Idle when it would show. */
    fun showState(position: String): AdLoadState
    fun stop()
}

/**
 * Position of the interstitial being shown, null before the first show.
 */
interface TagProvider {
    val currentPosition: String?
}

/**
 * Name of the reward being shown.
 */
interface KeyProvider {
    var rewardName: String?
}

/**
 * Possible outcomes of a rewarded show attempt; only Success means the ad was displayed.
 */
enum class ShowResult {
    Success, AlreadyShowing, NotLaunched, NoAdapterForNetwork, NoAd
}

/**
 * The rewarded video manager: loads from its config, then shows for a reward name; the callback
 * receives the reward name and whether it was granted.
 */
interface AdManager : KeyProvider {
    fun load(config: RewardedVideoConfig)

    /**
     * Returns a ShowResult, so a failed show is reported to the caller instead of thrown.
     */
    fun show(reward: String, completion: (String, Boolean) -> Unit): ShowResult
    fun stop()
}

/**
 * Reports whether the device is a phone or a tablet.
 */
interface DeviceTypeProvider {
    fun getDeviceType(): DeviceType

    enum class DeviceType {
        TABLET, PHONE
    }
}

/**
 * Applies the ad config the server sends (onAdShown converts it, onAdClosed starts the managers)
 * and stops every ad type.
 */
interface AdPresenter {
    fun onAdShown(adConfig: ads.config.AdConfigs, enabled: Boolean)
    fun onAdClosed(adConfig: ads.config.AdConfig, enabled: Boolean)
    fun stop()
}

/**
 * Banner events of the foreground adapter that the banner manager reports to the ads delegate.
 */
interface DebugListener {
    fun onBannerLoaded()
    fun onBannerClicked()
    fun onBannerHidden()
}

/**
 * Banner statistics per network id that the banner manager reports: requests, responses with
 * their time, impressions, errors and clicks.
 */
interface AnalyticsSink {
    fun bannerRequest(id: Int)
    fun bannerResponse(id: Int, success: Boolean, timeMillis: Long)
    fun bannerImpression(id: Int)
    fun bannerError(id: Int)
    fun bannerClick(id: Int)
}

/**
 * Statistics sink of the rewarded video manager; every event names the ad network of the adapter it is about.
 */
interface LogSink {
    fun logLoadStarted(adNetworkId: Int)
    fun logAdapterReady(adNetworkId: Int)
    fun logLoadFailed(adNetworkId: Int)
    fun logRequestCompleted(adNetworkId: Int, loaded: Boolean, requestTimeMs: Long)
    fun logClick(adNetworkId: Int, name: String?)
    fun logDismiss(adNetworkId: Int, name: String?)
}

/**
 * Told whether a rewarded video is loaded and can be shown.
 */
interface FlagSink {
    fun setAvailable(available: Boolean)
}

/**
 * Told when the current rewarded video starts, is dismissed and completes.
 */
interface LifecycleListener {
    fun onAdStarted()
    fun onAdDismissed()
    fun onAdCompleted()
}
