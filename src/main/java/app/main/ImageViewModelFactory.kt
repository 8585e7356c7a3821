/*
 * Each request returns the injected provider's get() result, cast unchecked to the requested type
 * regardless of modelClass.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ImageViewModelFactory(
    private val viewModelProvider: v.a.a<*>
) : ViewModelProvider.b {
    override fun <T : ViewModel> a(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return viewModelProvider.get() as T
    }
}
