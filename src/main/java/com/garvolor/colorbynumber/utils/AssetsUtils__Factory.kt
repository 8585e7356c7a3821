/*
 * Builds AssetsUtils for Toothpick by looking up the Android Context in the requested scope and
 * passing it to the constructor. No scope or singleton annotation is reported.
 */
package com.garvolor.colorbynumber.utils

import android.content.Context
import toothpick.Factory
import toothpick.Scope

class AssetsUtils__Factory : Factory<AssetsUtils> {
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): AssetsUtils {
    val targetScope = getTargetScope(scope)
    // The Context binding must exist in this scope or in one of its parents for this lookup to
    // succeed.
    val param1 = targetScope.getInstance(android.content.Context::class.java) as Context
    return AssetsUtils(
        param1
    )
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
