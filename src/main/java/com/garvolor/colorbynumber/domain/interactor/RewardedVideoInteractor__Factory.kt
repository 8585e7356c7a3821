/*
 * Toothpick factory for RewardedVideoInteractor. It resolves the native rewarded-video interactor,
 * the parcelize repository and the core ads API from the target scope, casts each one to its
 * interface and passes them to the constructor by position. All annotation queries return false,
 * so the binding is created without scope or singleton handling.
 */
package com.garvolor.colorbynumber.domain.interactor

import toothpick.Factory
import toothpick.Scope

@Suppress("ClassName", "RedundantVisibilityModifier")
public class RewardedVideoInteractor__Factory : Factory<RewardedVideoInteractor> {
  @Suppress("UNCHECKED_CAST")
  public override fun createInstance(scope: Scope): RewardedVideoInteractor {
    // getTargetScope returns the scope it is given, so every lookup runs against the caller's
    // scope.
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor::class.java) as com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeRewardedVideoInteractor
    val param2 = targetScope.getInstance(com.garvolor.colorbynumber.domain.repository.IParcelizeRepository::class.java) as com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
    val param3 = targetScope.getInstance(com.garvolor.vbplugin.domain.core.apis.ICoreAdsApi::class.java) as com.garvolor.vbplugin.domain.core.apis.ICoreAdsApi
    return RewardedVideoInteractor(param1, param2, param3)
  }

  public override fun hasReleasableAnnotation(): Boolean = false

  public override fun hasProvidesSingletonAnnotation(): Boolean = false

  public override fun hasScopeAnnotation(): Boolean = false

  public override fun hasSingletonAnnotation(): Boolean = false

  public override fun getTargetScope(scope: Scope): Scope = scope

  public override fun hasProvidesReleasableAnnotation(): Boolean = false
}
