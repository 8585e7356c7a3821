/*
 * Lets ViewModelProvider build NoConnectionViewModel from provider.get().
 */
package app.di.fragments.noconnection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(
    val provider: v.a.a<NoConnectionViewModel>
): ViewModelProvider.Factory {

    /**
     * modelClass is not checked, so every request gets the same provider's object.
     */
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        return provider.get() as T
    }
}
