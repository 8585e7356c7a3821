/*
 * Handles the custom alert's actions by closing it through the global screen router: confirming
 * and pressing back both call back, and restoring does nothing.
 */
package app.ui.dialogs.alertcustom

import android.support.v4.media.session.MediaSessionCompat
import app.ui.base.InitOnceViewModel
import app.ui.base.ScreenRouter

class AlertCustomViewModel(
   private val globalRouter: ScreenRouter,
   private val args: AlertCustomArguments
) : InitOnceViewModel(), AlertCustomComponent {

    private val scope = MediaSessionCompat.c0(this)

    override fun getScope() = scope

    override fun onConfirm() {
        globalRouter.back()
    }

    override fun onBackPressed() {
        globalRouter.back()
    }

    override fun performRestore(restored: Boolean) {

    }
}
