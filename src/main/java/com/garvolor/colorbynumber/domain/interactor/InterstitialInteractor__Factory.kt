/*
 * Builds an InterstitialInteractor for the Toothpick injector. It looks up seven dependencies by
 * interface type in the scope it is given and passes them to the constructor positionally. All
 * five annotation flags report false, so the factory itself asks for no caching and no binding to
 * a particular scope.
 */
package com.garvolor.colorbynumber.domain.interactor

import com.garvolor.colorbynumber.domain.interactor.audio_ads.IAudioAdInteractor
import com.garvolor.colorbynumber.domain.model.IsBaselineProfileLaunch
import com.garvolor.vbplugin.domain.core.apis.ICoreAdsApi
import com.garvolor.vbplugin.domain.core.apis.ICoreGameApi
import com.garvolor.vbplugin.domain.android.PluginDomainApi.INativeInterstitialInteractor
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import toothpick.Factory
import toothpick.Scope

class InterstitialInteractor__Factory: Factory<com.garvolor.colorbynumber.domain.interactor.InterstitialInteractor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.interactor.InterstitialInteractor {
    // The scope is returned unchanged, so every lookup below resolves in the caller's scope and
    // whatever Toothpick reaches from it.
    val targetScope = getTargetScope(scope)
    // The order of param1..param7 must match the constructor's parameter order, since the values
    // are passed by position; a type with no binding makes getInstance fail before any instance is
    // built.
    val param1 = targetScope.getInstance(INativeInterstitialInteractor::class.java)
    val param2 = targetScope.getInstance(IParcelizeRepository::class.java)
    val param3 = targetScope.getInstance(IsBaselineProfileLaunch::class.java)
    val param4 = targetScope.getInstance(IAudioAdInteractor::class.java)
    val param5 = targetScope.getInstance(ICoreAdsApi::class.java)
    val param6 = targetScope.getInstance(ICoreGameApi::class.java)
    val param7 = targetScope.getInstance(IRemoteConfigRepository::class.java)
    return com.garvolor.colorbynumber.domain.interactor.InterstitialInteractor(param1, param2, param3, param4, param5, param6, param7)
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  override fun hasProvidesReleasableAnnotation() = false
  override fun hasProvidesSingletonAnnotation() = false
  override fun hasReleasableAnnotation() = false
  override fun hasScopeAnnotation() = false
  override fun hasSingletonAnnotation() = false
}
