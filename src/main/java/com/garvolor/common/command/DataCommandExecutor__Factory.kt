/*
 * Toothpick calls createInstance whenever it needs a DataCommandExecutor; the false flags report
 * that the class carries none of the scope, singleton or releasable annotations that Toothpick
 * checks for.
 */
package com.garvolor.common.command

import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

/**
 * Toothpick factory that builds DataCommandExecutor with the coroutine scope and dispatchers of
 * the requesting scope.
 */
class DataCommandExecutor__Factory : Factory<DataCommandExecutor> {
  override fun createInstance(scope: Scope): DataCommandExecutor {
    // Both constructor arguments are looked up in the scope that asked and its parents, and
    // getInstance throws if none of them binds ICoroutineScope or IDispatchers.
    val targetScope = getTargetScope(scope)
    return DataCommandExecutor(
        targetScope.getInstance(ICoroutineScope::class.java),
        targetScope.getInstance(IDispatchers::class.java),
    )
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false
}
