/*
 * Builds LibgdxScene for the Toothpick injector. createInstance resolves each of the nine
 * constructor dependencies from the scope by class, casts it, and passes them in constructor
 * order. The annotation queries all return false, so the class is reported as having no scope,
 * singleton or releasable annotation.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import android.content.Context

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.GameSceneActor


import com.garvolor.colorbynumber.domain.interactor.game_libgdx.events.IGameEventsProvider

import com.garvolor.common.platform.IAppInfoTracker

import toothpick.Factory
import toothpick.Scope

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProvider

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.fonts.ISimpleFontProvider

class LibgdxScene__Factory : Factory<LibgdxScene> {
  override fun hasReleasableAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false

  override fun hasScopeAnnotation() = false

  /**
   * Each call performs fresh lookups and constructs a new LibgdxScene; the factory keeps no
   * reference to it.
   */
  override fun createInstance(scope: Scope): LibgdxScene {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java) as Context
    val param2 = targetScope.getInstance(IAppInfoTracker::class.java) as IAppInfoTracker
    val param3 = targetScope.getInstance(ITextureProvider::class.java) as ITextureProvider
    val param4 = targetScope.getInstance(GameSceneActor::class.java) as GameSceneActor
    val param5 = targetScope.getInstance(ScreenInfo::class.java) as ScreenInfo
    val param6 = targetScope.getInstance(IGameEventsProvider::class.java) as IGameEventsProvider
    val param7 = targetScope.getInstance(IGlDrawEventsProvider::class.java) as IGlDrawEventsProvider
    val param8 = targetScope.getInstance(ISimpleFontProvider::class.java) as ISimpleFontProvider
    val param9 = targetScope.getInstance(RenderThreadsPool::class.java) as RenderThreadsPool
    return LibgdxScene(param1, param2, param3, param4, param5, param6, param7, param8, param9)
  }

  /**
   * Returns the requesting scope unchanged, so dependencies come from the same scope that asked
   * for the scene.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
