/*
 * Builds GalleryFragmentAnalyticsInteractor from a Toothpick scope by looking up its navigation
 * and analytics APIs and passing them to the constructor. Every annotation query returns false,
 * and the target scope is the scope passed in. So the factory adds no scoping, singleton or
 * releasable handling, and each createInstance call constructs a new interactor.
 */
package com.garvolor.colorbynumber.domain.interactor.gallery

import com.garvolor.vbplugin.domain.core.apis.ICoreAnalyticsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreNavigationApi
import toothpick.Factory
import toothpick.Scope

public class GalleryFragmentAnalyticsInteractor__Factory : Factory<com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentAnalyticsInteractor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentAnalyticsInteractor {
    val targetScope = getTargetScope(scope)
    // Order matters here: the constructor takes the navigation API first and the analytics API
    // second.
    val param1 = targetScope.getInstance(ICoreNavigationApi::class.java) as ICoreNavigationApi
    val param2 = targetScope.getInstance(ICoreAnalyticsApi::class.java) as ICoreAnalyticsApi
    return com.garvolor.colorbynumber.domain.interactor.gallery.GalleryFragmentAnalyticsInteractor(param1, param2)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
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
}
