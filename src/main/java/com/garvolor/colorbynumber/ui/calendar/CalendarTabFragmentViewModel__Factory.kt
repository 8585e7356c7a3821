/*
 * Toothpick factory for CalendarTabFragmentViewModel. It calls the empty constructor and then runs
 * the BaseViewModel member injector with the same scope. No annotation flag is set, so it creates
 * a new instance on each call.
 */
package com.garvolor.colorbynumber.ui.calendar

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("RedundantVisibilityModifier", "DEPRECATION")
class CalendarTabFragmentViewModel__Factory : Factory<CalendarTabFragmentViewModel> {
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope: Scope): CalendarTabFragmentViewModel {
    val targetScope = getTargetScope(scope)
    val clazz = CalendarTabFragmentViewModel()
    // This is the only step that supplies dependencies, because the constructor takes none.
    memberInjector.inject(clazz, targetScope)
    return clazz
  }

  override fun getTargetScope(scope: Scope) = scope
  override fun hasReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
}
