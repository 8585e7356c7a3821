/*
 * Builds ViewModelFactoryModule.SaveStateProvider for Toothpick by looking up a SavedStateHandle
 * in the requesting scope and passing it to the constructor. The five flag methods all return
 * false, so this factory asks for no caching; whether an instance is reused depends only on how
 * the binding that uses this provider is declared.
 */
package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import toothpick.Factory
import toothpick.Scope

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "UNUSED_EXPRESSION", "LocalVariableName", "PackageDirectoryMismatch")
public class `ViewModelFactoryModule$SaveStateProvider__Factory` : Factory<ViewModelFactoryModule.SaveStateProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.SaveStateProvider {
        val parentScope = getTargetScope(scope)
        // This succeeds only once a SavedStateHandle is bound in the scope, which withSavedState
        // does before it resolves anything needing State.
        val param1 = parentScope.getInstance(androidx.lifecycle.SavedStateHandle::class.java)
        return ViewModelFactoryModule.SaveStateProvider(param1)
    }

    override fun getTargetScope(scope: Scope): Scope {
        var currentScope = scope
        return currentScope
    }

    override fun hasReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }

    override fun hasSingletonAnnotation(): Boolean {
        return false
    }

}
