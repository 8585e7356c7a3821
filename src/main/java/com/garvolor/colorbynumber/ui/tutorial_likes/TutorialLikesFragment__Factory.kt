/*
 * Builds TutorialLikesFragment for Toothpick with its no-argument constructor, then hands it to
 * the member injector, which sets viewModel and actions from the same scope; no scoping or caching
 * is requested.
 */
package com.garvolor.colorbynumber.ui.tutorial_likes

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class TutorialLikesFragment__Factory : Factory<TutorialLikesFragment> {

  private val memberInjector: MemberInjector<TutorialLikesFragment> = TutorialLikesFragment__MemberInjector()

  override fun createInstance(scope: Scope): TutorialLikesFragment {
    val targetScope = getTargetScope(scope)
    val tutorialLikesFragment: TutorialLikesFragment
    tutorialLikesFragment = TutorialLikesFragment()
    memberInjector.inject(tutorialLikesFragment, targetScope)
    return tutorialLikesFragment
  }

  /**
   * Returns the caller's scope, so the fragment's fields resolve in the scope where it was
   * requested.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
