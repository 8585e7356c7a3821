/*
 * Creates JsonService for the Toothpick injector: createInstance takes Moshi and IDispatchers from
 * the scope given by getTargetScope, which is simply the scope passed in, and calls the
 * constructor. Every annotation query returns false, so no singleton, releasable or scope
 * behaviour is declared.
 */
package com.garvolor.colorbynumber.data

import com.squareup.moshi.Moshi
import toothpick.Factory
import toothpick.Scope
import com.garvolor.common.coroutines.IDispatchers

class JsonService__Factory() : Factory<JsonService> {
  override fun createInstance(scope: Scope): JsonService {
    val targetScope = getTargetScope(scope)
    val param1: Moshi
    val param2: IDispatchers
    param1 = targetScope.getInstance(Moshi::class.java) as Moshi
    param2 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    return JsonService(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
