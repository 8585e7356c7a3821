package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.billing.BillingInteractor
import com.garvolor.colorbynumber.domain.plugin.IClientAppSettingsInteractor
import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.IAppStateRepository
import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.IMainActivityStateRepository
import com.garvolor.colorbynumber.domain.interactor.audio_ads.IAudioAdInteractor
import com.garvolor.vbplugin.domain.core.ICoreApis
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.image_loader.api.ImageLoaderApi.IImageLoader
import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor
import com.garvolor.colorbynumber.domain.interactor.IContentTypeInteractor
import com.garvolor.colorbynumber.domain.interactor.GameStartEventListener
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.ICdnInteractor
import com.garvolor.colorbynumber.domain.interactor.IContentDeliveryParamsUpdateInteractor
import com.garvolor.colorbynumber.domain.interactor.IDataCommandInteractor
import com.garvolor.colorbynumber.domain.interactor.IEmbeddedInteractor
import com.garvolor.colorbynumber.domain.interactor.IFirstLaunchInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameConfigInteractor
import com.garvolor.colorbynumber.domain.interactor.INotificationsInteractor
import com.garvolor.colorbynumber.domain.interactor.ISettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.IStartNewDayInteractor
import com.garvolor.colorbynumber.domain.interactor.PluginInitState
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.logger.Logger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.interactor.permissions.IPermissionsNavigationInteractor
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor
import com.garvolor.vbplugin.domain.android.PluginDomainApi.IPluginMigrationDataProvider
import com.garvolor.push.api.PushDomainApi.IPushManager
import com.garvolor.colorbynumber.domain.repository.ICategoryRepository
import com.garvolor.colorbynumber.domain.repository.IImageRepository
import com.garvolor.colorbynumber.domain.repository.IStatsAnalyticsRepository
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.utils.IAsserts
import app.startup.ScopedInitializer
import app.state.StateHost

class AppStartupInteractor @Inject constructor(
    private val dispatchers: IDispatchers,
    private val imageRepository: IImageRepository,
    private val categoryRepository: ICategoryRepository,
    private val statsAnalyticsRepository: IStatsAnalyticsRepository,
    private val notificationsInteractor: INotificationsInteractor,
    private val coreApis: ICoreApis,
    private val imageLoader: IImageLoader,
    private val firstLaunchInteractor: IFirstLaunchInteractor,
    private val clientAppSettingsInteractor: IClientAppSettingsInteractor,
    private val pluginMigrationDataProvider: IPluginMigrationDataProvider,
    private val nativeInterstitialInteractor: INativeInterstitialInteractor,
    private val nativeRewardedVideoInteractor: INativeRewardedVideoInteractor,
    private val permissionsNavigationInteractor: IPermissionsNavigationInteractor,
    private val settingsInteractor: ISettingsInteractor,
    private val galleryInteractor: IGalleryInteractor,
    private val asserts: IAsserts,
    private val appStateRepository: IAppStateRepository,
    private val mainActivityStateRepository: IMainActivityStateRepository,
    private val dataCommandInteractor: IDataCommandInteractor,
    private val pushManager: IPushManager,
    private val inventoryInteractor: IInventoryInteractor,
    private val billingInteractor: BillingInteractor,
    private val cdnInteractor: ICdnInteractor,
    private val gameConfigInteractor: IGameConfigInteractor,
    private val infoSystemInteractor: IInfoSystemInteractor,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
    private val embeddedInteractor: IEmbeddedInteractor,
    private val startNewDayInteractor: IStartNewDayInteractor,
    private val contentTypeInteractor: IContentTypeInteractor,
    private val audioAdInteractor: IAudioAdInteractor,
    private val contentDeliveryParamsUpdateInteractor: IContentDeliveryParamsUpdateInteractor,
    private val gameStartTrackerInteractor: GameStartEventListener,
    private val premiumInteractor: ScopedInitializer,
    private val activityStateService: StateHost,
) : IAppStartupInteractor {

    // Starts at NONE. Only SUCCESS is ever assigned in this class.
    private val pluginInitState = MutableStateFlow(PluginInitState.NONE)

    // Callbacks waiting for the plugin initialization; touched only on the main thread.
    private val pluginInitCallbacks = arrayListOf<() -> Unit>()

    override fun init(coroutineScope: CoroutineScope) {
        // The main activity's lifecycle, which the banners follow (shown while it is started)
        activityStateService.initialize(coroutineScope)
        notificationsInteractor.init(coroutineScope)
        // Push: the FCM service's new tokens and messages go to the push manager from now on
        pushManager.init()
        // The sound settings' readers wait for their first snapshot; the permission dialogs' results,
        // the stats upload, the game start timing and the day clock run for the app's life.
        settingsInteractor.init(coroutineScope)
        permissionsNavigationInteractor.init(coroutineScope)
        statsAnalyticsRepository.init()
        // the saved categories, which the gallery is prepared with
        categoryRepository.initialize()
        gameStartTrackerInteractor.init()
        startNewDayInteractor.init()
        // Waits for the app language, so it runs beside the start rather than holding it up
        coroutineScope.launch {
            clientAppSettingsInteractor.init()
            clientAppSettingsInteractor.launch()
        }
        // main.immediate runs at once when already on the main thread and otherwise posts to it.
        // The callback list may only be touched on the main thread.
        coroutineScope.launch(dispatchers.main.immediate) {
            // The first launch stores the default settings that the content work reads; a failed
            // first launch is logged and the start goes on (the next launch() tries it again).
            runCatching { firstLaunchInteractor.launch() }.onFailure { Logger.instance.nonFatal(it) }
            contentTypeInteractor.init()
            cdnInteractor.init()
            // These read the settings, remote config and inventory that the first launch stored:
            // billing (store, subscription sync, shop), inventory, game config, benefits, new images
            billingInteractor.init()
            inventoryInteractor.init()
            gameConfigInteractor.init()
            userBenefitsInteractor.init()
            embeddedInteractor.init()
            onPluginInitDone()
            // Started after the data refresh (with its ad config command), so the ads follow premium
            premiumInteractor.start(coroutineScope)
        }
    }

    private fun onPluginInitDone() {
        asserts.assertMainThread()
        // State flips before callbacks run. A callback that registers another one then gets it
        // invoked directly, instead of adding to the list mid-iteration.
        pluginInitState.value = PluginInitState.SUCCESS
        dataCommandInteractor.init()
        pluginInitCallbacks.forEach { it() }
        // Clearing drops the references so nothing runs twice if init is called again.
        pluginInitCallbacks.clear()
    }

    override fun addOnPluginInitDone(callback: () -> Unit) {
        asserts.assertMainThread()
        // After init, the callback runs synchronously on the caller's stack. Before init, it is
        // queued.
        if (pluginInitState.value == PluginInitState.SUCCESS) {
            callback()
        } else {
            pluginInitCallbacks.add(callback)
        }
    }

    override fun isPluginInitDone() = pluginInitState.value == PluginInitState.SUCCESS

    override suspend fun waitIsInitializationDone(): PluginInitState {
        // Returns immediately once init has run, and suspends indefinitely if init is never
        // called.
        return pluginInitState.first { it != PluginInitState.NONE }
    }

    /** The main screen's start (fresh or restored) waits until the app's start is done. */
    override suspend fun onStartup(restored: Boolean) {
        waitIsInitializationDone()
    }

    /**
     * Does nothing: no caller, name or neighbour shows which popup follows the tutorial or when
     * it is due, and none of this class's collaborators opens popups.
     */
    override suspend fun checkAndOpenPostTutorialPopupIfNecessary(coroutineScope: CoroutineScope) {
    }
}
