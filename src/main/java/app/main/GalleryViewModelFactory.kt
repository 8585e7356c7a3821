/*
 * Answers every view-model request with the injected provider's get() result, cast unchecked; the
 * requested class goes unused.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GalleryViewModelFactory(private val viewModelProvider: v.a.a<*>) : ViewModelProvider.b {
    override fun <T : ViewModel> a(modelClass: Class<T>): T = viewModelProvider.get() as T
}
