/*
 * Builds a UserInfoRemoteDataSource for Toothpick, taking the ColorServerApi from the given scope.
 */
package com.garvolor.colorbynumber.data.repository.user_info.data_source

import com.garvolor.colorbynumber.data.api.ColorServerApi
import toothpick.Factory
import toothpick.Scope

class UserInfoRemoteDataSource__Factory : Factory<UserInfoRemoteDataSource> {
  override fun createInstance(scope: Scope): UserInfoRemoteDataSource {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ColorServerApi::class.java) as ColorServerApi
    return UserInfoRemoteDataSource(param1)
  }

  /**
   * Returning the scope unchanged means the API is resolved in the caller's scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All flags are false, so the created instance is not bound to a scope, not kept as a singleton
   * and not marked releasable.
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
