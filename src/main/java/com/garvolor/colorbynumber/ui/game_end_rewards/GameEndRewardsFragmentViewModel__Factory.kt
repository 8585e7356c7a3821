/*
 * Builds GameEndRewardsFragmentViewModel for Toothpick from the given scope. The interactor is
 * resolved and passed to the constructor, and then the inherited BaseViewModel fields are injected
 * from the same scope. All annotation checks answer false, so each request yields a new unscoped
 * instance.
 */
package com.garvolor.colorbynumber.ui.game_end_rewards

import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.IGameEndRewardsFragmentInteractor
import com.garvolor.common.mvvm.base.view_model.BaseViewModel
import com.garvolor.common.mvvm.base.view_model.BaseViewModel__MemberInjector
import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class GameEndRewardsFragmentViewModel__Factory : Factory<com.garvolor.colorbynumber.ui.game_end_rewards.GameEndRewardsFragmentViewModel> {

  /**
   * One injector is kept per factory and reused for every instance it creates.
   */
  private val memberInjector: MemberInjector<BaseViewModel> = BaseViewModel__MemberInjector()

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.game_end_rewards.GameEndRewardsFragmentViewModel {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(IGameEndRewardsFragmentInteractor::class.java) as IGameEndRewardsFragmentInteractor
    val gameEndRewardsFragmentViewModel = com.garvolor.colorbynumber.ui.game_end_rewards.GameEndRewardsFragmentViewModel(
       interactor = param1
    )
    // Member injection runs after the constructor returns, so base-class fields injected here are
    // unset during construction.
    memberInjector.inject(gameEndRewardsFragmentViewModel, targetScope)
    return gameEndRewardsFragmentViewModel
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
