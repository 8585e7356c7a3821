/*
 * Contract between the dev settings fragment and its view model: two LiveData values to observe, a
 * row-click handler, and a setter that takes the picked date in epoch milliseconds.
 */
package app.di.providers.context

import androidx.lifecycle.MutableLiveData
import app.settings.SettingsModel
import app.settings.SettingsOption
import app.settings.interactor.SettingsFragmentInteractor
import app.ui.base.Restorable

interface DevSettingsViewModelApi : Restorable {

    fun getState(): MutableLiveData<SettingsFragmentInteractor.DevSettingsData>

    fun setForcedDate(timeInMillis: Long)

    fun getSettingsList(): MutableLiveData<List<SettingsModel>>

    fun onItemClicked(type: SettingsOption)
}
