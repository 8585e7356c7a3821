/*
 * Runs the app's startup sequence in two stages. First, start initializes image loading, headers,
 * the app and activity state services, two local stores and the ad components, all synchronously.
 * Then it launches an IO coroutine that waits for the headers flow to report true. Each true value
 * runs the full second stage: GDPR consent, ad id loading, store, remote config, subscription and
 * analytics setup, configuring and starting the data command executor, registering a
 * StartupInteractor listener, startup data collection and the premium initializer. Every coroutine
 * launched here runs in the scope passed to start, so cancelling that scope cancels them.
 */
package app.startup

import app.ads.mediation.api.AdModule.AdSession
import app.core.RequestProvider
import app.domain.executor.DataCommandExecutor
import app.state.StateHost
import app.state.StateOwner
import app.command.AdConfigDataRetrievalCommand
import app.command.AnalyticsConfigDataRetrievalCommand
import app.command.ColorApiInitCommand
import app.command.FacebookInitCommand
import app.command.GdprConsentCommand
import app.command.InfoSystemReloadDataCommand
import app.command.NoOpCommand
import app.command.RemoteConfigDataRetrievalCommand
import app.command.StoreReloadDataCommand
import app.command.SubscriptionValidationCommand
import app.command.UserInfoDataCommand
import app.ads.interactor.AdvertisingController
import app.ads.interactor.AdvertisingInteractor
import app.config.remote.RemoteConfigSource
import app.domain.store.StoreInteractor
import app.billing.subscription.SubscriptionManager
import app.domain.repository.ActivityStateHolder
import app.domain.repository.AppSessionStore
import app.domain.repository.LocalConfigStore
import app.domain.repository.SessionData
import app.domain.repository.SessionRepository
import app.domain.repository.SessionTracker
import app.consent2.ConsentModule.GdprManager
import app.main.media.image.loader.ImageLoader2
import app.cdn.host.CdnHostRepository
import app.support.api.HelpCenterLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * Runs the app's startup initialization.
 */
internal class StartupInteractor2(
    private val dispatchers: RequestProvider,
    private val appStateRepository: ActivityStateHolder,
    private val dataCommandExecutor: DataCommandExecutor,
    private val storeRepository: SessionRepository,
    private val imageRepository: AppSessionStore,
    private val categoryRepository: LocalConfigStore,
    private val cdnBalancerRepository: CdnHostRepository,
    private val appSessionRepository: SessionData,
    private val adConfigDataRetrievalCommand: Provider<AdConfigDataRetrievalCommand>,
    private val analyticsConfigDataRetrievalCommand: Provider<AnalyticsConfigDataRetrievalCommand>,
    private val remoteConfigDataRetrievalCommand: Provider<RemoteConfigDataRetrievalCommand>,
    private val userInfoDataCommand: Provider<UserInfoDataCommand>,
    private val sendGameCompletionsNetworkCommand: Provider<ColorApiInitCommand>,
    private val subscriptionValidationCommand: Provider<SubscriptionValidationCommand>,
    private val resetProductsManagerCommand: Provider<NoOpCommand>,
    private val storeReloadDataCommand: Provider<StoreReloadDataCommand>,
    private val infoSystemReloadDataCommand: Provider<InfoSystemReloadDataCommand>,
    private val gdprUpdateCommand: Provider<GdprConsentCommand>,
    private val facebookInitCommand: Provider<FacebookInitCommand>,
    private val appStateService: StateOwner,
    private val activityStateService: StateHost,
    private val statsAnalyticsRepository: SessionTracker,
    private val gdprManager: GdprManager,
    private val helpCenterManager: HelpCenterLauncher,
    private val headersInteractor: HeadersSource,
    private val storeInteractor: StoreInteractor,
    private val subscriptionInteractor: SubscriptionManager,
    private val imageLoader: ImageLoader2,
    private val adsIdManager: AdSession,
    private val interstitialInteractor: AdvertisingController,
    private val rewardedVideoInteractor: AdvertisingInteractor,
    private val remoteConfigInteractor: RemoteConfigSource,
    private val premiumInteractor: ScopedInitializer,
) : ScopedStarter {

    // The synchronous calls finish, in this order, before any coroutine below is launched, so the
    // later stage can rely on them having run.
    override fun start(coroutineScope: CoroutineScope) {
        imageLoader.init()
        headersInteractor.start(coroutineScope)
        appStateService.start(coroutineScope)
        activityStateService.start(coroutineScope)
        imageRepository.initialize()
        categoryRepository.initialize()
        adsIdManager.start(coroutineScope)
        interstitialInteractor.init()
        rewardedVideoInteractor.init()
        // This runs in its own coroutine so that waiting for the help center does not hold up the
        // rest of start.
        coroutineScope.launch { helpCenterManager.awaitReady() }
        // collect suspends this IO coroutine for as long as headersFlowReady stays active. False
        // values are dropped. With capacity 1, at most one further true value is held while the
        // block is still running. Each true value reruns the whole block, not just the first one.
        coroutineScope.launch(dispatchers.io()) {
            // The rest of the startup waits until the headers are ready
            headersInteractor
                .headersFlowReady
                .filter { it }
                .buffer(capacity = 1)
                .collect {
                    // reloadConsent is launched separately, so awaitConsent below is reached
                    // without waiting for the reload to return.
                    coroutineScope.launch {
                        gdprManager.reloadConsent()
                    }

                    // The ad id load and every later step in this block run only after
                    // awaitConsent returns.
                    gdprManager.awaitConsent()
                    adsIdManager.load()

                    // clearSession is not awaited, so it may still be running while the following
                    // initializations proceed.
                    coroutineScope.launch { appSessionRepository.clearSession() }

                    storeInteractor.initialize()

                    remoteConfigInteractor.startSync(coroutineScope)

                    subscriptionInteractor.initialize()
                    statsAnalyticsRepository.initialize()

                    // The executor receives command Providers rather than instances. Commands fall
                    // into an async group and a sync group, and failures go to
                    // CommandFailureLogger. TimeUnit turns one hour into 3,600,000 ms and one
                    // minute into 60,000 ms. The scope joins the caller's scope with the IO
                    // dispatcher.
                    dataCommandExecutor.init(
                        scope = coroutineScope + dispatchers.io(),
                        asyncCommands = listOf(
                            gdprUpdateCommand,
                            remoteConfigDataRetrievalCommand,
                            adConfigDataRetrievalCommand,
                            analyticsConfigDataRetrievalCommand,
                            subscriptionValidationCommand,
                        ),
                        syncCommands = listOf(
                            userInfoDataCommand,
                            sendGameCompletionsNetworkCommand,
                            resetProductsManagerCommand,
                            storeReloadDataCommand,
                            infoSystemReloadDataCommand,
                            facebookInitCommand
                        ),
                        errorHandler = CommandFailureLogger,
                        asyncSuccessRefreshIntervalMillis = TimeUnit.HOURS.toMillis(1),
                        asyncFailureRetryWaitTimeoutMillis = TimeUnit.MINUTES.toMillis(1),
                    )

                    // The flag is set here, before executeCommands is launched, so it already
                    // reads true when that call starts.
                    dataCommandExecutor.isRunning.set(true)

                    (coroutineScope + dispatchers.io()).launch {
                        dataCommandExecutor.executeCommands()
                    }

                    // The listener gets this interactor and the same scope that every coroutine
                    // here runs in.
                    appStateRepository.setListener(
                        StartupInteractor(
                            appScope = this@StartupInteractor2,
                            coroutineScope = coroutineScope
                        )
                    )

                    // Data collection gets its own IO coroutine, so it does not delay the premium
                    // start that follows.
                    coroutineScope.launch(dispatchers.io()) {
                        StartupDataCollector(interactor = this@StartupInteractor2).collectStartupData()
                    }

                    // The premium initializer starts last in the block, once all the work above
                    // has been started or launched.
                    premiumInteractor.start(coroutineScope)
                }
        }
    }
}
