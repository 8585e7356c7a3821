/*
 * Builds a ViewModelFactoryModule.SaveStateProvider for Toothpick by taking the SavedStateHandle
 * from the requesting scope and passing it to the constructor. Every annotation flag answers
 * false, so Toothpick caches nothing and calls createInstance again on each request.
 */
package com.garvolor.colorbynumber.ui.shop

import androidx.lifecycle.SavedStateHandle

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        val targetScope = getTargetScope(scope)
        // This resolves only after a SavedStateHandle has been bound in the scope, which
        // withSavedState does before anything asks for State.
        val param1 = targetScope.getInstance(SavedStateHandle::class.java) as SavedStateHandle
        return ViewModelFactoryModule.SaveStateProvider(param1)
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
