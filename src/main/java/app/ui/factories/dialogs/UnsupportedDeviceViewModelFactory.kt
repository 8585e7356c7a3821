/*
 * View model factory that hands back whatever the injected provider yields, ignoring the requested
 * class.
 */
package app.ui.factories.dialogs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class UnsupportedDeviceViewModelFactory(
    private val provider: Provider<UnsupportedDeviceViewModelImpl>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Unchecked: a mismatched class fails later at the caller.
        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}
