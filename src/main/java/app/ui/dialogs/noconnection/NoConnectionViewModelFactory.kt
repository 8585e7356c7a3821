/*
 * Ignores modelClass and returns whatever the provider yields. The unchecked cast defers any type
 * mismatch to where the result is used.
 */
package app.ui.dialogs.noconnection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class NoConnectionViewModelFactory(
    private val provider: Provider<*>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>) = provider.get() as T
}
