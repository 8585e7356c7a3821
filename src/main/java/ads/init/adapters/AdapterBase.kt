/*
 * Provides the shared, consent-gated, once-only startup for ad network adapters.
 * initializeIfConsented maps the network to a consent vendor and checks consent, then either
 * completes at once or queues the callback and starts a single initialization. Subclasses supply
 * initialize2 or initializeWithExtras, applyGdprConsent and the optional test and logging hooks,
 * which run in that order after the SDK reports back. The lateinit fields must be assigned before
 * the first call.
 */
package ads.init.adapters

import ads.config.network.AdNetwork
import ads.view.Availability
import app.consent2.AdNetwork as GdprVendorId
import app.consent2.GdprVendorStatus
import app.consent2.VendorConsentSource
import app.core.RequestProvider
import kotlinx.coroutines.launch

abstract class AdapterBase(
    val adNetwork: AdNetwork
) : NetworkAdapter {
    lateinit var gdprManager: VendorConsentSource
    lateinit var dispatchers: RequestProvider
    lateinit var devSettingsRepository: Availability

    /**
     * initializing blocks a second SDK start while one is in flight, and initialized holds the
     * last reported result, so a failed attempt leaves both false and the next call retries.
     */
    private var initializing = false
    private var initialized = false
    private val pendingCallbacks = ArrayList<(Boolean) -> Unit>()

    /**
     * Ignores adUnitId, so readiness is tracked for the whole network.
     */
    override fun isReady(adUnitId: String) = initialized

    override fun initializeIfConsented(
        appId: String,
        adUnitId: String,
        extra: Map<String, String?>,
        completion: (Boolean) -> Unit
    ): Boolean {
        // GDPR vendor of the ad network, by its ordinal
        val status = gdprManager.getVendorStatus(
            when (adNetwork.ordinal) {
                // The vendor is picked by enum ordinal, so reordering or inserting AdNetwork
                // entries changes which vendor's consent is checked.
                0 -> GdprVendorId.GARVOLOR
                1, 6, 18, 19 -> GdprVendorId.AdMob
                2, 27 -> GdprVendorId.MoPub
                3 -> GdprVendorId.Facebook
                4 -> GdprVendorId.Smaato
                5 -> GdprVendorId.InMobi
                7 -> GdprVendorId.Vungle
                8 -> GdprVendorId.OpenX
                9 -> GdprVendorId.Applovin
                10 -> GdprVendorId.Unity
                11 -> GdprVendorId.AdColony
                12 -> GdprVendorId.Inneractive
                13 -> GdprVendorId.IronSource
                14 -> GdprVendorId.PubNative
                15 -> GdprVendorId.Amazon
                16 -> GdprVendorId.Mobfox
                17 -> GdprVendorId.Millennial
                20 -> TODO()
                21 -> GdprVendorId.Yandex
                22 -> GdprVendorId.MyTarget
                23 -> TODO()
                24 -> TODO()
                25 -> GdprVendorId.Chartboost
                26 -> GdprVendorId.BidMachine
                28 -> GdprVendorId.DUMMY
                else -> throw NoWhenBranchMatchedException()
            }
        )
        // This is the only path that returns false. Every other path returns true even if the SDK
        // later fails.
        if (!isGdprAllowed(status)) return false

        if (initialized) {
            completion(true)
            return true
        }

        // Callbacks from overlapping calls queue here, and only the first call starts
        // initialization.
        pendingCallbacks.add(completion)
        if (!initializing) {
            initializing = true
            initializeWithExtras(appId, adUnitId, extra) { result ->
                dispatchers.createObservable().launch {
                    // The state updates, consent forwarding, developer hooks and callbacks all run
                    // inside the coroutine launched on the dispatchers scope, after the SDK result
                    // arrives.
                    initialized = result
                    initializing = false
                    applyGdprConsent(status)
                    if (devSettingsRepository.isAvailable()) {
                        enableTestMode()
                        enableVerboseLogging()
                    }
                    // The queue is copied and then cleared, so a callback that re-enters
                    // initializeIfConsented adds to a fresh queue instead of the one being
                    // iterated.
                    val callbacks = ArrayList(pendingCallbacks)
                    pendingCallbacks.clear()
                    callbacks.forEach { it(result) }
                }
            }
        }
        return true
    }

    protected open fun isGdprAllowed(gdprVendorStatus: GdprVendorStatus): Boolean {
        return gdprManager.isConsentGranted(gdprVendorStatus)
    }

    protected abstract fun applyGdprConsent(gdprVendorStatus: GdprVendorStatus)

    protected open fun initializeWithExtras(
        appId: String,
        adUnitId: String,
        extra: Map<String, String?>,
        completion: (Boolean) -> Unit
    ) {
        initialize2(appId, adUnitId, completion)
    }

    protected open fun enableTestMode() {
    }

    protected open fun enableVerboseLogging() {
    }

    protected open fun initialize2(appId: String, adUnitId: String, completion: (Boolean) -> Unit) {
        // Subclasses that override neither initialize2 nor initializeWithExtras report failure.
        completion(false)
    }
}
