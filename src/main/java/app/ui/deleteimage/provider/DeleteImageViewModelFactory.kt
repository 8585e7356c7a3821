/*
 * Hands out the injected DeleteImageViewModel for any requested class; because the cast is
 * unchecked, a wrong class fails only where the result is used.
 */
package app.ui.deleteimage.provider

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DeleteImageViewModelFactory(
    private val viewModelProvider: v.a.a<DeleteImageViewModel>
) : ViewModelProvider.b {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> a(modelClass: Class<T>): T {
        return viewModelProvider.get() as T
    }
}
