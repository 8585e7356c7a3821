/*
 * Toothpick factory that builds a SaveStateProvider from the SavedStateHandle found in the calling
 * scope. All five annotation checks return false, so Toothpick caches nothing here. Any reuse
 * comes from the module's providesSingleton() on the State binding.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx

import androidx.lifecycle.SavedStateHandle

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        val targetScope = getTargetScope(scope)
        // The handle is resolvable only after ViewModelFactoryProvider.withSavedState has
        // installed its module, which binds this exact handle with toInstance.
        val parameterSavedStateHandle = targetScope.getInstance(SavedStateHandle::class.java) as SavedStateHandle
        return ViewModelFactoryModule.SaveStateProvider(parameterSavedStateHandle)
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
