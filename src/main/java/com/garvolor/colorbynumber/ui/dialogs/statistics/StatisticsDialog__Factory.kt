/*
 * Creates StatisticsDialog instances for Toothpick by running the no-argument constructor first.
 * StatisticsDialog__MemberInjector then fills the view model, the base class fields and the
 * actions from the same scope. All annotation flags are false, so no instance is kept and the
 * requesting scope is used directly.
 */
package com.garvolor.colorbynumber.ui.dialogs.statistics

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class StatisticsDialog__Factory : Factory<StatisticsDialog> {

  private val memberInjector: MemberInjector<StatisticsDialog> = StatisticsDialog__MemberInjector()

  override fun createInstance(scope: Scope): StatisticsDialog {
    val targetScope = getTargetScope(scope)
    val instance = StatisticsDialog()
    memberInjector.inject(instance, targetScope)
    return instance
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
