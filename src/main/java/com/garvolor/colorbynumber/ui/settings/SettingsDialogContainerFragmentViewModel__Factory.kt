/*
 * Creates SettingsDialogContainerFragmentViewModel for Toothpick by calling its empty constructor,
 * then running member injection on it with the requesting scope.
 */
package com.garvolor.colorbynumber.ui.settings

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class SettingsDialogContainerFragmentViewModel__Factory :
    Factory<SettingsDialogContainerFragmentViewModel> {
  /**
   * Created once per factory and reused for every view model this factory builds.
   */
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope: Scope): SettingsDialogContainerFragmentViewModel {
    val targetScope = getTargetScope(scope)
    val settingsDialogContainerFragmentViewModel = SettingsDialogContainerFragmentViewModel()
    // Injection follows construction because the constructor takes no arguments. The scope here is
    // the one withSavedState extended, so injected members can see its SavedStateHandle and State
    // bindings.
    memberInjector.inject(settingsDialogContainerFragmentViewModel, targetScope)
    return settingsDialogContainerFragmentViewModel
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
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
}
