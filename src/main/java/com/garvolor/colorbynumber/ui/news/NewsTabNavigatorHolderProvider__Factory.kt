/*
 * Builds NewsTabNavigatorHolderProvider by looking up FixedCicerone under a name equal to the
 * @NewsNavigation qualifier's full class name. That is how the qualifier maps to a named binding
 * here, so an unnamed FixedCicerone binding is not matched. The scope is used as given.
 */
package com.garvolor.colorbynumber.ui.news

import com.garvolor.colorbynumber.navigation.FixedCicerone

import toothpick.Factory
import toothpick.Scope

class NewsTabNavigatorHolderProvider__Factory : Factory<NewsTabNavigatorHolderProvider> {

  override fun createInstance(scope: Scope): NewsTabNavigatorHolderProvider {
    val finalScope = getTargetScope(scope)
    val cicerone = finalScope.getInstance(FixedCicerone::class.java, "com.garvolor.colorbynumber.di.NewsNavigation") as FixedCicerone<*>
    return NewsTabNavigatorHolderProvider(cicerone)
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
