/*
 * Toothpick factory: createInstance takes Context from the scope that getTargetScope picks and
 * passes it to the constructor. Every annotation flag answers false.
 */
package com.garvolor.colorbynumber.data.repository.constants

import android.content.Context
import toothpick.Factory
import toothpick.Scope

/**
 * Builds a new AppConstantsDataSource on every request, with the Context of the calling scope.
 */
class AppConstantsDataSource__Factory : Factory<AppConstantsDataSource> {
  override fun createInstance(scope: Scope): AppConstantsDataSource {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(Context::class.java)
    return AppConstantsDataSource(param1)
  }

  /**
   * With no singleton or releasable flags set, Toothpick does not cache the result between
   * requests.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  /**
   * The given scope is returned unchanged, so the Context comes from wherever the request was
   * made.
   */
  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
