/*
 * Builds ShapesPaintFrontLayerActor for the Toothpick library from four dependencies resolved in
 * the given scope, and reports that the class carries no scope, singleton or releasable
 * annotation, so nothing here marks the result for reuse.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.actors.layers

import android.content.Context
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.RenderThreadsPool
import com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx.events.IGlDrawEventsProducer
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class ShapesPaintFrontLayerActor__Factory : Factory<ShapesPaintFrontLayerActor> {

  public override fun createInstance(scope: Scope): ShapesPaintFrontLayerActor {
    // The target scope is the one passed in, because getTargetScope returns it unchanged.
    val targetScope : Scope = getTargetScope(scope)
    val param1 : Context = targetScope.getInstance(Context::class.java)
    val param2 : RenderThreadsPool = targetScope.getInstance(RenderThreadsPool::class.java)
    val param3 : IGlDrawEventsProducer = targetScope.getInstance(IGlDrawEventsProducer::class.java)
    val param4 : ShapesPaintShaderLogic = targetScope.getInstance(ShapesPaintShaderLogic::class.java)
    // Arguments follow constructor order: context, render threads pool, draw events producer, then
    // the shader logic.
    return ShapesPaintFrontLayerActor(param1, param2, param3, param4)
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
