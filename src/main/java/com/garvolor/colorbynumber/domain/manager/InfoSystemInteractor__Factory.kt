/*
 * Toothpick factory that builds an InfoSystemInteractor by resolving its four constructor
 * dependencies from the scope it is given and passing them in declaration order.
 */
package com.garvolor.colorbynumber.domain.manager

import com.garvolor.colorbynumber.domain.interactor.IContentTypeInteractor
import com.garvolor.colorbynumber.domain.repository.IInfoSystemRepository
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.time.IDateTimeProvider
import toothpick.Factory
import toothpick.Scope

class InfoSystemInteractor__Factory : Factory<InfoSystemInteractor> {
  override fun createInstance(scope: Scope): InfoSystemInteractor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IInfoSystemRepository::class.java)
    val param2 = targetScope.getInstance(IDateTimeProvider::class.java)
    val param3 = targetScope.getInstance(IDispatchers::class.java)
    val param4 = targetScope.getInstance(IContentTypeInteractor::class.java)
    return InfoSystemInteractor(param1, param2, param3, param4)
  }

  /**
   * Dependencies come from the caller's scope itself; since every annotation flag below is false,
   * no scope binding or singleton caching is requested.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
