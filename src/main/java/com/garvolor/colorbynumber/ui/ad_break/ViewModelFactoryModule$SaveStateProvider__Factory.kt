/*
 * Toothpick factory that makes a SaveStateProvider from the SavedStateHandle bound in the scope it
 * is asked from; every annotation flag is false, so nothing is cached here and each call builds a
 * new provider.
 */
package com.garvolor.colorbynumber.ui.ad_break

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

@Suppress("unused")
class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {

    override fun hasReleasableAnnotation(): Boolean = false
    override fun hasProvidesReleasableAnnotation(): Boolean = false
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasSingletonAnnotation(): Boolean = false
    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        val targetScope = this.getTargetScope(scope)
        // The handle comes from the binding that withSavedState installs before the State is
        // requested.
        val handle0: SavedStateHandle = targetScope.getInstance(SavedStateHandle::class.java)
        return ViewModelFactoryModule.SaveStateProvider(handle0)
    }
}
