/*
 * Toothpick factory for ViewModelFactoryModule.ViewModelInteractorProvider. It asks the requesting
 * scope for the GameSceneLibgdxFragmentInteractor and wraps it in the provider. The module binds
 * that interactor class as a singleton, so each provider built here carries the scope's one
 * interactor object. getTargetScope returns the given scope and all five annotation flags are
 * false.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx

import com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx.GameSceneLibgdxFragmentInteractor
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
    val scope_ = getTargetScope(scope)
    val gameSceneLibgdxFragmentInteractorDi =
        scope_.getInstance(GameSceneLibgdxFragmentInteractor::class.java)
    return ViewModelFactoryModule.ViewModelInteractorProvider(gameSceneLibgdxFragmentInteractorDi)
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
