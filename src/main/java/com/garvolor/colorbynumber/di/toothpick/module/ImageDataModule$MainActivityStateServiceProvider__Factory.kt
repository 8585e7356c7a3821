/*
 * Builds ImageDataModule's MainActivityStateServiceProvider for Toothpick, handing it the
 * MainActivityStateService found from the requesting scope.
 */
package com.garvolor.colorbynumber.di.toothpick.module

import com.garvolor.common.mvvm.state.MainActivityStateService
import toothpick.Factory
import toothpick.Scope

/** Hands the provider the scope's one MainActivityStateService. */
class `ImageDataModule$MainActivityStateServiceProvider__Factory` : Factory<ImageDataModule.MainActivityStateServiceProvider> {
  /**
   * getTargetScope returns the scope unchanged, so the lookup starts where injection was requested
   * and reaches the singleton that ImageDataModule binds.
   */
  override fun createInstance(scope: Scope): ImageDataModule.MainActivityStateServiceProvider =
    ImageDataModule.MainActivityStateServiceProvider(getTargetScope(scope).getInstance(MainActivityStateService::class.java))

  /**
   * With every flag false, neither the provider nor its result is scoped or cached.
   */
  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope = scope

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasReleasableAnnotation(): Boolean = false
}
