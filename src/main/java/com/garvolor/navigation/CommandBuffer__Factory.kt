/*
 * Toothpick factory that builds a CommandBuffer, taking its IDispatchers from the scope it is
 * given.
 */
package com.garvolor.navigation

import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

class CommandBuffer__Factory : Factory<CommandBuffer> {
  override fun createInstance(scope: Scope): CommandBuffer  = 
    CommandBuffer(
      (getTargetScope(scope).getInstance(IDispatchers::class.java) as IDispatchers)
    )

  override fun getTargetScope(scope: Scope): Scope  = scope

  /**
   * Every annotation check returns false, so Toothpick treats CommandBuffer as neither scoped,
   * singleton nor releasable.
   */
  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false
}
