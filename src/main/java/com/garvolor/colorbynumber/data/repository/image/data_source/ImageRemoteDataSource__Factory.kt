/*
 * Creates ImageRemoteDataSource for Toothpick by taking IDispatchers and ImageApi from the given
 * scope and passing them to the constructor in that order. It declares no scope, singleton or
 * releasable annotation, so createInstance builds a new instance on every call.
 */
package com.garvolor.colorbynumber.data.repository.image.data_source

import com.garvolor.colorbynumber.data.network.ImageApi
import toothpick.Factory
import toothpick.Scope
import com.garvolor.common.coroutines.IDispatchers

class ImageRemoteDataSource__Factory : Factory<ImageRemoteDataSource> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): ImageRemoteDataSource {
    val targetScope = getTargetScope(scope)


    // Each cast throws at runtime if the scope binds an object of a different type to the
    // requested class.
    val dispatchers = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val imageApi = targetScope.getInstance(ImageApi::class.java) as ImageApi

    val producedSingle = ImageRemoteDataSource(
    		dispatchers,
    		imageApi
    )

    return producedSingle
  }

  override fun hasSingletonAnnotation(): Boolean {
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
}
