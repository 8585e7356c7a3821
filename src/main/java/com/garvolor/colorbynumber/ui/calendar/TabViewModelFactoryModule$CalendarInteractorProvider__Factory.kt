/*
 * Builds a calendar interactor provider for a Toothpick scope by taking the ICalendarTabInteractor
 * from that same scope. It reports no scope, singleton or releasable annotation, so the provider
 * is not tied to a scope.
 */
package com.garvolor.colorbynumber.ui.calendar

import com.garvolor.colorbynumber.domain.interactor.calendar.ICalendarTabInteractor

import toothpick.Factory
import toothpick.Scope

@Suppress("RedundantVisibilityModifier", "DEPRECATION")
internal class `TabViewModelFactoryModule$CalendarInteractorProvider__Factory` : Factory<TabViewModelFactoryModule.CalendarInteractorProvider> {

  override fun createInstance(scope: Scope): TabViewModelFactoryModule.CalendarInteractorProvider {
    // The target scope is the scope that was passed in, so the interactor must be available from
    // it or from one of its parents.
    val targetScope = getTargetScope(scope)
    return TabViewModelFactoryModule.CalendarInteractorProvider(
      targetScope.getInstance(ICalendarTabInteractor::class.java)
    )
  }

  override fun getTargetScope(scope: Scope) = scope
  override fun hasReleasableAnnotation() = false
  override fun hasSingletonAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
}
