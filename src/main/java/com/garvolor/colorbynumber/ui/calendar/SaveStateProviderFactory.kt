/*
 * Builds SaveStateProvider for Toothpick by fetching the SavedStateHandle from the requesting
 * scope. Every annotation flag is false, so nothing is cached and each request makes a new
 * provider.
 */
package com.garvolor.colorbynumber.ui.calendar

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

// Toothpick locates factories by the "<binary class name>__Factory" naming convention
internal class `ViewModelFactoryModule$SaveStateProvider__Factory` :
    Factory<ViewModelFactoryModule.SaveStateProvider> {
    override fun getTargetScope(scope: Scope) = scope
    override fun hasScopeAnnotation() = false
    override fun hasReleasableAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        val targetScope = getTargetScope(scope)
        // The handle comes from the scope, where withSavedState in ViewModelFactoryModule binds it
        // before asking for the view model.
        val handle = targetScope.getInstance(SavedStateHandle::class.java) as SavedStateHandle
        return ViewModelFactoryModule.SaveStateProvider(handle)
    }
}
