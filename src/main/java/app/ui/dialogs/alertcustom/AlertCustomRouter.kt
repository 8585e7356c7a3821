/*
 * Lists the custom alert's user actions, confirm and back, on top of restore support.
 */
package app.ui.dialogs.alertcustom

import app.ui.base.Restorable

interface AlertCustomRouter : Restorable {
    fun onConfirm()
    fun onBackPressed()
}
