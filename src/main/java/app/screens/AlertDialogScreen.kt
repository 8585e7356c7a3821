/*
 * Dialog screen that builds an AlertDialog with strRes wrapped in AlertDialog.Args under "ARGS".
 * As a data class, two screens with the same strRes compare equal.
 */
package app.screens

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.garvolor.colorbynumber.ui.dialogs.alert.AlertDialog

data class AlertDialogScreen(@StringRes val strRes: Int) : DialogScreen() {

    override fun createDialog(): DialogFragment {
        val dialog = AlertDialog()
        dialog.arguments = Bundle().apply {
            putParcelable("ARGS", AlertDialog.Args(strRes))
        }
        return dialog
    }
}
