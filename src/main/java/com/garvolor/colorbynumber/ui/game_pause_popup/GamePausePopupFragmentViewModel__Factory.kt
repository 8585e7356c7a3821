/*
 * Builds GamePausePopupFragmentViewModel for Toothpick. It takes the interactor from the scope,
 * passes it to the constructor, and then injects the members declared on BaseViewModel. Every
 * annotation query returns false, so the factory reports no scope, singleton or releasable
 * binding.
 */
package com.garvolor.colorbynumber.ui.game_pause_popup

import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import com.garvolor.colorbynumber.domain.interactor.game_pause_popup.IGamePausePopupFragmentInteractor
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class GamePausePopupFragmentViewModel__Factory : Factory<GamePausePopupFragmentViewModel> {
  /**
   * Typed to BaseViewModel, so it fills only members declared on the base class.
   */
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun createInstance(scope: Scope): GamePausePopupFragmentViewModel {
    val targetScope = getTargetScope(scope)
    // The interactor must be resolvable in the scope, or getInstance fails before any object
    // exists.
    val gamePausePopupFragmentViewModel = GamePausePopupFragmentViewModel(targetScope.getInstance(IGamePausePopupFragmentInteractor::class.java))
    // Member injection runs after construction, so those members are not yet set while the
    // constructor runs.
    memberInjector.inject(gamePausePopupFragmentViewModel, targetScope)
    return gamePausePopupFragmentViewModel
  }

  override fun getTargetScope(scope: Scope): Scope {
    // Resolves dependencies from the caller's scope unchanged.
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

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }
}
