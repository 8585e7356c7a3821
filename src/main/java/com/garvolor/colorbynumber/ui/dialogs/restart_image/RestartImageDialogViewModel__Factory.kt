/*
 * Constructs RestartImageDialogViewModel for Toothpick. It resolves the image actions interactor,
 * the state holder and the single-job launcher from the scope, passes them to the constructor, and
 * only then runs the base view-model member injector on the new object. Because field injection
 * comes after construction, base-class injected fields are still unset while the constructor runs.
 */
package com.garvolor.colorbynumber.ui.dialogs.restart_image

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class RestartImageDialogViewModel__Factory : Factory<com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialogViewModel> {
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialogViewModel {
    val targetScope = getTargetScope(scope)
    // State is looked up by its raw class because generic arguments are erased at runtime. The
    // cast to State<RestartImageDialogState> is unchecked and relies on the scope's State binding
    // holding that type.
    val restartImageDialogViewModel = com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialogViewModel(targetScope.getInstance(com.garvolor.colorbynumber.domain.interactor.IImageActionsInteractor::class.java), targetScope.getInstance(com.garvolor.common.mvvm.base.interactor.State::class.java) as com.garvolor.common.mvvm.base.interactor.State<com.garvolor.colorbynumber.ui.dialogs.restart_image.RestartImageDialogState>, targetScope.getInstance(com.garvolor.colorbynumber.domain.utils.SingleJobCoroutineLauncher::class.java))
    memberInjector.inject(restartImageDialogViewModel, targetScope)
    return restartImageDialogViewModel
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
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
}
