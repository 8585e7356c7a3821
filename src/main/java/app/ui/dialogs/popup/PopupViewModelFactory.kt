/*
 * Builds the popup view model for ViewModelProvider from the injected provider, not consulting
 * modelClass and casting to T unchecked.
 */
package app.ui.dialogs.popup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class PopupViewModelFactory(private val provider: Provider<@JvmSuppressWildcards PopupViewModel>) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return provider.get() as T
    }
}
