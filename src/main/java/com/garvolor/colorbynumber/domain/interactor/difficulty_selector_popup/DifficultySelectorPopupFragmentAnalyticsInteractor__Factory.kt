/*
 * Supplies DifficultySelectorPopupFragmentAnalyticsInteractor to the toothpick injector by
 * fetching the navigation and analytics APIs from the scope and passing them to the constructor.
 */
package com.garvolor.colorbynumber.domain.interactor.difficulty_selector_popup

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import toothpick.Factory
import toothpick.Scope

class DifficultySelectorPopupFragmentAnalyticsInteractor__Factory : Factory<DifficultySelectorPopupFragmentAnalyticsInteractor> {
  public override fun createInstance(scope: Scope): DifficultySelectorPopupFragmentAnalyticsInteractor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ICoreNavigationApi::class.java)
    val param2 = targetScope.getInstance(ICoreAnalyticsApi::class.java)
    // Argument order must match the constructor, navigation API first and analytics API second;
    // because the two types differ, a swap would not compile.
    return DifficultySelectorPopupFragmentAnalyticsInteractor(param1, param2)
  }

  /**
   * All flags report false and getTargetScope returns the given scope, so both lookups use the
   * requesting scope.
   */
  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope
}
