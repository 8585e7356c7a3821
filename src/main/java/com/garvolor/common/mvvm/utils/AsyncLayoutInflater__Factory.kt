/*
 * Toothpick factory for AsyncLayoutInflater: createInstance resolves IDispatchers and
 * ICoroutineScope from the scope it is handed and passes them to the constructor, building a new
 * instance on each call. Every annotation query returns false and getTargetScope returns its
 * argument unchanged, so the factory marks the binding as neither singleton, scoped nor
 * releasable.
 */
package com.garvolor.common.mvvm.utils

import toothpick.Factory
import toothpick.Scope

class AsyncLayoutInflater__Factory: Factory<com.garvolor.common.mvvm.utils.AsyncLayoutInflater> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): com.garvolor.common.mvvm.utils.AsyncLayoutInflater {
      val targetScope = getTargetScope(scope)
      val param1 = targetScope.getInstance<com.garvolor.common.coroutines.IDispatchers>(com.garvolor.common.coroutines.IDispatchers::class.java)
      val param2 = targetScope.getInstance<com.garvolor.common.coroutines.ICoroutineScope>(com.garvolor.common.coroutines.ICoroutineScope::class.java)
      val asyncLayoutInflater = AsyncLayoutInflater(
      dispatchers = param1,
      coroutineScope = param2
      )
    return asyncLayoutInflater
  }
}
