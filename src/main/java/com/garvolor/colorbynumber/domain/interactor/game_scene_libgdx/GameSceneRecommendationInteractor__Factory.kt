/*
 * Builds GameSceneRecommendationInteractor for Toothpick from the scope it is asked from, looking
 * up its five constructor dependencies by class and casting each one to its declared type. The
 * annotation queries all answer false, so the class is not marked singleton, scoped or releasable.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.common.mvvm.base.interactor.State

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams

import com.garvolor.colorbynumber.domain.repository.IPreloadPreviewRepository

import com.garvolor.common.coroutines.IDispatchers

import com.garvolor.colorbynumber.domain.interactor.IRecommendationsInteractor

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class GameSceneRecommendationInteractor__Factory : Factory<GameSceneRecommendationInteractor> {
  override fun createInstance(scope: Scope): GameSceneRecommendationInteractor {
    val targetScope = getTargetScope(scope)
    // Because State is looked up by its raw class, the type argument is unchecked at run time; the
    // scope's State binding supplies the fragment state that the interactor reads recommendations
    // and the image id from.
    val state = targetScope.getInstance(State::class.java) as State<IGameSceneLibgdxFragmentState>
    val params = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    val dispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val recommendationsInteractor = targetScope.getInstance(IRecommendationsInteractor::class.java) as IRecommendationsInteractor
    val preloadPreviewRepository = targetScope.getInstance(IPreloadPreviewRepository::class.java) as IPreloadPreviewRepository
    return GameSceneRecommendationInteractor(state, params, dispatchers, recommendationsInteractor, preloadPreviewRepository)
  }

  /**
   * Keeps every lookup in the scope that asked for the instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
