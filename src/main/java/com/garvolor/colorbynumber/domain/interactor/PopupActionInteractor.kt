/*
 * Routes popup actions between screens and the parcelize repository. invokeAction and
 * onPictureCompletedShown emit into a shared flow on the application scope for whoever collects
 * actionsFlow. openAlert hands the alert and its two actions to the router. The remaining methods
 * each return what the parcelize repository builds for one action and emit nothing themselves.
 * Rate-us display at the picture-complete spot depends on the core rate-us plugin's answer.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.model.CurrentGameInfo
import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.IImageArg
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.colorbynumber.domain.model.SvgDifficulty
import com.garvolor.colorbynumber.domain.model.TabsSource
import permission.Permission
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.colorbynumber.domain.model.alert.AlertButton
import com.garvolor.colorbynumber.domain.model.alert.AlertMessage
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupRouter
import com.garvolor.colorbynumber.domain.model.alert.NegativeAlertButton
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.domain.model.remote_config.RateUsAppearanceSpot
import com.garvolor.vbplugin.domain.core.apis.ICoreRateUsApi

class PopupActionInteractor @Inject constructor(
	private val parcelizeRepository: IParcelizeRepository,
	private val router: IPopupRouter,
	private val applicationScope: IApplicationScope,
	private val coreRateUsApi: ICoreRateUsApi,
): IPopupInteractor {

	/**
	 * Returns without waiting; the emit happens later in a coroutine on the application scope.
	 */
	override fun invokeAction(action: PopupAction) {
		applicationScope.launch {
			actionsFlow.emit(action)
		}
	}

	/**
	 * No replay: an action emitted while nobody collects is dropped, and a later subscriber never
	 * sees it. The extra buffer of one lets one emit go ahead without waiting for slow collectors.
	 */
	override val actionsFlow = MutableSharedFlow<PopupAction>(extraBufferCapacity = 1)

	/**
	 * The negative button and its action are nullable and go on to the router as given.
	 */
	override suspend fun openAlert(
        message: AlertMessage,
        positiveButton: AlertButton,
        positivePopupAction: PopupAction,
        negativeButton: NegativeAlertButton?,
        negativePopupAction: PopupAction?
	) {
        // Suspends until the router's openAlert returns.
        router.openAlert(message, positiveButton, positivePopupAction, negativeButton, negativePopupAction)
	}

	/**
	 * From here on, each method only returns the value the repository builds for its action and
	 * emits nothing into actionsFlow.
	 */
	override fun chooseAnotherPictureFromBackgroundPause() = parcelizeRepository
		.chooseAnotherPictureFromBackgroundPause()

	override fun chooseAnotherPictureFromContinue() = parcelizeRepository
		.chooseAnotherPictureFromContinue()

	override fun chooseAnotherPictureFromPause() = parcelizeRepository
        .chooseAnotherPictureFromPause()

	override fun commonOk() = parcelizeRepository.commonOk()

	override fun continuePaining() = parcelizeRepository.continuePaining()

	/**
	 * The chosen difficulty is passed through unchanged.
	 */
	override fun difficultySelection(result: SvgDifficulty) = parcelizeRepository
		.difficultySelection(result)

	override fun difficultySelectionClosed() = parcelizeRepository
        .difficultySelectionClosed()

	override fun difficultySelectionError() = parcelizeRepository
        .difficultySelectionError()

	override fun discolorAllPicturesConfirmed() = parcelizeRepository
        .discolorAllPicturesConfirmed()

	override fun gameEndRewardsClose() = parcelizeRepository.gameEndRewardsClose()

	override fun bonusOnGameSceneCloseNoConnection() = parcelizeRepository
        .bonusOnGameSceneCloseNoConnection()

    override fun gameStartGameSceneReadyToOpen() = parcelizeRepository
        .gameStartGameSceneReadyToOpen()

	override fun hideProgress() = parcelizeRepository.hideProgress()

	/**
	 * These four image-loading methods call the repository's methods that carry an Action suffix.
	 */
	override fun imageLoadingCloseFromNoConnection() = parcelizeRepository
		.imageLoadingCloseFromNoConnectionAction()

	override fun imageLoadingCloseFromSomethingWentWrong() = parcelizeRepository
		.imageLoadingCloseFromSomethingWentWrongAction()

	override fun imageLoadingRetryFromNoConnection() = parcelizeRepository
		.imageLoadingRetryFromNoConnectionAction()

	override fun imageLoadingRetryFromSomethingWentWrong() = parcelizeRepository
		.imageLoadingRetryFromSomethingWentWrongAction()

	override fun permissionCancel() = parcelizeRepository.permissionCancel()

	/**
	 * The permission is passed through so the built action refers to it.
	 */
	override fun permissionRationaleCancel(permission: Permission) = parcelizeRepository
		.permissionRationaleCancel(permission)

	override fun permissionRationaleConfirm(permission: Permission) = parcelizeRepository
		.permissionRationaleConfirm(permission)

	override fun permissionSettings() = parcelizeRepository.permissionSettings()

	override fun permissionSettingsCancel(permission: Permission) = parcelizeRepository
		.permissionSettingsCancel(permission)

	override fun permissionSettingsOpenSettings(permission: Permission) = parcelizeRepository
		.permissionSettingsOpenSettings(permission)

	override fun permissionSuccess() = parcelizeRepository.permissionSuccess()

	override fun premiumDialogExit() = parcelizeRepository.premiumDialogExit()

	override fun prepareGameSceneCloseFromSomethingWentWrong() = parcelizeRepository
        .prepareGameSceneCloseFromSomethingWentWrong()

	override fun prepareGameSceneRetryFromSomethingWentWrong() = parcelizeRepository
        .prepareGameSceneRetryFromSomethingWentWrong()

    override fun prepareImageOnSketchColoringCloseFromSomethingWentWrong() =
        parcelizeRepository.prepareImageOnSketchColoringCloseFromSomethingWentWrong()

	/**
	 * The success flag goes into the repository call unchanged.
	 */
	override fun rateUsDialogResult(success: Boolean) = parcelizeRepository
		.rateUsDialogResult(success)

	override fun rewardDialogExit() = parcelizeRepository.rewardDialogExit()

	override fun showPremiumExpiredDialog() = parcelizeRepository
        .showPremiumExpiredDialog()

	override fun showProgress() = parcelizeRepository.showProgress()

	override fun showRateUsDialog() = parcelizeRepository.showRateUsDialog()

	/**
	 * A finished picture is on screen, the rate-us popup's picture-complete spot: when the plugin
	 * allows the popup there, its followers are told to show it.
	 */
	override fun onPictureCompletedShown() {
		applicationScope.launch {
			// The plugin is asked with the spot's raw value rather than the enum itself.
			if (coreRateUsApi.canShowPopup(RateUsAppearanceSpot.PICTURE_COMPLETE.rawValue)) {
				// showRateUsDialog here is this class's own method, so the emitted action is the
				// one the repository builds.
				actionsFlow.emit(showRateUsDialog())
			}
		}
	}

	/**
	 * increaseBy and gameInfo go into the repository call unchanged; the same holds for the hints
	 * variant.
	 */
	override fun showRewardAdForBuckets(increaseBy: Int, gameInfo: CurrentGameInfo) = parcelizeRepository
		.showRewardAdForBuckets(increaseBy, gameInfo)

	override fun showRewardAdForHints(increaseBy: Int, gameInfo: CurrentGameInfo) = parcelizeRepository
		.showRewardAdForHints(increaseBy, gameInfo)

	/**
	 * The image arguments and both sources are passed through as they are.
	 */
	override fun showRewardAdForImage(args: IImageArg, tabsSource: TabsSource, gameSource: GameSource) = parcelizeRepository
		.showRewardAdForImage(args, tabsSource, gameSource)

	override fun subscribePremiumCloseFromSomethingWentWrong() = parcelizeRepository
        .subscribePremiumCloseFromSomethingWentWrong()

	override fun subscribePremiumCloseNoConnection() = parcelizeRepository
        .subscribePremiumCloseNoConnection()

	/**
	 * Source and origin are passed through so a retry can reuse them.
	 */
	override fun subscribePremiumRetryFromSomethingWentWrong(source: PremiumPopupSource, origin: Origin) = parcelizeRepository
		.subscribePremiumRetryFromSomethingWentWrong(source, origin)

    override fun timeHintOnGameSceneCloseNoConnection() = parcelizeRepository
        .timeHintOnGameSceneCloseNoConnection()

    override fun unlockImageCloseNoConnection() = parcelizeRepository
        .unlockImageCloseNoConnection()

}
