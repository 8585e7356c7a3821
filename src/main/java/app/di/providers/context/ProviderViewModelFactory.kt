/*
 * A ViewModel factory that ignores the requested class and returns whatever the Provider yields,
 * cast unchecked to the requested type.
 */
package app.di.providers.context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

@Suppress("UNCHECKED_CAST")
class ProviderViewModelFactory<T : ViewModel>(val provider: Provider<T>) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return (provider.get()) as T
    }
}
