/*
 * Builds ShapesHighlightFrontLayerActor for the Toothpick dependency injection library by looking
 * up each constructor argument in the given scope, and tells the library that the class carries no
 * scope, singleton or releasable annotation.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class ShapesHighlightFrontLayerActor__Factory : Factory<ShapesHighlightFrontLayerActor> {

  public override fun createInstance(scope: Scope): ShapesHighlightFrontLayerActor {
    // getTargetScope returns its argument unchanged, so every lookup runs against the caller's
    // scope.
    val targetScope : Scope = getTargetScope(scope)
    val param1 : Context = targetScope.getInstance(Context::class.java)
    val param2 : RenderThreadsPool = targetScope.getInstance(RenderThreadsPool::class.java)
    val param3 : IGlDrawEventsProducer = targetScope.getInstance(IGlDrawEventsProducer::class.java)
    // Arguments are passed in constructor order: context, render threads pool, then the draw
    // events producer.
    return ShapesHighlightFrontLayerActor(param1, param2, param3)
  }

  public override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  public override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  public override fun hasScopeAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  public override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
