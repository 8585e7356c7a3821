/*
 * Runs one automatic popup pass per handleAction call while the UI is reported as blocked. The
 * likes tutorial opens only if the info-system trigger has not reported a shown popup by the time
 * its onStart returns.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.data.popup.PopupAction
import com.garvolor.colorbynumber.ui.infosystem.PopupResult
import kotlinx.coroutines.coroutineScope

import javax.inject.Inject

/**
 * The popups the gallery shows by itself, one at most per showing of the gallery: the info
 * system's popup of a new session, else the likes tutorial once its game starts are reached.
 */
class AutoShowPopupInteractor @Inject constructor(
    private val blockUiInteractor: IBlockUiInteractor,
    private val tutorialLikesInteractor: ITutorialLikesInteractor,
    private val infoSystemPopupTriggerDomainInteractor: IInfoSystemPopupTriggerDomainInteractor,
    private val router: IAutoShowPopupRouter,
) : IAutoShowPopupInteractor {
    /**
     * Guards against overlapping passes. It is cleared in finally, so a pass that throws or is
     * cancelled never locks out later ones.
     */
    private var isProcessing: Boolean = false

    override suspend fun handleAction(
        action: PopupAction,
        onResult: ShapeIdCallback
    ) {
        blockUiInteractor.onAutoShowPopupProcessing("action: $action")

        // Reset on each call so a popup shown in an earlier pass does not block the tutorial now.
        popupState = PopupState.Initial

        try {
            coroutineScope {
                runAutoShowPopup(action, onResult)
            }
        } finally {
            // Runs even on failure or cancellation, so the processing report above is always
            // matched by a finished report.
            blockUiInteractor.onAutoShowPopupProcessFinished()
        }
    }

    private var popupState: PopupState = PopupState.Initial

    private suspend fun runAutoShowPopup(action: PopupAction, onResult: ShapeIdCallback) {
        if (isProcessing) return
        isProcessing = true
        try {
            infoSystemPopupTriggerDomainInteractor.onStart { if (it == PopupResult.SHOWN) popupState = PopupState.Shown }
            if (popupState == PopupState.Initial && tutorialLikesInteractor.canShowTutorialLikes()) {
                router.openTutorialLikes()
                popupState = PopupState.Shown
            }
        } finally {
            isProcessing = false
        }
    }
}
