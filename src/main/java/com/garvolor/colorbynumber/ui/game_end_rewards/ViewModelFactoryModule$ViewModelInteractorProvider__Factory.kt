/*
 * Builds a ViewModelInteractorProvider for Toothpick by resolving the interactor interface from
 * the requesting scope and passing it to the constructor, with no scoping or caching of its own.
 */
package com.garvolor.colorbynumber.ui.game_end_rewards

import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.IGameEndRewardsFragmentInteractorDi
import toothpick.Factory
import toothpick.Scope

class `ViewModelFactoryModule$ViewModelInteractorProvider__Factory` : Factory<ViewModelFactoryModule.ViewModelInteractorProvider> {
  override fun createInstance(scope: Scope): ViewModelFactoryModule.ViewModelInteractorProvider {
    val targetScope = getTargetScope(scope)
    @Suppress("USELESS_CAST", "UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY") 
    val param1 = targetScope.getInstance(IGameEndRewardsFragmentInteractorDi::class.java) as IGameEndRewardsFragmentInteractorDi
    return ViewModelFactoryModule.ViewModelInteractorProvider(param1)
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
