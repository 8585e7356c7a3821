/*
 * Returns the provider's single object for every requested ViewModel class. The unchecked cast
 * means a mismatch fails only when the result is used.
 */
package app.di.store

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class StoreProgressViewModelFactory(
    val provider: a<*>
) : ViewModelProvider.b {
    override fun <T : ViewModel> a(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}
