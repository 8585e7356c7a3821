/*
 * Builds NewsFragmentRouterProvider by resolving a FragmentRouter from the given scope and passing
 * it to the constructor. getTargetScope returns its argument and every flag is false, so the
 * provider is made in the calling scope without scope or singleton marking.
 */
package com.garvolor.colorbynumber.ui.news

import com.garvolor.colorbynumber.navigation.FragmentRouter

import toothpick.Factory
import toothpick.Scope

class NewsFragmentRouterProvider__Factory : Factory<NewsFragmentRouterProvider> {

  override fun createInstance(scope: Scope): NewsFragmentRouterProvider {
    val finalScope = getTargetScope(scope)
    val router = finalScope.getInstance(FragmentRouter::class.java) as FragmentRouter
    return NewsFragmentRouterProvider(router)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation() = false

  override fun hasProvidesSingletonAnnotation() = false

  override fun hasScopeAnnotation() = false

  override fun hasSingletonAnnotation() = false

  override fun hasProvidesReleasableAnnotation() = false
}
