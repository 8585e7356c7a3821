/*
 * Dialog screen that builds UpdateRequiredDialog and passes the UpdateRequiredDialog.Args object
 * itself, not a constructed instance, under "ARGS".
 */
package app.screens

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.garvolor.colorbynumber.ui.dialogs.update_required.UpdateRequiredDialog

object UpdateRequiredScreen : DialogScreen() {
    override fun createDialog(): DialogFragment {
        val dialog = UpdateRequiredDialog()
        dialog.arguments = Bundle().apply {
            putParcelable("ARGS", UpdateRequiredDialog.Args)
        }
        return dialog
    }
}
