/*
 * Returns the injected provider's object for any requested class, cast unchecked to T; a mismatch
 * fails only where the result is used.
 */
package app.di.restorepurchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**************************
 * VIEW MODEL FACTORY
 **************************/

class RestorePurchaseViewModelFactory(
    private val provider: v.a.a<*>
) : ViewModelProvider.b {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> a(modelClass: Class<T>): T {
        return provider.get() as T
    }
}
