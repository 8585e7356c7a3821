/*
 * Lets ViewModelProvider build the no-buckets view model by returning whatever the injected
 * provider supplies, whatever modelClass asks for.
 */
package app.dialog.nobuckets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class NoBucketsViewModelFactory(
    val provider: Provider<NoBucketsViewModelApi>
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked, so asking for another class fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = provider.get() as T
}
