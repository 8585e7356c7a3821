/*
 * Builds a SaveStateProvider for Toothpick by taking a SavedStateHandle from the scope it is
 * handed. All four annotation flags are false, so Toothpick neither caches the provider nor moves
 * it to another scope, and a new provider is made on each request.
 */
package com.garvolor.colorbynumber.ui.dialogs.discolor_all

import androidx.lifecycle.SavedStateHandle
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory`: Factory<ViewModelFactoryModule.SaveStateProvider> {

    private val isSingleton = false
    private val isScoped = false
    private val isEager = false
    private val isReleasable = false


    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        val target = getTargetScope(scope)
        // The handle must already be bound in this scope; in ViewModelFactoryModule it is bound by
        // the module that withSavedState installs just before the view model is resolved.
        val p0 = target.getInstance(SavedStateHandle::class.java)
        return ViewModelFactoryModule.SaveStateProvider(
                p0
        )
    }

    override fun getTargetScope(scope: Scope): Scope {

        return scope

    }

    override fun hasScopeAnnotation(): Boolean {
        return isScoped
    }

    override fun hasSingletonAnnotation(): Boolean {
        return isSingleton
    }

    override fun hasReleasableAnnotation(): Boolean {
        return isReleasable
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return isEager
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return isEager
    }

}
