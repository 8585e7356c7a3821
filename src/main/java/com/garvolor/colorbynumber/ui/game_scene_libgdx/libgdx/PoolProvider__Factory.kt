/*
 * Lets the Toothpick injector build a PoolProvider; every annotation query answers false, so it
 * stays unscoped.
 */
package com.garvolor.colorbynumber.ui.game_scene_libgdx.libgdx

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class PoolProvider__Factory : Factory<PoolProvider> {
  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun createInstance(scope: Scope): PoolProvider {
    val targetScope = getTargetScope(scope)
    // The texture provider comes from the scope that getTargetScope returns, which is the given
    // scope itself. The pool it feeds is built only later, on first use.
    return PoolProvider(targetScope.getInstance(ITextureProvider::class.java) as ITextureProvider)
  }

  public override fun getTargetScope(scope: Scope): Scope = scope
}
