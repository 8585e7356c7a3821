/*
 * Returns whatever the provider yields for any requested class, cast unchecked to the requested
 * type, so a type mismatch fails only where the result is used.
 */
package app.seldazo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(private val provider: v.a.a.a<*>) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return provider.get() as T
    }
}
