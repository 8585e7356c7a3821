/*
 * Builds SketchColoringWellDoneFragmentRouterProvider for Toothpick from the FragmentRouter bound
 * in the requesting scope or its ancestors. The provider is created in that same scope. Every
 * annotation query answers false, so Toothpick neither scopes nor keeps it as a singleton. A
 * missing FragmentRouter binding makes createInstance fail.
 */
package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class SketchColoringWellDoneFragmentRouterProvider__Factory :
    Factory<SketchColoringWellDoneFragmentRouterProvider> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): SketchColoringWellDoneFragmentRouterProvider {
    val targetScope = getTargetScope(scope)
    return SketchColoringWellDoneFragmentRouterProvider(
        targetScope.getInstance(FragmentRouter::class.java) as FragmentRouter
    )
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
