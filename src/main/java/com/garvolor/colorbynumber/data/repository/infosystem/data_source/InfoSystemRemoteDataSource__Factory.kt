/*
 * Builds InfoSystemRemoteDataSource instances for the Toothpick injector, resolving ColorServerApi
 * from the scope it is handed.
 */
package com.garvolor.colorbynumber.data.repository.infosystem.data_source

import com.garvolor.colorbynumber.data.api.ColorServerApi
import toothpick.Factory
import toothpick.Scope

class InfoSystemRemoteDataSource__Factory : Factory<InfoSystemRemoteDataSource> {
  @Suppress("DEPRECATION", "UNCHECKED_CAST")
  override fun createInstance(scope: Scope): InfoSystemRemoteDataSource {
    val param1 = getTargetScope(scope).getInstance(ColorServerApi::class.java) as ColorServerApi
    return InfoSystemRemoteDataSource(
      serverApi = param1
    )
  }

  /**
   * Returns the given scope unchanged, so the dependency resolves from whichever scope asked for
   * the instance.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five annotation flags return false, so Toothpick treats the class as unscoped and creates
   * a new instance per request.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
