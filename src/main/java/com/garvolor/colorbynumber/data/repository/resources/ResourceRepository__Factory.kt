/*
 * Builds ResourceRepository objects for the Toothpick dependency injection library, resolving the
 * single IResourceProvider dependency from the scope it is handed.
 */
package com.garvolor.colorbynumber.data.repository.resources

import com.garvolor.colorbynumber.domain.data.IResourceProvider
import toothpick.Factory
import toothpick.Scope

class ResourceRepository__Factory : Factory<ResourceRepository> {
  /**
   * Every annotation flag here reports false, so nothing asks Toothpick to keep or release the
   * result as a singleton.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): ResourceRepository {
    val targetScope = getTargetScope(scope)
    val service = ResourceRepository(targetScope.getInstance(IResourceProvider::class.java))
    return service
  }

  /**
   * Returning the given scope unchanged means the provider is looked up from the requesting scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
