/*
 * Lets the Toothpick injector build a RenderThreadsPool. It needs nothing from the scope, and
 * every annotation query answers false, so each lookup creates a new pool that has no executor
 * until its init is called.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class RenderThreadsPool__Factory : Factory<RenderThreadsPool> {
  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun createInstance(scope: Scope): RenderThreadsPool = RenderThreadsPool()

  public override fun getTargetScope(scope: Scope): Scope = scope
}
