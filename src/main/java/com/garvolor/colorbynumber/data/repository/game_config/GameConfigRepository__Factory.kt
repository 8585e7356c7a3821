/*
 * Toothpick factory that builds GameConfigRepository by pulling its four constructor dependencies
 * from the scope it is given. Every annotation check reports false, and getTargetScope returns the
 * scope unchanged, so the repository is neither scoped nor a singleton, and createInstance
 * constructs a new one on each call.
 */
package com.garvolor.colorbynumber.data.repository.game_config

import com.squareup.moshi.Moshi
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

class GameConfigRepository__Factory : Factory<GameConfigRepository> {

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): GameConfigRepository {
    val targetScope = getTargetScope(scope)
    // Dependencies are fetched in the constructor's parameter order, and each cast relies on the
    // scope binding that type to a matching instance.
    val param1 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val param2 = targetScope.getInstance(Moshi::class.java) as Moshi
    val param3 = targetScope.getInstance(com.garvolor.colorbynumber.data.repository.game_config.data_source.IGameConfigRemoteDataSource::class.java) as com.garvolor.colorbynumber.data.repository.game_config.data_source.IGameConfigRemoteDataSource
    val param4 = targetScope.getInstance(com.garvolor.colorbynumber.data.repository.game_config.data_source.IGameConfigLocalDataSource::class.java) as com.garvolor.colorbynumber.data.repository.game_config.data_source.IGameConfigLocalDataSource
    return GameConfigRepository(param1, param2, param3, param4)
  }
}
