/*
 * Handles an alert button press by first calling the dialog's view model dismiss, then closing the
 * dialog interface itself.
 */
package app.ui.dialogs.alert

import android.content.DialogInterface
import com.garvolor.colorbynumber.ui.dialogs.alert.AlertDialog

class AlertClickListener(private val dialog: AlertDialog) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialog.viewModel.dismiss()
        dialogInterface.dismiss()
    }
}
