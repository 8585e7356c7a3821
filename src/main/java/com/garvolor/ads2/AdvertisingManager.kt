/*
 * Starts the MoPub SDK for an activity once a consent status for the MoPub vendor and an ad id
 * from the remote ad configs are both known. It also publishes whether the SDK is ready through a
 * conflated broadcast channel. The public initSdk combines the vendor status with each new ad id.
 * For each pair it configures the mediation adapters, starts the SDK, then suspends while passing
 * the activity's lifecycle to MoPub. sdkReadyState is the shared state: the SDK callback sets it
 * true and activity destruction sets it false, which lets the next call run setup again.
 * syncConsent copies GDPR consent changes into the config repository.
 */
package com.garvolor.ads2

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.common.ads.AdConfigRepository
import app.common.ads.AdIdProvider
import app.common.ads.api.Advertising
import app.common.ads.factory.MediationAdFactory
import app.common.ads.mediation.adapters.InitAdaptersCompositor
import app.common.core.AppBuildConfig
import app.common.core.AppDispatchers
import app.common.core.result.Outcome
import app.common.privacy.gdpr.api.GdprManager
import app.common.privacy.gdpr.api.Vendor
import app.common.privacy.gdpr.api.VendorStatus
import app.common.privacy.gdpr.api.isConsentGiven
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.common.logging.MoPubLog
import com.mopub.mobileads.factories.BaseAdFactory
import javax.inject.Provider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class AdvertisingManager(
    private val dispatchers: AppDispatchers,
    private val buildConfig: AppBuildConfig,
    private val gdprManager: GdprManager,
    private val repository: AdConfigRepository,
    private val initAdaptersCompositorProvider: Provider<InitAdaptersCompositor>,
    private val devOptions: Advertising.DevOptions,
    private val adIdProvider: AdIdProvider,
) : Advertising.Manager {

    /**
     * Starts false, and the private initSdk reads it to decide whether SDK setup must run. Being
     * conflated, new subscribers get only the latest value.
     */
    private val sdkReadyState = ConflatedBroadcastChannel(false)

    /**
     * Taken once at construction, so adIds() and awaitAdId() share one flow instance.
     */
    private val adIdFlow = repository.adIds()

    init {
        if (buildConfig.isDebug()) {
            // In debug builds a dev options change re-sends the ready state once the SDK is ready
            GlobalScope.launch(dispatchers.io()) {
                // flatMapLatest drops any earlier wait when dev options change again, and take(1)
                // limits each change to one re-send after the next true value.
                devOptions.changes()
                    .flatMapLatest { _: Boolean ->
                        sdkReadyState.asFlow()
                            .filter { it }
                            .take(1)
                    }
                    .collect {
                        // Sending false then true gives subscribers a fresh ready event even
                        // though the value ends up true as before.
                        sdkReadyState.send(false)
                        sdkReadyState.send(true)
                    }
            }
        }
    }

    /**
     * The loaded config is discarded by mapping the outcome's value to Unit.
     */
    override suspend fun loadRemoteConfig(): Outcome<Unit> =
        repository.loadConfig()
            .map { }

    override fun adIds(): Flow<String> = adIdFlow

    /**
     * Suspends for as long as consentChanges emits, and every emission, repeated or not, calls
     * grant or revoke on the repository.
     */
    override suspend fun syncConsent() {
        gdprManager.consentChanges()
            .collect { granted ->
                if (granted) {
                    repository.grantConsent()
                } else {
                    repository.revokeConsent()
                }
            }
    }

    override fun sdkReady(): BroadcastChannel<Boolean> =
        sdkReadyState

    override suspend fun initSdk(activity: AppCompatActivity) {
        // combine emits only after both flows have emitted once, then on every change of either.
        // The ad id is taken from the banner, then interstitial, then rewarded video config, and
        // configs with no match are dropped. For example, a new vendor status with the same ad id
        // still restarts the flow below.
        combine(
            gdprManager.vendorStatus(Vendor.MoPub),
            repository
                .configs()
                .asFlow()
                .mapNotNull { config ->
                    // only configs of ad network 2 provide the ad id
                    config.response.data?.bannerConfig
                        ?.takeIf { it.adapterConfig.adNetworkId == 2 }
                        ?.let { adIdProvider.bannerAdId(it) }
                        ?: config.response.data?.interstitialConfig
                            ?.takeIf { it.adapterConfig.adNetworkId == 2 }
                            ?.let { adIdProvider.interstitialAdId(it) }
                        ?: config.response.data?.rewardedVideoConfig
                            ?.takeIf { it.adapterConfig.adNetworkId == 2 }
                            ?.let { adIdProvider.rewardedVideoAdId(it) }
                }
                .distinctUntilChanged(),
        ) { vendorStatus, adId ->
            vendorStatus to adId
        }
            .flatMapLatest { (vendorStatus, adId) ->
                flow {
                    // When a new pair arrives, flatMapLatest cancels the previous inner flow,
                    // which ends the previous lifecycle listener before this runs.
                    initSdk(activity, vendorStatus, adId)
                    // Suspends until the activity is destroyed or a newer pair replaces this one.
                    listenForLifecycleCallbacks(activity)
                    emit(Unit)
                }
            }
            .collect()
    }

    /**
     * Suspends until the ad id flow produces its first value, which is discarded.
     */
    override suspend fun awaitAdId() {
        adIdFlow
            .map { }
            .take(1)
            .collect()
    }

    private suspend fun initSdk(
        activity: AppCompatActivity,
        vendorStatus: VendorStatus,
        adId: String,
    ) {
        // Setup runs only while the SDK is not marked ready, and the initial false lets the first
        // call through. The destroy observer below is added on every call either way.
        if (sdkReadyState.valueOrNull != true) {
            // The compose lambda reads the current statuses of the requested vendors, taking only
            // the first emission.
            val initAdaptersCompositor = initAdaptersCompositorProvider.get()
                .compose { vendors: Collection<Vendor> ->
                    gdprManager.vendorStatuses(*vendors.toTypedArray())
                        .take(1)
                        .first()
                }

            // Registered globally, so the SDK creates its ads through this factory with these
            // adapter sets.
            BaseAdFactory.setInstance(
                MediationAdFactory(
                    initAdaptersCompositor.bannerAdapters().toSet(),
                    initAdaptersCompositor.interstitialAdapters().toSet(),
                    initAdaptersCompositor.rewardedVideoAdapters().toSet(),
                ),
            )

            val builder = SdkConfiguration.Builder(adId)
            if (buildConfig.isDebug()) {
                builder.withLogLevel(MoPubLog.LogLevel.DEBUG)
            }
            // Must come before build() so the replaced adapter class names are part of the built
            // configuration.
            builder.initWith(initAdaptersCompositor.adapterConfigurations().toList())
            for ((networkId, configuration) in initAdaptersCompositor.mediatedNetworkConfigurations()) {
                builder.withMediatedNetworkConfiguration(
                    /* networkId = */ networkId, /* configuration = */ configuration)
            }

            // Initialisation finishes asynchronously, so readiness is set only from this listener.
            MoPub.initializeSdk(
                /* context = */ activity,
                /* sdkConfiguration = */ builder.build(),
                /* initSdkListener = */ SdkInitializationListener {
                    val personalInfoManager = MoPub.getPersonalInformationManager()!!
                    personalInfoManager.forceGdprApplies()
                    // Uses the vendor status captured when this pair was emitted, not a value read
                    // when the callback fires.
                    if (vendorStatus.isConsentGiven()) {
                        personalInfoManager.grantConsent()
                    } else {
                        personalInfoManager.revokeConsent()
                    }
                    // offer never suspends on a conflated channel. Setting true makes later calls
                    // skip setup.
                    sdkReadyState.offer(true)
                })
        }

        activity.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                activity.lifecycle.removeObserver(this)
                // Resetting to false lets the next activity's initSdk call configure the SDK
                // again.
                sdkReadyState.offer(false)
            }
        })
    }

    /**
     * Forwards the activity's lifecycle to MoPub until the activity is destroyed,
     * then cancels the waiting coroutine.
     */
    private suspend fun listenForLifecycleCallbacks(activity: AppCompatActivity) =
        suspendCancellableCoroutine<Unit> { continuation ->
            val observer = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                fun onCreate() {
                    MoPub.onCreate(activity)
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    activity.lifecycle.removeObserver(this)
                    // Cancelling is the only way this suspension ends, and it ends the enclosing
                    // inner flow as well.
                    continuation.cancel()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    MoPub.onPause(activity)
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    MoPub.onResume(activity)
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun onStart() {
                    MoPub.onStart(activity)
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onStop() {
                    MoPub.onStop(activity)
                }
            }
            activity.lifecycle.addObserver(observer)
            // Removes the observer when cancellation comes from outside, such as flatMapLatest
            // switching to a newer pair.
            continuation.invokeOnCancellation {
                activity.lifecycle.removeObserver(observer)
            }
        }
}

/**
 * Replaces the builder's adapter configuration class names through reflection.
 */
private fun SdkConfiguration.Builder.initWith(adapters: List<String>) {
    // The private field is looked up by name, and getDeclaredField throws NoSuchFieldException if
    // the builder has no such field.
    val field = SdkConfiguration.Builder::class.java.getDeclaredField("adapterConfigurations")
    field.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    val set = field.get(this) as MutableSet<String>
    // Clearing first means the builder ends with exactly the given class names, and any duplicates
    // collapse in the set.
    set.clear()
    set.addAll(adapters)
}
