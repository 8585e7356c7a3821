/*
 * Turns the popup's two choices into navigation, a queued action and an advertising-controller
 * call. Each choice first closes the popup through the global router, then posts its PopupAction
 * to the shared PopupActionQueue, then updates the advertising controller.
 */
package app.ui.dialogs.popup

import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import app.ads.interactor.AdvertisingController
import app.handler.di.PopupActionQueue
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter
import com.garvolor.colorbynumber.data.popup.PopupAction

class PopupViewModel(
    private val globalRouter: ScreenRouter,
    private val interstitialInteractor: AdvertisingController,
    private val popupManager: PopupActionQueue
) : InitOnceViewModel(), PopupComponent {

    override val state: Bundle
        get() = Bundle()

    private val scope = MediaSessionCompat.c0(this)

    override fun getScope() = scope

    override fun restoreState(state: Bundle) {

    }

    override fun onChooseAnother() {
        globalRouter.back()
        popupManager.post(PopupAction.ChooseAnotherPicture)
        // Choosing another picture clears the controller's state, whereas continuing calls resume
        // instead.
        interstitialInteractor.clearState()
    }

    override fun onContinuePainting() {
        globalRouter.back()
        popupManager.post(PopupAction.ContinuePaining)
        interstitialInteractor.resume()
    }

    override fun performRestore(restored: Boolean) {

    }

    override fun onBackPressed() {

    }
}
