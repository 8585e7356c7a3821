/*
 * Declares what the permission dialog's view model exposes: the button set to show and one handler
 * for each of its three buttons.
 */
package app.ui.dialogs.permission

import androidx.lifecycle.LiveData
import app.screens.ScopeProvider
import app.ui.base.Restorable

interface PermissionActions : Restorable, ScopeProvider {
    val buttonSets: LiveData<PermissionHost.ButtonSet>

    fun onSettingsClicked()

    fun onSuccessClicked()

    fun onCancelClicked()
}
