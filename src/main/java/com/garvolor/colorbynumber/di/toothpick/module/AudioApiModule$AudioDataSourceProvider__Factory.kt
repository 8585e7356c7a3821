/*
 * Toothpick factory for AudioApiModule.AudioDataSourceProvider, which needs only an Android
 * Context taken from the requesting scope; no singleton, release or scope annotation is reported.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import android.content.Context

import toothpick.Factory
import toothpick.Scope

class `AudioApiModule$AudioDataSourceProvider__Factory` : Factory<AudioApiModule.AudioDataSourceProvider> {
  override fun createInstance(scope: Scope): AudioApiModule.AudioDataSourceProvider {
    val targetScope = getTargetScope(scope)
    // The Context comes from whatever the scope has bound for it; this factory supplies none of
    // its own.
    val param1 = targetScope.getInstance(Context::class.java)
    return AudioApiModule.AudioDataSourceProvider(param1)
  }

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
