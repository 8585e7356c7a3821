/*
 * Returns the injected provider's get() result for any request, unchecked-cast; modelClass is
 * ignored.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SceneViewModelFactory(private val viewModelProvider: v.a.a<*>) : ViewModelProvider.b {
    override fun <T : ViewModel> a(modelClass: Class<T>): T = viewModelProvider.get() as T
}
