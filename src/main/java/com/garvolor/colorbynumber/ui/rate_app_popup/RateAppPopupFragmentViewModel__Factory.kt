/*
 * Builds RateAppPopupFragmentViewModel for Toothpick: it resolves the interactor from the
 * requesting scope, calls the constructor, then fills the fields declared on BaseViewModel through
 * that type's member injector.
 */
package com.garvolor.colorbynumber.ui.rate_app_popup

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.colorbynumber.domain.interactor.rate_app_popup.IRateAppPopupFragmentInteractor
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class RateAppPopupFragmentViewModel__Factory : Factory<RateAppPopupFragmentViewModel> {
  private val memberInjector : MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope: Scope): RateAppPopupFragmentViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IRateAppPopupFragmentInteractor::class.java) as IRateAppPopupFragmentInteractor
    val rateAppPopupFragmentViewModel = RateAppPopupFragmentViewModel(param1)
    // Member injection runs after construction, so the fields injected here are not yet set while
    // the constructor body runs.
    memberInjector.inject(rateAppPopupFragmentViewModel, targetScope)
    return rateAppPopupFragmentViewModel
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  /**
   * Every annotation query returns false, so the object is neither scoped nor cached as a
   * singleton, and each createInstance call builds a new one.
   */
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }
}
