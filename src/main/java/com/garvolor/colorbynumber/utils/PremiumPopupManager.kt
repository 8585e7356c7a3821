/*
 * Opens premium-purchase dialogs and related dialogs through the router, and reacts to what the
 * user picks in them. Before a premium dialog is opened, a single coroutine on the application
 * scope is restarted. It collects the popup interactor's action flow and sends each action to
 * handleAction. Close and exit actions cancel that coroutine, so actions go unhandled until the
 * next show call. Unlocking an image first reads the current user benefits: when premium images
 * are already free, it logs a non-fatal error and returns a failure instead of showing a dialog.
 */
package com.garvolor.colorbynumber.utils

import com.garvolor.colorbynumber.domain.model.GameSource
import com.garvolor.colorbynumber.domain.model.ImageId
import com.garvolor.colorbynumber.domain.utils.PopupResult
import com.garvolor.colorbynumber.domain.model.Origin
import com.garvolor.colorbynumber.domain.model.PremiumPopupSource
import com.garvolor.logger.Logger
import com.garvolor.colorbynumber.utils.IPremiumPopupRouter
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.UserBenefitsState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.garvolor.colorbynumber.domain.manager.IScreenTracker
import com.garvolor.colorbynumber.utils.NetworkConnectionChecker
import com.garvolor.common.utils.failureResult
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.colorbynumber.data.popup.PremiumSomethingWrongCloseAction
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.data.popup.PopupAction.PremiumDialogExit
import com.garvolor.colorbynumber.data.popup.PremiumSomethingWrongPopupAction
import com.garvolor.colorbynumber.data.popup.PopupAction.ShowPremiumExpiredDialog
import com.garvolor.colorbynumber.data.popup.UnlockPremiumNoConnectionCloseAction
import com.garvolor.colorbynumber.data.popup.UnlockPremiumSomethingWrongCloseAction
import javax.inject.Inject

class PremiumPopupManager @Inject constructor(

    private val router: IPremiumPopupRouter,

    private val popupInteractor: IPopupInteractor,

    private val applicationScope: IApplicationScope,

    private val userBenefitsInteractor: IUserBenefitsInteractor,

    private val coreNetworkApi: ICoreNetworkApi,

    private val parcelizeRepository: IParcelizeRepository,

    private val screenTracker: IScreenTracker,

    ) : IPremiumPopupManager {

    /**
     * The one action collector started by relaunchPopupJob, shared with handleAction, which
     * cancels and clears it on close or exit actions; null means no collector is running.
     */
    private var popupJob: Job? = null

    /**
     * Runs inside popupJob for each collected action. When a close branch cancels popupJob, it
     * cancels the coroutine running this very call. Cancellation is cooperative, so the rest of
     * the branch still runs and collection stops at the next suspension point.
     */
    private suspend fun handleAction(action: PopupAction) {
        when (action) {
            is ShowPremiumExpiredDialog -> router.showPremiumExpiredDialog()

            is PremiumSomethingWrongPopupAction -> {
                router.closeSomethingWentWrongDialog()
                // Waits for one value from the fragment-state flow between closing the error
                // dialog and opening the settings premium dialog, so the new dialog is not shown
                // before that flow has produced a value; the collector is left running.
                screenTracker.fragmentsStateFlow.first()
                router.showPremiumDialogFromSettings(action.source, action.origin)
            }

            is PremiumSomethingWrongCloseAction -> {
                router.closeSomethingWentWrongDialog()
                popupJob?.cancel()
                popupJob = null
            }

            is UnlockPremiumNoConnectionCloseAction,
            is UnlockPremiumSomethingWrongCloseAction -> {
                router.closeSomethingWentWrongDialog()
                popupJob?.cancel()
                popupJob = null
            }

            is PremiumDialogExit -> {
                // Exit only stops action handling; unlike the close actions, it closes no dialog.
                popupJob?.cancel()
                popupJob = null
            }

            else -> Unit
        }
    }

    /**
     * Cancels any running collector before starting a new one, so each action is handled by at
     * most one collector of this manager, even after several show calls in a row.
     */
    private fun relaunchPopupJob() {
        popupJob?.cancel()
        popupJob = null
        popupJob = applicationScope.launch {
            popupInteractor.actionsFlow.collect { action -> handleAction(action) }
        }
    }

    override suspend fun showPremiumDialogForUnlockImage(gameSource: GameSource): Result<Unit> {
        // Reads only the current benefits value, so later changes do not affect this call.
        val userBenefits: UserBenefitsState = userBenefitsInteractor.userBenefitsFlow.first()
        // Maps the flag to 0 when premium images are free and to 1 otherwise, and the branches
        // below pick the matching outcome.
        when (if (userBenefits.isPremiumImagesAsFree) 0 else 1) {

            // premium images are free, so there is nothing to unlock
            0 -> {
                val exception = Exception("Try to open premium popup when image for free!")
                // Reported as non-fatal and returned as a failure, so the caller learns that no
                // popup was opened and the app keeps running.
                Logger.nonFatal(exception)

                return Result.failure(exception)
            }

            // premium images are locked: offer the premium popup
            1 -> {
                // The collector is restarted before the dialog opens, so actions the dialog emits
                // are handled.
                relaunchPopupJob()

                val source = PremiumPopupSource.Game(gameSource)

                // The event-category, completed and game-end sources each use their own route, and
                // every other source uses the tabs route. Every route gets the same Game source
                // and the UNLOCK_PREMIUM_PICTURE origin.
                when (gameSource) {
                    // @formatter:off
                    GameSource.EVENT_CATEGORY -> router.showPremiumDialogFromEventCategory(source, Origin.UNLOCK_PREMIUM_PICTURE)
                    GameSource.COMPLETED -> router.showPremiumDialogFromCompleted(source, Origin.UNLOCK_PREMIUM_PICTURE)
                    GameSource.GAME_END -> router.showPremiumDialogFromGameEnd(source, Origin.UNLOCK_PREMIUM_PICTURE)
                    else -> router.showPremiumDialogFromTabs(source, Origin.UNLOCK_PREMIUM_PICTURE)
                    // @formatter:on
                }

                return Result.success(Unit)
            }

            // otherwise the image cannot be unlocked now
            2 -> Unit

            else -> throw NoWhenBranchMatchedException()
        }

        relaunchPopupJob()

        val isConnected = NetworkConnectionChecker.isConnected(coreNetworkApi)

        when {
            isConnected -> {
                val parcelizeAction = parcelizeRepository.unlockPremiumImageCloseSomethingWentWrong()
                router.showSomethingWentWrongDialogForUnlockPremiumImage(
                    gameSource,
                    parcelizeAction
                )
            }
            // if hasn't connection
            else -> {
                val parcelizeAction = parcelizeRepository.unlockPremiumImageCloseNoConnection()
                router.showNoConnectionForUnlockPremiumImage(
                    gameSource,
                    parcelizeAction
                    )
            }
        }
        return failureResult("Cannot open image!")
    }

    /**
     * Restarts the collector, then opens the dialog with the Settings source and the REMOVE_ADS
     * origin.
     */
    override suspend fun showPremiumDialogFromSettings() {
        relaunchPopupJob()
        router.showPremiumDialogFromSettings(
            source = PremiumPopupSource.Settings,
            origin = Origin.REMOVE_ADS
        )
    }

    /**
     * Restarts the collector, so that actions from the expired dialog are handled.
     */
    override suspend fun showPremiumExpiredDialog() {
        relaunchPopupJob()

        router.showPremiumExpiredDialog()
    }

    /**
     * Opens DeleteImageDialog. Its view model deletes the picture itself
     * on confirmation and hands no choice back, so [onResult] is never called (not worked out:
     * nothing shows how the dialog's choice would reach here), and the dialog-choice analytics
     * of the caller stays unsent. [parentId] is unused: nothing shows what it names.
     */
    override suspend fun launchDeletedImageRestorePopup(
        parentId: Long?,
        imageId: ImageId,
        gameSource: GameSource,
        onResult: (PopupResult) -> Unit
    ) {
        router.openDeleteImageDialog(imageId.value, gameSource)
    }
}
