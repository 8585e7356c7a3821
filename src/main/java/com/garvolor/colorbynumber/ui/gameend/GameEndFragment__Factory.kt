/*
 * Creates a GameEndFragment with its no-argument constructor and then sets its injected fields
 * through GameEndFragment__MemberInjector, using the requesting scope. The annotation flags all
 * return false, so this factory neither scopes the fragment nor keeps it as a singleton.
 */
package com.garvolor.colorbynumber.ui.gameend

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class GameEndFragment__Factory : Factory<GameEndFragment> {
  /**
   * One injector instance is shared by every fragment this factory creates.
   */
  private val memberInjector: MemberInjector<GameEndFragment> = GameEndFragment__MemberInjector()

  override fun createInstance(scope: Scope): GameEndFragment {
    val targetScope = getTargetScope(scope)
    val gameEndFragment = GameEndFragment()
    memberInjector.inject(gameEndFragment, targetScope)
    return gameEndFragment
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }

  override fun hasSingletonAnnotation(): Boolean {
    return false
  }

  override fun hasReleasableAnnotation(): Boolean {
    return false
  }
}
