/*
 * Sends analytics calls to vendor adapters that are built once, from the first loaded config
 * together with the current vendor consent and GDPR state. The init block combines a config flow,
 * which loadConfig feeds, with two consent flows. On the first combined value it builds and
 * launches the permitted adapters, sets started, and replays events that were queued earlier.
 * Before that point, logEvent, reportRevenue and trackEvent add their calls to three lists;
 * afterwards they pass them straight to every adapter. Nothing is delivered until loadConfig has
 * emitted a non-null config.
 */
package ads.tracker

import android.app.Application
import analytics.config.AdapterConfig
import analytics.config.AnalyticsConfig
import analytics.config.AnalyticsEventSink
import analytics.vendors.AmplitudeAdapter
import analytics.vendors.FirebaseAdapter
import analytics.vendors.FlurryAdapter
import analytics.vendors.SingularAdapter
import app.billing.reporting.Event
import app.billing.reporting.Identifier
import app.billing.reporting.RevenueType
import app.consent2.AdNetwork
import app.consent2.GdprVendorStatus
import app.consent2.VendorConsentSource
import app.core.RequestProvider
import app.logging.Logger as Logger2
import ads.interstitial.adapters.CoroutineUtils
import com.garvolor.analytics.data.model.adapters.AdjustAnalyticsAdapter
import com.garvolor.analytics.data.model.adapters.AnalyticsAdapter
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.collect

class AnalyticsManager(
    private val application: Application,
    private val dispatchers: RequestProvider,
    private val gdprManager: VendorConsentSource,
    private val analyticsRepository: AnalyticsGateway,
    private val customUserIdProvider: Identifier
) : AnalyticsEventSink {
    /**
     * Changes from false to true only once and is never reset, so the adapter set is fixed after
     * the first combined value.
     */
    private var started: Boolean = false

    /**
     * Assigned only inside the collector; reading it while started is still false would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapters: List<AnalyticsAdapter>
    /**
     * Copy-on-write lists let callers add entries while a replay coroutine removes them, without a
     * ConcurrentModificationException.
     */
    private val pendingTrackEvents = CopyOnWriteArrayList<Event>()
    private val pendingEvents = CopyOnWriteArrayList<Event>()
    /**
     * Each entry is (type, (value, currency)); the replay at 92 unpacks it back into
     * reportRevenue's argument order.
     */
    private val pendingRevenueEvents = CopyOnWriteArrayList<Pair<RevenueType, Pair<Double, String>>>()

    /**
     * With replay = 1, the collector still gets the latest config even if loadConfig emitted
     * before collection began.
     */
    private val configFlow = MutableSharedFlow<AnalyticsConfig>(replay = 1)

    init {
        // Runs in GlobalScope, so this collector is never cancelled by this class and lasts as
        // long as the flows do.
        GlobalScope.launch(dispatchers.createMaybe()) {
            // combine emits nothing until all three sources have emitted once; after that, any
            // source emitting yields a new Triple of the latest values.
            combine(
                configFlow,
                gdprManager.observeVendorConsents(
                    AdNetwork.Flurry,
                    AdNetwork.Singular,
                    AdNetwork.Amplitude,
                    AdNetwork.Firebase,
                    AdNetwork.Adjust,
                    AdNetwork.DUMMY,
                ),
                gdprManager.observeGdprApplicable(),
                ::Triple,
            )
                .collect { (config, vendorStatuses, isGdprApplicable) ->
                    if (!started) {
                        // Configs with no events are skipped before createAdapter is called, and
                        // null results are dropped. Each remaining adapter is launched before
                        // started becomes true.
                        adapters = config.adapters
                            .filter { it.events.isNotEmpty() }
                            .mapNotNull { createAdapter(it, vendorStatuses, isGdprApplicable) }.also { adapterList ->
                                adapterList.forEach { it.launch() }
                            }
                        // Set only after adapters is assigned, because logEvent, reportRevenue and
                        // trackEvent read the lateinit adapters only when started is true; and
                        // before the replays below, which would otherwise queue their events again.
                        started = true
                        // Events queued before start are replayed on separate coroutines, and each
                        // list is drained one event at a time as it is replayed.
                        if (pendingTrackEvents.isNotEmpty()) {
                            GlobalScope.launch(dispatchers.createMaybe()) {
                                // Each list is replayed on its own coroutine, so order is kept
                                // within a list but not between the three lists.
                                while (pendingTrackEvents.isNotEmpty()) {
                                    trackEvent(pendingTrackEvents.removeAt(0))
                                }
                            }
                        }
                        if (pendingEvents.isNotEmpty()) {
                            GlobalScope.launch(dispatchers.createMaybe()) {
                                while (pendingEvents.isNotEmpty()) {
                                    logEvent(pendingEvents.removeAt(0))
                                }
                            }
                        }
                        if (pendingRevenueEvents.isNotEmpty()) {
                            GlobalScope.launch(dispatchers.createMaybe()) {
                                while (pendingRevenueEvents.isNotEmpty()) {
                                    // first is the RevenueType; second holds value then currency.
                                    val it = pendingRevenueEvents.removeAt(0)
                                    reportRevenue(it.second.first, it.second.second, it.first)
                                }
                            }
                        }
                    } else {
                        // A later config or consent change reaches this branch and does not
                        // rebuild, add or remove adapters.
                        Logger2.log("AnalyticsManager", "AnalyticsManager already launched")
                    }
                }
        }
    }

    /**
     * Chooses the adapter type by serviceId. Most branches need a non-null status for that network
     * and return null, with a log line, when it is missing or consent is refused.
     */
    private fun createAdapter(
        config: AdapterConfig,
        vendorStatuses: Map<AdNetwork, GdprVendorStatus?>,
        isGdprApplicable: Boolean,
    ): AnalyticsAdapter? {
        return when (config.serviceId) {
            // Flurry is created only when the status exists and isConsentGranted accepts it.
            1 -> { // Flurry
                val status = vendorStatuses[AdNetwork.Flurry]
                if (status != null) {
                    if (CoroutineUtils.isConsentGranted(status)) {
                        FlurryAdapter(config.events, application, config.apiKey, status)
                    } else {
                        Logger2.warn("Analytics: Flurry: not created because of GDPR no consent")
                        null
                    }
                } else {
                    Logger2.error("cannot start Flurry analytics because of no GdprVendorStatus is provided")
                    null
                }
            }

            2 -> { // Singular
                when {
                    // Singular is built only when GDPR applies; when it does not, the result is
                    // null and nothing is logged.
                    isGdprApplicable -> {
                        val options = config.options
                        val customUserId = customUserIdProvider.id
                        val status = vendorStatuses[AdNetwork.Singular]
                        if (status != null) {
                            // Needs a "secret" entry in options, which is passed to
                            // SingularAdapter together with apiKey.
                            if (options?.get("secret") != null) {
                                if (CoroutineUtils.isConsentGranted(status)) {
                                    val secret = options["secret"] as String
                                    SingularAdapter(
                                        eventsJson = config.events,
                                        application = application,
                                        apiKey = config.apiKey,
                                        secret = secret,
                                        customUserId = customUserId,
                                        gdprVendorStatus = status
                                    )
                                } else {
                                    Logger2.warn("Analytics: Singular: not created because of GDPR no consent")
                                    null
                                }
                            } else {
                                // A missing secret is sent through Logger2.report as an Exception
                                // whose message contains apiKey and options, and no adapter is
                                // built.
                                Logger2.report(
                                    Exception(
                                        "SingularAnalyticsAdapter keys error: apiKey: " + config.apiKey + " options: " + options
                                    )
                                )
                                null
                            }
                        } else {
                            Logger2.error("cannot start Singular analytics because of no GdprVendorStatus is provided")
                            null
                        }
                    }

                    else -> null
                }
            }

            // Amplitude follows the same status and consent checks as Flurry.
            3 -> { // Amplitude
                val status = vendorStatuses[AdNetwork.Amplitude]
                if (status != null) {
                    if (CoroutineUtils.isConsentGranted(status)) {
                        AmplitudeAdapter(config.events, application, config.apiKey, status)
                    } else {
                        Logger2.warn("Analytics: Amplitude: not created because of GDPR no consent")
                        null
                    }
                } else {
                    Logger2.error("cannot start Amplitude analytics because of no GdprVendorStatus is provided")
                    null
                }
            }

            // Firebase is the only adapter built without apiKey.
            5 -> { // Firebase
                val status = vendorStatuses[AdNetwork.Firebase]
                when {
                    status == null -> {
                        Logger2.error("cannot start Firebase analytics because of no GdprVendorStatus is provided")
                        null
                    }

                    CoroutineUtils.isConsentGranted(status) -> {
                        FirebaseAdapter(config.events, application, status)
                    }

                    else -> {
                        Logger2.warn("Analytics: Firebase: not created because of GDPR has no consent")
                        null
                    }
                }
            }

            // Adjust checks status.hasConsent itself, not isConsentGranted, and only when GDPR
            // applies. For example, isGdprApplicable = false with hasConsent = false still builds
            // the adapter, while a null status never does.
            6 -> {  // Adjust
                val customUserId = customUserIdProvider.id
                val status = vendorStatuses[AdNetwork.Adjust]
                when {
                    status == null -> {
                        Logger2.error("cannot start Adjust analytics because of no GdprVendorStatus is provided")
                        null
                    }

                    isGdprApplicable && !status.hasConsent -> {
                        Logger2.error("cannot start Adjust analytics because of GDPR no consent")
                        null
                    }

                    else -> {
                        AdjustAnalyticsAdapter(
                            config.events,
                            application,
                            config.apiKey,
                            customUserId,
                        )
                    }
                }
            }

            else -> {
                // Any other serviceId returns null, and mapNotNull drops it.
                null
            }
        }
    }


    /**
     * After start, every adapter receives the event through setUserProperties, with no check
     * against eventNames.
     */
    override suspend fun logEvent(event: Event) {
        if (started) {
            adapters.forEach { adapter ->
                adapter.setUserProperties(event)
            }
        } else {
            pendingEvents.add(event)
        }
    }

    /**
     * The Boolean from analyticsRepository.loadConfig is ignored. If getConfig then returns null,
     * the return inside also exits loadConfig with false. Otherwise the config is emitted to the
     * init collector and the result is true.
     */
    override suspend fun loadConfig(): Boolean {
        return analyticsRepository.loadConfig()
            .also { _ ->
                analyticsRepository.getConfig().let {
                    if (it != null) {
                        configFlow.emit(it)
                    } else {
                        return false
                    }
                }
            }
            .let { true }
    }

    /**
     * After start, every adapter gets the revenue call, with no per-adapter filtering.
     */
    override suspend fun reportRevenue(value: Double, currency: String, type: RevenueType) {
        if (started) {
            adapters.forEach { adapter ->
                adapter.trackRevenue(value, currency, type)
            }
        } else {
            pendingRevenueEvents.add(Pair(type, Pair(value, currency)))
        }
    }

    /**
     * After start, only adapters whose eventNames contain event.key receive the event; if none
     * match, the event is dropped without a log.
     */
    override suspend fun trackEvent(event: Event) {
        if (!started) {
            pendingTrackEvents.add(event)
        } else {
            adapters.forEach { adapter ->
                if (adapter.eventNames.contains(event.key)) {
                    adapter.trackEvent(event)

                }
            }
        }
    }
}
