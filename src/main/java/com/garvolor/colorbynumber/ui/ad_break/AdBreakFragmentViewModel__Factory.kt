/*
 * Builds an AdBreakFragmentViewModel by taking the interactor from the given scope and passing it
 * to the constructor. It then runs the BaseViewModel member injector on the new object. Every
 * annotation flag is false and the target scope is the scope it was given, so each call makes a
 * separate instance.
 */
package com.garvolor.colorbynumber.ui.ad_break

import com.garvolor.colorbynumber.domain.interactor.ad_break.IAdBreakFragmentInteractor

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class AdBreakFragmentViewModel__Factory : Factory<com.garvolor.colorbynumber.ui.ad_break.AdBreakFragmentViewModel> {
  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.ad_break.AdBreakFragmentViewModel {
    val targetScope = getTargetScope(scope)
		val interactor = targetScope.getInstance(IAdBreakFragmentInteractor::class.java)
		val adBreakFragmentViewModel = AdBreakFragmentViewModel(interactor = interactor
		)
		// Fields declared in BaseViewModel are filled after construction, so they cannot be used
		// inside the constructor.
		memberInjector.inject(adBreakFragmentViewModel, targetScope)
		return adBreakFragmentViewModel
  }

	/**
	 * One member injector is made per factory and reused for every view model it builds.
	 */
	private val memberInjector : MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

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
  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
