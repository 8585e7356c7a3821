/*
 * Factory returning the injected provider's view model for any requested class.
 */
package app.ui.factories.update

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class UpdateRequiredViewModelFactory(
    private val provider: Provider<UpdateRequiredViewModelImpl>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Unchecked: a mismatched class fails later at the caller.
        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}
