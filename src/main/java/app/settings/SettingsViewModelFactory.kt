/*
 * Creates ViewModels by returning whatever the injected Provider yields, cast to the requested
 * type whatever modelClass is.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class SettingsViewModelFactory(
    private val provider: Provider<*>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return provider.get() as T
    }
}
