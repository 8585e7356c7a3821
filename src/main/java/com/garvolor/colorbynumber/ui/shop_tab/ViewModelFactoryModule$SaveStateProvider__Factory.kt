/*
 * Builds SaveStateProvider for Toothpick by reading the SavedStateHandle from the scope it is
 * asked from and passing it to the provider's constructor. Every annotation query answers false,
 * so Toothpick treats the provider as neither scoped, singleton nor releasable.
 */
package com.garvolor.colorbynumber.ui.shop_tab

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {

    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        val destinationScope = getTargetScope(scope)
        // Resolution fails here if no SavedStateHandle is bound; withSavedState in
        // ViewModelFactoryModule binds one in the same module that sends State to
        // SaveStateProvider.
        val savedStateHandle = destinationScope.getInstance(SavedStateHandle::class.java) as SavedStateHandle

        return ViewModelFactoryModule.SaveStateProvider(savedStateHandle)
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
}
