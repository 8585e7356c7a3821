/*
 * Rebuilds the settings UI item list each time either the developer settings flow or the
 * hints-enabled flow emits.
 */
package app.settings

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal suspend fun SettingsFragmentViewModel.innerInit() {
    // combine first waits for both flows to emit, then reruns on every later emission; collect
    // suspends until the calling coroutine is cancelled.
    combine(settingsInteractor.devSettingsFlow, helpCenterManager.hintsEnabledFlow()) { settings, isOn ->
        settings to isOn
    }.collect { (settings, isOn) ->
        _items.value = prepareUiItems(settings, isOn)
    }
}
