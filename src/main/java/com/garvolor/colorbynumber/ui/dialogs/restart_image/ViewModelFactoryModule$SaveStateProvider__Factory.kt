/*
 * Supplies SaveStateProvider instances for Toothpick: createInstance asks the scope for a
 * SavedStateHandle and hands it to the constructor. The flag methods all answer false, so the
 * class carries no scope or singleton rule of its own.
 */
package com.garvolor.colorbynumber.ui.dialogs.restart_image

import toothpick.Factory
import toothpick.Scope
import androidx.lifecycle.SavedStateHandle

class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        // This needs a SavedStateHandle bound in the scope, which withSavedState installs before
        // it resolves State.
        return ViewModelFactoryModule.SaveStateProvider(
                getTargetScope(scope)
                        .getInstance(SavedStateHandle::class.java)
        )
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
}
