/*
 * Turns share and tracking requests into screen navigation. NavigationController hands out a new
 * NavigationBuilder from getShareService, and the builder drives globalRouter and galleryRouter
 * using the controller's collaborators. The builder's queued flag, set by its own getShareService,
 * switches later tab dispatches from pushing to replacing the root. Most handlers dispatch a tab
 * first, then launch a GlobalScope coroutine on a context from dispatchers for a follow-up step
 * that is not awaited. openImage reads the premium state once and then opens the game, shows a
 * premium popup or loads the image.
 */
package app.main

import android.graphics.Rect
import ads.interstitial.adapters.CoroutineUtils
import app.domain.device.AnalyticsTracker
import app.domain.repository.AppSessionStore
import app.domain.repository.DeviceInfoProvider
import app.domain.repository.ResourceProvider
import app.domain.store.StoreInteractor
import app.domain.usecase.HasPremiumUseCase
import app.info.model.PremiumTrigger
import app.init.AppRouter
import app.core.RequestProvider
import app.analytics.ImageArgLoader
import app.analytics.ScreenRectProvider
import app.screens.GameStartScreen
import app.screens.OneCategoryScreen
import app.screens.PlainScreen
import app.ui.base.ScreenRouter
import app.screens.SettingsHomeScreen
import app.screens.SettingsScreen
import app.screens.TabletSettingsScreen
import app.screens.TabsScreen
import app.startup.ShareProvider
import app.startup.ShareService
import app.store.AccessType
import app.support.api.HelpCenterComponent
import app.tabs.TabType
import com.garvolor.colorbynumber.ui.model.ImageArg
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Each getShareService call creates a fresh builder, so queued state is never shared between
 * builders.
 */
class NavigationController internal  constructor(
    private val dispatchers: RequestProvider,
    private val globalRouter: ScreenRouter,
    private val galleryRouter: AppRouter,
    private val imageRepository: AppSessionStore,
    private val storeInteractor: StoreInteractor,
    private val resourceRepository: ResourceProvider,
    private val rectManager: ScreenRectProvider,
    private val deviceRepository: DeviceInfoProvider,
    private val premiumPopupManager: AnalyticsTracker,
    private val helpCenterManager: HelpCenterComponent.HelpCenterLauncher,
    private val hasPremiumUseCase: HasPremiumUseCase,
    private val rewardedPopupManager: ImageArgLoader
) : ShareProvider {

    override  fun getShareService(): ShareService {
        return NavigationBuilder()
    }
    /**
     * Inner class so it can reach the outer constructor's routers, repositories and managers
     * directly.
     */
    inner class NavigationBuilder  : ShareService {
        // When set, tab navigation replaces the root screen instead of pushing a new one
        private  var queued: Boolean = false

        /**
         * On tablets the request goes to a single TabletSettingsScreen wrapping the section, and
         * the method returns. On phones SettingsHomeScreen is pushed first so the section sits
         * above it: TUTORIAL pushes home then PlainScreen, HELP pushes home then calls
         * helpCenterManager.show(), and other values stop at home.
         */
        private fun navigateToDestination(screen: SettingsScreen) {
            if (deviceRepository.isTablet()) {
                globalRouter.navigateToScreen(
                    TabletSettingsScreen(
                        screen
                    )
                )
                return
            }
            globalRouter.forward(SettingsHomeScreen.instance)
            when (screen) {
                SettingsScreen.TUTORIAL -> globalRouter.forward(
                    PlainScreen()
                )

                SettingsScreen.HELP -> helpCenterManager.show()

                else -> Unit
            }
        }

        /**
         * optional goes to TabsScreen unchanged. queued is never cleared, so once set, every later
         * dispatch from this builder replaces the root.
         */
        private fun dispatch(tab: TabType, optional: Long? = null) {
            if (queued) {
                globalRouter.replaceRoot(TabsScreen(tab, optional))
            } else {
                globalRouter.forward(TabsScreen(tab, optional))
            }
        }

        /**
         * figureId takes precedence over categoryId, and with both null only the gallery tab
         * opens. For example, figureId=null and categoryId=5 dispatches GALLERY, then pushes
         * OneCategoryScreen(5) on galleryRouter.
         */
        override suspend fun share(
            figureId: Long?,
            categoryId: Long?,
            locationId: Long?,
            shareLocation: ShareService.SharePlatform,
            shouldFailAd: Boolean
        ) {
            if (figureId != null) {
                // The safe area is read on the caller's context before the coroutine starts.
                val safeArea = rectManager.getSafeArea()
                // The launched job is not awaited, so share returns before ShowGameSceneRoutine
                // runs.
                GlobalScope.launch(dispatchers.createMaybe()) {
                   ShowGameSceneRoutine(figureId, safeArea, locationId, shareLocation, shouldFailAd)
                }
                return
            }
            if (categoryId != null) {
                // The tab is dispatched synchronously before the launch, so the category screen is
                // queued after it.
                dispatch(TabType.GALLERY)
                GlobalScope.launch(dispatchers.createCompletable()) {
                    galleryRouter.forward(OneCategoryScreen(categoryId))
                }
                return
            }
            dispatch(TabType.GALLERY)
        }

        /**
         * Marks the builder so later dispatches replace the root, and returns the same instance
         * for chaining.
         */
        override  suspend fun getShareService(): ShareService {
            queued = true
            return this
        }


        /**
         * Opens the collection tab, then the help section of settings.
         */
        override suspend fun trackShareStart() {
            dispatch(TabType.COLLECTION)
            GlobalScope.launch(dispatchers.createCompletable()) {
                navigateToDestination(SettingsScreen.HELP)
            }
        }

        override suspend fun trackShareEnd() {
            dispatch(TabType.CALENDAR)
        }

        /**
         * Opens the collection tab, then the tutorial section of settings.
         */
        override suspend fun trackShareCancel() {
            dispatch(TabType.COLLECTION)
            GlobalScope.launch(dispatchers.createCompletable()) {
                navigateToDestination(SettingsScreen.TUTORIAL)
            }
        }

        /**
         * Opens the gallery tab, then shows the premium popup with the REMOVE_ADS trigger.
         */
        override  suspend fun trackShareFailure() {
            dispatch(TabType.GALLERY)
            GlobalScope.launch(dispatchers.createCompletable()) {
               CoroutineUtils.showPremiumPopup(premiumPopupManager, PremiumTrigger.REMOVE_ADS)
            }
        }

        override suspend fun trackShareComplete() {
            dispatch(TabType.COLLECTION)
        }

        suspend   fun openImage(
            imageArg: ImageArg,
            accessType: AccessType,
            openGalleryOnClose: Boolean,
            openFigureOutGallery: Boolean,
            showCollectionFigure: Boolean
        ) {
            // take(1).first() suspends until the first premium value arrives and ignores later
            // changes.
            val isSubscribed = hasPremiumUseCase.observePremium().take(1).first()
            // Subscribers, and rewarded images opened with openFigureOutGallery, go straight to
            // the game. For example, a non-subscriber with REWARDED and openFigureOutGallery=false
            // falls through to loadImage below.
            if (isSubscribed || (accessType == AccessType.REWARDED && openFigureOutGallery)) {
                globalRouter.navigateToScreen(
                    GameStartScreen(
                        imageArg,
                        openGalleryOnClose,
                        showCollectionFigure
                    )
                )
                return
            }
            when (accessType) {
                AccessType.FREE -> globalRouter.navigateToScreen(
                    GameStartScreen(
                        imageArg,
                        openGalleryOnClose,
                        showCollectionFigure
                    )
                )

                // A non-subscriber opening a subscribers-only image gets the popup and no game
                // screen.
                AccessType.SUBSCRIBERS ->  CoroutineUtils.showPremiumPopup(
                    premiumPopupManager,
                    PremiumTrigger.UNLOCK_PREMIUM_PICTURE
                )

                AccessType.REWARDED -> rewardedPopupManager.loadImage(imageArg)
            }
        }

    }
}
