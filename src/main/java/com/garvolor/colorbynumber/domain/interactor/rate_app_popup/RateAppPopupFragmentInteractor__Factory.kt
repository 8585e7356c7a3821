/*
 * Toothpick factory that builds a new RateAppPopupFragmentInteractor for each request. It resolves
 * all eight constructor dependencies from the given scope, in the constructor's order. Every
 * annotation flag returns false, so the interactor is unscoped and not a singleton, and each
 * fragment request gets a fresh instance.
 */
package com.garvolor.colorbynumber.domain.interactor.rate_app_popup

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.vbplugin.domain.core.apis.ICoreSupportApi
import com.garvolor.common.coroutines.IDispatchers
import com.garvolor.colorbynumber.domain.interactor.IRateUsCommunicatorInteractor
import com.garvolor.common.mvvm.base.interactor.State
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentAnalyticsInteractor
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentRouter
import toothpick.Factory
import toothpick.Scope

class RateAppPopupFragmentInteractor__Factory : Factory<RateAppPopupFragmentInteractor> {
  override fun createInstance(scope: Scope): RateAppPopupFragmentInteractor {
    // All lookups use the scope passed in, because getTargetScope returns it unchanged.
    getTargetScope(scope).let { targetScope ->
      val param1 = targetScope.getInstance(IDispatchers::class.java) as IDispatchers
      // The lookup key is the raw State class, so whatever the scope binds to State is cast
      // unchecked to the popup's generic state type.
      val param2 = targetScope.getInstance(State::class.java) as State<IRateAppPopupFragmentState>
      val param3 = targetScope.getInstance(IRateAppPopupFragmentRouter::class.java) as IRateAppPopupFragmentRouter
      val param4 = targetScope.getInstance(IFragmentInteractorParams::class.java) as IFragmentInteractorParams
      val param5 = targetScope.getInstance(IFragmentLifecycle::class.java) as IFragmentLifecycle
      val param6 = targetScope.getInstance(IRateAppPopupFragmentAnalyticsInteractor::class.java) as IRateAppPopupFragmentAnalyticsInteractor
      val param7 = targetScope.getInstance(IRateUsCommunicatorInteractor::class.java) as IRateUsCommunicatorInteractor
      val param8 = targetScope.getInstance(ICoreSupportApi::class.java) as ICoreSupportApi
      // The arguments must keep the constructor's parameter order. If the constructor changes,
      // these eight lookups and this call must change with it.
      return RateAppPopupFragmentInteractor(param1, param2, param3, param4, param5, param6, param7, param8)
    }
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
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

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  /**
   * With no scope annotation reported, Toothpick does not tie the instance to any scope's
   * lifetime.
   */
  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
