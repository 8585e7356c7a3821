/*
 * Builds SuccessPurchasePopupFragmentInteractor for Toothpick by resolving its ten constructor
 * dependencies from the requesting scope and passing them in order. This includes the fragment's
 * own State, router, lifecycle and coroutine parameters. The flag methods all return false, so the
 * injector gets no singleton, releasable or scope rule from this factory. A new interactor is
 * built on each createInstance call.
 */
package com.garvolor.colorbynumber.domain.interactor.success_purchase_popup

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.domain.interactor.IPopupInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.colorbynumber.domain.repository.IParcelizeRepository
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Factory
import toothpick.Scope

class SuccessPurchasePopupFragmentInteractor__Factory : Factory<SuccessPurchasePopupFragmentInteractor> {

  /**
   * Parameters are resolved and passed in the exact constructor order. Swapping two entries of the
   * same type would compile but wire the wrong object.
   */
  override fun createInstance(scope: Scope): SuccessPurchasePopupFragmentInteractor {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IDispatchers::class.java)
    // Generic types are erased, so State is looked up by its raw class and then cast without a
    // runtime check. Whatever State is bound in the scope is used as the popup's state.
    val param2 = targetScope.getInstance(State::class.java) as State<ISuccessPurchasePopupFragmentState>
    val param3 = targetScope.getInstance(ISuccessPurchasePopupFragmentRouter::class.java)
    val param4 = targetScope.getInstance(IFragmentInteractorParams::class.java)
    val param5 = targetScope.getInstance(IFragmentLifecycle::class.java)
    val param6 = targetScope.getInstance(ISuccessPurchasePopupFragmentAnalyticsInteractor::class.java)
    val param7 = targetScope.getInstance(IPopupInteractor::class.java)
    val param8 = targetScope.getInstance(IParcelizeRepository::class.java)
    val param9 = targetScope.getInstance(IInventoryInteractor::class.java)
    val param10 = targetScope.getInstance(IAudioInteractor::class.java)
    return SuccessPurchasePopupFragmentInteractor(param1, param2, param3, param4, param5, param6,
        param7, param8, param9, param10)
  }

  /**
   * Returns the incoming scope, so fragment-level bindings such as State and the router come from
   * the scope that asks for the interactor.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * This flag and the four after it all return false.
   */
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
