/*
 * Toothpick factory that builds a new BonusRewardedPopupManager on each createInstance call. Every
 * has…Annotation method returns false, so Toothpick treats the class as unscoped, with no
 * singleton and no releasable instance. getTargetScope hands back the scope it was given, so all
 * eleven dependencies are looked up in the scope that asked for the manager.
 */
package com.garvolor.colorbynumber.utils

import com.garvolor.colorbynumber.domain.interactor.audio_ads.IAudioAdInteractor
import com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.common.coroutines.IApplicationScope
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IRewardedVideoInteractor
import com.garvolor.colorbynumber.navigation.AppNavigator as IBonusRewardedPopupRouter

class BonusRewardedPopupManager__Factory : Factory<BonusRewardedPopupManager> {
    override fun hasReleasableAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesSingletonAnnotation(): Boolean {
        return false
    }
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }
    override fun hasSingletonAnnotation(): Boolean {
        return false
    }
    override fun hasScopeAnnotation(): Boolean {
        return false
    }
    override fun hasProvidesReleasableAnnotation(): Boolean {
        return false
    }
    override fun createInstance(scope: Scope): BonusRewardedPopupManager {
        val targetScope = getTargetScope(scope) 
        // The router is requested as the AppNavigator class, imported here under the
        // IBonusRewardedPopupRouter alias, so the scope needs a binding for AppNavigator.
        val param1 = targetScope.getInstance(IBonusRewardedPopupRouter::class.java)
        val param2 = targetScope.getInstance(IPopupInteractor::class.java)
        val param3 = targetScope.getInstance(IRewardedVideoInteractor::class.java)
        val param4 = targetScope.getInstance(IDispatchers::class.java)
        val param5 = targetScope.getInstance(IApplicationScope::class.java)
        val param6 = targetScope.getInstance(IInventoryInteractor::class.java)
        val param7 = targetScope.getInstance(IFragmentInteractorParams::class.java)
        val param8 = targetScope.getInstance(ICoreNetworkApi::class.java)
        val param9 = targetScope.getInstance(IUserBenefitsInteractor::class.java)
        val param10 = targetScope.getInstance(SingleJobCoroutineLauncher::class.java)
        val param11 = targetScope.getInstance(IAudioAdInteractor::class.java)
        // Arguments are positional and follow the constructor's parameter order; adding or
        // reordering a constructor parameter needs the same change here.
        return BonusRewardedPopupManager(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, )
    }
  }
