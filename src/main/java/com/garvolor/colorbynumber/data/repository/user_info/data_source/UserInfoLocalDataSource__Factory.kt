/*
 * Builds a UserInfoLocalDataSource for Toothpick by taking the preferences service, a Moshi
 * instance and the dispatchers from the given scope.
 */
package com.garvolor.colorbynumber.data.repository.user_info.data_source

import com.squareup.moshi.Moshi
import com.garvolor.colorbynumber.domain.data.ISharedPrefsAppService
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

class UserInfoLocalDataSource__Factory : Factory<UserInfoLocalDataSource> {
  override fun createInstance(scope: Scope): UserInfoLocalDataSource {
    // getTargetScope returns the scope it is given, so every dependency is looked up in the
    // caller's scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ISharedPrefsAppService::class.java) as ISharedPrefsAppService
    val param2 = targetScope.getInstance(Moshi::class.java) as Moshi
    val param3 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    // Arguments follow the constructor order: preferences service, Moshi, then dispatchers.
    return UserInfoLocalDataSource(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All annotation flags are false, so the instance is not scoped, not a singleton and not
   * releasable.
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
