/*
 * Toothpick factory for the fragment: it calls the no-argument constructor, then fills the
 * fragment's fields through its member injector in the requesting scope, and all its annotation
 * flags are false.
 */
package com.garvolor.colorbynumber.ui.sketch_coloring_well_done

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
class SketchColoringWellDoneFragment__Factory : Factory<SketchColoringWellDoneFragment> {

  private val memberInjector: MemberInjector<SketchColoringWellDoneFragment> = SketchColoringWellDoneFragment__MemberInjector()

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): SketchColoringWellDoneFragment {
    val targetScope = getTargetScope(scope)
    val sketchColoringWellDoneFragment = SketchColoringWellDoneFragment()
    // The fragment's fields are set only here, after construction, so they cannot be used before
    // this injection runs.
    memberInjector.inject(sketchColoringWellDoneFragment, targetScope)
    return sketchColoringWellDoneFragment
  }

  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

}
