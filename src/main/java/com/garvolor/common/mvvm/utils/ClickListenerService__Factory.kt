/*
 * Toothpick factory for ClickListenerService: createInstance takes IClickListenerActionHandler
 * from the scope it receives and constructs a new service on every call. All annotation checks
 * return false and the target scope is the given one, so no singleton, scope or release behaviour
 * is declared.
 */
package com.garvolor.common.mvvm.utils

import api.IClickListenerActionHandler
import toothpick.Factory
import toothpick.Scope

class ClickListenerService__Factory : Factory<ClickListenerService> {
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun createInstance(scope: Scope): ClickListenerService {
    val targetScope = getTargetScope(scope)
    val param1: IClickListenerActionHandler =
        targetScope.getInstance(IClickListenerActionHandler::class.java)
    val clickListenerService = ClickListenerService(param1)

    return clickListenerService
  }
}
