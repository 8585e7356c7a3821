/*
 * Dialog screen that creates a RestorePurchaseDialog from two flags, hasActive and isCompleted,
 * packed into Args in that order.
 */
package app.screens

import android.os.Bundle
import com.garvolor.colorbynumber.ui.dialogs.restore_purchase.RestorePurchaseDialog
import s.q.d.b

data class RestorePurchaseDialogScreen(val hasActive: Boolean, val isCompleted: Boolean) : DialogScreen() {

    override fun createDialog(): b {
        // Both flags are Booleans passed by position, so swapping them still compiles.
        val args = RestorePurchaseDialog.Args(hasActive, isCompleted)
        val dialog = RestorePurchaseDialog()
        val bundle = Bundle()
        bundle.putParcelable("ARGS", args)
        dialog.arguments = bundle
        return dialog
    }
}
