/*
 * Builds SettingsFragmentViewModel for Toothpick in two steps. First the constructor receives an
 * ISettingsFragmentInteractor looked up in the requesting scope. Then the BaseViewModel member
 * injector fills BaseViewModel's injected fields from that same scope, so those fields are unset
 * while the constructor runs. All annotation checks answer false, so any reuse of the view model
 * comes only from the binding that requests it.
 */
package com.garvolor.colorbynumber.ui.settings

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.colorbynumber.domain.interactor.settings.ISettingsFragmentInteractor
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class SettingsFragmentViewModel__Factory : Factory<SettingsFragmentViewModel> {
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.settings.SettingsFragmentViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(ISettingsFragmentInteractor::class.java) as ISettingsFragmentInteractor
    val viewModel = com.garvolor.colorbynumber.ui.settings.SettingsFragmentViewModel(param1)
    memberInjector.inject(viewModel, targetScope)
    return viewModel
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }
}
