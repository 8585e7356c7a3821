/*
 * Creates LocalizationRepository for Toothpick from the Context and IDeviceService bound in the
 * requesting scope. Because every annotation check returns false, the class carries no scope,
 * singleton or releasable behaviour.
 */
package com.garvolor.colorbynumber.data.repository.localization

import android.content.Context
import com.garvolor.colorbynumber.domain.utils.IDeviceService
import toothpick.Factory
import toothpick.Scope

@Suppress("RedundantVisibilityModifier", "RedundantNullableReturnType")
public class LocalizationRepository__Factory : Factory<LocalizationRepository> {
  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesReleasableAnnotation(): Boolean = false

  public override fun createInstance(scope: Scope): LocalizationRepository {
    // The target scope is the incoming one, so Context must be bound in or above the scope that
    // asks for this repository.
    val targetScope = getTargetScope(scope)
    val context = targetScope.getInstance(Context::class.java) as Context
    val deviceService = targetScope.getInstance(IDeviceService::class.java) as IDeviceService
    return LocalizationRepository(context, deviceService)
  }

  /**
   * Lookups stay in the scope passed in and are not redirected to an annotated scope.
   */
  public override fun getTargetScope(scope: Scope): Scope = scope
}
