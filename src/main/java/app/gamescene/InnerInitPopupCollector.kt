/*
 * Turns popup actions from the view model's popup manager into view model calls and logged events.
 * Collection suspends until the flow completes or the calling coroutine is cancelled.
 */
package app.gamescene

import ads.interstitial.adapters.CoroutineUtils
import com.garvolor.colorbynumber.data.popup.PopupAction
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNot

/**
 * Handles each popup action that is not a Positive, Negative or Neutral rate response, for as long
 * as popupActions keeps emitting.
 */
suspend fun collectPopups(viewModel: GameSceneViewModel) {
    viewModel.popupManager.popupActions
        .filterNot { popupAction ->
            popupAction is PopupAction.RateUsPopup.Positive || popupAction is PopupAction.RateUsPopup.Negative || popupAction is PopupAction.RateUsPopup.Neutral
        }
        .collect { popupAction ->
            when (popupAction) {
                is PopupAction.ColorComplete -> {
                    // The colour is deselected first, and then the painting is saved to the
                    // gallery.
                    viewModel.deselectCurrentColor()
                    viewModel.galleryActionManager.saveToGallery()
                }
                is PopupAction.PaintingCompletePopup -> {
                    viewModel.onPaintingComplete()
                }
                PopupAction.RateUsPopup.Decline -> {
                    viewModel.logEvent("RateUsPopUpActionDecline")
                }
                // Positive is already dropped by filterNot, so only Picked reaches this branch;
                // the rate popup's callback always reports true to the popup manager, whatever the
                // dialog is.
                PopupAction.RateUsPopup.Picked, PopupAction.RateUsPopup.Positive -> {
                    CoroutineUtils.showRatePopup { dialog ->
                        viewModel.popupManager.sendRatePopupResponse(true)
                    }
                }
                else -> {}
            }
        }
}
