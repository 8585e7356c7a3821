/*
 * Declares the navigation contract as suspend calls; restartApp is the one synchronous member.
 * Most names spell out both origin and destination, so one destination often has several entry
 * points that differ only by the calling screen (five premium dialogs, four GameStartScreenArgs
 * openers). Close and popup actions have a separate type for each flow, such as
 * GameStartCloseAction or UnlockImageNoConnectionCloseAction, so each dialog opener accepts only
 * the action type of its own flow.
 */
package com.garvolor.colorbynumber.navigation

import com.garvolor.colorbynumber.domain.manager.InfoSystemPopup
import com.garvolor.colorbynumber.domain.model.AdBreakInterstitialType
import com.garvolor.colorbynumber.domain.model.Bonus
import com.garvolor.colorbynumber.domain.model.CategoryId
import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameMode
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.GameStartInterstitialPlacement
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.colorbynumber.domain.model.Rect
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import com.garvolor.colorbynumber.domain.model.args.CompletedScreenArgs
import com.garvolor.colorbynumber.domain.model.args.GameStartScreenArgs
import com.garvolor.colorbynumber.domain.model.game_config.ShopItemConfigReward
import com.garvolor.colorbynumber.domain.model.recommendation.Recommendations
import com.garvolor.colorbynumber.domain.model.tabs.SelectedTab
import com.garvolor.colorbynumber.domain.model.ShopSource
import com.garvolor.colorbynumber.domain.model.purchase.RestorePurchaseState
import com.garvolor.colorbynumber.domain.model.IImageItem as ImageItem
import com.garvolor.colorbynumber.domain.model.ScreenSource
import com.garvolor.colorbynumber.domain.model.GameExitSource
import com.garvolor.colorbynumber.domain.model.args.GameScreenArgs
import com.garvolor.common.time.PlayTime
import com.garvolor.colorbynumber.domain.model.alert.AlertButton
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage
import com.garvolor.colorbynumber.domain.model.alert.NegativeAlertButton
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.data.popup.GameStartCloseAction
import com.garvolor.colorbynumber.data.popup.GameStartPopupAction
import com.garvolor.colorbynumber.data.popup.GameStartSomethingWrongCloseAction
import com.garvolor.colorbynumber.data.popup.GameStartSomethingWrongPopupAction
import com.garvolor.colorbynumber.data.popup.GameSceneNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.NoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.NoConnectionPopupCloseAction
import com.garvolor.colorbynumber.data.popup.PremiumNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.PremiumSomethingWrongCloseAction
import com.garvolor.colorbynumber.data.popup.PremiumSomethingWrongPopupAction
import com.garvolor.colorbynumber.data.popup.SketchColoringWellDoneCloseAction
import com.garvolor.colorbynumber.data.popup.SomethingWentWrongCloseAction
import com.garvolor.colorbynumber.data.popup.SomethingWentWrongPopupAction
import com.garvolor.colorbynumber.data.popup.UnlockImageNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.UnlockPremiumNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.UnlockPremiumSomethingWrongCloseAction
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.model.SettingsSection

/**
 * Every navigation the app performs, one method per move between screens. AppRouter carries
 * them out on the routers of RoutersProvider; FragmentRouter hands them to screens.
 */
interface AppNavigator {
    /**
     * Takes only a close action, while the game-scene, premium and game-start variants take a
     * popup action as well.
     */
    suspend fun openSomethingWentWrongDialogFromSketchColoringWellDoneScreen(closeAction: SketchColoringWellDoneCloseAction)

    suspend fun showSomethingWentWrongDialogForUnlockPremiumImage(gameSource: GameSource, closeAction: UnlockPremiumSomethingWrongCloseAction)

    /**
     * Same shape as the something-went-wrong variant above, with its own
     * UnlockPremiumNoConnectionCloseAction.
     */
    suspend fun showNoConnectionForUnlockPremiumImage(gameSource: GameSource, closeAction: UnlockPremiumNoConnectionCloseAction)

    suspend fun openSomethingWentWrongDialogFromGameScene(popupAction: SomethingWentWrongPopupAction, closeAction: SomethingWentWrongCloseAction)

    /**
     * Takes a general PopupAction and no close action, unlike the other something-went-wrong
     * openers.
     */
    suspend fun openSomethingWrongDialogFromPremiumExpired(popupAction: PopupAction)

    /**
     * Takes no arguments; game start has its own closer,
     * closeSomethingWentWrongDialogFromGameStart.
     */
    suspend fun closeSomethingWentWrongDialog()

    suspend fun showNoConnectionDialogFromUnlockImage(closeAction: UnlockImageNoConnectionCloseAction)

    suspend fun closeNoConnectionDialogFromUnlockImage()

    /**
     * The open and show variants for the game scene take different parameters: this one takes a
     * GameSceneNoConnectionCloseAction, while showNoConnectionDialogFromGameScene takes a
     * NoConnectionCloseAction plus a Bonus.
     */
    suspend fun openNoConnectionDialogFromGameScene(closeAction: GameSceneNoConnectionCloseAction, currentGameInfo: CurrentGameInfo)

    suspend fun showNoConnectionDialogFromGameScene(closeAction: NoConnectionCloseAction, gameInfo: CurrentGameInfo, bonus: Bonus)

    suspend fun closeNoConnectionDialogFromGameScene()

    suspend fun openSomethingWrongDialogFromPremiumDialog(popupAction: PremiumSomethingWrongPopupAction, closeAction: PremiumSomethingWrongCloseAction)

    suspend fun openNoConnectionDialogFromPremiumDialog(closeAction: PremiumNoConnectionCloseAction)

    /**
     * This closer names no flow, unlike the unlock-image, game-scene and game-start no-connection
     * closers.
     */
    suspend fun closeNoConnectionDialog()

    suspend fun closeInfoSystemPopupDialog()

    suspend fun showPremiumExpiredDialog()

    suspend fun closePremiumExpiredDialog()

    suspend fun closeDevSettings()

    suspend fun closeSettings()

    suspend fun closeStatisticsDialog()

    suspend fun closeTutorialLikes()

    suspend fun closeNews()

    suspend fun settingBackPressed()

    suspend fun closeGamePausePopup()

    suspend fun closeRateAppPopup()

    suspend fun closeNoMoreHintsDialog()

    suspend fun closeNoMoreBucketsDialog()

    suspend fun closeNoAdsLeftDialog()

    suspend fun closeContinueDialog()

    suspend fun closeCompleted()

    suspend fun closeHowToPlayDialog()

    suspend fun closeSuccessPurchasePopup()

    suspend fun closeDifficultySelectionPopup()

    /**
     * Differs from exitFromGameEndToTabs only by the gallery target in its name; neither takes
     * arguments.
     */
    suspend fun exitFromGameEndToTabsGallery()

    suspend fun openTutorialLikes()

    suspend fun openMyWorkTab()

    suspend fun openShopTab()

    /**
     * The only settings opener that takes a SettingsSection; the my-work, gallery and calendar
     * openers take nothing.
     */
    suspend fun openSettingsFromTabs(settingsScreen: SettingsSection)

    suspend fun openSettingsFromMyWork()

    suspend fun openSettingsFromGallery()

    suspend fun openSettingsFromCalendar()

    suspend fun openNoAdsDialogFromGameScene(gameInfo: CurrentGameInfo)

    suspend fun openNoAdsDialogFromGameEndRewards()

    suspend fun showNoAdsLeftDialog(gameSource: GameSource)

    /**
     * Adds the current game info and a Bonus to the single GameSource that showNoAdsLeftDialog
     * takes.
     */
    suspend fun showNoAdsLeftDialogFromGameScene(currentGameInfo: CurrentGameInfo, bonus: Bonus)

    suspend fun openSuccessPurchasePopup(reward: ShopItemConfigReward, shopSource: ShopSource)

    suspend fun openGooglePlaySubscriptions()

    suspend fun openDevSettingsFromSettings()

    suspend fun openGalleryTab()

    /**
     * An overload of openGalleryTab(); categoryId is nullable, so null is also accepted here.
     */
    suspend fun openGalleryTab(categoryId: CategoryId?)

    suspend fun openTabsScreen()

    suspend fun closeGameEndRewardsToSketchColoring()

    suspend fun openCalendarTab()

    /**
     * The only member that is not suspend, so it can be called outside a coroutine.
     */
    fun restartApp()

    /**
     * Returns Unit, so the caller is not told whether a screen was opened.
     */
    suspend fun tryToOpenMainScreenIfNoFragmentExists()

    /**
     * Resets to the tabs screen on the given tab; categoryId may be null.
     */
    suspend fun resetToTabsScreen(tabToOpen: SelectedTab, categoryId: CategoryId?)

    suspend fun exitFromGameSceneToTabs(source: GameExitSource)

    suspend fun openAlertDialogFromCompleted(message: AlertMessage, positiveButton: AlertButton, positivePopupAction: PopupAction)

    /**
     * The general alert: the negative button and its action are both nullable, whereas the
     * Completed and GameEnd alerts take a positive button only.
     */
    suspend fun openAlert(message: AlertMessage, positiveButton: AlertButton, positivePopupAction: PopupAction, negativeButton: NegativeAlertButton?, negativePopupAction: PopupAction?)

    suspend fun openAlertDialogFromGameEnd(message: AlertMessage, positiveButton: AlertButton, positivePopupAction: PopupAction)

    suspend fun closeAppFromCalendar()

    suspend fun closeAdBreak()

    suspend fun closeAppFromMyWork()

    suspend fun closeAppFromShop()

    suspend fun closeAppFromGallery()

    suspend fun closeShopInGlobal()

    suspend fun openSomethingWrongDialogFromGameStart(popupAction: GameStartSomethingWrongPopupAction, closeAction: GameStartSomethingWrongCloseAction)

    suspend fun closeSomethingWentWrongDialogFromGameStart()

    /**
     * The only no-connection opener that takes a popup action as well as a close action.
     */
    suspend fun openNoConnectionDialogFromGameStart(popupAction: GameStartPopupAction, closeAction: GameStartCloseAction)

    suspend fun closeNoConnectionDialogFromGameStart()

    suspend fun closeGameStartPopup()

    suspend fun closeOneCategoryScreen()

    /**
     * Takes only the category; openEventFromGallery and openEventCategoryScreen also take a
     * TabsSource.
     */
    suspend fun openEventCategoryFromGallery(categoryId: CategoryId)

    suspend fun openEventFromGallery(categoryId: CategoryId, tabsSource: TabsSource)

    suspend fun openEventCategoryScreen(categoryId: CategoryId, tabsSource: TabsSource)

    /**
     * Takes a GameSource along with its close action, like the unlock-premium no-connection
     * opener.
     */
    suspend fun openNoConnectionPopup(gameSource: GameSource, closeAction: NoConnectionPopupCloseAction)

    suspend fun closeGameStartPopupFromNoConnectionDialog()

    suspend fun closeGameStartPopupFromSomethingWrongDialog()

    /**
     * Takes the image id as a raw Long, as openDeleteImageDialog does, together with the list of
     * SvgDifficulty values.
     */
    suspend fun openDifficultySelectorPopupFromGameStart(imageId: Long, difficultyList: List<SvgDifficulty>)

    suspend fun openHowToPlayFromSettings()

    suspend fun openDiscolorAllPicturesDialogFromSettings()

    suspend fun openStatisticsFromSettings()

    suspend fun openRestorePurchaseDialogFromSettings(state: RestorePurchaseState)

    /**
     * Takes the InfoSystemPopup to show; closeInfoSystemPopupDialog takes nothing.
     */
    suspend fun openInfoSystemPopupFromAnyPlace(block: InfoSystemPopup)

    /**
     * These five premium openers share the same source and origin parameters and differ only in
     * the calling screen their names give. closePremiumDialog is the single closer declared for
     * them.
     */
    suspend fun showPremiumDialogFromSettings(source: PremiumPopupSource, origin: Origin)

    suspend fun showPremiumDialogFromTabs(source: PremiumPopupSource, origin: Origin)

    suspend fun showPremiumDialogFromEventCategory(source: PremiumPopupSource, origin: Origin)

    suspend fun showPremiumDialogFromCompleted(source: PremiumPopupSource, origin: Origin)

    suspend fun showPremiumDialogFromGameEnd(source: PremiumPopupSource, origin: Origin)

    suspend fun closePremiumDialog()

    /**
     * Takes a replaceTopFragment flag alongside the current game info, as
     * openGamePausePopupFromGameScene does.
     */
    suspend fun openContinueColoringFromGameScene(gameInfo: CurrentGameInfo, replaceTopFragment: Boolean)

    /**
     * The only game-start opener without an isRestart flag.
     */
    suspend fun openGameStartPopupOverGameSceneFromPause(imageArg: IImageArg, isRewardAdShown: Boolean, tabsSource: TabsSource, gameSource: GameSource, gameStartInterstitialPlacement: GameStartInterstitialPlacement)

    /**
     * Has the same parameters as openGameStartPopup; only the show/open verb in the names tells
     * them apart.
     */
    suspend fun showGameStartPopup(imageArg: IImageArg, isRewardAdShown: Boolean, tabsSource: TabsSource, gameSource: GameSource, isRestart: Boolean, gameStartInterstitialPlacement: GameStartInterstitialPlacement)

    suspend fun openGameStartPopup(imageArg: IImageArg, isRewardAdShown: Boolean, tabsSource: TabsSource, gameSource: GameSource, isRestart: Boolean, gameStartInterstitialPlacement: GameStartInterstitialPlacement)

    suspend fun openRestartImageDialog(imageArg: IImageArg, tabsSource: TabsSource, gameSource: GameSource)

    suspend fun openDeleteImageDialog(imageId: Long, gameSource: GameSource)

    /**
     * The SeldaZo openers and openGameSceneAsRoot take GameScreenArgs; the game-start openers
     * further down take GameStartScreenArgs.
     */
    suspend fun openSeldaZoFromTabs(gameScreenArgs: GameScreenArgs)

    suspend fun openSeldaZoFromEvent(gameScreenArgs: GameScreenArgs)

    suspend fun exitFromGameEndToTabs()

    suspend fun openGameSceneAsRoot(gameScreenArgs: GameScreenArgs)

    suspend fun openGamePausePopupFromGameScene(gameInfo: CurrentGameInfo, isPopupShownAutomatically: Boolean, tabsSource: TabsSource, gameSource: GameSource, replaceTopFragment: Boolean)

    suspend fun showAdBreakFromGameScene(interstitialType: AdBreakInterstitialType, rewardHintsCount: Int)

    suspend fun openRateUsStarsPopup()

    suspend fun openHowToPlayDialogScreen()

    /**
     * Same as openGameStartPopup, plus a nullable categoryId.
     */
    suspend fun openGameStartPopupByDeeplink(imageArg: IImageArg, categoryId: CategoryId?, isRewardAdShown: Boolean, tabsSource: TabsSource, gameSource: GameSource, isRestart: Boolean, gameStartInterstitialPlacement: GameStartInterstitialPlacement)

    suspend fun exitFromGameSceneToEvent(source: GameExitSource)

    suspend fun navigateToAndroidAppSettings()

    suspend fun openNewsFromGallery()

    /**
     * Four game-start openers, one for each calling screen (tabs, event, game end, completed), all
     * taking GameStartScreenArgs.
     */
    suspend fun openGameStartFromTabs(args: GameStartScreenArgs)

    suspend fun openGameStartFromEvent(args: GameStartScreenArgs)

    suspend fun openGameStartFromGameEnd(args: GameStartScreenArgs)

    suspend fun openGameStartFromCompleted(args: GameStartScreenArgs)

    /**
     * Takes a CompletedScreenArgs, whereas openCompletedScreenByDeeplink takes those values one by
     * one.
     */
    suspend fun openCompletedScreen(args: CompletedScreenArgs)

    suspend fun closeShopInGlobalAndBackToGameScene()

    suspend fun openShopFromNoMoreBucketsDialog()

    suspend fun openShopFromNoMoreHintsDialog()

    /**
     * increaseBy is passed along with the current game info; the hints variant below has the same
     * shape.
     */
    suspend fun showNoMoreBucketsDialogFromGameScene(gameInfo: CurrentGameInfo, increaseBy: Int)

    suspend fun showNoMoreHintsDialogFromGameScene(gameInfo: CurrentGameInfo, increaseBy: Int)

    /**
     * Eleven parameters, including adjacent Ints (gameEndRewardBucketCount, difficulty) and
     * adjacent Booleans (the two unlimited flags), so swapped arguments still compile. Named
     * arguments keep them straight.
     */
    suspend fun navigateToSketchColoringWellDoneFromGameScene(imageArg: IImageArg, tabsSource: TabsSource, gameSource: GameSource, targetPos: Rect, gameEndRewardBucketCount: Int, difficulty: Int, playTime: PlayTime, unlimitedBucketsEnabled: Boolean, unlimitedHintsEnabled: Boolean, svgDifficulty: SvgDifficulty, recommendations: Recommendations)

    /**
     * Here difficulty comes before gameEndRewardBucketCount, the opposite of the sketch-coloring
     * call. shouldShowRateUs and gameEndAnimation, and the two unlimited flags, are adjacent
     * Booleans that can be swapped without a compile error.
     */
    suspend fun navigateToGameEndFromSketchColoring(imageItem: ImageItem, tabsSource: TabsSource, gameSource: GameSource, difficulty: Int, gameEndRewardBucketCount: Int, shouldShowRateUs: Boolean, gameEndAnimation: Boolean, playTime: PlayTime, unlimitedBucketsEnabled: Boolean, unlimitedHintsEnabled: Boolean, svgDifficulty: SvgDifficulty, recommendations: Recommendations)

    suspend fun showGameEndRewardsFromSketchColoring(imageItem: ImageItem, gameEndRewardBucketCount: Int)

    suspend fun closeGameEndWithGameScene()

    /**
     * Takes the gameMode, svgDifficulty and a nullable categoryId directly instead of an args
     * object.
     */
    suspend fun openCompletedScreenByDeeplink(imageArg: IImageArg, categoryId: CategoryId?, source: ScreenSource, tabsSource: TabsSource, gameMode: GameMode, svgDifficulty: SvgDifficulty)
}
