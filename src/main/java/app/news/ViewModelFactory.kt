/*
 * Factory that ignores the requested class and returns whatever the provider's get yields, cast
 * unchecked to T.
 */
package app.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val provider: a<*>
) : ViewModelProvider.b {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> a(modelClass: Class<T>): T {
        return (provider::get as () -> T).invoke()
    }
}
