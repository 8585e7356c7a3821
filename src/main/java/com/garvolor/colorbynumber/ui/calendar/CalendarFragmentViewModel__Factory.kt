/*
 * Toothpick factory for CalendarFragmentViewModel. It works in two steps: it resolves the
 * interactor from the scope and passes it to the constructor, then runs the BaseViewModel member
 * injector on the new object. It returns a new instance on every call, because every annotation
 * flag is false.
 */
package com.garvolor.colorbynumber.ui.calendar

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector

import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarFragmentInteractor

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("RedundantVisibilityModifier", "DEPRECATION")
class CalendarFragmentViewModel__Factory : Factory<CalendarFragmentViewModel> {
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope: Scope): CalendarFragmentViewModel {
    val targetScope = getTargetScope(scope)
    val clazz = CalendarFragmentViewModel(targetScope.getInstance(ICalendarFragmentInteractor::class.java))
    // Member injection must come after construction. The injector is typed to the BaseViewModel
    // supertype, so it fills only fields declared there, using the same scope as the constructor
    // argument.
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
