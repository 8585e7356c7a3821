/*
 * Toothpick factory that builds ImageClickProcessor by resolving its four constructor dependencies
 * from the scope it is given. It reports no scope, singleton or releasable annotation, and
 * getTargetScope returns the passed scope unchanged, so the instance is created in whichever scope
 * asks for it.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.processor

import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.ObjectsPool
import com.garvolor.colorbynumber.ui.game_scope_libgdx.IGameDataProvider
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.IAudioProvider
import toothpick.Factory
import toothpick.Scope

public class ImageClickProcessor__Factory : Factory<ImageClickProcessor> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): ImageClickProcessor {
     val targetScope = getTargetScope(scope)
     // Each dependency is looked up by class in the target scope and cast to its declared type, in
     // constructor argument order.
     return ImageClickProcessor(targetScope.getInstance(ObjectsPool::class.java) as ObjectsPool , targetScope.getInstance(IGameDataProvider::class.java) as IGameDataProvider , targetScope.getInstance(NearestCandidateFinder::class.java) as NearestCandidateFinder , targetScope.getInstance(IAudioProvider::class.java) as IAudioProvider )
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
