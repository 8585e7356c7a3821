package com.garvolor.colorbynumber.ui.dialogs.how_to_play

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class HowToPlayDialog__Factory: Factory<HowToPlayDialog> {

  private val isSingleton = false
  private val isScoped = false
  private val isEager = false
  private val isReleasable = false

    private val memberInjector: MemberInjector<HowToPlayDialog> = HowToPlayDialog__MemberInjector()


  /**
   * Builds a HowToPlayDialog with its no-argument constructor, then fills its injected fields from
   * the scope handed in. No annotation flag is set, so Toothpick returns a new dialog on each
   * request.
   */
  override fun createInstance(scope: Scope): HowToPlayDialog {
    val target = getTargetScope(scope)
     val instance = HowToPlayDialog(
    )
      // Until this call returns, actions and the base dialog fields are unset, so nothing may use
      // the dialog before it is injected.
      memberInjector.inject(instance, target)

      return instance
  }

  override fun getTargetScope(scope: Scope): Scope {

    return scope

  }

  override fun hasScopeAnnotation(): Boolean {
    return isScoped
  }

  override fun hasSingletonAnnotation(): Boolean {
    return isSingleton
  }

  override fun hasReleasableAnnotation(): Boolean {
    return isReleasable
  }

  override fun hasProvidesSingletonAnnotation(): Boolean {
    return isEager
  }

  override fun hasProvidesReleasableAnnotation(): Boolean {
    return isEager
  }

}
