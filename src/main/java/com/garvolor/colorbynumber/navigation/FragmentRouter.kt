/*
 * Collects the app's many per-screen router interfaces into one class, so each screen's interactor
 * can depend on its own narrow interface while every call ends up in the single AppRouter it is
 * given. Almost every method is a one-line forward that passes its arguments to an AppRouter
 * method in the order received. openEula and openPrivacyPolicy instead supply a link address, and
 * openPrivacy calls back into this class. Several differently named interface methods reach the
 * same AppRouter call, so changing one target changes behaviour for more than one screen. Apart
 * from the splash flow, the class keeps no state of its own.
 */
package com.garvolor.colorbynumber.navigation

import com.garvolor.colorbynumber.domain.interactor.event_category.IEventCategoryFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.ISeldaZoLibgdxFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.IInfoSystemPopupDialogRouter
import com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup.IDifficultySelectorPopupFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoConnectionDialogRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.ContinueColoringDialogRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoAdsLeftDialogRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreBucketsDialogRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.INoMoreHintsDialogRouter
import com.garvolor.colorbynumber.domain.interactor.success_purchase_popup.ISuccessPurchasePopupFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.completed.ICompletedFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneLibgdxFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.IGameSceneOpenContinueColoringRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.ISomethingWentWrongDialogRouter
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.gallery.IGalleryFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.news.INewsFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.my_work.IMyWorkFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.IPopupRouter
import com.garvolor.colorbynumber.domain.interactor.IImageActionsRouter
import com.garvolor.colorbynumber.domain.interactor.IImageClickRouter
import com.garvolor.colorbynumber.domain.interactor.IAutoShowPopupRouter
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.IGamePausePopupFragmentRouter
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
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentRouter
import com.garvolor.colorbynumber.domain.model.purchase.RestorePurchaseState
import com.garvolor.colorbynumber.domain.model.IImageItem as ImageItem
import com.garvolor.colorbynumber.domain.interactor.gameend.IGameEndFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.IGameEndRewardsFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentRouter
import com.garvolor.colorbynumber.domain.model.ScreenSource
import com.garvolor.colorbynumber.domain.model.GameExitSource
import com.garvolor.colorbynumber.domain.model.args.GameScreenArgs
import com.garvolor.common.time.PlayTime
import com.garvolor.colorbynumber.navigation.AppNavigator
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
import com.garvolor.colorbynumber.domain.interactor.dialogs.IHowToPlayDialogRouter
import com.garvolor.colorbynumber.domain.interactor.main.IMainActivityRouter
import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsFragmentRouter
import com.garvolor.colorbynumber.utils.IPremiumPopupRouter
import com.garvolor.colorbynumber.utils.IUnlockImageRewardedPopupRouter
import kotlinx.coroutines.flow.MutableSharedFlow
import javax.inject.Inject
import app.ui.dialogs.web.WebDialogType
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumDialogRouter
import com.garvolor.colorbynumber.domain.interactor.dialogs.IPremiumExpiredDialogRouter
import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.ITutorialLikesFragmentRouter

/**
 * One instance answers to every router interface listed below, and the injectable internal
 * constructor lets the injection graph build it with its one AppRouter. The suppression covers the
 * function count that comes from implementing all those interfaces. Only the splash flow is held
 * here; everything else is a forward, so a change in where a screen goes normally belongs in
 * AppRouter rather than in this class.
 */
@Suppress("TooManyFunctions")
class FragmentRouter @Inject internal constructor(
    private val appRouter: AppRouter
) : AppNavigator, IHowToPlayDialogRouter, IRateAppPopupFragmentRouter, IMainActivityRouter, IPremiumPopupRouter, IUnlockImageRewardedPopupRouter, IPopupRouter,
    IGalleryFragmentRouter, IImageActionsRouter, IImageClickRouter, IAutoShowPopupRouter,
    IGamePausePopupFragmentRouter,
    IMyWorkFragmentRouter, IShopFragmentRouter, IShopTabFragmentRouter,
    INewsFragmentRouter, IPremiumDialogRouter, ISettingsFragmentRouter,
    ISomethingWentWrongDialogRouter, INoConnectionDialogRouter, INoMoreHintsDialogRouter, INoMoreBucketsDialogRouter, INoAdsLeftDialogRouter,
    ContinueColoringDialogRouter,
    IPremiumExpiredDialogRouter, IInfoSystemPopupDialogRouter, ISuccessPurchasePopupFragmentRouter, ICompletedFragmentRouter,
    IDifficultySelectorPopupFragmentRouter,
    ITutorialLikesFragmentRouter,
    IGameSceneLibgdxFragmentRouter, IGameSceneOpenContinueColoringRouter,
    ISeldaZoLibgdxFragmentRouter,
    ISketchColoringWellDoneFragmentRouter, IGameEndRewardsFragmentRouter, IGameEndFragmentRouter,
    IEventCategoryFragmentRouter {

    /** The splash signal MainActivity's start waits on; no screen reports it yet. */
    override val eventCategoryFragmentRouter = object : IMainActivityRouter.SplashEvents {
        // Built with no replay and no buffer. An emit with no active collector is dropped, and an
        // emit with collectors suspends until each has taken the value. A signal sent before
        // MainActivity starts collecting is therefore lost, and a late collector never sees
        // earlier signals.
        override val fromSplash = MutableSharedFlow<Unit>()
    }

    /** The how-to-play dialog's own close. */
    override suspend fun closeFragment() {
        // Reaches the same AppRouter call as closeHowToPlayDialog further down, so both interface
        // entries close the dialog identically. Changing one target without the other would make
        // the two close paths diverge.
        appRouter.closeHowToPlayDialog()
    }

    override suspend fun openSomethingWentWrongDialogFromSketchColoringWellDoneScreen(
        closeAction: SketchColoringWellDoneCloseAction,
    ) {
        // The typed close action is handed over together with the dialog request. What it does
        // when the dialog goes away is decided past this class.
        appRouter.openSomethingWentWrongDialogFromSketchColoringWellDoneScreen(closeAction)
    }

    override suspend fun showSomethingWentWrongDialogForUnlockPremiumImage(
        gameSource: GameSource,
        closeAction: UnlockPremiumSomethingWrongCloseAction
    ) {
        // Game source and close action are of different types, so the compiler catches a swapped
        // argument order in this forward.
        appRouter.showSomethingWentWrongDialogForUnlockPremiumImage(gameSource, closeAction)
    }

    override suspend fun showNoConnectionForUnlockPremiumImage(
        gameSource: GameSource,
        closeAction: UnlockPremiumNoConnectionCloseAction
    ) {
        appRouter.showNoConnectionForUnlockPremiumImage(gameSource, closeAction)
    }

    override suspend fun openSomethingWentWrongDialogFromGameScene(
        popupAction: SomethingWentWrongPopupAction,
        closeAction: SomethingWentWrongCloseAction
    ) {
        // The popup action goes first and the close action second. Their types differ, so a
        // mismatch with AppRouter's signature fails to compile rather than swapping behaviour.
        appRouter.openSomethingWentWrongDialogFromGameScene(popupAction, closeAction)
    }

    override suspend fun openSomethingWrongDialogFromPremiumExpired(
        popupAction: PopupAction,
    ) {
        // Only a generic PopupAction travels here. openSomethingWrongDialogFromPremiumDialog, by
        // contrast, takes separate typed popup and close actions.
        appRouter.openSomethingWrongDialogFromPremiumExpired(popupAction)
    }

    override suspend fun closeSomethingWentWrongDialog() {
        appRouter.closeSomethingWentWrongDialog()
    }

    override suspend fun showNoConnectionDialogFromUnlockImage(closeAction: UnlockImageNoConnectionCloseAction) {
        appRouter.showNoConnectionDialogFromUnlockImage(closeAction)
    }

    override suspend fun closeNoConnectionDialogFromUnlockImage() {
        // Pairs with showNoConnectionDialogFromUnlockImage above. Each opening route has its own
        // matching close, kept apart from the generic closeNoConnectionDialog.
        appRouter.closeNoConnectionDialogFromUnlockImage()
    }

    override suspend fun openNoConnectionDialogFromGameScene(
        closeAction: GameSceneNoConnectionCloseAction,
        currentGameInfo: CurrentGameInfo
    ) {
        // Passes the close action and the game info, but no bonus; compare
        // showNoConnectionDialogFromGameScene just below.
        appRouter.openNoConnectionDialogFromGameScene(closeAction, currentGameInfo)
    }

    override suspend fun showNoConnectionDialogFromGameScene(
        closeAction: NoConnectionCloseAction,
        gameInfo: CurrentGameInfo,
        bonus: Bonus
    ) {
        // Reaches a different AppRouter method than openNoConnectionDialogFromGameScene and also
        // carries a Bonus. A caller choosing between the two decides whether a bonus travels with
        // the dialog.
        appRouter.showNoConnectionDialogFromGameScene(closeAction, gameInfo, bonus)
    }

    override suspend fun closeNoConnectionDialogFromGameScene() {
        appRouter.closeNoConnectionDialogFromGameScene()
    }

    override suspend fun openSomethingWrongDialogFromPremiumDialog(
        popupAction: PremiumSomethingWrongPopupAction,
        closeAction: PremiumSomethingWrongCloseAction
    ) {
        appRouter.openSomethingWrongDialogFromPremiumDialog(popupAction, closeAction)
    }

    override suspend fun openNoConnectionDialogFromPremiumDialog(closeAction: PremiumNoConnectionCloseAction) {
        appRouter.openNoConnectionDialogFromPremiumDialog(closeAction)
    }

    override suspend fun closeNoConnectionDialog() {
        // A generic close, separate from the unlock-image, game-scene and game-start closes. Each
        // of those reaches its own AppRouter method.
        appRouter.closeNoConnectionDialog()
    }

    override suspend fun closeInfoSystemPopupDialog() {
        appRouter.closeInfoSystemPopupDialog()
    }

    override suspend fun showPremiumExpiredDialog() {
        appRouter.showPremiumExpiredDialog()
    }

    override suspend fun closePremiumExpiredDialog() {
        appRouter.closePremiumExpiredDialog()
    }

    override suspend fun closeDevSettings() {
        appRouter.closeDevSettings()
    }

    override suspend fun closeSettings() {
        appRouter.closeSettings()
    }

    override suspend fun closeStatisticsDialog() {
        appRouter.closeStatisticsDialog()
    }

    override suspend fun closeTutorialLikes() {
        appRouter.closeTutorialLikes()
    }

    override suspend fun closeNews() {
        appRouter.closeNews()
    }

    override suspend fun settingBackPressed() {
        // Kept apart from closeSettings: a back press in settings and an explicit settings close
        // reach different AppRouter calls.
        appRouter.settingBackPressed()
    }

    override suspend fun closeGamePausePopup() {
        appRouter.closeGamePausePopup()
    }

    override suspend fun closeRateAppPopup() {
        appRouter.closeRateAppPopup()
    }

    override suspend fun closeNoMoreHintsDialog() {
        appRouter.closeNoMoreHintsDialog()
    }

    override suspend fun closeNoMoreBucketsDialog() {
        appRouter.closeNoMoreBucketsDialog()
    }

    override suspend fun closeNoAdsLeftDialog() {
        appRouter.closeNoAdsLeftDialog()
    }

    override suspend fun closeContinueDialog() {
        appRouter.closeContinueDialog()
    }

    override suspend fun closeCompleted() {
        appRouter.closeCompleted()
    }

    override suspend fun closeHowToPlayDialog() {
        // Shares its AppRouter target with closeFragment near the top of the class.
        appRouter.closeHowToPlayDialog()
    }

    override suspend fun closeSuccessPurchasePopup() {
        appRouter.closeSuccessPurchasePopup()
    }

    override suspend fun closeDifficultySelectionPopup() {
        appRouter.closeDifficultySelectionPopup()
    }

    override suspend fun exitFromGameEndToTabsGallery() {
        appRouter.exitFromGameEndToTabsGallery()
    }

    override suspend fun openTutorialLikes() {
        appRouter.openTutorialLikes()
    }

    override suspend fun openMyWorkTab() {
        appRouter.openMyWorkTab()
    }

    override suspend fun openShopTab() {
        appRouter.openShopTab()
    }

    override suspend fun openSettingsFromTabs(settingsScreen: SettingsSection) {
        // The requested settings section is forwarded as given. The my-work, gallery and calendar
        // variants below take no section.
        appRouter.openSettingsFromTabs(settingsScreen)
    }

    override suspend fun openSettingsFromMyWork() {
        appRouter.openSettingsFromMyWork()
    }

    /** The my-work screen's back: out of the app from its tab. */
    override suspend fun back() {
        // Same AppRouter call as closeAppFromMyWork further down, so this back press and that
        // explicit exit behave alike.
        appRouter.closeAppFromMyWork()
    }

    /** The my-work screen's settings button. */
    override suspend fun openSettings() {
        // Same AppRouter call as openSettingsFromMyWork above. Both interface entries open
        // settings through one identical path.
        appRouter.openSettingsFromMyWork()
    }

    override suspend fun openSettingsFromGallery() {
        appRouter.openSettingsFromGallery()
    }

    override suspend fun openSettingsFromCalendar() {
        appRouter.openSettingsFromCalendar()
    }

    override suspend fun openNoAdsDialogFromGameScene(gameInfo: CurrentGameInfo) {
        // The current game info travels with the request. The game-end-rewards variant below sends
        // nothing, and the two show variants add a game source or a bonus.
        appRouter.openNoAdsDialogFromGameScene(gameInfo)
    }

    override suspend fun openNoAdsDialogFromGameEndRewards() {
        appRouter.openNoAdsDialogFromGameEndRewards()
    }

    override suspend fun showNoAdsLeftDialog(gameSource: GameSource) {
        appRouter.showNoAdsLeftDialog(gameSource)
    }

    override suspend fun showNoAdsLeftDialogFromGameScene(currentGameInfo: CurrentGameInfo, bonus: Bonus) {
        appRouter.showNoAdsLeftDialogFromGameScene(currentGameInfo, bonus)
    }

    override suspend fun openSuccessPurchasePopup(reward: ShopItemConfigReward, shopSource: ShopSource) {
        appRouter.openSuccessPurchasePopup(reward, shopSource)
    }

    override suspend fun openGooglePlaySubscriptions() {
        // Also reached through openGooglePlay, which the premium-expired dialog uses, so both
        // store buttons share this one AppRouter call.
        appRouter.openGooglePlaySubscriptions()
    }

    /** The EULA address the app holds in [WebDialogType.EULA]. */
    override suspend fun openEula() {
        // The EULA and privacy links both go through the one openLink call and differ only in the
        // address read from the WebDialogType entry. Another web page would follow the same
        // pattern with its own entry.
        appRouter.openLink(WebDialogType.EULA.url)
    }

    /** The privacy policy address the app holds in [WebDialogType.PRIVACY]. */
    override suspend fun openPrivacyPolicy() {
        appRouter.openLink(WebDialogType.PRIVACY.url)
    }

    override suspend fun showPurchaseError(
        popupAction: PremiumSomethingWrongPopupAction,
        closeAction: PremiumSomethingWrongCloseAction
    ) {
        // Purchase errors reuse the premium dialog's something-wrong route. With the same two
        // actions they take exactly the path openSomethingWrongDialogFromPremiumDialog takes.
        appRouter.openSomethingWrongDialogFromPremiumDialog(popupAction, closeAction)
    }

    override suspend fun openDevSettingsFromSettings() {
        appRouter.openDevSettingsFromSettings()
    }

    override suspend fun openGalleryTab() {
        // This no-argument overload reaches a separate AppRouter method rather than passing null
        // to the overload below. Whether the two end up alike is settled in AppRouter.
        appRouter.openGalleryTab()
    }

    override suspend fun openGalleryTab(categoryId: CategoryId?) {
        // A null categoryId is forwarded as null; this class does not substitute a default
        // category.
        appRouter.openGalleryTab(categoryId)
    }

    override suspend fun openTabsScreen() {
        appRouter.openTabsScreen()
    }

    override suspend fun closeGameEndRewardsToSketchColoring() {
        appRouter.closeGameEndRewardsToSketchColoring()
    }

    override suspend fun openCalendarTab() {
        appRouter.openCalendarTab()
    }

    override fun restartApp() {
        // The only non-suspending member. It can be called from plain code outside a coroutine,
        // and the call into AppRouter runs synchronously on the caller's thread.
        appRouter.restartApp()
    }

    override suspend fun tryToOpenMainScreenIfNoFragmentExists() {
        appRouter.tryToOpenMainScreenIfNoFragmentExists()
    }

    override suspend fun resetToTabsScreen(tabToOpen: SelectedTab, categoryId: CategoryId?) {
        // The tab to open and the optional category go through together. A null category is passed
        // on unchanged.
        appRouter.resetToTabsScreen(tabToOpen, categoryId)
    }

    override suspend fun exitFromGameSceneToTabs(source: GameExitSource) {
        appRouter.exitFromGameSceneToTabs(source)
    }

    override suspend fun openAlertDialogFromCompleted(
        message: AlertMessage,
        positiveButton: AlertButton,
        positivePopupAction: PopupAction,
    ) {
        // Takes only a positive button and action. The completed and game-end variants share this
        // shape and reach their own AppRouter methods.
        appRouter.openAlertDialogFromCompleted(message, positiveButton, positivePopupAction)
    }

    override suspend fun openAlert(
        message: AlertMessage,
        positiveButton: AlertButton,
        positivePopupAction: PopupAction,
        negativeButton: NegativeAlertButton?,
        negativePopupAction: PopupAction?
    ) {
        // The negative button and its action are nullable and forwarded as they are, so a caller
        // can leave out the second button's data. This class does not check that the two are given
        // or omitted together.
        appRouter.openAlert(message, positiveButton, positivePopupAction, negativeButton, negativePopupAction)
    }

    override suspend fun openAlertDialogFromGameEnd(
        message: AlertMessage,
        positiveButton: AlertButton,
        positivePopupAction: PopupAction,
    ) {
        appRouter.openAlertDialogFromGameEnd(message, positiveButton, positivePopupAction)
    }

    override suspend fun closeAppFromCalendar() {
        appRouter.closeAppFromCalendar()
    }

    override suspend fun closeAdBreak() {
        appRouter.closeAdBreak()
    }

    override suspend fun closeAppFromMyWork() {
        appRouter.closeAppFromMyWork()
    }

    override suspend fun closeAppFromShop() {
        appRouter.closeAppFromShop()
    }

    override suspend fun closeAppFromGallery() {
        appRouter.closeAppFromGallery()
    }

    override suspend fun closeShopInGlobal() {
        // Same AppRouter target as close(), the shop screen's own close below.
        appRouter.closeShopInGlobal()
    }

    /**
     * The shop screen's own close: the shop over the global stack leaves it; AppRouter leaves the
     * stack as it is when the shop is not on its top (the shop tab).
     */
    override suspend fun close() {
        appRouter.closeShopInGlobal()
    }

    override suspend fun openSomethingWrongDialogFromGameStart(
        popupAction: GameStartSomethingWrongPopupAction,
        closeAction: GameStartSomethingWrongCloseAction,
    ) {
        // Game-start errors carry their own typed popup and close actions and have a dedicated
        // close, closeSomethingWentWrongDialogFromGameStart.
        appRouter.openSomethingWrongDialogFromGameStart(popupAction, closeAction)
    }

    override suspend fun closeSomethingWentWrongDialogFromGameStart() {
        appRouter.closeSomethingWentWrongDialogFromGameStart()
    }

    override suspend fun openNoConnectionDialogFromGameStart(
        popupAction: GameStartPopupAction,
        closeAction: GameStartCloseAction
    ) {
        // Like the game-start something-wrong route, this one has its own close,
        // closeNoConnectionDialogFromGameStart, in addition to the generic one.
        appRouter.openNoConnectionDialogFromGameStart(popupAction, closeAction)
    }

    override suspend fun closeNoConnectionDialogFromGameStart() {
        appRouter.closeNoConnectionDialogFromGameStart()
    }

    override suspend fun closeGameStartPopup() {
        appRouter.closeGameStartPopup()
    }

    override suspend fun closeOneCategoryScreen() {
        appRouter.closeOneCategoryScreen()
    }

    override suspend fun openEventCategoryFromGallery(categoryId: CategoryId) {
        // Takes only a category. openEventFromGallery and openEventCategoryScreen also take a tabs
        // source and reach different AppRouter methods.
        appRouter.openEventCategoryFromGallery(categoryId)
    }

    override suspend fun openEventFromGallery(categoryId: CategoryId, tabsSource: TabsSource) {
        appRouter.openEventFromGallery(categoryId, tabsSource)
    }

    override suspend fun openEventCategoryScreen(categoryId: CategoryId, tabsSource: TabsSource) {
        appRouter.openEventCategoryScreen(categoryId, tabsSource)
    }

    override suspend fun openNoConnectionPopup(
        gameSource: GameSource,
        closeAction: NoConnectionPopupCloseAction
    ) {
        appRouter.openNoConnectionPopup(gameSource, closeAction)
    }

    override suspend fun closeGameStartPopupFromNoConnectionDialog() {
        // One of two ways the game-start popup is closed from a dialog; the something-wrong
        // variant follows. Both are separate from the plain closeGameStartPopup.
        appRouter.closeGameStartPopupFromNoConnectionDialog()
    }

    override suspend fun closeGameStartPopupFromSomethingWrongDialog() {
        appRouter.closeGameStartPopupFromSomethingWrongDialog()
    }

    override suspend fun openDifficultySelectorPopupFromGameStart(
        imageId: Long,
        difficultyList: List<SvgDifficulty>,
    ) {
        // The image id arrives as a raw Long rather than an ImageId. The difficulty list is passed
        // as given, whether empty or not.
        appRouter.openDifficultySelectorPopupFromGameStart(imageId, difficultyList)
    }

    override suspend fun openHowToPlayFromSettings() {
        appRouter.openHowToPlayFromSettings()
    }

    override suspend fun openDiscolorAllPicturesDialogFromSettings() {
        appRouter.openDiscolorAllPicturesDialogFromSettings()
    }

    override suspend fun openStatisticsFromSettings() {
        appRouter.openStatisticsFromSettings()
    }

    override suspend fun openRestorePurchaseDialogFromSettings(state: RestorePurchaseState) {
        appRouter.openRestorePurchaseDialogFromSettings(state)
    }

    override suspend fun openInfoSystemPopupFromAnyPlace(block: InfoSystemPopup) {
        // The popup block is forwarded as is. The name marks it as callable from any screen, and
        // no origin is added here.
        appRouter.openInfoSystemPopupFromAnyPlace(block)
    }

    override suspend fun showPremiumDialogFromSettings(source: PremiumPopupSource, origin: Origin) {
        // Each of the five showPremiumDialogFrom methods differs only in which AppRouter entry it
        // reaches. Source and origin always pass through unchanged.
        appRouter.showPremiumDialogFromSettings(source, origin)
    }

    override suspend fun showPremiumDialogFromTabs(source: PremiumPopupSource, origin: Origin) {
        appRouter.showPremiumDialogFromTabs(source, origin)
    }

    override suspend fun showPremiumDialogFromEventCategory(source: PremiumPopupSource, origin: Origin) {
        appRouter.showPremiumDialogFromEventCategory(source, origin)
    }

    override suspend fun showPremiumDialogFromCompleted(source: PremiumPopupSource, origin: Origin) {
        appRouter.showPremiumDialogFromCompleted(source, origin)
    }

    override suspend fun showPremiumDialogFromGameEnd(source: PremiumPopupSource, origin: Origin) {
        appRouter.showPremiumDialogFromGameEnd(source, origin)
    }

    override suspend fun closePremiumDialog() {
        appRouter.closePremiumDialog()
    }

    /** The premium-expired dialog's store page: the store's subscriptions. */
    override suspend fun openGooglePlay() {
        // Same call as openGooglePlaySubscriptions, so the premium-expired dialog and the other
        // subscriptions entry open the same place.
        appRouter.openGooglePlaySubscriptions()
    }

    /** The premium-expired dialog's privacy link: the same address as the premium dialog's. */
    override suspend fun openPrivacy() {
        // Calls this class's own openPrivacyPolicy rather than AppRouter directly, so both privacy
        // entries take the address from one place.
        openPrivacyPolicy()
    }

    override suspend fun openContinueColoringFromGameScene(
        gameInfo: CurrentGameInfo,
        replaceTopFragment: Boolean,
    ) {
        // The replaceTopFragment flag is forwarded untouched. Whether the new screen replaces the
        // top one or stacks on it is decided in AppRouter.
        appRouter.openContinueColoringFromGameScene(gameInfo, replaceTopFragment)
    }

    override suspend fun openGameStartPopupOverGameSceneFromPause(
        imageArg: IImageArg,
        isRewardAdShown: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        gameStartInterstitialPlacement: GameStartInterstitialPlacement,
    ) {
        // Unlike showGameStartPopup and openGameStartPopup below, this route takes no isRestart
        // flag. The five arguments keep the caller's order.
        appRouter.openGameStartPopupOverGameSceneFromPause(
            imageArg,
            isRewardAdShown,
            tabsSource,
            gameSource,
            gameStartInterstitialPlacement
        )
    }

    override suspend fun showGameStartPopup(
        imageArg: IImageArg,
        isRewardAdShown: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        isRestart: Boolean,
        gameStartInterstitialPlacement: GameStartInterstitialPlacement
    ) {
        // Same parameter list as openGameStartPopup but a different AppRouter target. The two
        // Booleans go by position, so isRewardAdShown and isRestart would silently trade values if
        // either signature reordered them.
        appRouter.showGameStartPopup(
            imageArg,
            isRewardAdShown,
            tabsSource,
            gameSource,
            isRestart,
            gameStartInterstitialPlacement
        )
    }

    override suspend fun navigateBack() {
        appRouter.navigateBack()
    }

    override suspend fun openGameStartPopup(
        imageArg: IImageArg,
        isRewardAdShown: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        isRestart: Boolean,
        gameStartInterstitialPlacement: GameStartInterstitialPlacement,
    ) {
        // Positional like showGameStartPopup above. For example, a restart with no reward ad is
        // sent as false then true, and the order must match AppRouter's parameters.
        appRouter.openGameStartPopup(
            imageArg,
            isRewardAdShown,
            tabsSource,
            gameSource,
            isRestart,
            gameStartInterstitialPlacement
        )
    }

    override suspend fun openRestartImageDialog(
        imageArg: IImageArg,
        tabsSource: TabsSource,
        gameSource: GameSource,
    ) {
        appRouter.openRestartImageDialog(imageArg, tabsSource, gameSource)
    }

    override suspend fun openDeleteImageDialog(
        imageId: Long,
        gameSource: GameSource,
    ) {
        // Takes the image as a raw Long, as the difficulty selector does, together with the game
        // source.
        appRouter.openDeleteImageDialog(imageId, gameSource)
    }

    override suspend fun openSeldaZoFromTabs(gameScreenArgs: GameScreenArgs) {
        appRouter.openSeldaZoFromTabs(gameScreenArgs)
    }

    override suspend fun openSeldaZoFromEvent(gameScreenArgs: GameScreenArgs) {
        appRouter.openSeldaZoFromEvent(gameScreenArgs)
    }

    override suspend fun exitFromGameEndToTabs() {
        appRouter.exitFromGameEndToTabs()
    }

    override suspend fun openGameSceneAsRoot(gameScreenArgs: GameScreenArgs) {
        // Uses the same GameScreenArgs as the two SeldaZo openers above, but reaches a route whose
        // name says the game scene becomes the root.
        appRouter.openGameSceneAsRoot(gameScreenArgs)
    }

    override suspend fun openGamePausePopupFromGameScene(
        gameInfo: CurrentGameInfo,
        isPopupShownAutomatically: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        replaceTopFragment: Boolean,
    ) {
        // isPopupShownAutomatically and replaceTopFragment are both Booleans passed by position. A
        // reorder in either signature compiles and silently exchanges them.
        appRouter.openGamePausePopupFromGameScene(
            gameInfo,
            isPopupShownAutomatically,
            tabsSource,
            gameSource,
            replaceTopFragment
        )
    }

    override suspend fun showAdBreakFromGameScene(
        interstitialType: AdBreakInterstitialType,
        rewardHintsCount: Int,
    ) {
        // The hint count is forwarded without any range check. Zero or a negative number reaches
        // AppRouter as given.
        appRouter.showAdBreakFromGameScene(interstitialType, rewardHintsCount)
    }

    override suspend fun openRateUsStarsPopup() {
        appRouter.openRateUsStarsPopup()
    }

    override suspend fun openHowToPlayDialogScreen() {
        appRouter.openHowToPlayDialogScreen()
    }

    override suspend fun openGameStartPopupByDeeplink(
        imageArg: IImageArg,
        categoryId: CategoryId?,
        isRewardAdShown: Boolean,
        tabsSource: TabsSource,
        gameSource: GameSource,
        isRestart: Boolean,
        gameStartInterstitialPlacement: GameStartInterstitialPlacement
    ) {
        // Named arguments bind by name, so this call keeps compiling and passing the right values
        // if AppRouter reorders these parameters, unlike the positional forwards elsewhere. The
        // category may be null.
        appRouter.openGameStartPopupByDeeplink(
            imageArg = imageArg,
            categoryId = categoryId,
            isRewardAdShown = isRewardAdShown,
            tabsSource = tabsSource,
            gameSource = gameSource,
            isRestart = isRestart,
            gameStartInterstitialPlacement = gameStartInterstitialPlacement
        )
    }

    override suspend fun exitFromGameSceneToEvent(source: GameExitSource) {
        // The event counterpart of exitFromGameSceneToTabs. Both forward the same GameExitSource
        // type to different AppRouter methods.
        appRouter.exitFromGameSceneToEvent(source)
    }

    override suspend fun navigateToAndroidAppSettings() {
        appRouter.navigateToAndroidAppSettings()
    }

    override suspend fun openNewsFromGallery() {
        appRouter.openNewsFromGallery()
    }

    override suspend fun openGameStartFromTabs(args: GameStartScreenArgs) {
        // The four openGameStartFrom routes each pass one GameStartScreenArgs object and differ
        // only in the AppRouter entry they reach.
        appRouter.openGameStartFromTabs(args)
    }

    override suspend fun openGameStartFromEvent(args: GameStartScreenArgs) {
        appRouter.openGameStartFromEvent(args)
    }

    override suspend fun openGameStartFromGameEnd(args: GameStartScreenArgs) {
        appRouter.openGameStartFromGameEnd(args)
    }

    override suspend fun openGameStartFromCompleted(args: GameStartScreenArgs) {
        appRouter.openGameStartFromCompleted(args)
    }

    override suspend fun openCompletedScreen(args: CompletedScreenArgs) {
        appRouter.openCompletedScreen(args)
    }

    override suspend fun closeShopInGlobalAndBackToGameScene() {
        // Separate from closeShopInGlobal: this close reaches an AppRouter call named for
        // returning to the game scene as well.
        appRouter.closeShopInGlobalAndBackToGameScene()
    }

    override suspend fun openShopFromNoMoreBucketsDialog() {
        appRouter.openShopFromNoMoreBucketsDialog()
    }

    override suspend fun openShopFromNoMoreHintsDialog() {
        appRouter.openShopFromNoMoreHintsDialog()
    }

    override suspend fun showNoMoreBucketsDialogFromGameScene(
        gameInfo: CurrentGameInfo,
        increaseBy: Int,
    ) {
        // The increase amount is forwarded without a check, so zero or a negative number reaches
        // AppRouter as given. The no-more-hints variant below behaves the same way.
        appRouter.showNoMoreBucketsDialogFromGameScene(gameInfo, increaseBy)
    }

    override suspend fun showNoMoreHintsDialogFromGameScene(
        gameInfo: CurrentGameInfo,
        increaseBy: Int,
    ) {
        appRouter.showNoMoreHintsDialogFromGameScene(gameInfo, increaseBy)
    }

    override suspend fun navigateToSketchColoringWellDoneFromGameScene(
        imageArg: IImageArg,
        tabsSource: TabsSource,
        gameSource: GameSource,
        targetPos: Rect,
        gameEndRewardBucketCount: Int,
        difficulty: Int,
        playTime: PlayTime,
        unlimitedBucketsEnabled: Boolean,
        unlimitedHintsEnabled: Boolean,
        svgDifficulty: SvgDifficulty,
        recommendations: Recommendations,
    ) {
        // Eleven arguments go by position. gameEndRewardBucketCount and difficulty are both Int,
        // and the two unlimited flags are both Boolean. A swap in either pair, here or in
        // AppRouter's signature, compiles and exchanges the values: a 3-bucket reward at
        // difficulty 2 would arrive as 2 buckets at difficulty 3.
        appRouter.navigateToSketchColoringWellDoneFromGameScene(
            imageArg,
            tabsSource,
            gameSource,
            targetPos,
            gameEndRewardBucketCount,
            difficulty,
            playTime,
            unlimitedBucketsEnabled,
            unlimitedHintsEnabled,
            svgDifficulty,
            recommendations,
        )
    }

    override suspend fun navigateToGameEndFromSketchColoring(
        imageItem: ImageItem,
        tabsSource: TabsSource,
        gameSource: GameSource,
        difficulty: Int,
        gameEndRewardBucketCount: Int,
        shouldShowRateUs: Boolean,
        gameEndAnimation: Boolean,
        playTime: PlayTime,
        unlimitedBucketsEnabled: Boolean,
        unlimitedHintsEnabled: Boolean,
        svgDifficulty: SvgDifficulty,
        recommendations: Recommendations,
    ) {
        // Twelve positional arguments. Here difficulty comes before the bucket count, the reverse
        // of the sketch-colouring call above. There are four Booleans as well, two adjacent pairs,
        // so any reorder compiles and silently mixes up values such as shouldShowRateUs and
        // gameEndAnimation.
        appRouter.navigateToGameEndFromSketchColoring(
            imageItem,
            tabsSource,
            gameSource,
            difficulty,
            gameEndRewardBucketCount,
            shouldShowRateUs,
            gameEndAnimation,
            playTime,
            unlimitedBucketsEnabled,
            unlimitedHintsEnabled,
            svgDifficulty,
            recommendations,
        )
    }

    override suspend fun showGameEndRewardsFromSketchColoring(
        imageItem: ImageItem,
        gameEndRewardBucketCount: Int,
    ) {
        // Only the image and the bucket count travel to the rewards screen. Flags and play time
        // from the game-end call are not passed on here.
        appRouter.showGameEndRewardsFromSketchColoring(imageItem, gameEndRewardBucketCount)
    }

    override suspend fun closeGameEndWithGameScene() {
        // Reaches an AppRouter call whose name says the game end and the game scene both close
        // together. Compare exitFromGameEndToTabs and exitFromGameEndToTabsGallery.
        appRouter.closeGameEndWithGameScene()
    }

    override suspend fun openCompletedScreenByDeeplink(
        imageArg: IImageArg,
        categoryId: CategoryId?,
        source: ScreenSource,
        tabsSource: TabsSource,
        gameMode: GameMode,
        svgDifficulty: SvgDifficulty
    ) {
        // Named like the game-start deeplink above, so parameter order in AppRouter does not
        // matter. A null category is forwarded unchanged.
        appRouter.openCompletedScreenByDeeplink(
            imageArg = imageArg,
            categoryId = categoryId,
            source = source,
            tabsSource = tabsSource,
            gameMode = gameMode,
            svgDifficulty = svgDifficulty,
        )
    }

}
