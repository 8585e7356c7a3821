/*
 * Builds ViewModelInteractorProvider for Toothpick from the ICalendarFragmentInteractorDi in the
 * requesting scope; with every annotation flag false, the provider itself is not cached.
 */
package com.garvolor.colorbynumber.ui.calendar

import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarFragmentInteractorDi
import toothpick.Factory
import toothpick.Scope

// Toothpick locates factories by the "<binary class name>__Factory" naming convention
internal class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` :
    Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
    override fun getTargetScope(scope: Scope) = scope
    override fun hasScopeAnnotation() = false
    override fun hasReleasableAnnotation() = false
    override fun hasSingletonAnnotation() = false
    override fun hasProvidesSingletonAnnotation() = false
    override fun hasProvidesReleasableAnnotation() = false
    override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
        val targetScope = getTargetScope(scope)
        // ViewModelFactoryModule binds this interface as a singleton, so every provider built here
        // wraps the same interactor within that scope.
        val interactorDi =
            targetScope.getInstance(ICalendarFragmentInteractorDi::class.java) as ICalendarFragmentInteractorDi
        return ViewModelFactoryModule.ViewModelInteractorProvider(interactorDi)
    }
}
