/*
 * Toothpick factory for MoshiConverterFactoryProvider, which pulls Moshi from the scope passed to
 * createInstance and gives it to the constructor.
 */
package com.garvolor.colorbynumber.data.di

import com.squareup.moshi.Moshi
import toothpick.Factory
import toothpick.Scope

class MoshiConverterFactoryProvider__Factory : Factory<MoshiConverterFactoryProvider> {
  override fun createInstance(scope: Scope): MoshiConverterFactoryProvider {
    // The scope is not redirected, so Moshi must be resolvable from the requesting scope.
    val targetScope = getTargetScope(scope)
    return MoshiConverterFactoryProvider(targetScope.getInstance(Moshi::class.java))
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * No scope, singleton or releasable annotation is reported, so Toothpick binds this provider
   * without any of that handling.
   */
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
