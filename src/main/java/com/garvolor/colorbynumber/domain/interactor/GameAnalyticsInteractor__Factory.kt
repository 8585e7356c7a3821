/*
 * Builds GameAnalyticsInteractor for the Toothpick injector. createInstance resolves the three
 * core APIs from the target scope, which is the given scope itself, and passes them to the
 * constructor in declaration order.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApi
import com.garvolor.vbplugin.domain.core.apis.ICoreTutorialApi
import toothpick.Factory
import toothpick.Scope

class GameAnalyticsInteractor__Factory : Factory<GameAnalyticsInteractor> {
  override fun createInstance(scope: Scope): GameAnalyticsInteractor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ICoreGameApi::class.java) as ICoreGameApi
    val param2 = targetScope.getInstance(ICoreAnalyticsApi::class.java) as ICoreAnalyticsApi
    val param3 = targetScope.getInstance(ICoreTutorialApi::class.java) as ICoreTutorialApi
    return GameAnalyticsInteractor(param1, param2, param3)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation flag returns false, so the factory declares no scope, singleton or releasable
   * binding for the interactor.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
