/*
 * Toothpick factory that builds ShopFragmentViewModel. It resolves the four constructor
 * dependencies from the given scope, constructs the view model, and then runs a base-class member
 * injector so inherited fields are filled too. Every annotation check returns false and the target
 * scope is the caller's own scope, so each request makes a new, unscoped instance.
 */
package com.garvolor.colorbynumber.ui.shop

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.interactor.shop.IShopFragmentInteractor
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class ShopFragmentViewModel__Factory : Factory<ShopFragmentViewModel> {

  private val memberInjector : MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope: Scope): ShopFragmentViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IShopFragmentInteractor::class.java) as IShopFragmentInteractor
    val param2 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
    val param3 = targetScope.getInstance(ShopOfferTimer::class.java) as ShopOfferTimer
    val param4 = targetScope.getInstance(IFragmentLifecycle::class.java) as IFragmentLifecycle
    val shopFragmentViewModel = ShopFragmentViewModel(param1, param2, param3, param4)
    // Member injection runs after construction, so fields filled here are still unset while the
    // constructor and property initializers such as screenState run.
    memberInjector.inject(shopFragmentViewModel, targetScope)
    return shopFragmentViewModel
  }

  
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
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

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

}
