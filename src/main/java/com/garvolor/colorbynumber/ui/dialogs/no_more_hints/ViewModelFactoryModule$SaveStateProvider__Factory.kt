/*
 * Creates SaveStateProvider for Toothpick by looking up a SavedStateHandle in the given scope and
 * passing it to the constructor. The handle must already be bound in that scope or a parent, as
 * withSavedState in ViewModelFactoryModule does. Because every flag is false, the provider is not
 * cached and is built anew on each request.
 */
package com.garvolor.colorbynumber.ui.dialogs.no_more_hints

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {

    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        @Suppress("NAME_SHADOWING")
        val scope = getTargetScope(scope)
        val handle = scope.getInstance(SavedStateHandle::class.java)
        return ViewModelFactoryModule.SaveStateProvider(handle)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
}
