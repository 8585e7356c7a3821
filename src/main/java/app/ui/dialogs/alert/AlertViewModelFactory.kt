/*
 * Builds the alert view model for ViewModelProvider by returning whatever the injected provider
 * gives, whatever modelClass is requested; the cast to T is unchecked.
 */
package app.ui.dialogs.alert

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class AlertViewModelProviderFactory(
    private val provider: Provider<@JvmSuppressWildcards AlertViewModel>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return provider.get() as T
    }
}
