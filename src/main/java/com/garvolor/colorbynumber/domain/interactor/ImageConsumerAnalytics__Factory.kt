/*
 * A Toothpick factory that builds ImageConsumerAnalytics by looking up the analytics API in the
 * given scope and passing it to the constructor.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName")
class ImageConsumerAnalytics__Factory : Factory<ImageConsumerAnalytics> {
  override fun createInstance(scope: Scope): ImageConsumerAnalytics {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ICoreAnalyticsApi::class.java) as ICoreAnalyticsApi
    return ImageConsumerAnalytics(param1)
  }
  /**
   * Returns the requesting scope unchanged, so the dependency is resolved wherever the instance
   * was asked for.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * Every flag is false, so Toothpick treats the class as unscoped and not as a singleton.
   */
  override fun hasReleasableAnnotation(): Boolean = false
  override fun hasProvidesSingletonAnnotation(): Boolean = false
  override fun hasProvidesReleasableAnnotation(): Boolean = false
  override fun hasScopeAnnotation(): Boolean = false
  override fun hasSingletonAnnotation(): Boolean = false
}
