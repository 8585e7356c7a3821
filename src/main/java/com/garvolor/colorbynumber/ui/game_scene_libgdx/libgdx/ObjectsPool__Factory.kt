/*
 * Lets the Toothpick injector build an ObjectsPool; every annotation query answers false, so the
 * class is unscoped.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class ObjectsPool__Factory : Factory<ObjectsPool> {
  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * The constructor takes no arguments, so the scope is not consulted.
   */
  public override fun createInstance(scope: Scope): ObjectsPool = ObjectsPool()

  public override fun getTargetScope(scope: Scope): Scope = scope
}
