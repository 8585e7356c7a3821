/*
 * Builds a UserInfoRepository for Toothpick by taking its remote and local data sources from the
 * given scope.
 */
package com.garvolor.colorbynumber.data.repository.user_info

import com.garvolor.colorbynumber.data.repository.user_info.data_source.IUserInfoLocalDataSource
import com.garvolor.colorbynumber.data.repository.user_info.data_source.IUserInfoRemoteDataSource
import toothpick.Factory
import toothpick.Scope

class UserInfoRepository__Factory : Factory<UserInfoRepository> {
  override fun createInstance(scope: Scope): UserInfoRepository {
    // getTargetScope returns the scope unchanged, so both sources are resolved in the caller's
    // scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IUserInfoRemoteDataSource::class.java) as IUserInfoRemoteDataSource
    val param2 = targetScope.getInstance(IUserInfoLocalDataSource::class.java) as IUserInfoLocalDataSource
    // Argument order must match the constructor: remote source first, then local.
    return UserInfoRepository(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every annotation flag false, the instance is not bound to a scope, not kept as a
   * singleton and not releasable.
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
