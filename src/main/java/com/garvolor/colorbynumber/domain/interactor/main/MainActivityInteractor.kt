/*
 * Coordinates main activity startup and forwards activity events to other interactors. init starts
 * activity startup, the layout inflater and gallery preparation, then launches two main-dispatcher
 * coroutines in params.coroutineScope: one runs initApp, the other
 * activityStartupInteractor.onCreated. initApp waits for app initialization and optionally for a
 * bounded splash-store wait. It then snapshots remote config, prepares the gallery, handles a deep
 * link or opens tabs, and runs the settings and splash jobs. Last, it optionally waits for the
 * splash, ensures a main screen exists and emits Initialized on activityStateFlow. The
 * keep-screen-on, UI-enabled and loading flows are the other interactors' own flow objects,
 * exposed directly.
 */
package com.garvolor.colorbynumber.domain.interactor.main

import com.garvolor.logger.Logger

import javax.inject.Inject

import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryPrepareDataInteractor

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

import com.garvolor.common.mvvm.base.scope.ExitReason

import com.garvolor.colorbynumber.domain.manager.IInfoSystemInteractor

import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor

import com.garvolor.colorbynumber.domain.core.BaseInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams

import com.garvolor.colorbynumber.domain.repository.IConstantsRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository

import com.garvolor.common.time.TimeOutSeconds
import com.garvolor.common.time.delay

import com.garvolor.colorbynumber.domain.interactor.main.IMainActivityLoadingIndicatorInteractor
import com.garvolor.colorbynumber.domain.interactor.main.IMainActivityRouter
import com.garvolor.colorbynumber.domain.interactor.main.MainActivityInteractorDi

import com.garvolor.colorbynumber.domain.utils.IAsyncLayoutInflaterInitializer

import com.garvolor.common.coroutines.IDispatchers

import com.garvolor.colorbynumber.domain.interactor.IActivityStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppSettingsInteractor
import com.garvolor.colorbynumber.domain.interactor.IAppStartupInteractor
import com.garvolor.colorbynumber.domain.interactor.IBlockUiInteractor
import com.garvolor.colorbynumber.domain.interactor.IDeepLinksInteractor
import com.garvolor.colorbynumber.domain.interactor.IKeepScreenOnInteractor
import com.garvolor.colorbynumber.domain.interactor.ISplashJobsLauncherInteractor

class MainActivityInteractor @Inject constructor(
        private val router: IMainActivityRouter,
        private val params: IFragmentInteractorParams,
        private val dispatchers: IDispatchers,
        private val activityStartupInteractor: IActivityStartupInteractor,
        private val appStartupInteractor: IAppStartupInteractor,
        private val splashJobsLauncherInteractor: ISplashJobsLauncherInteractor,
        private val asyncLayoutInflaterInitializer: IAsyncLayoutInflaterInitializer,
        keepScreenOnInteractor: IKeepScreenOnInteractor,
        blockUiInteractor: IBlockUiInteractor,
        mainActivityLoadingIndicatorInteractor: IMainActivityLoadingIndicatorInteractor,
        private val deepLinksInteractor: IDeepLinksInteractor,
        private val remoteConfigRepository: IRemoteConfigRepository,
        private val galleryInteractor: IGalleryInteractor,
        private val infoSystemInteractor: IInfoSystemInteractor,
        private val galleryPrepareDataInteractor: IGalleryPrepareDataInteractor,
        private val constantsRepository: IConstantsRepository,
        private val appSettingsInteractor: IAppSettingsInteractor,
) : BaseInteractor(), MainActivityInteractorDi {

    /**
     * replay = 1 lets a collector that subscribes after initApp finishes still receive
     * Initialized; without it, a late observer would miss the single emission.
     */
    override val activityStateFlow = MutableSharedFlow<ActivityState>(replay = 1)

    override val isKeepScreenOnFlow = keepScreenOnInteractor.isKeepScreenOnFlow
    override val isUiEnabledFlow = blockUiInteractor.isUIEnabledFlow
    override val isLoadingVisibleFlow: StateFlow<Boolean> =
            mainActivityLoadingIndicatorInteractor.isLoadingVisibleFlow


    /**
     * restored is true when the activity is recreated from saved state; it drives both gallery
     * preparation and which initApp steps run.
     */
    override fun init(restored: Boolean) {

        activityStartupInteractor.init(params.coroutineScope)
        asyncLayoutInflaterInitializer.init()

        galleryPrepareDataInteractor.init(restored)

        if (constantsRepository.isCustomBuild) {
            // Only the logger instance is touched here; nothing is written.
            Logger
        }

        params.coroutineScope.launch(dispatchers.main.immediate) {
            // With restored = false, all three flags are true, so tabs may open and both splash
            // waits run. With restored = true, all three are false, so the restored fragments stay
            // and no splash wait happens.
            initApp(openTabs = !restored, awaitSplashStore = !restored, awaitSplash = !restored)
        }

        params.coroutineScope.launch(dispatchers.main.immediate) {
            activityStartupInteractor.onCreated()
        }
    }

    private suspend fun initApp(openTabs: Boolean, awaitSplashStore: Boolean, awaitSplash: Boolean) {
        // No later step in initApp runs until app initialization reports done.
        appStartupInteractor.waitIsInitializationDone()
        if (awaitSplashStore) {
            awaitSplashStoreWaitTime()
        }
        // The snapshot is taken after the splash-store wait and before doBeforeSplashClosed reads
        // it.
        remoteConfigRepository.saveConfigSnapshot()
        galleryInteractor.startPreparingGallery()
        // handle returns whether a deep link was processed. Tabs open only when none was and this
        // is a fresh start, so a deep link's screen is not covered by the tabs screen.
        val isDeepLinkHandled = deepLinksInteractor.handle()
        if (!isDeepLinkHandled && openTabs) {
            router.openTabsScreen()
        }
        // The settings take the session's remote config (the snapshot) before the splash closes
        // (after the first screen's commands, which it does not hold up).
        appSettingsInteractor.doBeforeSplashClosed()
        // The splash jobs too (once per process), after the first screen's commands: the splash
        // waits for those they await.
        splashJobsLauncherInteractor.init()
        if (awaitSplash) {
            awaitSplashWaitTime()
        }
        // Runs on both fresh and restored starts, as a fallback when neither a deep link nor the
        // tabs placed a fragment.
        router.tryToOpenMainScreenIfNoFragmentExists()
        // Emitted only after every step above has completed.
        activityStateFlow.emit(ActivityState.Initialized(true))
    }

    private suspend fun awaitSplashStoreWaitTime() {
        val splashStoreWaitTime = remoteConfigRepository.getCurrentCached().splashStoreWaitTime
        // A zero wait time skips the wait entirely.
        if (splashStoreWaitTime != TimeOutSeconds.zero) {
            // Continues as soon as either the timeout or the other flow emits.
            merge(
                    flow { emit(delay(splashStoreWaitTime)) },
                    flow { emit(activityStartupInteractor.isPremium()) },
            ).first()
        }
    }

    private suspend fun awaitSplashWaitTime() {
        val splashWaitTime = remoteConfigRepository.getCurrentCached().splashWaitTime
        // Here the race is between the wait time and the first fromSplash emission from the event
        // category router.
        if (splashWaitTime != TimeOutSeconds.zero) {
            // Continues as soon as either the timeout or the other flow emits.
            merge(
                    flow { emit(delay(splashWaitTime)) },
                    flow { emit(router.eventCategoryFragmentRouter.fromSplash.first()) },
            ).first()
        }
    }

    override fun onDeepLinkPath(path: String) = deepLinksInteractor.onNewPath(path)
    /**
     * Back presses are consumed with no action here.
     */
    override fun onBackPressed() = Unit
    override fun onNewIntent() = deepLinksInteractor.onNewIntent()

    override fun onGlobalContainerShown() {
        // The suspend call needs a coroutine because this callback is not suspending.
        params.coroutineScope.launch(dispatchers.main.immediate) {
            infoSystemInteractor.onGlobalContainerShown()
        }
    }

    override fun onExit(exitReason: ExitReason) {
        // The qualified super call runs MainActivityInteractorDi's implementation of onExit.
        super<MainActivityInteractorDi>.onExit(exitReason)
    }
}
