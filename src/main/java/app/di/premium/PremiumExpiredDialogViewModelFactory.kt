package app.di.premium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * A factory that returns the view model supplied by [provider].
 */
public class PremiumExpiredDialogViewModelFactory(
    private val provider: Provider<*>
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass. The cast is unchecked, so a wrong provider fails where the result is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = provider.get() as T
}
