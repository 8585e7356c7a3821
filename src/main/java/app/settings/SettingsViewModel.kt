/*
 * Contract between the settings screen and its view model: the rows and loading state it exposes,
 * click and back handlers, plus restore and close callbacks.
 */
package app.settings

import androidx.lifecycle.LiveData
import app.screens.ScreenCloseListener
import app.ui.base.Restorable

interface SettingsViewModel : Restorable, ScreenCloseListener {

    val settings: LiveData<List<SettingsModel>>
    val loading: LiveData<Boolean>

    fun onSettingClicked(option: SettingsOption)

    fun onBackPressed()
}
