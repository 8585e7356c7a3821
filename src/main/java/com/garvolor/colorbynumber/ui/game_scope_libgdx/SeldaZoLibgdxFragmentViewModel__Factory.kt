/*
 * Builds SeldaZoLibgdxFragmentViewModel for Toothpick in two steps. First the constructor gets the
 * interactor and the state from the requesting scope. Then the BaseViewModel member injector fills
 * the injected members that the base class declares. Because injection runs only after
 * construction, nothing in the constructor or base initializers can use those members yet. Every
 * annotation flag is false, so each lookup makes a new view model.
 */
package com.garvolor.colorbynumber.ui.game_scope_libgdx

import toothpick.Factory
import toothpick.Scope

class SeldaZoLibgdxFragmentViewModel__Factory : Factory<com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragmentViewModel> {
  /**
   * Typed on BaseViewModel, so it sets only the members BaseViewModel declares for injection.
   */
  private val memberInjector: toothpick.MemberInjector<com.garvolor.common.mvvm.base.view_model.BaseViewModel> = com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector()

  @Suppress("UNCHECKED_CAST")
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragmentViewModel {
    val targetScope = getTargetScope(scope)
    // State is looked up by raw class, so the cast to State<ISeldaZoLibgdxFragmentState> is not
    // checked at runtime. A binding with the wrong type argument fails only when its value is
    // used.
    val seldaZoLibgdxFragmentViewModel = com.garvolor.colorbynumber.ui.game_scope_libgdx.SeldaZoLibgdxFragmentViewModel(targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.ISeldaZoLibgdxFragmentInteractor::class.java), targetScope.getInstance(com.garvolor.common.mvvm.base.interactor.State::class.java) as com.garvolor.common.mvvm.base.interactor.State<com.garvolor.colorbynumber.domain.interactor.game_scope_libgdx.ISeldaZoLibgdxFragmentState>)
    // Runs against the same target scope as the constructor arguments, so all of the view model's
    // dependencies come from one scope.
    memberInjector.inject(seldaZoLibgdxFragmentViewModel, targetScope)
    return seldaZoLibgdxFragmentViewModel
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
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
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
