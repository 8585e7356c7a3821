/*
 * Factory that ignores the requested class and returns whatever provider yields, unchecked-cast to
 * that type.
 */
package app.di.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class SplashViewModelFactory(
    private val provider: Provider2,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return provider.get() as T
    }
}
