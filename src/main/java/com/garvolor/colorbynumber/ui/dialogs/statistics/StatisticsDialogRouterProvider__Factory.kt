/*
 * Builds StatisticsDialogRouterProvider for Toothpick by resolving FragmentRouter from the
 * requesting scope and passing it to the constructor. The factory caches nothing, but every
 * provider it builds in one scope hands out whatever FragmentRouter that scope binds.
 */
package com.garvolor.colorbynumber.ui.dialogs.statistics

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class StatisticsDialogRouterProvider__Factory : Factory<StatisticsDialogRouterProvider> {

  override fun createInstance(scope: Scope): StatisticsDialogRouterProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(FragmentRouter::class.java)
    return StatisticsDialogRouterProvider(param1)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
