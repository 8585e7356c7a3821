/*
 * Builds ShopTabFragmentInteractor for the Toothpick injector. createInstance takes the scope
 * chosen by getTargetScope and fetches each constructor argument from it by type, in the
 * constructor's declaration order.
 */
package com.garvolor.colorbynumber.domain.interactor.shop_tab

import com.garvolor.colorbynumber.domain.interactor.shop_tab.IShopTabFragmentRouter
import com.garvolor.colorbynumber.domain.interactor.shop_tab.IStoreTabFragmentAnalyticsInteractor
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.common.coroutines.IDispatchers

import toothpick.Factory
import toothpick.Scope

/**
 * The suppression covers the double-underscore class name, which breaks Kotlin naming rules.
 */
@Suppress("ClassName")
class ShopTabFragmentInteractor__Factory : Factory<com.garvolor.colorbynumber.domain.interactor.shop_tab.ShopTabFragmentInteractor> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.domain.interactor.shop_tab.ShopTabFragmentInteractor {
    // getTargetScope returns its argument, so every dependency is looked up in the scope passed
    // in.
    val parentScope = getTargetScope(scope)
    
    // State is requested by its raw class, because a class literal cannot carry type arguments,
    // and the result is then cast to State<*>.
    return ShopTabFragmentInteractor( 
      parentScope.getInstance(IDispatchers::class.java)
      , parentScope.getInstance(State::class.java) as State<*>
      , parentScope.getInstance(IShopTabFragmentRouter::class.java)
      , parentScope.getInstance(IFragmentInteractorParams::class.java)
      , parentScope.getInstance(IFragmentLifecycle::class.java)
      , parentScope.getInstance(IStoreTabFragmentAnalyticsInteractor::class.java)
    )
  }
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * All five flags are false, so the injector treats the class as unscoped, non-singleton and
   * non-releasable.
   */
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

}
