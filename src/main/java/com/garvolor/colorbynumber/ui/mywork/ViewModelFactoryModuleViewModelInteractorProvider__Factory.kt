/*
 * Builds ViewModelFactoryModule.ViewModelInteractorProvider for Toothpick by resolving
 * IMyWorkFragmentInteractorDi from the requesting scope, where the module binds it as a singleton
 * MyWorkFragmentInteractor.
 */
package com.garvolor.colorbynumber.ui.mywork

import com.garvolor.colorbynumber.domain.interactor.my_work.IMyWorkFragmentInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
  /**
   * No annotation flags are set, so the provider class itself is not cached, and sharing comes
   * from the singleton interactor it hands back.
   */
  override fun hasScopeAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
    val targetScope = getTargetScope(scope)
    return ViewModelFactoryModule.ViewModelInteractorProvider(
        targetScope.getInstance(IMyWorkFragmentInteractorDi::class.java)
    )
  }

  override fun getTargetScope(scope: Scope) = scope
}
