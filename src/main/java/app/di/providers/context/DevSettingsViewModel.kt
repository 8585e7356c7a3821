/*
 * Backs the developer settings screen with two LiveData values: the latest settings snapshot and
 * the rows built from it. performRestore starts a coroutine that collects interactor.settingsFlow,
 * storing each snapshot and rebuilding all five rows each time. Row clicks toggle values through
 * the interactor and its settings repository on dispatchers from RequestProvider. The forced-date
 * changes then run StoreReloadDataCommand.
 */
package app.di.providers.context

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.command.StoreReloadDataCommand
import app.core.RequestProvider
import app.logging.log
import app.settings.SettingsModel
import app.settings.SettingsOption
import app.settings.interactor.SettingsFragmentInteractor
import app.ui.base.InitOnceViewModel
import com.jakewharton.processphoenix.ProcessPhoenix
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import javax.inject.Provider

class DevSettingsViewModel(
    private val context: Context,
    private val interactor: SettingsFragmentInteractor,
    private val dispatchers: RequestProvider,
    private val storeReloadDataCommand: Provider<StoreReloadDataCommand>
) : InitOnceViewModel(),
    DevSettingsViewModelApi {

    override fun getSettingsList(): MutableLiveData<List<SettingsModel>> {
        return settingsListLiveData
    }

    override fun getState(): MutableLiveData<SettingsFragmentInteractor.DevSettingsData> {
        return stateLiveData
    }

    private val settingsListLiveData = MutableLiveData<List<SettingsModel>>()
    private val stateLiveData = MutableLiveData<SettingsFragmentInteractor.DevSettingsData>()

    /**
     * The millis are turned into a string by the interactor's dateTimeProvider and written through
     * the settings repository. The reload then runs in its own coroutine, so this method returns
     * at once.
     */
    override fun setForcedDate(timeInMillis: Long) {
        val date = interactor.dateTimeProvider.formatDuration(timeInMillis)
        interactor.settingsRepository.setLanguage(date)
        reloadStore()
    }

    override fun onItemClicked(type: SettingsOption) {
        when (type) {
            SettingsOption.IS_PREMIUM -> {
                // Unlike FORCE_DATE, this toggle is not followed by a store reload.
                viewModelScope.launch(dispatchers.createMaybe()) {
                    interactor.toggleIsPremium()
                }
            }
            SettingsOption.FORCE_DATE -> {
                viewModelScope.launch(dispatchers.createMaybe()){
                    // The reload starts only after the toggle returns, so the store reload runs
                    // with the new setting in place.
                    interactor.toggleForceDate()
                    reloadStore()
                }
            }
            // The fragment handles this option by opening the picker dialog, and the chosen value
            // arrives later through setForcedDate.
            SettingsOption.SELECT_FORCED_DATE -> Unit
            SettingsOption.ENABLE_LANDSCAPE_PHONE -> {
                viewModelScope.launch(dispatchers.createMaybe()){
                    // The read and the write happen in the same coroutine, so the flag is flipped
                    // before ProcessPhoenix.a runs.
                    interactor.settingsRepository.setAdsEnabled(interactor.settingsRepository.isAdsEnabled().not())
                    ProcessPhoenix.a(context)
                }
            }
            SettingsOption.STAGE -> {
                // Unlike the other toggles, this write runs on the calling thread before any
                // coroutine starts.
                interactor.settingsRepository.setNotificationsEnabled(interactor.settingsRepository.isSoundEnabled().not())
                // Not tied to viewModelScope, so the restart still happens after the screen is gone.
                GlobalScope.launch(dispatchers.createCompletable()) {
                    delay(500L)
                    ProcessPhoenix.a(context)
                }

            }
            else -> Unit
        }
    }

    override fun performRestore(isColdStart: Boolean) {
        // viewModelScope uses the main dispatcher, which the collector needs because it sets
        // LiveData.value directly.
        viewModelScope.launch {
            prepareDevOptions()
        }
    }

    private suspend fun prepareDevOptions() {
        // onEach stores the raw snapshot before collect rebuilds the rows, so getState is already
        // current when the list changes. Collection lasts until the flow completes or
        // viewModelScope is cancelled.
        interactor.settingsFlow.onEach {
            stateLiveData.value = it
        }.collect {
            // A new list on each emission gives the adapter a fresh list to compare against the
            // old one, and the rows always come in this fixed order.
            val dataToShow = mutableListOf<SettingsModel>()
            dataToShow.add(
                SettingsModel.SwitchModel(
                    option = SettingsOption.STAGE,
                    text = "STAGE",
                    state = it.isStage
                )
            )
            dataToShow.add(
                SettingsModel.SwitchModel(
                    option = SettingsOption.IS_PREMIUM,
                    text = "PREMIUM",
                    state = it.isPremium
                )
            )
            dataToShow.add(
                SettingsModel.SwitchModel(
                    option = SettingsOption.FORCE_DATE,
                    text = "OVERRIDE CURRENT DATE",
                    state = it.isForceCurrentTime
                )
            )
            // This is a title row, not a switch, and its text shows forcedTime as it is, e.g.
            // "DATE []" when it is empty.
            dataToShow.add(
                SettingsModel.TitleModel(
                    option = SettingsOption.SELECT_FORCED_DATE,
                    text = "DATE [${it.forcedTime}]"
                )
            )
            dataToShow.add(
                SettingsModel.SwitchModel(
                    option = SettingsOption.ENABLE_LANDSCAPE_PHONE,
                    text = "Enable landscape for phone",
                    state = it.isLandscapeForPhoneEnabled
                )
            )
            settingsListLiveData.value = dataToShow
        }
    }

    private fun reloadStore() {
        viewModelScope.launch(dispatchers.createMaybe()) {
            // The lambda passed to awaitError only logs a fixed message.
            storeReloadDataCommand.get().awaitError { "dev settings store reload failed".log() }
        }
    }
}
