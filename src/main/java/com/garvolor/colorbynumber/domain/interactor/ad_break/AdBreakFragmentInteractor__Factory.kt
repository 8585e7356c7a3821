/*
 * Creates AdBreakFragmentInteractor for Toothpick from the scope passed in. It resolves each of
 * the ten collaborators by interface class and passes them positionally to the constructor.
 */
package com.garvolor.colorbynumber.domain.interactor.ad_break

import com.garvolor.colorbynumber.domain.core.IFragmentInteractorParams
import com.garvolor.colorbynumber.domain.core.IFragmentLifecycle
import com.garvolor.colorbynumber.domain.interactor.IAudioInteractor
import com.garvolor.colorbynumber.domain.interactor.IInterstitialInteractor
import com.garvolor.colorbynumber.domain.interactor.inventory.IInventoryInteractor
import com.garvolor.common.mvvm.api.CommonMvvmDomainApi.IMainActivityStateRepository
import com.garvolor.common.mvvm.base.interactor.State
import toothpick.Factory
import toothpick.Scope

class AdBreakFragmentInteractor__Factory : Factory<AdBreakFragmentInteractor> {

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): AdBreakFragmentInteractor {
    val targetScope = getTargetScope(scope)
    val parentScope = targetScope
    // Toothpick looks up by raw class, so the type argument is lost and the cast is unchecked; a
    // State holding another type would only fail later, when its value is read as
    // IAdBreakFragmentState.
    @Suppress("UNCHECKED_CAST")
    val param1 : State<IAdBreakFragmentState> = parentScope.getInstance(State::class.java) as State<IAdBreakFragmentState>
    val param2 : IAdBreakFragmentRouter = parentScope.getInstance(IAdBreakFragmentRouter::class.java)
    val param3 : IFragmentInteractorParams = parentScope.getInstance(IFragmentInteractorParams::class.java)
    val param4 : IFragmentLifecycle = parentScope.getInstance(IFragmentLifecycle::class.java)
    val param5 : IInterstitialInteractor = parentScope.getInstance(IInterstitialInteractor::class.java)
    val param6 : IInventoryInteractor = parentScope.getInstance(IInventoryInteractor::class.java)
    val param7 : IAudioInteractor = parentScope.getInstance(IAudioInteractor::class.java)
    val param8 : IAdBreakResultInteractor = parentScope.getInstance(IAdBreakResultInteractor::class.java)
    val param9 : IMainActivityStateRepository =
        parentScope.getInstance(IMainActivityStateRepository::class.java)
    val param10 : IAdBreakFragmentAnalyticsInteractor =
        parentScope.getInstance(IAdBreakFragmentAnalyticsInteractor::class.java)
    // The order must follow the constructor; params 2 to 10 have distinct types, so a swap among
    // them fails to compile, but param1 is only checked by the cast above.
    return AdBreakFragmentInteractor(
        param1
      ,param2
      ,param3
      ,param4
      ,param5
      ,param6
      ,param7
      ,param8
      ,param9
      ,param10
  )
  }

  /**
   * All flags are false, so this factory asks for no scoping or caching; each createInstance call
   * builds a fresh interactor whose step starts at Initial.
   */
  override fun hasScopeAnnotation(): Boolean {
  	return false
  }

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
}
