/*
 * Initialises the Audience Network SDK in initialize2. It checks the ad unit id and returns early
 * if the SDK is already initialised. It then initialises SdkCore and sets its debug flag under
 * class locks, and fetches a bidder token in the background. Finally it starts SDK initialisation
 * with a listener that reports success to completion.
 */
package ads.init.adapters

import ads.view.Availability
import android.content.Context
import app.consent2.GdprVendorStatus
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.BidderTokenProvider
import kotlinx.coroutines.launch

internal class FacebookInitAdapter constructor(
    dispatchers: app.core.RequestProvider,
    private val context: Context,
    private val devSettings: ads.view.Availability,
) : AdapterBase(
    adNetwork = ads.config.network.AdNetwork.Facebook,
), FacebookContract {

    /**
     * The dispatchers property is inherited from AdapterBase and must be assigned here, because
     * initialize2 launches its coroutines through it.
     */
    init {
        this.dispatchers = dispatchers
    }
    private var bidderToken: String? = null

    override fun initialize2(
        appId: String,
        adUnitId: String,
        completion: (Boolean) -> Unit,
    ) {
        try {
            ads.interstitial.adapters.CoroutineUtils.requireAdUnitId(adUnitId)
            if (AudienceNetworkAds.isInitialized(context)) {
                return
            }
            synchronized(sdk.SdkCore::class.java) {
                sdk.SdkCore.initialize(
                    context,
                    "",
                )
            }

            val isDebug: Boolean = devSettings.isAvailable()
            synchronized(sdk.SdkCore::class.java) {
                synchronized(sdk.flags.GlobalFlags::class.java) {
                    sdk.flags.GlobalFlags.debugEnabled = isDebug
                }
            }
            // The token fetch runs in a coroutine on the createMaybe context. The assignment to
            // bidderToken then happens in a child coroutine on the createCompletable context, so
            // bidderToken stays null until both have run.
            dispatchers.createObservable().launch(dispatchers.createMaybe()) {
                val runtimeToken: String =
                    BidderTokenProvider.getBidderToken(context)
                launch(dispatchers.createCompletable()) {
                    bidderToken = runtimeToken
                }
            }
            val listener = FacebookInitListener(completion)
            AudienceNetworkAds.buildInitSettings(context)
                .withInitListener(listener)
                .initialize()
        } catch (error: Throwable) {
            // Any throw, including one from requireAdUnitId, is only printed, and completion is
            // not called.
            error.printStackTrace()
        }
    }

    override fun enableTestMode() {
        AdSettings.setDebugBuild(true)
    }

    override fun enableVerboseLogging() {
    }

    override fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus) {
    }

    class FacebookInitListener constructor(
        private val completion: (Boolean) -> Unit,
    ) : AudienceNetworkAds.InitListener {
        override fun onInitialized(result: AudienceNetworkAds.InitResult) {
            // Completion is only ever called with true; a failed result leaves it uncalled.
            if (result.isSuccess) {
                completion(true)
            }
        }
    }
}
