/*
 * Dialog screen whose createDialog returns a new UnsupportedDeviceDialog with no arguments.
 */
package app.screens

import androidx.fragment.app.DialogFragment
import app.ui.factories.dialogs.UnsupportedDeviceDialog

object SettingsDialogScreen : DialogScreen() {
    override fun createDialog(): DialogFragment {
        return UnsupportedDeviceDialog()
    }
}
