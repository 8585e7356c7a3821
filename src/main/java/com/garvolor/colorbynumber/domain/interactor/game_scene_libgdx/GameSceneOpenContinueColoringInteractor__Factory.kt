/*
 * Builds GameSceneOpenContinueColoringInteractor for Toothpick by resolving each of its seven
 * constructor dependencies from the scope it is asked from and passing them in constructor order.
 * Every annotation query answers false, so Toothpick gets no singleton, scope or releasable
 * marking for this class.
 */
package com.garvolor.colorbynumber.domain.interactor.game_scene_libgdx

import com.garvolor.common.mvvm.base.interactor.State

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams

import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository

import com.garvolor.common.time.IDateTimeProvider

import com.garvolor.colorbynumber.domain.manager.IScreenTracker

import com.garvolor.colorbynumber.domain.interactor.IAppStateInteractor

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class GameSceneOpenContinueColoringInteractor__Factory : Factory<GameSceneOpenContinueColoringInteractor> {
  override fun createInstance(scope: Scope): GameSceneOpenContinueColoringInteractor {
    val targetScope = getTargetScope(scope)
    // State is looked up by its raw class, so its type argument is not checked at run time;
    // whatever State the scope binds becomes the fragment state this interactor reads and updates.
    val state = targetScope.getInstance(State::class.java) as State<IGameSceneLibgdxFragmentState>
    val params = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
    val router = targetScope.getInstance(IGameSceneOpenContinueColoringRouter::class.java) as IGameSceneOpenContinueColoringRouter
    val remoteConfigRepository = targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository
    val dateTimeProvider = targetScope.getInstance(IDateTimeProvider::class.java) as IDateTimeProvider
    val screenTracker = targetScope.getInstance(IScreenTracker::class.java) as IScreenTracker
    val appStateInteractor = targetScope.getInstance(IAppStateInteractor::class.java) as IAppStateInteractor
    return GameSceneOpenContinueColoringInteractor(state, params, router, remoteConfigRepository, dateTimeProvider, screenTracker, appStateInteractor)
  }

  /**
   * Returns the requesting scope unchanged, so every lookup above resolves in it rather than in a
   * parent scope.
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
