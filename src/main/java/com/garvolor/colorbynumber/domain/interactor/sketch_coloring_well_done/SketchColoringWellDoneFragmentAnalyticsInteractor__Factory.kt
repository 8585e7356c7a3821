/*
 * Builds SketchColoringWellDoneFragmentAnalyticsInteractor for Toothpick. It resolves the
 * navigation API and then the analytics API from the given scope, matching the constructor's
 * parameter order.
 */
package com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class SketchColoringWellDoneFragmentAnalyticsInteractor__Factory : Factory<com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.SketchColoringWellDoneFragmentAnalyticsInteractor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.interactor.sketch_coloring_well_done.SketchColoringWellDoneFragmentAnalyticsInteractor {
    // getTargetScope returns its argument unchanged, so the lookups start from the caller's scope.
    val parentScope = getTargetScope(scope)
    
    return SketchColoringWellDoneFragmentAnalyticsInteractor( 
      parentScope.getInstance(ICoreNavigationApi::class.java)
      , parentScope.getInstance(ICoreAnalyticsApi::class.java)
    )
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * With every flag false, the injector treats the class as unscoped, non-singleton and
   * non-releasable.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

}
