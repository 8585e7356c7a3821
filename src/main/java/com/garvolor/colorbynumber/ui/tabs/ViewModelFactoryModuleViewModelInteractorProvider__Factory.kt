/*
 * Creates ViewModelInteractorProvider from the ITabsFragmentInteractorDi found in the requesting
 * scope. With every flag false, Toothpick applies no scoping of its own, and each call builds a
 * fresh provider wrapper.
 */
package com.garvolor.colorbynumber.ui.tabs

import com.garvolor.colorbynumber.domain.interactor.tabs.ITabsFragmentInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory`: Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
        override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
          var targetScope = getTargetScope(scope)
          // Under ViewModelFactoryModule this lookup hits the singleton TabsFragmentInteractor
          // binding, so every wrapper hands out the same interactor.
          return ViewModelFactoryModule.ViewModelInteractorProvider(
          targetScope.getInstance(ITabsFragmentInteractorDi::class.java) as ITabsFragmentInteractorDi
          )
        }

        override fun hasScopeAnnotation() = false

        override fun getTargetScope(scope: Scope) = scope

        override fun hasProvidesSingletonAnnotation() = false

        override fun hasReleasableAnnotation() = false

        override fun hasProvidesReleasableAnnotation() = false

        override fun hasSingletonAnnotation() = false
}
