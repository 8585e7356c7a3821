/*
 * Toothpick factory for SettingsAnalyticsInteractor. It looks up the core settings API in the
 * target scope, casts it and passes it as the only constructor argument. Every annotation flag is
 * false, so the instance is left unscoped.
 */
package com.garvolor.colorbynumber.domain.interactor

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class SettingsAnalyticsInteractor__Factory : Factory<SettingsAnalyticsInteractor> {
  @Suppress("UNCHECKED_CAST")
  public override fun createInstance(scope: Scope): SettingsAnalyticsInteractor {
    val targetScope = getTargetScope(scope)
    // The cast narrows the untyped getInstance result to the interface that was requested.
    val param1 = targetScope.getInstance(com.garvolor.vbplugin.domain.core.apis.ICoreSettingsApi::class.java) as com.garvolor.vbplugin.domain.core.apis.ICoreSettingsApi
    return SettingsAnalyticsInteractor(param1)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
