/*
 * Ignores the requested modelClass and casts whatever the injected provider yields to T.
 */
package app.tabs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

internal class ViewModelFactory(private val viewModelProvider: Provider<*>) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
}
