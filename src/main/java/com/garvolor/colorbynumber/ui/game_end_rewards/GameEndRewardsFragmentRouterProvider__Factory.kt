/*
 * Creates GameEndRewardsFragmentRouterProvider for Toothpick. createInstance resolves a
 * FragmentRouter from the scope it is given, since getTargetScope returns that scope unchanged,
 * and passes it to the constructor. Every annotation check answers false, so the provider is
 * unscoped and is neither singleton nor releasable, and each request builds a fresh one.
 */
package com.garvolor.colorbynumber.ui.game_end_rewards

import com.garvolor.colorbynumber.navigation.FragmentRouter
import toothpick.Factory
import toothpick.Scope

class GameEndRewardsFragmentRouterProvider__Factory : Factory<com.garvolor.colorbynumber.ui.game_end_rewards.GameEndRewardsFragmentRouterProvider> {


  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): com.garvolor.colorbynumber.ui.game_end_rewards.GameEndRewardsFragmentRouterProvider {
    val targetScope = getTargetScope(scope)
    val param1 = targetScope.getInstance(FragmentRouter::class.java) as FragmentRouter
    val gameEndRewardsFragmentRouterProvider = com.garvolor.colorbynumber.ui.game_end_rewards.GameEndRewardsFragmentRouterProvider(
       router = param1
    )
    return gameEndRewardsFragmentRouterProvider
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
