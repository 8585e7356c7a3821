/*
 * Creates GameEndRewardsFragment for Toothpick by calling its no-argument constructor. It then
 * fills the @Inject fields, actions and viewModel, through the member injector, using the scope
 * passed in. The annotation checks all answer false, so each call makes a new fragment tied to no
 * scope.
 */
package com.garvolor.colorbynumber.ui.game_end_rewards

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class GameEndRewardsFragment__Factory : Factory<com.garvolor.colorbynumber.ui.game_end_rewards.GameEndRewardsFragment> {

  private val memberInjector: MemberInjector<GameEndRewardsFragment> = GameEndRewardsFragment__MemberInjector()

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.game_end_rewards.GameEndRewardsFragment {
    val targetScope = getTargetScope(scope)
    val gameEndRewardsFragment = com.garvolor.colorbynumber.ui.game_end_rewards.GameEndRewardsFragment()
    // The fragment's own scope.inject in onScopeCreated fills these fields again from its popup
    // scope.
    memberInjector.inject(gameEndRewardsFragment, targetScope)
    return gameEndRewardsFragment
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
