/*
 * Builds ViewModelInteractorProvider for Toothpick, passing it the
 * ITutorialLikesFragmentInteractor resolved from the given scope, and requests no scoping or
 * caching.
 */
package com.garvolor.colorbynumber.ui.tutorial_likes

import com.garvolor.colorbynumber.domain.interactor.tutorial_likes.ITutorialLikesFragmentInteractor
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {

  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
    val targetScope = getTargetScope(scope)
    // In ViewModelFactoryModule this lookup yields the singleton TutorialLikesFragmentInteractor,
    // so the provider hands out that same instance as the screen interactor.
    return ViewModelFactoryModule.ViewModelInteractorProvider(targetScope.getInstance(ITutorialLikesFragmentInteractor::class.java) as ITutorialLikesFragmentInteractor)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * The provider is unscoped here; the module's providesSingleton binding is what caches its
   * result.
   */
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
}
