/*
 * Toothpick factory that builds GameConfigInteractor by pulling its three dependencies from the
 * scope it is asked to create in.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.repository.IGameConfigRepository
import com.garvolor.common.coroutines.ICoroutineScope
import com.garvolor.common.coroutines.IDispatchers
import toothpick.Factory
import toothpick.Scope

@Suppress(
        "RedundantVisibilityModifierKotlin",
        "UnnecessaryOptInAnnotation",
        "PrivatePropertyName"
)
public class GameConfigInteractor__Factory : Factory<GameConfigInteractor> {
  /**
   * Each dependency is looked up by its interface class in the target scope, which here is the
   * same scope that was passed in.
   */
  override fun createInstance(scope: Scope): GameConfigInteractor {
    val targetScope = getTargetScope(scope)
    val coroutineScope = targetScope.getInstance(ICoroutineScope::class.java)
    val dispatchers = targetScope.getInstance(IDispatchers::class.java)
    val gameConfigRepository = targetScope.getInstance(IGameConfigRepository::class.java)
    return GameConfigInteractor(   coroutineScope = coroutineScope,   dispatchers = dispatchers,   gameConfigRepository = gameConfigRepository)
  }

  override fun getTargetScope(scope: Scope): Scope = scope

  /**
   * All annotation flags report false, so the interactor is not bound to a scope as a singleton or
   * as releasable.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false
}
