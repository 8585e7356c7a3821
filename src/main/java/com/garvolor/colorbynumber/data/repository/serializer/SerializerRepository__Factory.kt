/*
 * Creates SerializerRepository objects for Toothpick, pulling the Json instance and the dispatcher
 * provider from the supplied scope in constructor order.
 */
package com.garvolor.colorbynumber.data.repository.serializer

import com.garvolor.common.coroutines.IDispatchers
import kotlinx.serialization.json.Json
import toothpick.Factory
import toothpick.Scope

class SerializerRepository__Factory : Factory<SerializerRepository> {
  /**
   * With every annotation flag false, Toothpick neither binds the instance to a scope nor keeps it
   * as a singleton.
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

  override fun createInstance(scope: Scope): SerializerRepository {
    val targetScope = getTargetScope(scope)
    val service = SerializerRepository(targetScope.getInstance(Json::class.java), targetScope.getInstance(
        IDispatchers::class.java))
    return service
  }

  /**
   * The incoming scope is used as is.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
}
