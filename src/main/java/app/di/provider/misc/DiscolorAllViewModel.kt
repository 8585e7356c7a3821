/*
 * Turns the dialog's confirmation into a DiscolorAllPicturesConfirmed popup action handed to the
 * injected PopupActionQueue; it keeps no state and restores nothing.
 */
package app.di.provider.misc

import app.handler.di.PopupActionQueue
import app.ui.base.InitOnceViewModel
import com.garvolor.colorbynumber.data.popup.PopupAction

class DiscolorAllViewModel(
    private val popupManager: PopupActionQueue
) : InitOnceViewModel(), DiscolorAllContract {

    override fun performRestore(inflated: Boolean) {

    }

    override fun confirm() {
        popupManager.poll(PopupAction.DiscolorAllPicturesConfirmed)
    }
}
