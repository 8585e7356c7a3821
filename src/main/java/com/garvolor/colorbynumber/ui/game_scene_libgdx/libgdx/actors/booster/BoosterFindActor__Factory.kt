/*
 * Builds a BoosterFindActor for the Toothpick injector. It asks the supplied scope for each of the
 * actor's ten constructor arguments and calls the constructor directly. Lookup happens in the
 * scope that made the request. Every annotation flag reports false, so the factory ties the actor
 * to no scope and marks it neither singleton nor releasable.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster

import android.app.Application

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IGlDispatcher

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAudioProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IPoolProviderUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IScreenInfoUi
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ITextureProvider

import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IUiEventsProducer

import toothpick.Factory
import toothpick.Scope

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.ISimpleFontProvider

import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor

class BoosterFindActor__Factory : Factory<com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterFindActor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterFindActor {
    val targetScope = getTargetScope(scope)
    // Arguments are passed by position, so this list must follow the constructor's parameter
    // order; adding, removing or reordering a parameter needs the same change here.
    return com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterFindActor(targetScope.getInstance(Application::class.java), targetScope.getInstance(IScreenInfoUi::class.java), targetScope.getInstance(ITextureProvider::class.java), targetScope.getInstance(IGlDispatcher::class.java), targetScope.getInstance(IPoolProviderUi::class.java), targetScope.getInstance(ISimpleFontProvider::class.java), targetScope.getInstance(IUiEventsProducer::class.java), targetScope.getInstance(com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.booster.BoosterButtonStateHelper::class.java), targetScope.getInstance(IAudioProvider::class.java), targetScope.getInstance(IAudioInteractor::class.java))
  }

  /**
   * Returning the incoming scope means the actor's dependencies come from whichever scope
   * requested it.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
