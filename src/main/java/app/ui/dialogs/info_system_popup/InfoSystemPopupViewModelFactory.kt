/*
 * Returns the injected InfoSystemPopupViewModel whatever class is asked for; the unchecked cast
 * defers any mismatch to where the result is used.
 */
package app.ui.dialogs.info_system_popup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InfoSystemPopupViewModelFactory(
    private val viewModelProvider: v.a.a<InfoSystemPopupViewModel>
) : ViewModelProvider.b {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> a(modelClass: Class<T>): T {
        return viewModelProvider.get() as T
    }
}
