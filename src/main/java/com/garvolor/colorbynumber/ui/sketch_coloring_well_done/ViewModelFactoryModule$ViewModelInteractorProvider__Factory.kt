/*
 * Creates ViewModelInteractorProvider for Toothpick by fetching the
 * ISketchColoringWellDoneFragmentInteractorDi instance from the requesting scope and handing it to
 * the provider's constructor. ViewModelFactoryModule binds that interface as a singleton to
 * SketchColoringWellDoneFragmentInteractor, so every provider built here in one such scope wraps
 * the same object. The flag methods all return false, leaving caching to the module's bindings.
 */
package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.ISketchColoringWellDoneFragmentInteractorDi

import toothpick.Factory
import toothpick.Scope

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "UNUSED_EXPRESSION", "LocalVariableName", "PackageDirectoryMismatch")
public class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        val parentScope = getTargetScope(scope)
        val param1 = parentScope.getInstance(ISketchColoringWellDoneFragmentInteractorDi::class.java)
        return ViewModelFactoryModule.ViewModelInteractorProvider(param1)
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
