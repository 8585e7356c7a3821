package com.garvolor.colorbynumber.ui.main

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * MainActivity's view model factory: whatever class is asked for, it hands back the view model the
 * provider's scope builds with the SavedStateHandle.
 */
class CoroutineScopeViewModelFactory(
    private val provider: MainActivityViewModelFactoryModule.MainActivityViewModelFactoryProvider,
    registryOwner: SavedStateRegistryOwner,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(registryOwner, defaultArgs) {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        with(provider) { scope.withSavedState(handle) } as T
}
