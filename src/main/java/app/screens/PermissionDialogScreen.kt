/*
 * Dialog screen that creates a PermissionDialog for the given button set, passed inside Args under
 * the ARGS key.
 */
package app.screens

import android.os.Bundle
import app.ui.dialogs.permission.PermissionHost
import com.garvolor.colorbynumber.ui.dialogs.permission.PermissionDialog
import s.q.d.b

/**
 * This is a data class, so screens with equal button sets compare equal.
 */
data class PermissionDialogScreen(val option: PermissionHost.ButtonSet) : DialogScreen() {

    override fun createDialog(): b {
        val args = PermissionDialog.Args(option)
        val dialog = PermissionDialog()
        val bundle = Bundle()
        bundle.putParcelable("ARGS", args)
        dialog.arguments = bundle
        return dialog
    }
}
