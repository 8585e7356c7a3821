/*
 * Toothpick factory that builds EventCategoryFragmentAnalyticsInteractor: createInstance looks up
 * the analytics and navigation APIs in the scope it is given and passes them to the constructor in
 * order. Every annotation flag returns false and getTargetScope returns the scope unchanged, so
 * each request yields a new, uncached instance.
 */
package com.garvolor.colorbynumber.domain.interactor.event_category

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import toothpick.Factory
import toothpick.Scope

class EventCategoryFragmentAnalyticsInteractor__Factory : Factory<EventCategoryFragmentAnalyticsInteractor> {

  override public fun createInstance(scope: Scope): EventCategoryFragmentAnalyticsInteractor {
    val targetScope: Scope = getTargetScope(scope)
    // Both lookups run against the scope passed in, because getTargetScope returns it as is.
    return EventCategoryFragmentAnalyticsInteractor(targetScope.getInstance(ICoreAnalyticsApi::class.java) as ICoreAnalyticsApi, targetScope.getInstance(ICoreNavigationApi::class.java) as ICoreNavigationApi)
  }

  override public fun hasReleasableAnnotation(): Boolean = false

  override public fun hasProvidesReleasableAnnotation(): Boolean = false

  override public fun hasProvidesSingletonAnnotation(): Boolean = false

  override public fun hasScopeAnnotation(): Boolean = false

  override public fun hasSingletonAnnotation(): Boolean = false

  override public fun getTargetScope(scope: Scope): Scope = scope
}
