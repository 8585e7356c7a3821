/*
 * Builds the custom alert view model for ViewModelProvider from the injected provider; modelClass
 * is not consulted and the cast to T is unchecked.
 */
package app.ui.dialogs.alertcustom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class AlertCustomViewModelFactory(
    private val provider: Provider<@JvmSuppressWildcards AlertCustomViewModel>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return provider.get() as T
    }
}
