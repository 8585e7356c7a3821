/*
 * Builds a ShopFragmentInteractor for Toothpick by resolving its twelve dependencies from the
 * requesting scope and passing them to the constructor. getTargetScope returns its argument and
 * every annotation flag reports false, so the instance is neither cached nor moved to another
 * scope, and every request creates a new one. The state object is the one dependency that is
 * looked up by a raw class and then cast to a typed form.
 */
package com.garvolor.colorbynumber.domain.interactor.shop

import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentRouter
import com.garvolor.vbplugin.domain.core.apis.ICoreNetworkApi
import com.garvolor.colorbynumber.domain.interactor.user_benefits.IUserBenefitsInteractor
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.core.IFragmentNavigationLifecycle
import toothpick.Factory
import toothpick.Scope
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.IShopInteractor

class ShopFragmentInteractor__Factory : Factory<ShopFragmentInteractor> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun createInstance(scope: Scope): ShopFragmentInteractor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IDispatchers::class.java)
    // getInstance can only ask by the erased class State, so the cast to State<IShopFragmentState>
    // is unchecked. The scope's State binding must hold IShopFragmentState values, or a
    // ClassCastException surfaces later where the state is read, not here.
    val param2 = targetScope.getInstance(State::class.java) as State<IShopFragmentState>
    val param3 = targetScope.getInstance(IShopFragmentRouter::class.java)
    val param4 = targetScope.getInstance(IFragmentInteractorParams::class.java)
    val param5 = targetScope.getInstance(IFragmentLifecycle::class.java)
    val param6 = targetScope.getInstance(IFragmentNavigationLifecycle::class.java)
    val param7 = targetScope.getInstance(IShopFragmentAnalyticsInteractor::class.java)
    val param8 = targetScope.getInstance(IInventoryInteractor::class.java)
    val param9 = targetScope.getInstance(IShopInteractor::class.java)
    val param10 = targetScope.getInstance(ICoreNetworkApi::class.java)
    val param11 = targetScope.getInstance(IPopupInteractor::class.java)
    val param12 = targetScope.getInstance(IUserBenefitsInteractor::class.java)
    // Positional order must match the constructor's parameters, and because param2's cast is
    // unchecked, its element type is not verified at this call.
    return ShopFragmentInteractor(param1, param2, param3, param4, param5, param6, param7, param8,
        param9, param10, param11, param12)
  }
}
