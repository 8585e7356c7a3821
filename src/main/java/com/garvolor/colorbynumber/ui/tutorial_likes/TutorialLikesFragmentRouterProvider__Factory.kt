/*
 * Creates TutorialLikesFragmentRouterProvider for Toothpick by resolving a FragmentRouter from the
 * requested scope. Since every annotation flag is false, a new provider is made whenever one is
 * requested.
 */
package com.garvolor.colorbynumber.ui.tutorial_likes

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class TutorialLikesFragmentRouterProvider__Factory : Factory<TutorialLikesFragmentRouterProvider> {
  override fun createInstance(scope: Scope): TutorialLikesFragmentRouterProvider {
    val router = getTargetScope(scope).getInstance(FragmentRouter::class.java)
    return TutorialLikesFragmentRouterProvider(router)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
