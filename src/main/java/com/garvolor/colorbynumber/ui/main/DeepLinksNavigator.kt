/*
 * Turns each kind of deep link into router calls, as the DeepLinkHandler implementation. A gallery
 * link either resets the tabs screen to the gallery tab, with or without a category, or opens one
 * picture. Help, my work, calendar and tutorial links reset to their own tab, and help and
 * tutorial then show more on top. A picture link resolves its image argument in a coroutine on the
 * application scope, then openImage records the click and uses the image mode to choose between
 * the game start popup, the premium dialog and the reward dialog.
 */
package com.garvolor.colorbynumber.ui.main

import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.isPremiumImagesAsFree
import com.garvolor.colorbynumber.domain.GalleryTarget
import com.garvolor.colorbynumber.domain.model.gallery.GalleryType
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.infosystem.RewardedPicturesType
import com.garvolor.colorbynumber.domain.model.store.ImageMode
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.utils.RectManager
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.DeepLinkHandler
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.colorbynumber.domain.interactor.IGameStartTrackerInteractor
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.navigation.IDeepLinksRouter
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import com.garvolor.colorbynumber.domain.model.SettingsSection
import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApi

/**
 * All dependencies arrive through the injected constructor; the class keeps no state of its own
 * beyond them.
 */
class DeepLinksNavigator @Inject constructor(
    private val dispatchers: IDispatchers,
    private val applicationScope: IApplicationScope,
    private val router: IDeepLinksRouter,
    private val galleryInteractor: IGalleryInteractor,
    private val rectManager: RectManager,
    private val premiumPopupManager: IPremiumPopupManager,
    private val userBenefitsInteractor: IUserBenefitsInteractor,
    private val rewardedPopupManager: IUnlockImageRewardedPopupManager,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val coreSupportApi: ICoreSupportApi,
    private val gameStartTrackerInteractor: IGameStartTrackerInteractor,
    private val imageLongTapMenuInteractor: IImageLongTapMenuInteractor,
) : DeepLinkHandler {

    /**
     * A picture target returns once its lookup is launched, without waiting for the picture to
     * open; a category target returns after its first tab reset.
     */
    override suspend fun openGallery(arguments: GalleryTarget?) {
        when (arguments) {
            is GalleryTarget.ImageTarget -> {
                // The rect is measured once, before the lookup, and the same value goes into every
                // gallery emission the lookup inspects.
                val anchorRect = rectManager.calculateImageRect()
                // The lookup runs on the io dispatcher in the application scope, so it keeps going
                // after this suspend call has returned to its caller.
                applicationScope.launch(dispatchers.io) {
                    // A link that starts the app waits for the store the start is loading: a picture
                    // the shipped store, shown first while it loads, lacks is looked up in the served one.
                    // An id the gallery does not hold opens nothing.
                    val imageArg = galleryInteractor.galleryFlow.filter { it.isSuccess }
                        .map { galleryInteractor.getImageArg(arguments.imageId, anchorRect, arguments.source) to it.getOrThrow().type }
                        .first { (arg, type) -> arg != null || type != GalleryType.EMBEDDED }.first
                        ?: return@launch
                    // A linked picture always opens with no category, gallery sources on both
                    // sides and no resumed work, so the resumed-work branch in openImage is not
                    // taken from here.
                    openImage(
                        imageArg = imageArg,
                        categoryId = null,
                        tabsSource = TabsSource.GALLERY,
                        gameSource = GameSource.GALLERY,
                        // the store's mode, which the gallery's argument carries, as a tap on the picture
                        mode = imageArg.imageItem.imageMode!!,
                        isResumeWork = false,
                    )
                }
            }
            is GalleryTarget.CategoryTarget -> {
                // The tab is reset without a category first, and the category reset follows in a
                // separate coroutine that is started only after this first reset returns.
                openTab(SelectedTab.Gallery)
                applicationScope.launch {
                    openTab(SelectedTab.Gallery, arguments.categoryId)
                }
            }
            // A gallery link with no target only lands on the gallery tab.
            null -> {
                openTab(SelectedTab.Gallery)
            }
        }
    }

    /**
     * The help center is shown only after the reset to the my work tab has returned.
     */
    override suspend fun openHelp() {
        openTab(SelectedTab.MyWork)
        coreSupportApi.showHelpCenter()
    }

    override suspend fun openMyWork() {
        openTab(SelectedTab.MyWork)
    }

    override suspend fun openCalendar() {
        openTab(SelectedTab.Calendar)
    }

    /**
     * Like help, this lands on my work first, but the settings screen and its dialog open in a
     * separate launched coroutine, so openTutorial does not wait for them.
     */
    override suspend fun openTutorial() {
        openTab(SelectedTab.MyWork)
        applicationScope.launch { openSettings(SettingsSection.HowToPlay) }
    }

    /**
     * A null category, the default, resets to the bare tab; every public entry point here goes
     * through this single router call.
     */
    private suspend fun openTab(tab: SelectedTab, categoryId: CategoryId? = null) {
        router.resetToTabsScreen(tab, categoryId)
    }

    // Opens the settings screen; the how-to-play section also shows its dialog on top.
    private suspend fun openSettings(section: SettingsSection) {
        // Sections other than how to play only open the settings screen.
        router.openSettingsFromTabs(section)
        when (section) {
            SettingsSection.HowToPlay -> router.openHowToPlayDialogScreen()
            else -> {}
        }
    }

    private suspend fun openImage(
        imageArg: IImageArg,
        categoryId: CategoryId?,
        tabsSource: TabsSource,
        gameSource: GameSource,
        mode: ImageMode,
        isResumeWork: Boolean,
    ) {
        // The click is recorded before the mode is checked, so it is counted even when a premium
        // or reward dialog appears instead of the game.
        gameStartTrackerInteractor.onImageClicked(
            imageId = imageArg.imageItem.imageId,
            gameSource = gameSource
        )

        // first() takes the current benefits snapshot and suspends until the flow has emitted at
        // least once.
        val userBenefits = userBenefitsInteractor.userBenefitsFlow.first()
        // Every branch below that opens the game start popup passes this placement, with no reward
        // ad shown and no restart.
        val gameStartInterstitialPlacement = GameStartInterstitialPlacement.LevelStart
        when (mode) {
            ImageMode.FREE -> {
                router.openGameStartPopupByDeeplink(
                    imageArg = imageArg,
                    categoryId = categoryId,
                    isRewardAdShown = false,
                    tabsSource = tabsSource,
                    gameSource = gameSource,
                    gameStartInterstitialPlacement = gameStartInterstitialPlacement,
                    isRestart = false
                )
            }
            ImageMode.PREMIUM -> {
                // Benefits that make premium pictures free open the game directly. Otherwise the
                // premium unlock dialog opens, tagged with the gallery source whatever gameSource
                // was passed in.
                val isPremiumImagesAsFree = isPremiumImagesAsFree(userBenefits)
                if (isPremiumImagesAsFree) {
                    router.openGameStartPopupByDeeplink(
                        imageArg = imageArg,
                        categoryId = categoryId,
                        isRewardAdShown = false,
                        tabsSource = tabsSource,
                        gameSource = gameSource,
                        gameStartInterstitialPlacement = gameStartInterstitialPlacement,
                        isRestart = false
                    )
                } else {
                    premiumPopupManager.showPremiumDialogForUnlockImage(GameSource.GALLERY)
                }
            }
            // A rewarded picture asks for an ad only when all three of these hold: the work is not
            // being resumed, the cached config's rewarded type is not FREE, and the user's
            // benefits allow reward ads. For example, a config set to FREE skips the ad and opens
            // the game start popup.
            ImageMode.REWARDED -> {
                if (!isResumeWork) {
                    val remoteConfig = remoteConfigRepository.getCurrentCached()
                    val isRewardedAdEnabled =
                        remoteConfig.rewardedPicturesType != RewardedPicturesType.FREE
                    if (isRewardedAdEnabled && userBenefits.isRewardAdEnabled) {
                        rewardedPopupManager.showRewardDialog(
                            arg = imageArg,
                            tabsSource = tabsSource,
                            gameSource = gameSource
                        )
                    } else {
                        router.openGameStartPopupByDeeplink(
                            imageArg = imageArg,
                            categoryId = categoryId,
                            isRewardAdShown = false,
                            tabsSource = tabsSource,
                            gameSource = gameSource,
                            gameStartInterstitialPlacement = gameStartInterstitialPlacement,
                            isRestart = false
                        )
                    }
                } else {
                    // Resumed work opens the game start popup without checking the config or the
                    // benefits.
                    router.openGameStartPopupByDeeplink(
                        imageArg = imageArg,
                        categoryId = categoryId,
                        isRewardAdShown = false,
                        tabsSource = tabsSource,
                        gameSource = gameSource,
                        gameStartInterstitialPlacement = gameStartInterstitialPlacement,
                        isRestart = false
                    )
                }
            }
        }
    }
}
