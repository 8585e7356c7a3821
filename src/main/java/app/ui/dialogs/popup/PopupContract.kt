/*
 * Defines the popup's state bundle, its restore hook and the three user actions it handles.
 */
package app.ui.dialogs.popup

import android.os.Bundle
import app.ui.base.Restorable

interface PopupContract : Restorable {
    val state: Bundle

    fun restoreState(state: Bundle)
    fun onChooseAnother()
    fun onContinuePainting()
    fun onBackPressed()
}
