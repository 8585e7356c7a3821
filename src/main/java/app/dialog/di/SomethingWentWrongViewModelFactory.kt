/*
 * Hands out whatever view model the injected provider builds and ignores modelClass.
 */
package app.dialog.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.base.InitOnceViewModel
import javax.inject.Provider

class SomethingWentWrongViewModelFactory(
	private val provider: Provider<out InitOnceViewModel>
) : ViewModelProvider.Factory {
	@Suppress("UNCHECKED_CAST")
	override fun <T : ViewModel?> create(modelClass: Class<T>): T {
		// The cast is erased, so a type mismatch throws only where the caller uses the result.
		return provider.get() as T
	}
}
