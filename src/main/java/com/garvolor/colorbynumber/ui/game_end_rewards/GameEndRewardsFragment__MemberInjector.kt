/*
 * Fills the fragment's injected fields from a Toothpick scope, looking up its view model and its
 * actions each by interface class with no binding name, and assigning both on every call.
 */
package com.garvolor.colorbynumber.ui.game_end_rewards

import com.garvolor.colorbynumber.domain.interactor.game_end_rewards.IGameEndRewardsFragmentActions
import toothpick.MemberInjector
import toothpick.Scope

class GameEndRewardsFragment__MemberInjector : MemberInjector<GameEndRewardsFragment> {
  override fun inject(target: GameEndRewardsFragment, scope: Scope) {
    target.viewModel = scope.getInstance(IGameEndRewardsFragmentViewModel::class.java) as IGameEndRewardsFragmentViewModel
    target.actions = scope.getInstance(IGameEndRewardsFragmentActions::class.java) as IGameEndRewardsFragmentActions
  }
}
