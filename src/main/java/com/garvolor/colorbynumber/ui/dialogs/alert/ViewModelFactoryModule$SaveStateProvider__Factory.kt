/*
 * Toothpick factory that builds a SaveStateProvider by fetching the SavedStateHandle from the
 * given scope and passing it to the constructor; each call makes a new provider.
 */
package com.garvolor.colorbynumber.ui.dialogs.alert

import androidx.lifecycle.SavedStateHandle

import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        val target = getTargetScope(scope)
        // The handle must already be bound in this scope or an ancestor, as withSavedState does
        // with toInstance before it resolves the view model.
        val handle = target.getInstance(SavedStateHandle::class.java) as SavedStateHandle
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
