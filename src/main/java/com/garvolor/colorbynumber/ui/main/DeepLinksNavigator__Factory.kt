/*
 * Builds a DeepLinksNavigator for the Toothpick injector by fetching its twelve dependencies from
 * the scope it is given and passing them to the constructor. createInstance calls getTargetScope
 * first, so every lookup goes through whatever scope that method returns. The five
 * has...Annotation methods report that the class carries no scope, singleton or releasable
 * annotation. Nothing is kept between calls: each createInstance call fetches the dependencies
 * again and returns a new navigator.
 */
package com.garvolor.colorbynumber.ui.main

import com.garvolor.colorbynumber.utils.RectManager
import com.garvolor.colorbynumber.domain.interactor.store.IGalleryInteractor
import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApi
import com.garvolor.colorbynumber.navigation.IDeepLinksRouter
import com.garvolor.colorbynumber.domain.repository.IRemoteConfigRepository
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.utils.IPremiumPopupManager
import com.garvolor.colorbynumber.domain.utils.IUnlockImageRewardedPopupManager
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.GameStartEventListener
import com.garvolor.colorbynumber.domain.interactor.IImageLongTapMenuInteractor
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor

class DeepLinksNavigator__Factory : Factory<com.garvolor.colorbynumber.ui.main.DeepLinksNavigator> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.main.DeepLinksNavigator {
    // Lookups run in the caller's own scope because getTargetScope returns it unchanged. Every one
    // of the twelve types must be bound there or in a parent scope.
    val targetScope = getTargetScope(scope)
    // Each lookup resolves a binding by its class alone, with no name, unlike the NavigatorHolder
    // lookup in MainActivityNavigator__Factory.
    val param1 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val param2 = targetScope.getInstance(IApplicationScope::class.java) as IApplicationScope
    val param3 = targetScope.getInstance(IDeepLinksRouter::class.java) as IDeepLinksRouter
    val param5 = targetScope.getInstance(IGalleryInteractor::class.java) as IGalleryInteractor
    val param6 = targetScope.getInstance(RectManager::class.java) as RectManager
    val param7 = targetScope.getInstance(IPremiumPopupManager::class.java) as IPremiumPopupManager
    val param8 = targetScope.getInstance(IUserBenefitsInteractor::class.java) as IUserBenefitsInteractor
    val param9 = targetScope.getInstance(IUnlockImageRewardedPopupManager::class.java) as IUnlockImageRewardedPopupManager
    val param10 = targetScope.getInstance(IRemoteConfigRepository::class.java) as IRemoteConfigRepository
    val param11 = targetScope.getInstance(ICoreSupportApi::class.java) as ICoreSupportApi
    val param12 = targetScope.getInstance(GameStartEventListener::class.java) as GameStartEventListener
    val param13 = targetScope.getInstance(IImageLongTapMenuInteractor::class.java) as IImageLongTapMenuInteractor
    // Arguments are positional and must follow the DeepLinksNavigator constructor's
    // parameter order.
    return DeepLinksNavigator(param1,param2,param3,param5,param6,param7,param8,param9,param10,param11,param12,param13)
  }
  /**
   * Returning the argument unchanged means the navigator is resolved from the scope that asked for
   * it, not from a fixed named scope.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }
  /**
   * All five flags are false, so this factory sets no scope, singleton or releasable rule for the
   * injector.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun  hasReleasableAnnotation(): Boolean {
    return false
  }
}
