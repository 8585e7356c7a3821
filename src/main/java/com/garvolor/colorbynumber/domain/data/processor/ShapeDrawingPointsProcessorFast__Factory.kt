/*
 * Builds ShapeDrawingPointsProcessorFast for Toothpick from a logger and a shape bitmap drawer
 * found in the given scope.
 */
package com.garvolor.colorbynumber.domain.data.processor

import com.garvolor.colorbynumber.domain.utils.IShapeBitmapDrawer
import com.garvolor.colorbynumber.domain.utils.ITmLogger
import toothpick.Factory
import toothpick.Scope

class ShapeDrawingPointsProcessorFast__Factory : Factory<ShapeDrawingPointsProcessorFast> {
  public override fun createInstance(scope: Scope): ShapeDrawingPointsProcessorFast {
    val targetScope = getTargetScope(scope)
    // Each dependency is looked up by interface type and cast; the logger comes first and the
    // drawer second, as the constructor takes them.
    val param1 = targetScope.getInstance(ITmLogger::class.java) as ITmLogger
    val param2 = targetScope.getInstance(IShapeBitmapDrawer::class.java) as IShapeBitmapDrawer
    return ShapeDrawingPointsProcessorFast(param1, param2)
  }

  /**
   * Every flag returns false, so nothing marks the class singleton, releasable or scoped.
   */
  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  /**
   * The lookups above use the caller's scope unchanged.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
}
