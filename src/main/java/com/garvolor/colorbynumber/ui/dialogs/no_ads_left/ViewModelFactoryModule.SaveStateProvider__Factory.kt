/*
 * Builds SaveStateProvider from a SavedStateHandle pulled out of the scope it is asked from.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_ads_left

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

@Suppress("unused")
class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        val targetScope = getTargetScope(scope)
        // The handle is bound only once withSavedState in ViewModelFactoryModule has installed its
        // module into the scope. This lookup therefore depends on that step having run first.
        val param0: SavedStateHandle = targetScope.getInstance(SavedStateHandle::class.java)
        return ViewModelFactoryModule.SaveStateProvider(param0)
    }

    override fun hasProvidesSingletonAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasReleasableAnnotation(): Boolean = false
}
