/*
 * Toothpick factory for SaveStateProvider. It looks up the SavedStateHandle in the given scope and
 * wraps it in a new provider on each call. In this package the handle is bound only by
 * withSavedState, so the scope must already have that module installed, or the lookup fails.
 */
package com.garvolor.colorbynumber.ui.difficulty_selector_popup

import androidx.lifecycle.SavedStateHandle

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {

    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        val targetScope = getTargetScope(scope)
        val handle = targetScope.getInstance(SavedStateHandle::class.java) as SavedStateHandle
        return ViewModelFactoryModule.SaveStateProvider(handle)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun hasProvidesReleasableAnnotation(): Boolean = false

    override fun hasProvidesSingletonAnnotation(): Boolean = false

    override fun hasReleasableAnnotation(): Boolean = false

    override fun hasScopeAnnotation(): Boolean = false

    override fun hasSingletonAnnotation(): Boolean = false
}
